package com.evdanix.library.util;

import android.content.Context;

/** Network state; another name for {@link com.evdanix.library.util.NetworkUtil}. */
public class NetUtil {

    public static boolean isNetworkAvailable(Context context) {
        return com.evdanix.library.util.NetworkUtil.isNetworkAvailable(context);
    }
}
