package com.evdanix.ssx.app_ssx;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.classinfo.ClassTypeProvider;
import com.evdanix.common.AppConfig;
import com.evdanix.common.UserInfoHelper;
import com.evdanix.config.EnvConfig;
import com.evdanix.live.LiveLauncher;
import com.evdanix.ssx.app_ssx.chat.RecruitHelper2;
import com.evdanix.ssx.app_ssx.chat.RobotChatManager;
import com.evdanix.ssx.app_ssx.ui.SpecialAreaActivity;
import com.evdanix.ssx.app_ssx.ui.course.CourseActivity;
import com.evdanix.ssx.app_ssx.ui.inspiration.InspirationActivity;
import com.evdanix.ssx.app_ssx.ui.video.VideoListActivity;
import com.evdanix.ssx.app_ssx.ui.web.WebMessageShowActivity;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.event.LoginStateEvent;
import com.evdanix.ssx.lib_common.ssx.event.LoginStatusEvent;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashSet;

import duia.duiaapp.login.core.helper.UserHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.login.event.LoginSuccessEvent;
import pay.clientZfb.paypost.creater.PayCreater;

/**
 * The app's start-up: the contexts and build facts the modules read, the image pipeline, the router.
 */
public class SSXApplication extends Application {
    /** The API environment of this build: "release", "rdtest" or "test" (BuildManager picks the hosts by it). */
    static final String API_ENV = "release";
    /** The app type the back end knows this app by. */
    static final int APP_TYPE = 16;
    /** The sku the app opens on until the user chooses one. */
    static final int DEFAULT_SKU = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        BuildManager.getInstance().init(this, API_ENV, APP_TYPE, versionCode(), DEFAULT_SKU, getString(R.string.app_name));
        AppConfig.init(APP_TYPE, APP_TYPE, AppInfoUtils.getChannel(this), EnvConfig.getEnv());
        ClassTypeProvider.setClassType(APP_TYPE);
        LiveLauncher.init(this);
        Fresco.initialize(this);
        initRouter();
        RecruitHelper2.getInstance().registerCallbacks(this);
        PayCreater.getInstance().callBack = new SsxPayCallback(this);
        RobotChatManager.getInstance().configureSceneCodes();
        RobotChatManager.getInstance().init(this);
        EventBus.getDefault().register(this);
    }

    /**
     * A sign-in through the sign-in SDK: the user is recorded for the shared modules, and the app's
     * screens are told (status 1, type 1: signed in).
     */
    @Subscribe
    public void onSignIn(LoginSuccessEvent event) {
        UserInfoEntity user = UserHelper.getInstance().getUserInfo();
        if (user != null) {
            int vipSku = user.vipSkus.isEmpty() ? 0 : user.vipSkus.get(0).intValue();
            UserInfoHelper.saveUser(user.id, user.studentId, "", user.mobile, user.picUrl, AppInfoUtils.getSku(this), vipSku);
        }
        EventBus.getDefault().post(new LoginStatusEvent(1));
        EventBus.getDefault().post(new LoginStateEvent(1));
    }

    /**
     * ARouter finds its route tables by scanning the installed dex files, or through the list its build plugin
     * writes. Neither exists here, so the list is written to the cache it reads before scanning (the library's
     * own service routes), then the app's routes are added.
     */
    private void initRouter() {
        SharedPreferences cache = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE);
        PackageInfo info = packageInfo();
        cache.edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                .putString("LAST_VERSION_NAME", info == null ? null : info.versionName)
                .putInt("LAST_VERSION_CODE", versionCode())
                .commit();
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(atlas -> {
            route(atlas, "/ssx/web/WebMessageShowActivity", WebMessageShowActivity.class);
            route(atlas, "/ssx/web/WebViewActivity", WebMessageShowActivity.class);
            route(atlas, "/ssx/video/VideoListActivity", VideoListActivity.class);
            route(atlas, "/ssx/inspiration/InspirationActivity", InspirationActivity.class);
            route(atlas, "/ssx/user/SpecialAreaActivity", SpecialAreaActivity.class);
            route(atlas, "/ssx/course/CourseActivity", CourseActivity.class);
        });
    }

    /** One app route: its group is the path's first segment, as ARouter's own tables have it. */
    private static void route(java.util.Map<String, RouteMeta> atlas, String path, Class<?> target) {
        String group = path.substring(1, path.indexOf('/', 1));
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, target, path, group, null, -1, Integer.MIN_VALUE));
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private int versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }
}
