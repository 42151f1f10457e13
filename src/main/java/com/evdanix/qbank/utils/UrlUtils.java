package com.evdanix.qbank.utils;

import android.text.TextUtils;

/** Picture paths of the question bank made absolute; null when there is no picture. */
public class UrlUtils {

    public static String getFullUrl(String path) {
        return TextUtils.isEmpty(path) ? null : com.evdanix.ssx.lib_common.utils.UrlUtils.getFullUrl(path);
    }
}
