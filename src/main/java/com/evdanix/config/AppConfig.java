package com.evdanix.config;

import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

/** The app's identity for the chat and statistics modules: {@link com.evdanix.common.AppConfig} and the app code. */
public class AppConfig {

    public static int getAppType() {
        return com.evdanix.common.AppConfig.appType();
    }

    public static int getAppId() {
        return com.evdanix.common.AppConfig.getAppId();
    }

    /** The app code of the current sku (0 before the app has a context). */
    public static int getAppCode() {
        return BuildManager.getInstance().getAppContext() == null ? 0
            : AppInfoUtils.getAppCode(BuildManager.getInstance().getAppContext());
    }
}
