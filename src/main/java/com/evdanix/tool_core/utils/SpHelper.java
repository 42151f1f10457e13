package com.evdanix.tool_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** One SharedPreferences file; missing ints read 0 and missing strings "". */
public class SpHelper {

    private final SharedPreferences sp;

    public SpHelper(Context context, String fileName) {
        sp = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
