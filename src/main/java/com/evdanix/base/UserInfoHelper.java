package com.evdanix.base;

import com.evdanix.ssx.lib_common.utils.AppInfoUtils;
import com.evdanix.tool_core.helper.AppContextHolder;

/** The signed-in user's routing facts as the course notices read them. */
public class UserInfoHelper {

    /**
     * The sku the app is on now (the drawer's choice), by the code the main screen keys the read
     * notices with.
     */
    public static long getSkuId() {
        return AppInfoUtils.getSkuCode(AppContextHolder.getContext());
    }
}
