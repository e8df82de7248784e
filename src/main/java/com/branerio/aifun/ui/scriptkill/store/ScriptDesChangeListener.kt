/*
 * Shows the forecast for whichever carousel item becomes current by passing
 * forecasts[adapterPosition] to scriptDesView.setForecast. It is generic over the view holder
 * type, so one class serves any DiscreteScrollView.
 */
package com.branerio.aifun.ui.scriptkill.store

import androidx.recyclerview.widget.RecyclerView
import com.branerio.aifun.databinding.ActivityStoreDetailBinding
import com.yarolegovich.discretescrollview.DiscreteScrollView

internal class ScriptDesChangeListener<T : RecyclerView.ViewHolder>(
    private val binding: ActivityStoreDetailBinding,
    private val activity: StoreDetailActivity,
    private val forecasts: List<Forecast>
) : DiscreteScrollView.OnItemChangedListener<T>{

    override fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int) {
        // A null holder skips the update, which leaves the previous forecast on screen.
        if(viewHolder != null) {
            binding.scriptDesView.setForecast(forecasts[adapterPosition])
        }
    }
}
