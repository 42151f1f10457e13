package com.evdanix.userinfo;

/** The signed-in user's id; see {@link com.evdanix.common.UserInfoHelper}. */
public class UserInfoHelper {

    public static long getUserId() {
        return com.evdanix.common.UserInfoHelper.getUserId();
    }
}
