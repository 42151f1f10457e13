package com.evdanix.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.tool_core.helper.AppContextHolder;

/**
 * The signed-in user as the shared modules see it, kept in SharedPreferences. The sign-in code
 * records a user with {@link #saveUser} and clears it with {@link #logout}.
 */
public class UserInfoHelper {

    static final String FILE = "common_user_info";

    private static SharedPreferences sp() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveUser(long userId, long studentId, String token, String mobile, String avatar,
                                long skuId, int vipSkuId) {
        SharedPreferences sp = sp();
        if (sp == null) {
            return;
        }
        sp.edit().putLong("userId", userId).putLong("studentId", studentId).putString("token", token)
                .putString("mobile", mobile).putString("avatar", avatar).putLong("skuId", skuId)
                .putInt("vipSkuId", vipSkuId).apply();
    }

    public static void logout() {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().clear().apply();
        }
    }

    /** The user id, 0 when nobody is signed in. */
    public static long getUserId() {
        SharedPreferences sp = sp();
        return sp == null ? 0 : sp.getLong("userId", 0);
    }

    public static long getStudentId() {
        SharedPreferences sp = sp();
        return sp == null ? 0 : sp.getLong("studentId", 0);
    }

    public static String getToken() {
        SharedPreferences sp = sp();
        return sp == null ? "" : sp.getString("token", "");
    }

    public static String getUserMobile() {
        SharedPreferences sp = sp();
        return sp == null ? "" : sp.getString("mobile", "");
    }

    public static String getAvatar() {
        SharedPreferences sp = sp();
        return sp == null ? "" : sp.getString("avatar", "");
    }

    /** The sku the signed-in user studies, 0 when unknown. */
    public static long getSkuId() {
        SharedPreferences sp = sp();
        return sp == null ? 0 : sp.getLong("skuId", 0);
    }

    public static boolean isLogin() {
        return getUserId() > 0;
    }

    /** Whether the signed-in user is VIP for any sku. */
    public static boolean isVip() {
        SharedPreferences sp = sp();
        return isLogin() && sp != null && sp.getInt("vipSkuId", 0) > 0;
    }

    /** Whether the signed-in user is VIP for this sku. */
    public static boolean isVip(int skuId) {
        SharedPreferences sp = sp();
        return isLogin() && sp != null && sp.getInt("vipSkuId", 0) == skuId && skuId > 0;
    }
}
