/*
 * Bound mutable reference to GameDetailActivity's discussAdapter property. get reads the property
 * and set writes it on the receiver activity, and set fails on null or on any value that is not a
 * DiscussAdapter.
 */
package com.branerio.aifun.ui.discovery

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GameDetailInitDiscussAdapterRef(activity: GameDetailActivity) : MutablePropertyReference0Impl(
    activity, GameDetailActivity::class.java, "discussAdapter", "getDiscussAdapter()Lcom/branerio/aifun/ui/discovery/GameDetailActivity\$DiscussAdapter;", 0) {
    override fun get(): Any {
        return (receiver as GameDetailActivity).discussAdapter
    }

    override fun set(value: Any?) {
        (receiver as GameDetailActivity).discussAdapter = value as GameDetailActivity.DiscussAdapter
    }

}
