package com.evdanix.ssx.lib_common.utils;

import android.content.Context;

/** Plain reads and writes of the app's stored values (the same store as AppInfoUtils). */
public class SpHelper {

    public static int getInt(Context context, String key, int def) {
        return AppInfoUtils.sp(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        AppInfoUtils.sp(context).edit().putInt(key, value).apply();
    }
}
