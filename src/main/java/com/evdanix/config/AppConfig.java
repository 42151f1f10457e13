package com.evdanix.config;

import com.evdanix.ssx.lib_common.BuildManager;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

/** The app's identity for the chat and statistics modules: app id, app code and app type. */
public class AppConfig {

    public static int getAppType() {
        return BuildManager.getInstance().getAppType();
    }

    /** The app's id in the family of apps (its app type). */
    public static int getAppId() {
        return getAppType();
    }

    /** The app code of the current sku (0 before the app has a context). */
    public static int getAppCode() {
        return BuildManager.getInstance().getAppContext() == null ? 0
            : AppInfoUtils.getAppCode(BuildManager.getInstance().getAppContext());
    }
}
