/*
 * Bound mutable reference to GameDetailActivity's groupAdapter property that reads and writes it
 * on the receiver activity. set fails on null or on any value that is not a GroupAdapter.
 */
package com.branerio.aifun.ui.discovery

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GameDetailInitGroupAdapterRef(activity:GameDetailActivity): MutablePropertyReference0Impl(activity, GameDetailActivity::class.java, "groupAdapter", "getGroupAdapter()Lcom/branerio/aifun/ui/discovery/GameDetailActivity\$GroupAdapter;", 0) {
    override fun get(): Any {
        return (receiver as GameDetailActivity).groupAdapter
    }

    override fun set(value: Any?) {
        (receiver as GameDetailActivity).groupAdapter = value as GameDetailActivity.GroupAdapter
    }

}
