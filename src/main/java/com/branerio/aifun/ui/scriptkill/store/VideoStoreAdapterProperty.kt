/*
 * A bound, writable property reference to storeAdapter on one RealStoreVideoFragment: get reads
 * the fragment's field, and set writes the field after a cast, so a value that is not a
 * StoreAdapter throws ClassCastException.
 */
package com.branerio.aifun.ui.scriptkill.store

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VideoStoreAdapterProperty(fragment: RealStoreVideoFragment) :
    MutablePropertyReference0Impl(
        fragment,
        RealStoreVideoFragment::class.java,
        "storeAdapter",
        "getStoreAdapter()Lcom/branerio/aifun/ui/scriptkill/store/RealStoreVideoFragment\$StoreAdapter;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as RealStoreVideoFragment).storeAdapter
    }

    override fun set(value: Any?) {
        (receiver as RealStoreVideoFragment).storeAdapter =
            value as RealStoreVideoFragment.StoreAdapter
    }
}
