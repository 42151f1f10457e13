package com.evdanix.info;

import com.evdanix.common.AppConfig;

/** This app's identity; another name for {@link AppConfig}. */
public class AppInfoHelper {

    public static int getAppId() {
        return AppConfig.getAppId();
    }

    public static String getChannel() {
        return AppConfig.channel();
    }

    public static String getDeviceId() {
        return AppConfig.deviceId();
    }
}
