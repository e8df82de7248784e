/*
 * A bound, writable property reference to storeAdapter on one RealStorePicFragment: get reads the
 * fragment's field, and set writes the field after a cast, so a value that is not a StoreAdapter
 * throws ClassCastException.
 */
package com.branerio.aifun.ui.scriptkill.store

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PicStoreAdapterProperty(fragment: RealStorePicFragment) :
    MutablePropertyReference0Impl(
        fragment,
        RealStorePicFragment::class.java,
        "storeAdapter",
        "getStoreAdapter()Lcom/branerio/aifun/ui/scriptkill/store/RealStorePicFragment\$StoreAdapter;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as RealStorePicFragment).storeAdapter
    }

    override fun set(value: Any?) {
        (receiver as RealStorePicFragment).storeAdapter =
            value as RealStorePicFragment.StoreAdapter
    }
}
