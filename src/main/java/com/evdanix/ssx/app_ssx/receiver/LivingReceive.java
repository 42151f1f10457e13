/*
 * Receives broadcasts from the live-class SDK and answers them with app screens. Login and
 * register requests start LoginActivity or RegisterActivity with a "scheme" bundle carrying the
 * live sku, scene, position and location. Share requests go to LivingShareContentUtils with QQ,
 * WeChat or WeChat Moments, and the Sina share only shows a toast. Consultation requests map the
 * on-screen location to a consult position code. An intent that is null or has no action is
 * ignored, as is any action not listed.
 */
package com.evdanix.ssx.app_ssx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.statistics.PositionHelper;
import com.evdanix.ssx.app_ssx.SsxJumpHelper;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.ssx.SceneCodes;
import com.evdanix.tool_core.helper.AppContextHolder;

import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterActivity;
import duia.living.sdk.core.constant.LivingConstant;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.share.LivingShareContentUtils;

public class LivingReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        } else if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        intent.getStringExtra("show_Type");
        intent.getStringExtra("screen_Type");
        String location = intent.getStringExtra("location");//场景类型
        Log.e("getAction", intent.getAction());
        switch (intent.getAction()) {
            case "duia.living.outside.JUMP_LOGIN":

                Intent loginIntent = new Intent(BuildManager.getInstance().getAppContext(), LoginActivity.class);
                Bundle bundle = new Bundle();
                // The sku comes from the live data held by LVDataTransfer, not from the app's own
                // stored sku.
                bundle.putInt("sku", LVDataTransfer.getInstance().getLvData().skuID);
                bundle.putString("scene", "liveg_index");
                // location may be null. The position falls back to "other" when location is empty,
                // but the raw value, null included, is still put into the bundle.
                bundle.putString("position", PositionHelper.getPosition(TextUtils.isEmpty(location) ? "other" : location));
                bundle.putString("from_living", "from_living");
                bundle.putString("location", location);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loginIntent.putExtra("scheme", bundle);
                // The activity is started only when it resolves; otherwise the request is dropped
                // silently. NEW_TASK lets the receiver's context start it.
                if (loginIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(loginIntent);
                }
                break;
            case "duia.living.outside.JUMP_REGISTER":
                // Builds the same bundle as login, except that the scene comes from
                // LivingConstant.scene and the intent is built on AppContextHolder's context.
                Intent registerIntent = new Intent(AppContextHolder.getContext(), RegisterActivity.class);
                Bundle b = new Bundle();
                registerIntent.putExtra("scheme", b);
                b.putInt("sku", LVDataTransfer.getInstance().getLvData().skuID);
                b.putString("scene", LivingConstant.scene);
                b.putString("position", PositionHelper.getPosition(TextUtils.isEmpty(location) ? "other" : location));
                b.putString("from_living", "from_living");
                b.putString("location", location);
                registerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (registerIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(registerIntent);
                }
                break;
            case "duia.living.outside.SHARE_QQ":
                LivingShareContentUtils.onLivingShare(context, intent, QQ.NAME);
                break;
            case "duia.living.outside.SHARE_WECHAT":
                LivingShareContentUtils.onLivingShare(context, intent, Wechat.NAME);
                break;
            case "duia.living.outside.SHARE_SINA":
                Toast.makeText(context, "暂未开通", Toast.LENGTH_SHORT).show();
                break;
            case "duia.living.outside.SHARE_FRIENDCIRCLE":
                LivingShareContentUtils.onLivingShare(context, intent, WechatMoments.NAME);
                break;
            case "duia.living.outside.JUMP_CONSULTATION":
                String conculstion_location = "";
                // Any location other than the four listed, null included, uses the same code as
                // the replay-bottom case.
                if ("回放底部".equals(location)) {//回放底部
                    conculstion_location = "c_xzbhfdbzx_liveconsult";
                } else if ("直播底部".equals(location)) {//直播底部
                    conculstion_location = "c_xzbdbzx_livegconsult";
                } else if ("直播横屏咨询".equals(location)) {//直播横屏
                    conculstion_location = "c_xzbhpzx_liveconsult";
                } else if ("回放横屏咨询".equals(location)) {//回放横屏
                    conculstion_location = "c_xzbhfhpzx_liveconsult";
                } else {//其他情况
                    conculstion_location = "c_xzbhfdbzx_liveconsult";
                }
                // SceneCodes.codeJ holds the value that RobotChatManager.configureSceneCodes set
                // for the current environment, so that method must have run first for the right
                // number to be sent.
                SsxJumpHelper.openConsult(context, "liveg_index", conculstion_location, SceneCodes.codeJ, "c_xzbdbzx_livegconsult");
                break;
        }
    }
}
