/*
 * A shared no-argument function object whose invoke always returns false.
 */
package com.branerio.aifun.ui.discovery

internal object GameDetailInitFalseFunction : Function0<Boolean> {
    override fun invoke() = false

}
