package com.evdanix.ssx.lib_common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time in ms with a SimpleDateFormat pattern, in the device's time zone. */
public class DateUtils {

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The same as {@link #formatDate(long, String)}. */
    public static String format(long millis, String pattern) {
        return formatDate(millis, pattern);
    }
}
