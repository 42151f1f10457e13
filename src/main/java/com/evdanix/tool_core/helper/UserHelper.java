package com.evdanix.tool_core.helper;

import com.evdanix.common.UserInfoHelper;

/** The signed-in user's token; see {@link UserInfoHelper}. */
public class UserHelper {

    public static String getToken() {
        return UserInfoHelper.getToken();
    }

    public static String getUserToken() {
        return getToken();
    }
}
