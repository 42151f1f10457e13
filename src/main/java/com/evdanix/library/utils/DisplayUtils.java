package com.evdanix.library.utils;

import android.content.Context;

/** dp to px; another name for {@link DensityUtils#dp2px}. */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
