package com.evdanix.common;

/** This app's identity towards the back end. */
public class AppConfig {

    /** The environment code for production; the CRM/chatbot providers pick their gateway by it. */
    public static final int ENV_RELEASE = com.evdanix.config.EnvConfig.RELEASE;

    private static int appId = 1;
    private static int appType = 1;
    private static String channel = "official";
    private static int environment = ENV_RELEASE;

    /** Set by the Application at start-up. */
    public static void init(int appId, int appType, String channel, int environment) {
        AppConfig.appId = appId;
        AppConfig.appType = appType;
        AppConfig.channel = channel;
        AppConfig.environment = environment;
    }

    public static int getAppId() {
        return appId;
    }

    public static int appType() {
        return appType;
    }

    public static String channel() {
        return channel;
    }

    public static int environment() {
        return environment;
    }

    public static String deviceId() {
        return DeviceHelper.getDeviceId();
    }
}
