package com.evdanix.tool_core.helper;

import android.content.Context;

/** The stored resume state; see {@link SpHelper}. */
public class ResumeStateHelper {

    public static String getResumeState(Context context, String defValue) {
        return SpHelper.getResumeProgress(context, defValue);
    }

    /** Whether this user still has to see the resume tip page (its local "tip" state is set). */
    public static boolean hasResumeData(Context context, int userId) {
        return AppCacheHelper.needResumeTip(context, userId);
    }
}
