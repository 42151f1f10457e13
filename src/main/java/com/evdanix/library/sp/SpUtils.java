/*
 * Each method passes its arguments straight to PreferenceUtil, so a null file means
 * PreferenceUtil.DEFAULT_FILE, and a default is returned only when the key is absent.
 */
package com.evdanix.library.sp;

import android.content.Context;

import com.evdanix.library.util.PreferenceUtil;

/** SharedPreferences by file name and key; another name for {@link PreferenceUtil}. */
public class SpUtils {

    public static long getLong(Context context, String file, String key, long defValue) {
        return PreferenceUtil.getLong(context, file, key, defValue);
    }

    /**
     * The write goes through apply: readers see it at once, but it reaches disk later.
     */
    public static void putLong(Context context, String file, String key, long value) {
        PreferenceUtil.putLong(context, file, key, value);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return PreferenceUtil.getBoolean(context, file, key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        PreferenceUtil.putBoolean(context, file, key, value);
    }
}
