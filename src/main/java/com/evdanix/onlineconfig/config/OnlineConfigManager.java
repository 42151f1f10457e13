package com.evdanix.onlineconfig.config;

import android.content.Context;

/** The online configuration under its config-package name: the values of onlineconfig.core's manager. */
public class OnlineConfigManager {

    private static final OnlineConfigManager INSTANCE = new OnlineConfigManager();

    public static OnlineConfigManager getInstance() {
        return INSTANCE;
    }

    public String getConfig(Context context, String key) {
        return com.evdanix.onlineconfig.core.OnlineConfigManager.getInstance().getConfig(context, key);
    }
}
