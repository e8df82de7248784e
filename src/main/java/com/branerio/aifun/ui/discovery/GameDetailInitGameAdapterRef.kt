/*
 * Bound mutable reference to GameDetailActivity's gameAdapter property that reads and writes it on
 * the receiver activity. set fails on null or on any value that is not a GameAdapter.
 */
package com.branerio.aifun.ui.discovery

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GameDetailInitGameAdapterRef(activity:GameDetailActivity): MutablePropertyReference0Impl(activity, GameDetailActivity::class.java, "gameAdapter", "getGameAdapter()Lcom/branerio/aifun/ui/discovery/GameDetailActivity\$GameAdapter;", 0) {
    override fun get(): Any {
        return (receiver as GameDetailActivity).gameAdapter
    }

    override fun set(value: Any?) {
        (receiver as GameDetailActivity).gameAdapter = value as GameDetailActivity.GameAdapter
    }

}
