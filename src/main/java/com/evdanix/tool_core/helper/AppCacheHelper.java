package com.evdanix.tool_core.helper;

import android.content.Context;

/** When the recruit ad was last closed, and the resume state; see {@link SpHelper}. */
public class AppCacheHelper {

    private static final String FILE = "tool_core_app_cache";
    private static final String KEY_AD_CLOSE = "recruit_ad_close_time";

    public static long getAdCloseTime(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)
                .getLong(KEY_AD_CLOSE, 0L);
    }

    public static void setAdCloseTime(Context context, long time) {
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)
                .edit().putLong(KEY_AD_CLOSE, time).apply();
    }

    /** The stored resume progress, or defValue. */
    public static String getResumeState(Context context, String defValue) {
        return SpHelper.getResumeProgress(context, defValue);
    }

    /** Whether this user still has to see the resume tip page. */
    public static boolean needResumeTip(Context context, int userId) {
        return !SpHelper.isResumeTipShown(context, userId);
    }
}
