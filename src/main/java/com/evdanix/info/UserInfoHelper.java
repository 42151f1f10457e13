/*
 * Returns the common UserInfoHelper's values unchanged: a signed-out user reads as id 0, not
 * logged in, and mobile "".
 */
package com.evdanix.info;

/** The signed-in user; another name for {@link com.evdanix.common.UserInfoHelper}. */
public class UserInfoHelper {

    public static long getUserId() {
        return com.evdanix.common.UserInfoHelper.getUserId();
    }

    public static boolean isLogin() {
        return com.evdanix.common.UserInfoHelper.isLogin();
    }

    public static String getMobile() {
        return com.evdanix.common.UserInfoHelper.getUserMobile();
    }
}
