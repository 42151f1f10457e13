package com.evdanix.ssx.lib_common.utils;

import android.content.res.Resources;

/** dp to px on the device's display density; screenWidth in px. */
public class DensityUtils {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The same as {@link #dpToPx(float)}. */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /** The same as {@link #dpToPx(float)}. */
    public static int dip2px(float dp) {
        return dpToPx(dp);
    }
}
