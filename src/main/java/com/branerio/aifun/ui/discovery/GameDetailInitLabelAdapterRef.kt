/*
 * Bound mutable reference to GameDetailActivity's labelAdapter property that reads and writes it
 * on the receiver activity. set fails on null or on any value that is not a LabelAdapter.
 */
package com.branerio.aifun.ui.discovery

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GameDetailInitLabelAdapterRef(activity: GameDetailActivity) : MutablePropertyReference0Impl(
    activity, GameDetailActivity::class.java, "labelAdapter", "getLabelAdapter()Lcom/branerio/aifun/ui/discovery/GameDetailActivity\$LabelAdapter;", 0) {
    override fun get() = (receiver as GameDetailActivity).labelAdapter

    override fun set(value: Any?) {
        (receiver as GameDetailActivity).labelAdapter = value as GameDetailActivity.LabelAdapter
    }

}
