package com.evdanix.library.prefs;

import android.content.Context;

/** Saves a string in the common preferences file. */
public class PreferenceHelper {

    public static void save(Context context, String key, String value) {
        SpHelper.putString(context, key, value);
    }
}
