package com.evdanix.tool_core.utils;

import android.text.TextUtils;

/** Full URLs for picture paths the back end returns relative to its picture host. */
public class ImageUrlHelper {

    public static final String IMAGE_HOST = "https://tu.courses.example/";

    /** The URL as is when absolute, else the picture host plus the path; "" for none. */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return IMAGE_HOST + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String getFullUrl(String path) {
        return getImageUrl(path);
    }
}
