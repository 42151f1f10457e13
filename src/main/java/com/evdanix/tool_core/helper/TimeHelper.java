package com.evdanix.tool_core.helper;

/** The current time in milliseconds (wall clock). */
public class TimeHelper {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return getCurrentTime();
    }

    public static long getNow() {
        return getCurrentTime();
    }
}
