/*
 * On click, removes the tapped row, using the holder's layout position as read at click time.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class RemoveItemClickListener(private val adapter: DayRecommendActivity.DayRecommendAdapter, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.removeAt(holder.layoutPosition)
    }
}
