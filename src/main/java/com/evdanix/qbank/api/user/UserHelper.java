package com.evdanix.qbank.api.user;

import duia.duiaapp.login.core.model.UserInfoEntity;

/** The signed-in user as the question bank shows it (id, avatar, name), read from the sign-in SDK; empty when signed out. */
public class UserHelper {

    public static long getUserId() {
        return duia.duiaapp.login.core.helper.UserHelper.getInstance().getUserId();
    }

    public static String getHeadUrl() {
        UserInfoEntity user = duia.duiaapp.login.core.helper.UserHelper.getInstance().getUserInfo();
        return user == null ? null : user.picUrl;
    }

    public static String getNickname() {
        UserInfoEntity user = duia.duiaapp.login.core.helper.UserHelper.getInstance().getUserInfo();
        return user == null ? "" : user.username;
    }
}
