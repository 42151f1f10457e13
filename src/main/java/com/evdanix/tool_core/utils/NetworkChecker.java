package com.evdanix.tool_core.utils;

import com.evdanix.library.util.NetworkUtil;
import com.evdanix.tool_core.helper.AppContextHolder;

/** Whether the application has a usable network connection. */
public class NetworkChecker {

    public static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(AppContextHolder.getContext());
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean hasNetwork() {
        return isNetworkAvailable();
    }
}
