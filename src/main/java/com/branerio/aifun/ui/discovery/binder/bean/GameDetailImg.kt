/*
 * Holds the address of one game detail image, which may be null.
 */
package com.branerio.aifun.ui.discovery.binder.bean

data class GameDetailImg(
    val image:String?,
)
