package com.evdanix.ssx.lib_common.ssx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.bean.VideoCourses;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.utils.BigMainInfoManager;
import com.evdanix.tool_core.helper.ClickHelper;
import com.umeng.analytics.MobclickAgent;

import cn.xiaoneng.uiapi.Ntalker;
import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterActivity;
import pay.freelogin.WapJumpUtils;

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

    /** Sets the listener as the app's other click helpers do (repeats swallowed); callers gate sign-in. */
    public static void setClickListener(View view, View.OnClickListener listener) {
        ClickHelper.bindClick(view, listener);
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

    /** Opens the Xiaoneng consult chat of the current sku's setting; the position is what it is asked about. */
    public static void startConsult(Context context, String scene, String position) {
        BigMainBean bigMain = BigMainInfoManager.getInstance().getBigMainBean(context);
        openXiaoNeng(context, bigMain != null ? bigMain.getXiaoneng() : "", null, scene, position);
    }

    /** Opens the Xiaoneng chat of that setting, asked about the content (page and resource say where from). */
    public static void openXiaoNeng(Context context, String xiaoneng, String page, String resource, String content) {
        Ntalker.getExtendInstance().startChat(context, xiaoneng, content);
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
            .withInt("ExternalSku", skuId).navigation(context);
    }

    /** Counts a tap on a home video course (its row has opened the video list already). */
    public static void onVideoCourseClick(Context context, VideoCourses course) {
        MobclickAgent.onEvent(context, "syshipinke", String.valueOf(course.getId()));
    }

    /** Opens the mall (the book shop) of the sku as a screen of its own. */
    public static void setMallSku(Context context, String sku) {
        WapJumpUtils.jumpToBookShop(context, sku, 1, "other");
    }

    public static boolean isPermissionRequested(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("permission_time", 0) != 0;
    }

    public static void setPermissionRequestTime(Context context, long time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("permission_time", time).apply();
    }
}
