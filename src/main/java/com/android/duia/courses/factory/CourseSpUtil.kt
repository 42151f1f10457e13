/*
 * Gives static helpers over one private SharedPreferences file, "SSX_COURSE_PRF", so every caller
 * reads and writes the same store. Writes use apply, which updates the in-memory values at once
 * and saves to disk in the background. @JvmStatic lets Java code call them as plain static
 * methods.
 */
package com.android.duia.courses.factory

import android.content.Context

class CourseSpUtil {
    companion object {
        @JvmStatic
        fun putLong(context: Context, key: String, value: Long) {
            context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE)
                .edit()
                .putLong(key, value)
                .apply()
        }

        @JvmStatic
        fun putBoolean(context: Context, key: String, value: Boolean) {
            context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply()
        }

        @JvmStatic
        fun putStringSet(context: Context, key: String, stringSet: Set<String>) {
            context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE)
                .edit()
                .putStringSet(key, stringSet)
                .apply()
        }

        /**
         * A missing key reads as 0.
         */
        @JvmStatic
        fun getLong(context: Context, key: String): Long {
            return context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE)
                .getLong(key, 0)
        }

        /**
         * A missing key reads as false.
         */
        @JvmStatic
        fun getBoolean(context: Context, key: String): Boolean {
            return context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE)
                .getBoolean(key, false)
        }

        /**
         * A missing key reads as null, and callers here treat null as an empty set. The returned
         * set must not be modified in place; write a new set instead.
         */
        @JvmStatic
        fun getStringSet(context: Context, key: String): Set<String>? {
            return context.getSharedPreferences("SSX_COURSE_PRF", Context.MODE_PRIVATE)
                .getStringSet(key, null)
        }
    }
}
