/*
 * Scales dp by the screen density and adds 0.5 so the truncating cast rounds to the nearest pixel.
 */
package com.example.duia_customerService.utils

import android.content.Context

object DensityUtil {
    /** dp to whole pixels, rounded. */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
