package com.evdanix.library.net;

import android.content.Context;

/** Network state; another name for {@link com.evdanix.library.util.NetworkUtil}. */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return com.evdanix.library.util.NetworkUtil.isNetworkAvailable(context);
    }
}
