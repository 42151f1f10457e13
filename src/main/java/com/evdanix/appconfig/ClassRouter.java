package com.evdanix.appconfig;

import android.content.Context;

import com.evdanix.onlineconfig.core.OnlineConfigManager;

/** App-level switches of the class pages. */
public class ClassRouter {

    /** Whether live rooms offer the Xiaoneng consult chat (online switch "xnSwitch" = "1"). */
    public static boolean isXiaoNengEnabled(Context context) {
        return "1".equals(OnlineConfigManager.getInstance().getConfig(context, "xnSwitch"));
    }
}
