/*
 * Drives the script description view while the forecast carousel scrolls. Each onScroll call looks
 * up the current forecast and the incoming one, then passes both to scriptDesView.onScroll with a
 * progress value. The start and end callbacks take no action.
 */
package com.branerio.aifun.ui.scriptkill.store

import com.branerio.aifun.databinding.ActivityStoreDetailBinding
import com.yarolegovich.discretescrollview.DiscreteScrollView

internal class ForecastScrollListener(
    private val binding: ActivityStoreDetailBinding,
    private val activity: StoreDetailActivity,
    private val forecasts: List<Forecast>
) : DiscreteScrollView.ScrollStateChangeListener<ForecastAdapter.ViewHolder> {

    override fun onScrollStart(
        currentItemHolder: ForecastAdapter.ViewHolder,
        adapterPosition: Int
    ) {}

    override fun onScrollEnd(
        currentItemHolder: ForecastAdapter.ViewHolder,
        adapterPosition: Int
    ) {}

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: ForecastAdapter.ViewHolder?,
        newCurrent: ForecastAdapter.ViewHolder?
    ) {
        val currentForecast = forecasts[currentPosition]
        // The bounds check below uses the rvAllScript adapter's item count, not the forecasts list
        // size. A missing adapter throws.
        var count =
            binding.rvAllScript.adapter?.itemCount
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.RecyclerView.Adapter<*>")
        // At either end of the list newPosition can fall outside the list, and then no blend is
        // drawn.
        if (newPosition >= 0 && newPosition < count) {
            val nextPosition = forecasts[newPosition]
            // Progress is 1 minus the magnitude of scrollPosition: a scrollPosition of -0.25 gives
            // 0.75.
            binding.scriptDesView.onScroll(1f - Math.abs(scrollPosition), currentForecast, nextPosition)
        }
    }
}
