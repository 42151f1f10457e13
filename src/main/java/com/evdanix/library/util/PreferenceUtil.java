/*
 * Typed reads and writes on a named private SharedPreferences file. Each call looks the file up
 * again, and the platform caches that instance, so this class holds no state of its own.
 */
package com.evdanix.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences by file name and key. */
public class PreferenceUtil {

    /** The file used by helpers that name no file. */
    public static final String DEFAULT_FILE = "duia_share_common";

    private static SharedPreferences sp(Context context, String file) {
        // A null file name falls back to DEFAULT_FILE, the same file SpHelper uses.
        return context.getSharedPreferences(file == null ? DEFAULT_FILE : file, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply updates memory at once and disk in the background, so a read right after sees the
        // value, but a crash before the write may lose it.
        sp(context, file).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return sp(context, file).getString(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        sp(context, file).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return sp(context, file).getInt(key, defValue);
    }

    public static void putLong(Context context, String file, String key, long value) {
        sp(context, file).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String file, String key, long defValue) {
        // The default is returned only for a missing key; a key stored with another type makes the
        // getter throw ClassCastException.
        return sp(context, file).getLong(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        sp(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return sp(context, file).getBoolean(key, defValue);
    }
}
