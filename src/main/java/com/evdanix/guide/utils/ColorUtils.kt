package com.evdanix.guide.utils

import android.content.Context

/**
 * Colours of the guide dialogs, themable per app. A colour named key (e.g. "paramColorCardCn")
 * is taken from, in order: the preferences file "guide_params" (setString), a string resource of
 * the same name in the app, then the default.
 */
object ColorUtils {
    private const val PREFS = "guide_params"

    @JvmStatic
    fun setString(context: Context, key: String, value: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String, def: String): String {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null)?.let { return it }
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id != 0) context.getString(id) else def
    }

    /** The same lookup as getString. */
    @JvmStatic
    fun getParamColor(context: Context, key: String, def: String): String = getString(context, key, def)
}
