package com.evdanix.tool_core.helper;

/** The REST base URL; another name for {@link UrlHelper#getBaseUrl()}. */
public class NetHelper {

    public static String getBaseUrl() {
        return UrlHelper.getBaseUrl();
    }

}
