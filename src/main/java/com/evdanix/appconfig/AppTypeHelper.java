/*
 * Returns the app type held by the BuildManager singleton, read afresh on every call.
 */
package com.evdanix.appconfig;

import com.evdanix.ssx.lib_common.BuildManager;

public class AppTypeHelper {

    public static int getAppType() {
        return BuildManager.getInstance().getAppType();
    }
}
