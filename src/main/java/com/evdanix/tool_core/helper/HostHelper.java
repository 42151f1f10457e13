package com.evdanix.tool_core.helper;

/** The REST base URL; another name for {@link UrlHelper#getBaseUrl()}. */
public class HostHelper {

    public static String getBaseUrl() {
        return UrlHelper.getBaseUrl();
    }

    public static String getApiHost() {
        return UrlHelper.getBaseUrl();
    }
}
