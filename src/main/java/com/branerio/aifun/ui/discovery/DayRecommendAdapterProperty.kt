/*
 * A mutable property reference bound to one DayRecommendActivity; get returns its
 * dayRecommendAdapter and set assigns that field on the same activity.
 */
package com.branerio.aifun.ui.discovery

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DayRecommendAdapterProperty(activity: DayRecommendActivity) : MutablePropertyReference0Impl(activity, DayRecommendActivity::class.java, "dayRecommendAdapter", "getDayRecommendAdapter()Lcom/branerio/aifun/ui/discovery/DayRecommendActivity\$DayRecommendAdapter;", 0) {
    override fun get(): Any? = (receiver as DayRecommendActivity).dayRecommendAdapter

    /**
     * Null is accepted; a value of any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as DayRecommendActivity).dayRecommendAdapter = value as DayRecommendActivity.DayRecommendAdapter?
    }
}
