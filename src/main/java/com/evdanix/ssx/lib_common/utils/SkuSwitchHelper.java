package com.evdanix.ssx.lib_common.utils;

import android.content.Context;

import com.evdanix.ssx.lib_common.ssx.AppInfo;

/** After a sku switch: marks this app as the current one of the family when it is. */
public class SkuSwitchHelper {

    private static final SkuSwitchHelper INSTANCE = new SkuSwitchHelper();

    public static SkuSwitchHelper getInstance() {
        return INSTANCE;
    }

    public void setCurrentApp(Context context, boolean current) {
        if (current) {
            AppInfoUtils.setCurrentApp(context, String.valueOf(AppInfo.getAppId()));
        }
    }
}
