/*
 * Click listener that toggles clGameInfo: VISIBLE becomes GONE, and any other state, INVISIBLE
 * included, becomes VISIBLE.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.branerio.aifun.databinding.LayoutGameDetailCoordinatorBinding

internal class GameDetailInitGameInfoToggleClick(private val binding: LayoutGameDetailCoordinatorBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.clGameInfo.visibility = if (binding.clGameInfo.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

}
