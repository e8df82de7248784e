/*
 * Handles a tap on a calendar row: it selects that row, requests the daily recommendation, sets
 * the title to the row's date and redraws the list.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime

internal class CalendarItemClickListener(private val adapter: DayRecommendActivity.CalendarAdapter, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // This is set first, because the title lookup below reads dataMap at this position.
        adapter.tempPosition = holder.position
        adapter.activity.viewModel.dailyRecommend()
        adapter.tvTitle.text = DateUtils.formatDateTime(adapter.context, DateTime(adapter.dataMap[adapter.tempPosition]), DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
        adapter.notifyDataSetChanged()
    }
}
