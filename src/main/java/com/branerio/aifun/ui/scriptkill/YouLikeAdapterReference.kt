/*
 * Exposes the fragment's youLikeAdapter as a mutable property reference, reading and writing the
 * field through the receiver, with the signature string naming its getter.
 */
package com.branerio.aifun.ui.scriptkill

import kotlin.jvm.internal.MutablePropertyReference0Impl

class YouLikeAdapterReference(fragment: ScriptKillIntroFragment) : MutablePropertyReference0Impl(
    fragment,
    ScriptKillIntroFragment::class.java,
    "youLikeAdapter",
    "getYouLikeAdapter()Lcom/branerio/aifun/ui/scriptkill/ScriptKillIntroFragment\$YouLikeAdapter;", 0
) {
    override fun get() = (receiver as ScriptKillIntroFragment).youLikeAdapter

    /**
     * Throws if value is not a YouLikeAdapter.
     */
    override fun set(value: Any?) {
        (receiver as ScriptKillIntroFragment).youLikeAdapter = value as ScriptKillIntroFragment.YouLikeAdapter
    }
}
