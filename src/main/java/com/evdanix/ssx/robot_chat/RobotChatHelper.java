package com.evdanix.ssx.robot_chat;

import android.content.Context;
import android.os.Bundle;

import com.example.duia_customerService.CustomerService;

/**
 * The host's entry to the robot customer-service chat: hands the sku and the host's callback to
 * the customer-service module (CustomerService) and opens its chat screen.
 */
public class RobotChatHelper {

    public static void init(int sku, final RobotChatCallBack callBack) {
        CustomerService.INSTANCE.init(sku, new CustomerService.JumCallBack() {
            @Override
            public void login(Bundle bundle) {
                callBack.login(bundle);
            }

            @Override
            public void jumMiniProgram(Context context, String path, int eventNumber) {
                callBack.jumMiniProgram(context, path, eventNumber);
            }

            @Override
            public void jumH5(Context context, String url) {
                callBack.jumH5(context, url);
            }

            @Override
            public void jumStudyMiniProgram(Context context, String path, String miniName) {
                callBack.jumStudyMiniProgram(context, path, miniName);
            }
        });
    }

    /** Whether the chat has a deployment for this entry (stat). */
    public static boolean isUpStat(int stat) {
        return CustomerService.INSTANCE.isUpStat(stat);
    }

    /**
     * Opens the chat for entry stat; consultType is the position code and title the scene. The
     * robot chat is the customer-service module's own first answerer, so needRobot changes nothing
     * here.
     */
    public static void startCustomerServiceActivity(Context context, int stat, String consultType, String title,
                                                    String headTitle, boolean needRobot) {
        RobotChatSceneMapping.setScene(title);
        CustomerService.INSTANCE.startCustomerServiceActivity(context, stat, consultType, title, headTitle);
    }
}
