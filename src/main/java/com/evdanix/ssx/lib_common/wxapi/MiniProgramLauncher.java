package com.evdanix.ssx.lib_common.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.evdanix.config.EnvConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Opens a WeChat mini program (originalId) at a page path through the WeChat SDK. */
public class MiniProgramLauncher {

    private static String wxAppId = "WX_APP_ID_RELEASE";

    public static void setWxAppId(String appId) {
        wxAppId = appId;
    }

    /** The mini program's release (0) or preview (2) version, by the API environment. */
    static int defaultType() {
        return EnvConfig.getEnv() == EnvConfig.RELEASE ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
    }

    /** type: 0 release, 1 test, 2 preview. Returns false when WeChat is not installed. */
    public static boolean openMiniProgram(Context context, String originalId, String path, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show();
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        req.path = path;
        req.miniprogramType = type;
        return api.sendReq(req);
    }

    public static boolean openMiniProgram(Context context, String originalId, String path) {
        return openMiniProgram(context, originalId, path, defaultType());
    }

    /** The same as {@link #openMiniProgram(Context, String, String)}. */
    public static boolean open(Context context, String originalId, String path) {
        return openMiniProgram(context, originalId, path);
    }

    /** The same as {@link #openMiniProgram(Context, String, String)}. */
    public static boolean launch(Context context, String originalId, String path) {
        return openMiniProgram(context, originalId, path);
    }
}
