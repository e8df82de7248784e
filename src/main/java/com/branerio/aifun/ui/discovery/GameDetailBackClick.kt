/*
 * Click listener that closes the game detail screen by calling finish on the given activity on
 * every click.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.branerio.aifun.databinding.ActivityGameDetailBinding

internal class GameDetailBackClick(
    private val binding: ActivityGameDetailBinding,
    private val activity: GameDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }

}
