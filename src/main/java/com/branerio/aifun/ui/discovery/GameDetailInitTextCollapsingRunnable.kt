/*
 * Runnable that wraps a TextCollapsing.collapsingText call on tvGameIntroduce with the argument 4,
 * so the call can be posted and run later.
 */
package com.branerio.aifun.ui.discovery

import com.bravelin.common.utils.text.TextCollapsing
import com.branerio.aifun.databinding.LayoutGameDetailCoordinatorBinding

internal class GameDetailInitTextCollapsingRunnable(private val binding: LayoutGameDetailCoordinatorBinding) : Runnable {
    override fun run() {
        TextCollapsing.collapsingText(binding.tvGameIntroduce, 4)
    }

}
