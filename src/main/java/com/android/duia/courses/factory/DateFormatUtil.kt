/*
 * Formats an epoch-millisecond time with the given pattern in the device's default locale and time
 * zone, building a new formatter on each call.
 */
package com.android.duia.courses.factory

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatUtil {
    companion object {
        @JvmStatic
        fun formatDate(milliseconds: Long, pattern: String?): String {
            val date = Date(milliseconds)
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            return format.format(date)
        }
    }
}
