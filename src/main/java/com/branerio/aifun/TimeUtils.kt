package com.branerio.aifun

import org.joda.time.LocalDate

/**
 * Date helpers of the script-kill calendars.
 */
object TimeUtils {
    private val WEEK_DAYS = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    /**
     * The weekday of a yyyy-MM-dd date, e.g. "2024-01-01" gives "周一".
     */
    fun dateToWeek(date: String): String = WEEK_DAYS[LocalDate.parse(date).dayOfWeek - 1]
}
