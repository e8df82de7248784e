/*
 * Function object whose invoke always returns false.
 */
package com.branerio.aifun.ui.news.binder

internal object RecommendGroupDefaultFlag : (() -> Boolean) {
    override fun invoke() = false
}
