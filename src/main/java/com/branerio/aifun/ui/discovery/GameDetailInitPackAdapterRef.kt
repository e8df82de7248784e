/*
 * Bound mutable reference to GameDetailActivity's packAdapter property that reads and writes it on
 * the receiver activity. set fails on null or on any value that is not a PackAdapter.
 */
package com.branerio.aifun.ui.discovery

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GameDetailInitPackAdapterRef(activity:GameDetailActivity): MutablePropertyReference0Impl(activity, GameDetailActivity::class.java, "packAdapter", "getPackAdapter()Lcom/branerio/aifun/ui/discovery/GameDetailActivity\$PackAdapter;", 0) {
    override fun get(): Any {
        return (receiver as GameDetailActivity).packAdapter
    }

    override fun set(value: Any?) {
        (receiver as GameDetailActivity).packAdapter = value as GameDetailActivity.PackAdapter
    }

}
