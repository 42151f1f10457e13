package com.evdanix.library.util;

import android.content.Context;

/** Booleans in the common preferences file; see {@link PreferenceUtil}. */
public class SharePreUtils {

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceUtil.putBoolean(context, PreferenceUtil.DEFAULT_FILE, key, value);
    }
}
