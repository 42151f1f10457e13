/*
 * Gives the current sku id for a context by reading AppInfoUtils on each call.
 */
package com.evdanix.classes;

import android.content.Context;

import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

public class ClassRouter {

    public static long getSkuId(Context context) {
        return AppInfoUtils.getSkuId(context);
    }
}
