package com.evdanix.ssx.lib_common.ssx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.bean.VideoCourses;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterActivity;

/**
 * The app facts and cross-module actions the SSX screens use: who is signed in (kept by the
 * sign-in SDK), the app id and channel, and the pages they open (sign-in, register, web page,
 * video list, consult). One name per action; the synonyms delegate.
 */
public class AppInfo {

    private static final String PREFS = "ssx_app_actions";

    public static boolean isLogin() {
        return UserHelper.getInstance().isLogin();
    }

    /** The same as {@link #isLogin()}. */
    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static int getUserId() {
        return UserHelper.getInstance().getUserId();
    }

    public static UserInfoEntity getUserInfo() {
        return UserHelper.getInstance().getUserInfo();
    }

    /** The app's id in the family of apps (its app type). */
    public static int getAppId() {
        return BuildManager.getInstance().getAppType();
    }

    public static String getChannel(Context context) {
        return AppInfoUtils.getChannel(context);
    }

    /** Opens the sign-in page; routing (the sku and subject to come back to) goes with it. */
    public static void toLogin(Context context, Bundle routing, int sku, String scene, String position) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("scheme", routing);
        intent.putExtra("sku", sku);
        intent.putExtra("scene", scene);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void toLogin(Context context, Bundle routing, String scene, String position) {
        toLogin(context, routing, AppInfoUtils.getSku(context), scene, position);
    }

    public static void goLogin(Context context, int sku, String scene, String position) {
        toLogin(context, AppInfoUtils.getUserRouting(context), sku, scene, position);
    }

    /** Opens the register page. */
    public static void openRegister(Context context, int sku, String scene, String position) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("scheme", AppInfoUtils.getUserRouting(context));
        intent.putExtra("sku", sku);
        intent.putExtra("scene", scene);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /** The register page opened as a prompt (the same page; scene and position say where from). */
    public static void trackRegister(Context context, int sku, String scene, String position) {
        openRegister(context, sku, scene, position);
    }

    /** Guards a view's clicks: the listener runs only for a signed-in user, others go to sign-in. */
    public static void setClickListener(final View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    listener.onClick(v);
                } else {
                    goLogin(v.getContext(), AppInfoUtils.getSku(v.getContext()), "home_page", "other");
                }
            }
        });
    }

    /** Opens a web page in the app's web screen. */
    public static void openUrl(Context context, String url) {
        ARouter.getInstance().build("/ssx/web/WebViewActivity").withString("extra_url", url).navigation(context);
    }

    /** Switches the app to the given sku and reopens its main screen. */
    public static void jumpToSku(Context context, String sku) {
        int skuId = Integer.parseInt(sku.trim());
        AppInfoUtils.setSkuId(context, skuId);
        AppInfoUtils.setSku(context, skuId);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /** The upgrade check is a store service this build does not have: it says there is none. */
    public static void checkUpgrade(Context context, String sku) {
        Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
    }

    /** Opens the consult chat (the chat service is not rebuilt: it names what was asked for). */
    public static void startConsult(Context context, String scene, String position) {
        Toast.makeText(context, "consult " + scene + "/" + position, Toast.LENGTH_SHORT).show();
    }

    public static void openXiaoNeng(Context context, String xiaoneng, String page, String resource, String content) {
        startConsult(context, resource, xiaoneng + (content == null ? "" : ":" + content));
    }

    /**
     * The recruit module's sign-in: the sign-in page, carrying the recruit screen's bundle (what to do
     * after sign-in) as its routing, with the scene and position the recruit screen gave.
     */
    public static void startRecruitPage(Context context, Bundle bundle, int skuId, String intoType, String classType) {
        toLogin(context, bundle, skuId, intoType, classType);
    }

    /** Opens the free video courses of a sku. */
    public static void startFreeTrial(Context context, int skuId, String scene, String position) {
        ARouter.getInstance().build("/ssx/video/VideoListActivity")
            .withString("ExternalSku", String.valueOf(skuId)).navigation(context);
    }

    public static void onVideoCourseClick(Context context, VideoCourses course) {
        startFreeTrial(context, AppInfoUtils.getSkuId(context), "home_page", String.valueOf(course.getId()));
    }

    /** The sku the mall shows. */
    public static void setMallSku(Context context, String sku) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("mall_sku", sku).apply();
    }

    public static boolean isPermissionRequested(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("permission_time", 0) != 0;
    }

    public static void setPermissionRequestTime(Context context, long time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("permission_time", time).apply();
    }
}
