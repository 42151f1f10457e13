package com.evdanix.qbank.utils;

import com.evdanix.tool_core.utils.DateUtils;

/** Time taken, in seconds, as the reports show it ("mm:ss", "HH:mm:ss" from one hour on). */
public class TimeUtils {

    public static String formatTime(long seconds) {
        return DateUtils.formatTime(seconds);
    }
}
