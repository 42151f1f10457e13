/*
 * Both methods use PreferenceUtil.DEFAULT_FILE, so these keys share one namespace with every other
 * user of that file, PreferenceHelper included.
 */
package com.evdanix.library.prefs;

import android.content.Context;

import com.evdanix.library.util.PreferenceUtil;

/** String preferences in the common file; see {@link PreferenceUtil}. */
public class SpHelper {

    public static void putString(Context context, String key, String value) {
        PreferenceUtil.putString(context, PreferenceUtil.DEFAULT_FILE, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return PreferenceUtil.getString(context, PreferenceUtil.DEFAULT_FILE, key, defValue);
    }
}
