/*
 * Every dp conversion shares dp2px's rounding, since dip2px and dpToPx only forward to it, and the
 * screen size reads the metrics as they stand at call time.
 */
package com.evdanix.library.utils;

import android.content.Context;

/** dp/sp to px conversions and screen size, from the context's display metrics. */
public class DensityUtils {

    /**
     * Adding 0.5 before the int cast rounds a positive value to the nearest pixel: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * scaledDensity includes the user's font-size setting, so text sizes follow it; the rounding
     * is the same as in dp2px.
     */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
