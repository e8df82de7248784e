/*
 * A mutable property reference bound to one DayRecommendActivity, whose get and set read and write
 * that activity's calendarAdapter field.
 */
package com.branerio.aifun.ui.discovery

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CalendarAdapterProperty(activity: DayRecommendActivity) : MutablePropertyReference0Impl(activity, DayRecommendActivity::class.java, "calendarAdapter", "getCalendarAdapter()Lcom/branerio/aifun/ui/discovery/DayRecommendActivity\$CalendarAdapter;", 0) {
    override fun get(): Any? = (receiver as DayRecommendActivity).calendarAdapter

    /**
     * Null passes the cast; any other value that is not a CalendarAdapter throws.
     */
    override fun set(value: Any?) {
        (receiver as DayRecommendActivity).calendarAdapter = value as DayRecommendActivity.CalendarAdapter?
    }
}
