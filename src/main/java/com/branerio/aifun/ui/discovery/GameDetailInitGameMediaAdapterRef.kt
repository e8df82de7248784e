/*
 * Bound mutable reference to GameDetailActivity's gameMediaAdapter property, typed as
 * BaseBinderAdapter. get reads it from the receiver activity, and set fails on null or on any
 * value of another type.
 */
package com.branerio.aifun.ui.discovery

import com.chad.library.adapter.base.BaseBinderAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GameDetailInitGameMediaAdapterRef(activity:GameDetailActivity): MutablePropertyReference0Impl(activity, GameDetailActivity::class.java, "gameMediaAdapter", "getGameMediaAdapter()Lcom/chad/library/adapter/base/BaseBinderAdapter;", 0) {
    override fun get() = (receiver as GameDetailActivity).gameMediaAdapter

    override fun set(value: Any?) {
        (receiver as GameDetailActivity).gameMediaAdapter = value as BaseBinderAdapter
    }

}
