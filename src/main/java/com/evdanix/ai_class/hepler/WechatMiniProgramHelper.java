/*
 * Launches the release build of a WeChat mini program through the WeChat Open SDK. It creates the
 * API object with the app id held by PayCreater and sends a launch request naming the mini program
 * by its user name.
 */
package com.evdanix.ai_class.hepler;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.clientZfb.paypost.creater.PayCreater;

/**
 * 打开背单词小程序
 */
public class WechatMiniProgramHelper {

    public static void openMiniProgram(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PayCreater.getInstance().APPID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
