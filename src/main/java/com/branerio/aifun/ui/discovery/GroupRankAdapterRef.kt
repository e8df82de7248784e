/*
 * Bound, zero-argument mutable property reference to a DiscoverFragment's groupRankAdapter,
 * carrying the property name and JVM getter signature. get and set go straight through the
 * receiver, and set casts its argument, so any other type throws ClassCastException.
 */
package com.branerio.aifun.ui.discovery

class GroupRankAdapterRef(receiver: DiscoverFragment) :




    kotlin.jvm.internal.MutablePropertyReference0Impl(

            receiver,
            com.branerio.aifun.ui.discovery.DiscoverFragment::class.java,
            "groupRankAdapter",
        "getGroupRankAdapter()Lcom/branerio/aifun/ui/discovery/DiscoverFragment\$GroupRankAdapter;",
            0) {


    override fun get(): Any? {
        return (receiver as com.branerio.aifun.ui.discovery.DiscoverFragment).groupRankAdapter
    }

    override fun set(value: Any?) {
        (receiver as com.branerio.aifun.ui.discovery.DiscoverFragment).groupRankAdapter = value as com.branerio.aifun.ui.discovery.DiscoverFragment.GroupRankAdapter
    }
}
