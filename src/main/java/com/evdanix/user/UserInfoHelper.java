/*
 * Static facade that forwards each call unchanged to the same-named method of
 * com.evdanix.common.UserInfoHelper; it keeps no state of its own, so each value is whatever that
 * class reports at call time.
 */
package com.evdanix.user;

/** The signed-in user; another name for {@link com.evdanix.common.UserInfoHelper}. */
public class UserInfoHelper {

    public static long getUserId() {
        return com.evdanix.common.UserInfoHelper.getUserId();
    }

    public static long getStudentId() {
        return com.evdanix.common.UserInfoHelper.getStudentId();
    }

    public static long getSkuId() {
        return com.evdanix.common.UserInfoHelper.getSkuId();
    }

    public static String getAvatar() {
        return com.evdanix.common.UserInfoHelper.getAvatar();
    }

    public static String getUserMobile() {
        return com.evdanix.common.UserInfoHelper.getUserMobile();
    }

    /**
     * Asked afresh on every call, never cached here.
     */
    public static boolean isLogin() {
        return com.evdanix.common.UserInfoHelper.isLogin();
    }
}
