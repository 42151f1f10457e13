package com.evdanix.tool_core.helper;

import java.util.Map;

/** Cached answers by request key; another name for {@link HttpCacheHelper}. */
public class HttpHelper {

    public static String buildUrl(String url, Map<String, String> params) {
        return HttpCacheHelper.buildUrl(url, params);
    }

    public static String decodeResponse(String url) {
        return HttpCacheHelper.getCachedResponse(url);
    }
}
