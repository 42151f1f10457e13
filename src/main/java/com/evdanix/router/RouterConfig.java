package com.evdanix.router;

import com.evdanix.ssx.lib_common.BuildManager;

public class RouterConfig {

    public static int getAppType() {
        return BuildManager.getInstance().getAppType();
    }
}
