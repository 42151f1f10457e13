package com.evdanix.ssx.lib_common.utils;

import android.text.TextUtils;

import com.evdanix.ssx.lib_common.BuildManager;

/** Makes the back end's relative picture and page paths absolute. */
public class UrlUtils {

    /** The picture host of the API environment. */
    public static String getPicHost() {
        String env = BuildManager.getInstance().getApiEnv();
        if ("test".equalsIgnoreCase(env)) {
            return "http://tu.test.learnapp.example/";
        } else if ("rdtest".equalsIgnoreCase(env)) {
            return "http://tu.rd.learnapp.example/";
        }
        return "https://tu.learnapp.example/";
    }

    /** An absolute URL stays; a relative path gets the picture host; null or "" gives "". */
    public static String getFullUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (path.startsWith("//")) {
            return "https:" + path;
        }
        return getPicHost() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The same as {@link #getFullUrl(String)}. */
    public static String getImageUrl(String path) {
        return getFullUrl(path);
    }

    /** The same as {@link #getFullUrl(String)}. */
    public static String formatUrl(String path) {
        return getFullUrl(path);
    }
}
