/*
 * Exposes the activity's pinTAdapter as a Kotlin mutable property reference, so get and set read
 * or write that field on the activity passed in.
 */
package com.branerio.aifun.ui.scriptkill.store

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PinTAdapterReference(
    activity: StoreDetailActivity
) : MutablePropertyReference0Impl(

    activity,

    StoreDetailActivity::class.java,

    "pinTAdapter",

    "getPinTAdapter()Lcom/branerio/aifun/ui/scriptkill/store/StoreDetailActivity\$PinTAdapter;",

    0
) {
    override fun get(): Any? {
        return (receiver as StoreDetailActivity).pinTAdapter
    }

    override fun set(value: Any?) {
        (receiver as StoreDetailActivity).pinTAdapter = value as StoreDetailActivity.PinTAdapter
    }
}
