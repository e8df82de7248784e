/*
 * Bound, zero-argument mutable property reference to a DiscoverFragment's selectionGameAdapter,
 * carrying the property name and JVM getter signature. get and set go straight through the
 * receiver, and set casts its argument, so any other type throws ClassCastException.
 */
package com.branerio.aifun.ui.discovery

class SelectionGameAdapterRef(receiver: DiscoverFragment) :





    kotlin.jvm.internal.MutablePropertyReference0Impl(

            receiver,
            com.branerio.aifun.ui.discovery.DiscoverFragment::class.java,
            "selectionGameAdapter",
        "getSelectionGameAdapter()Lcom/branerio/aifun/ui/discovery/DiscoverFragment\$SelectionGameAdapter;",
            0) {


    override fun get(): Any? {
        return (receiver as com.branerio.aifun.ui.discovery.DiscoverFragment).selectionGameAdapter
    }

    override fun set(value: Any?) {
        (receiver as com.branerio.aifun.ui.discovery.DiscoverFragment).selectionGameAdapter = value as com.branerio.aifun.ui.discovery.DiscoverFragment.SelectionGameAdapter
    }
}
