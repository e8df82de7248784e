/*
 * Bound, zero-argument mutable property reference to a DiscoverFragment's recommendGameAdapter,
 * carrying the property name and JVM getter signature. get and set go straight through the
 * receiver, and set casts its argument, so any other type throws ClassCastException.
 */
package com.branerio.aifun.ui.discovery

class RecommendGameAdapterRef(receiver: DiscoverFragment) :





    kotlin.jvm.internal.MutablePropertyReference0Impl(

            receiver,
            com.branerio.aifun.ui.discovery.DiscoverFragment::class.java,
            "recommendGameAdapter",
        "getRecommendGameAdapter()Lcom/branerio/aifun/ui/discovery/DiscoverFragment\$RecommendGameAdapter;",
            0) {


    override fun get(): Any? {
        return (receiver as com.branerio.aifun.ui.discovery.DiscoverFragment).recommendGameAdapter
    }

    override fun set(value: Any?) {
        (receiver as com.branerio.aifun.ui.discovery.DiscoverFragment).recommendGameAdapter = value as com.branerio.aifun.ui.discovery.DiscoverFragment.RecommendGameAdapter
    }
}
