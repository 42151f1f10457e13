/*
 * Shows a message as a toast at once, with the length chosen by the caller.
 */
package com.evdanix.ssx.lib_common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
