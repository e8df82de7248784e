/*
 * Exposes the fragment's roleAdapter as a mutable property reference, reading and writing the
 * field through the receiver, with the signature string naming its getter.
 */
package com.branerio.aifun.ui.scriptkill

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RoleAdapterReference(fragment: ScriptKillIntroFragment) : MutablePropertyReference0Impl(
    fragment,
    ScriptKillIntroFragment::class.java,
    "roleAdapter",
    "getRoleAdapter()Lcom/branerio/aifun/ui/scriptkill/ScriptKillIntroFragment\$RoleAdapter;", 0
) {
    override fun get() = (receiver as ScriptKillIntroFragment).roleAdapter

    /**
     * Throws if value is not a RoleAdapter.
     */
    override fun set(value: Any?) {
        (receiver as ScriptKillIntroFragment).roleAdapter = value as ScriptKillIntroFragment.RoleAdapter
    }
}
