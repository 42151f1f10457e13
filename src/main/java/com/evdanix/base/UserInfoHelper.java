package com.evdanix.base;

/** The signed-in user; another name for {@link com.evdanix.common.UserInfoHelper}. */
public class UserInfoHelper {

    public static long getSkuId() {
        return com.evdanix.common.UserInfoHelper.getSkuId();
    }
}
