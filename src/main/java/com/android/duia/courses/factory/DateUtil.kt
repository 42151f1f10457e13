package com.android.duia.courses.factory

import java.util.Calendar

object DateUtil {
    private val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /** The day of the week of calendar, e.g. "周一" for a Monday. */
    @JvmStatic
    fun getWeekDay(calendar: Calendar): String = WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
}
