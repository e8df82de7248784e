/*
 * Holds the address of one game detail video, which may be null.
 */
package com.branerio.aifun.ui.discovery.binder.bean

data class GameDetailVideo(
    val video:String?,
)
