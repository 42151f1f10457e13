/*
 * Reads and writes the search history as one string in a private SharedPreferences file.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;

/** The recruit search history, stored as one string. */
public class SearchHistoryHelper {

    private static final String FILE = "tool_core_search";
    private static final String KEY = "recruit_search_history";

    public static String getHistory() {
        Context context = AppContextHolder.getContext();
        // Returns "" both when there is no application context and when nothing was saved yet.
        return context == null ? "" : context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void saveHistory(String history) {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            // apply() writes asynchronously. Without a context the history is silently not saved.
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, history).apply();
        }
    }
}
