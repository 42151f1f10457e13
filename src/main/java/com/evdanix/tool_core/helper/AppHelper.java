package com.evdanix.tool_core.helper;

import android.content.Context;

/** The application context; another name for {@link AppContextHolder}. */
public class AppHelper {

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    /** The recruit REST base URL. */
    public static String getBaseUrl() {
        return UrlHelper.getBaseUrl();
    }
}
