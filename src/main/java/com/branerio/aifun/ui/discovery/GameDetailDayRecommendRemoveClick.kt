/*
 * Click listener that removes its holder's row from DayRecommendAdapter.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class GameDetailDayRecommendRemoveClick(
        private val adapter: GameDetailActivity.DayRecommendAdapter,
        private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // layoutPosition is read at click time, so the row removed is the one at the holder's
        // current position.
        adapter.removeAt(holder.layoutPosition)
    }

}
