package com.example.duia_customerService.utils.statusbar

import android.content.Context

object Eyes {
    /** Height of the system status bar in px (0 if the system does not say). */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
