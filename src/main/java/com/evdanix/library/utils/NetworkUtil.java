/*
 * Forwards network checks to the util-package NetworkUtil, so callers in both packages get one
 * answer.
 */
package com.evdanix.library.utils;

import android.content.Context;

/** Network state; another name for {@link com.evdanix.library.util.NetworkUtil}. */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return com.evdanix.library.util.NetworkUtil.isNetworkAvailable(context);
    }

    /**
     * Returns exactly what isNetworkAvailable returns; the two names behave the same.
     */
    public static boolean isNetworkConnected(Context context) {
        return com.evdanix.library.util.NetworkUtil.isNetworkAvailable(context);
    }
}
