package com.evdanix.user;

/** The signed-in user's id; see {@link com.evdanix.common.UserInfoHelper}. */
public class UserHelper {

    public static long getUserId() {
        return com.evdanix.common.UserInfoHelper.getUserId();
    }
}
