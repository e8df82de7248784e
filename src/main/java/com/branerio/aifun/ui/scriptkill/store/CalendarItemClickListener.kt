/*
 * Handles a tap on a calendar item: records the tapped row as tempPosition, requests daily
 * recommendations, then redraws the whole list.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class CalendarItemClickListener(
    private val adapter: StoreDetailActivity.CalendarAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.tempPosition = holder.position
        adapter.activity.viewModel.dailyRecommend()
        adapter.notifyDataSetChanged()
    }
}
