/*
 * Each method passes straight through and keeps no state here: the sku, class id and group id go
 * to AppInfoUtils, and the sku name goes to com.evdanix.router.ClassRouter.
 */
package com.evdanix.config;

import android.content.Context;

import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

/** The current sku as the chat and home pages read and save it (kept in AppInfoUtils). */
public class ClassRouter {

    public static int getSku(Context context) {
        return AppInfoUtils.getSku(context);
    }

    public static long getClassId(Context context) {
        return AppInfoUtils.getClassId(context);
    }

    public static void saveSku(Context context, int sku) {
        AppInfoUtils.setSku(context, sku);
    }

    /**
     * The name goes to a different class than the sku, so saving both takes both calls.
     */
    public static void saveSkuName(Context context, String skuName) {
        com.evdanix.router.ClassRouter.setSkuName(context, skuName);
    }

    public static void saveGroupId(Context context, int groupId) {
        AppInfoUtils.saveGroupId(context, groupId);
    }

    public static int getGroupId(Context context) {
        return AppInfoUtils.getGroupId(context);
    }
}
