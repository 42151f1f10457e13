/*
 * Opens the customer service chat for a product number. The public entry first saves that number
 * as the current sku, then reads an optional header title from online config and hands everything
 * to openCustomerService. The chat opens only when RobotChatHelper accepts the number.
 */
package com.evdanix.ssx.app_ssx.chat;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.ssx.robot_chat.RobotChatHelper;

/**
 * 跳转客服页面类
 */
public class CustomerServiceLauncher {

    /**
     * 进入客服页面
     *
     * @param stat 产品编号
     * @param consultType  发起人的type
     * @param title 发起人的标题
     */
    public static void startCustomerService(Context context,int stat, String consultType, String title) {
        // The sku is saved before the config lookup and before the launch check, so it is saved
        // even when the number is later rejected.
        AppInfoUtils.setSku(context, stat);
        String heardTitle = OnlineConfigManager.getInstance().getConfigValue(BuildManager.getInstance().getContext(), "customer_service_title");
        // An empty or missing config value is passed on as null, never as an empty string. This
        // entry always passes false for the robot-service flag.
        if (TextUtils.isEmpty(heardTitle)) {
            heardTitle = null;
        }
        openCustomerService(context,stat, consultType, title, heardTitle, false);
    }

    /**
     * 跳转客服页面<br>
     *
     * @param stat     产品编号
     * @param consultType  发起人的type
     * @param title 发起人的标题
     * @param heardTitle  客服页面顶部标题
     */
    public static void openCustomerService(Context context, int stat, String consultType, String title, String heardTitle, boolean isNeedRobotService) {
        // When isUpStat rejects the number, nothing opens and no error is reported.
        if (RobotChatHelper.isUpStat(stat)) {
            RobotChatHelper.startCustomerServiceActivity(context,stat, consultType, title, heardTitle, isNeedRobotService);
        }
    }
}
