/*
 * Holds one bank entry: display name, drawable icon and code.
 */
package com.branerio.aifun.ui.info.bank

import com.branerio.aifun.R

data class Bank(
    val name: String = "",
    val icon: Int = R.drawable.boc,
    val code: String = ""
) {
    var choice: Boolean = false
}
