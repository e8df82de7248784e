/*
 * Switches the discover header between two looks as the app bar scrolls. Past an offset of 400 it
 * pauses the carousel and shows a white bar with a dark logo, a dark sort icon and dark status-bar
 * text. Otherwise it resumes the carousel, restores the banner colour and uses white icons. It
 * reads and writes the fragment's currentColor, which BannerObserver's page callback also sets.
 */
package com.branerio.aifun.ui.discovery

import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.appbar.AppBarLayout
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentDiscoverBinding
import com.branerio.aifun.ui.scriptkillinggame.groupwork.BaseUtils
import kotlin.math.abs

class BannerScrollListener(val binding: FragmentDiscoverBinding, val fragment: DiscoverFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // abs() makes the test direction-free: offsets of -450 and 450 both take this branch, and
        // -300 takes the other.
        if (abs(verticalOffset) > 400) {//banner不可见
            fragment.mBanner?.stopLoop()
            // Uses the cached colour for the current item; keeps the previous colour otherwise.
            fragment.currentColor = fragment.colorMap.get(fragment.mBanner?.getCurrentItem()) ?: fragment.currentColor
            binding.cl1.setBackgroundColor(Color.WHITE)
            binding.ivLogo.setImageDrawable(BaseUtils.getDrawable(R.drawable.ic_logo_text))
            binding.sImgCategory.setImageDrawable(BaseUtils.getDrawable(R.drawable.ic_discover_sort))
            BarUtils.setStatusBarLightMode(fragment.requireActivity(), true)
        } else {
            // A currentColor of 0, or a fragment not flagged visible, leaves the collapsed look in
            // place.
            if (fragment.currentColor != 0 && fragment.isVisiable) {
                fragment.mBanner?.startLoop()
                binding.cl1.setBackgroundColor(fragment.currentColor)
                binding.ivLogo.setImageDrawable(BaseUtils.getDrawable(R.drawable.ic_logo_text_white))
                binding.sImgCategory.setImageDrawable(BaseUtils.getDrawable(R.drawable.ic_discover_sort_white))
                BarUtils.setStatusBarLightMode(fragment.requireActivity(), false)
            }
        }

    }
}
