package com.evdanix.guide.utils

import android.annotation.SuppressLint
import android.content.Context

/**
 * Holds the application context for the guide module. The host sets it with init(context) at
 * start-up; until then the running Application is looked up once from the framework.
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context {
        context?.let { return it }
        @SuppressLint("PrivateApi")
        val app = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context?
            ?: throw IllegalStateException("AppContextHolder.init(context) was not called")
        context = app
        return app
    }

    /** The same context as getContext(). */
    @JvmStatic
    fun appContext(): Context = getContext()
}
