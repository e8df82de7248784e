/*
 * A zero-argument function object; every call to invoke returns false.
 */
package com.branerio.aifun.ui.discovery

import kotlin.jvm.internal.Lambda

internal object AlwaysFalse : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {return false}
}
