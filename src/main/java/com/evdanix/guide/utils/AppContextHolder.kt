package com.evdanix.guide.utils

import android.content.Context

/**
 * The guide module's name for the application-context holder; the one holder is
 * com.evdanix.tool_core.helper.AppContextHolder (initialised by the Application).
 */
object AppContextHolder {

    @JvmStatic
    fun getContext(): Context = com.evdanix.tool_core.helper.AppContextHolder.getContext()
        ?: throw IllegalStateException("no application context yet")

    /** The same context as getContext(). */
    @JvmStatic
    fun appContext(): Context = getContext()
}
