package com.evdanix.common;

/** Fields of the signed-in user; see {@link UserInfoHelper}. */
public class UserInfo {

    /** The signed-in user's mobile number, "" when unknown. */
    public static String mobile() {
        String m = UserInfoHelper.getUserMobile();
        return m == null ? "" : m;
    }
}
