package com.evdanix.base;

import android.content.Context;

/** The courses module's name for the signed-in user's routing facts; see {@link com.evdanix.common.UserInfoHelper}. */
public class ClassRouter {

    public static long getUserId(Context context) {
        return com.evdanix.common.UserInfoHelper.getUserId();
    }
}
