/*
 * Logs at debug level under tag "ssx", or at info level under "ssx-notification"; String.valueOf
 * logs a null message as "null".
 */
package com.evdanix.ssx.lib_common.utils;

import android.util.Log;

public class LogUtil {

    public static void log(String msg) {
        Log.d("ssx", String.valueOf(msg));
    }

    public static void logNotification(String msg) {
        Log.i("ssx-notification", String.valueOf(msg));
    }
}
