/*
 * Holds a week label with two time strings, each defaulting to empty.
 */
package com.branerio.aifun.ui.scriptkill.store

data class TimeWeek(
    val week: String = "",
    val time1: String = "",
    val time2: String = ""
)
