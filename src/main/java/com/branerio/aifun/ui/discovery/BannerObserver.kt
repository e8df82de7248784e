/*
 * Builds the discover page's top carousel when the carousel list arrives: it takes the banner view
 * from the fragment's binding, stores it in fragment.mBanner, configures looping autoplay and page
 * layout, and registers a page-change callback that recolours the header from fragment.colorMap.
 * The fragment's mBanner, colorMap and currentColor are shared state that BannerScrollListener
 * also uses.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.branerio.aifun.R
import com.zhpan.bannerview.BannerViewPager
import org.telegram.sgnet.SGAifunArticleRpc

class BannerObserver<T>(val fragment: DiscoverFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val carousels = t as List<SGAifunArticleRpc.Carousel>
        fragment.mBanner = fragment.binding.includeCoordinator.banner as BannerViewPager<SGAifunArticleRpc.Carousel>
        fragment.mBanner?.apply {
            setAdapter(fragment.SimpleAdapterBig())
            setCanLoop(true)
            setPageStyle(8)
            setInterval(5000)
            setIndicatorVisibility(View.GONE)
            setRevealWidth(resources.getDimensionPixelOffset(R.dimen.dp_10))
            setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_10))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Colours arrive asynchronously from palette extraction; until one is cached
                    // the background is left alone, and uncached positions fall back to 0xfffd746a.
                    if (fragment.colorMap.isNotEmpty()) {
                        // currentColor is written here so BannerScrollListener can restore this
                        // colour when the header expands again.
                        fragment.currentColor = fragment.colorMap.get(position) ?: 0xfffd746a.toInt()
                        fragment.binding.cl1.setBackgroundColor(fragment.currentColor)
                        fragment.binding.includeCoordinator.bannerBg.setbgColor(fragment.currentColor)
                        fragment.binding.includeCoordinator.refreshBg.setBackgroundColor(fragment.currentColor)
                    }
                }
            })
            // create runs after every setter so that the adapter and options are in place when the
            // pages are built.
            create(carousels)
        }
    }

}
