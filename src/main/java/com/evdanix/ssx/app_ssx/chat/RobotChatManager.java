/*
 * Sets up the in-app online customer service. init starts RobotChatService and registers a
 * callback with RobotChatHelper, which routes the chat module's login, mini program and web page
 * requests to the app's login, to MiniProgramLauncher and to an ARouter web view.
 * configureSceneCodes fills the shared SceneCodes fields with one of three number sets, chosen by
 * the build environment. The class holds no state apart from its lazily created single instance.
 * configureSceneCodes must run before any code reads SceneCodes, such as LivingReceive's
 * consultation jump that passes SceneCodes.codeJ.
 */
package com.evdanix.ssx.app_ssx.chat;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.config.AppConfig;
import com.evdanix.config.ClassRouter;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.SceneCodes;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.lib_common.wxapi.MiniProgramLauncher;
import com.evdanix.ssx.robot_chat.RobotChatCallBack;
import com.evdanix.ssx.robot_chat.RobotChatHelper;
import com.evdanix.ssx.robot_chat.RobotChatSceneMapping;
import com.evdanix.ssx.robot_chat.RobotChatService;

/**
 * 在线客服管理类
 */
public class RobotChatManager {

    private static RobotChatManager instance;

    /**
     * 获取单例
     */
    public static RobotChatManager getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new RobotChatManager();
        }
        return instance;
    }

    /**
     * 在线客服初始化
     */
    public void init(final Context context) {
        RobotChatService.init(context);
        // The sku given to RobotChatHelper is read once, at init time. The login callback reads
        // the sku again each time it runs, so a later sku change reaches login but not this
        // initial value.
        RobotChatHelper.init(AppInfoUtils.getSku(context), new RobotChatCallBack() {
            @Override
            public void login(Bundle bundle) {
                // scene and position come from the bundle the chat module supplies. A missing key
                // gives null, which is passed on unchanged.
                String back = bundle.getString("scene");
                String position = bundle.getString("position");
                AppInfo.toLogin(context, bundle, AppInfoUtils.getSku(context), back, position);
            }

            @Override
            public void jumMiniProgram(Context context, String jumUrl, int code) {
                // The shift keeps the bits of the app code above bit 14. A result of 3 maps to
                // mini program type 1, 5 maps to type 2, and any other value maps to 0. For
                // example, an app code of 98304 shifts to 3 and opens with type 1.
                int appType = AppConfig.getAppCode() >> 15;
                switch (appType) {
                    case 3:
                        appType = 1;
                        break;
                    case 5:
                        appType = 2;
                        break;
                    default:
                        appType = 0;
                        break;
                }
                String originalId = RobotChatSceneMapping.getOriginalId();

                // String.valueOf turns a null URL into the text "null". The query starts with '?',
                // so it assumes jumUrl has none yet; for example, "pages/index" becomes
                // "pages/index?apptype=…&sku=…&scene=…". The apptype parameter comes from
                // AppConfig.getAppType(), not from the mapped appType used for the launch.
                StringBuilder stringBuilder  = new StringBuilder(String.valueOf(jumUrl));
                stringBuilder.append("?apptype=").append(AppConfig.getAppType());
                stringBuilder.append("&sku=").append(ClassRouter.getSku(context));
                stringBuilder.append("&scene=").append(RobotChatSceneMapping.getScene());
                jumUrl = stringBuilder.toString();
                MiniProgramLauncher.openMiniProgram(context, originalId, jumUrl, appType);
            }

            @Override
            public void jumStudyMiniProgram(Context context, String jumUrl, String originalId) {
                // Uses the same app-code mapping as jumMiniProgram, but the caller's URL and
                // original id are passed on unchanged, with no query added.
                int appType = AppConfig.getAppCode() >> 15;
                switch (appType) {
                    case 3:
                        appType = 1;
                        break;
                    case 5:
                        appType = 2;
                        break;
                    default:
                        appType = 0;
                        break;
                }
                MiniProgramLauncher.openMiniProgram(context, originalId, jumUrl, appType);
            }

            @Override
            public void jumH5(Context context, String url) {
                ARouter.getInstance().build("/ssx/web/WebViewActivity")
                        .withString("extra_url", url)
                        .navigation();
            }
        });
    }

    /**
     * 配置在线客服所需场景枚举
     */
    public void configureSceneCodes() {
        // The environment name is compared case-insensitively. "release" and "rdtest" each select
        // their own set, and any other name gets the last set. Each branch assigns all twenty
        // fields from codeA to codeT, so no field keeps a value from an earlier call.
        if (BuildManager.getInstance().getEnvironment().equalsIgnoreCase("release")) {
            SceneCodes.codeA = 1030;
            SceneCodes.codeB = 1027;
            SceneCodes.codeC = 1024;
            SceneCodes.codeD = 1020;
            SceneCodes.codeE = 1022;
            SceneCodes.codeF = 1023;
            SceneCodes.codeG = 1028;
            SceneCodes.codeH = 1026;
            SceneCodes.codeI = 1025;
            SceneCodes.codeJ = 1013;
            SceneCodes.codeK = 1029;
            SceneCodes.codeL = 1014;
            SceneCodes.codeM = 1021;
            SceneCodes.codeN = 1015;
            SceneCodes.codeO = 1016;
            SceneCodes.codeP = 1019;
            SceneCodes.codeQ = 1032;
            SceneCodes.codeR = 1018;
            SceneCodes.codeS = 1017;
            SceneCodes.codeT = 1031;
        } else if (BuildManager.getInstance().getEnvironment().equalsIgnoreCase("rdtest")) {
            SceneCodes.codeA = 1032;
            SceneCodes.codeB = 1039;
            SceneCodes.codeC = 1035;
            SceneCodes.codeD = 1037;
            SceneCodes.codeE = 1042;
            SceneCodes.codeF = 1041;
            SceneCodes.codeG = 1038;
            SceneCodes.codeH = 1040;
            SceneCodes.codeI = 1036;
            SceneCodes.codeJ = 1049;
            SceneCodes.codeK = 1033;
            SceneCodes.codeL = 1044;
            SceneCodes.codeM = 1043;
            SceneCodes.codeN = 1048;
            SceneCodes.codeO = 1047;
            SceneCodes.codeP = 1034;
            SceneCodes.codeQ = 1030;
            SceneCodes.codeR = 1045;
            SceneCodes.codeS = 1046;
            SceneCodes.codeT = 1031;
        } else {
            SceneCodes.codeA = 1046;
            SceneCodes.codeB = 1051;
            SceneCodes.codeC = 1052;
            SceneCodes.codeD = 1054;
            SceneCodes.codeE = 1053;
            SceneCodes.codeF = 1055;
            SceneCodes.codeG = 1049;
            SceneCodes.codeH = 1048;
            SceneCodes.codeI = 1047;
            SceneCodes.codeJ = 1050;
            SceneCodes.codeK = 1056;
            SceneCodes.codeL = 1063;
            SceneCodes.codeM = 1057;
            SceneCodes.codeN = 1064;
            SceneCodes.codeO = 1062;
            SceneCodes.codeP = 1058;
            SceneCodes.codeQ = 1059;
            SceneCodes.codeR = 1060;
            SceneCodes.codeS = 1061;
            SceneCodes.codeT = 1065;
        }
    }
}
