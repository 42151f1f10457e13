package com.evdanix.tool_core.helper;

import android.content.Context;

/** The stored resume progress and the import prompt's first-show flag; see {@link SpHelper}. */
public class ProgressCacheHelper {

    public static String getFinishProgress(Context context, String defValue) {
        return SpHelper.getResumeProgress(context, defValue);
    }

    public static boolean isFirstShow(Context context, int userId) {
        return !SpHelper.isImportPromptShown(context, userId);
    }

    public static void markFirstShow(Context context, int userId) {
        SpHelper.setImportPromptShown(context, userId);
    }
}
