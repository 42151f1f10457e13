/*
 * Tells whether the user has left this app's notifications enabled, by asking
 * NotificationManagerCompat for the given context; both methods give the same answer.
 */
package com.evdanix.ssx.lib_common.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The same as {@link #areNotificationsEnabled(Context)}. */
    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }
}
