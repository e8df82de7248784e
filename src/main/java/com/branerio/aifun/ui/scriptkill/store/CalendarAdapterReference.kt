/*
 * Exposes the activity's calendarAdapter as a Kotlin mutable property reference, so get and set
 * read or write that field on the activity passed in.
 */
package com.branerio.aifun.ui.scriptkill.store

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CalendarAdapterReference(
    activity: StoreDetailActivity
) : MutablePropertyReference0Impl(

    activity,

    StoreDetailActivity::class.java,

    "calendarAdapter",

    "getCalendarAdapter()Lcom/branerio/aifun/ui/scriptkill/store/StoreDetailActivity\$CalendarAdapter;",

    0
) {
    /**
     * receiver is the activity given to the constructor, which is why the cast holds.
     */
    override fun get(): Any? {
        return (receiver as StoreDetailActivity).calendarAdapter
    }

    override fun set(value: Any?) {
        (receiver as StoreDetailActivity).calendarAdapter = value as StoreDetailActivity.CalendarAdapter
    }
}
