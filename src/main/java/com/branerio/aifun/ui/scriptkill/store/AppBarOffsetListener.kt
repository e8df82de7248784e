/*
 * Switches the store detail toolbar between a light and a dark look as the app bar collapses. Each
 * offset callback compares the collapsed distance with half the total scroll range, then recolors
 * the title and swaps the back and share icons.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.graphics.Color
import com.google.android.material.appbar.AppBarLayout
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityStoreDetailBinding

internal class AppBarOffsetListener(
    private val binding: ActivityStoreDetailBinding,
    private val activity: StoreDetailActivity,
    private val forecasts: List<Forecast>
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is zero when fully expanded and negative while collapsing, so its
        // absolute value gives the collapsed distance.
        val offset = Math.abs(verticalOffset)
        if (offset < appBarLayout.totalScrollRange / 2) {
            // Less than half collapsed: white title and light icons
            binding.tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
            binding.toolbarBack.setImageDrawable(activity.resources.getDrawable(R.drawable.icon_back))
            binding.toolbarShare.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_share_white))
        } else if (offset > appBarLayout.totalScrollRange / 2) {
            binding.tvTitle.setTextColor(Color.parseColor("#111111"))
            binding.toolbarBack.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_nav_arrow_icon_left))
            binding.toolbarShare.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_icon_share_black))
        }
    }
}
