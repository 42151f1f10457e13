package com.evdanix.tool_core.helper;

import android.app.Activity;

/** Marks the resume tip page as seen by this user; see {@link SpHelper}. */
public class ResumeCheckHelper {

    public static void check(Activity activity, int userId) {
        SpHelper.setResumeTipShown(activity, userId);
    }
}
