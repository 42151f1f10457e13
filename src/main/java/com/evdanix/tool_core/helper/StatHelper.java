package com.evdanix.tool_core.helper;

import android.content.Context;

/** Records that this user has answered the resume import prompt; see {@link ProgressCacheHelper}. */
public class StatHelper {

    public static void record(Context context, int userId) {
        ProgressCacheHelper.markFirstShow(context, userId);
    }
}
