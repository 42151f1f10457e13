package com.evdanix.common;

/** Account ids of the signed-in user; see {@link UserInfoHelper}. */
public class AccountHelper {

    /** The platform this client reports as (1 = Android). */
    public static final long PLATFORM_ANDROID = 1;

    public static long getStudentId() {
        return UserInfoHelper.getStudentId();
    }

    public static long getPlatformId() {
        return PLATFORM_ANDROID;
    }
}
