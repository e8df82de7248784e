/*
 * Shows a horizontal strip of 31 days starting today and, below it, the groups recommended for the
 * selected day. init builds both adapters once, fills the strip, sets the title from the current
 * clock, and asks the view model for recommendations. Each result is indexed by the calendar
 * adapter's tempPosition to pick the list shown. Rows hand their adapter and holder or item to
 * click listeners, which can reach this activity through each adapter's activity property.
 */
package com.branerio.aifun.ui.discovery

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityDayRecommendBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import org.joda.time.LocalDate
import org.telegram.sgnet.SGAifunGroupRpc
import java.util.Locale

/**
 * Daily recommended groups: a strip of the coming days, and the groups recommended for the chosen
 * day (today at first).
 */
class DayRecommendActivity : KBaseActivity<ActivityDayRecommendBinding, DiscoverViewModel>() {
    /**
     * Created once in init and kept when init runs again; the non-null assertions below depend on
     * that.
     */
    var calendarAdapter: CalendarAdapter? = null
    var dayRecommendAdapter: DayRecommendAdapter? = null

    override fun init() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
        binding.toolbarBack.setOnClickListener { finish() }
        if (calendarAdapter == null) {
            calendarAdapter = CalendarAdapter(binding.tvTitle)
            dayRecommendAdapter = DayRecommendAdapter()
        }
        binding.rvCalendar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCalendar.adapter = calendarAdapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = dayRecommendAdapter
        // Shown whenever the recommended list holds no rows.
        dayRecommendAdapter!!.setEmptyView(R.layout.empty_dayrecommend)

        // Today and the next 30 days; dataMap keeps each row's date for the title.
        val days = (0..30).map { LocalDate.now().plusDays(it) }
        // toDate() gives the local midnight of each day, so index 0 maps to today's midnight in
        // epoch millis and index 30 to the midnight thirty days later.
        days.forEachIndexed { i, day -> calendarAdapter!!.dataMap[i] = day.toDate().time }
        calendarAdapter!!.setList(days)
        // Year plus month with no day of month, taken from the current clock, so the title starts
        // at today's month.
        binding.tvTitle.text = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)

        // The request goes out before the observer below is registered; the result is still seen
        // because the observer receives the LiveData value whenever it arrives.
        viewModel.dailyRecommend()
        // The chosen row's index picks that day's groups.
        viewModel.dailyRecommendLiveData.observe(this) {
            // A day with no entry passes null, which leaves the list empty so the empty view set
            // above appears.
            dayRecommendAdapter!!.setList(it.groupInfoDescs[calendarAdapter!!.tempPosition]?.groupInfoDescList)
        }
    }

    inner class CalendarAdapter(val tvTitle: TextView) :
        BaseQuickAdapter<LocalDate, BaseViewHolder>(R.layout.item_day_recommend_calendar) {
        /**
         * Lets the click listeners, which receive this adapter, reach the activity.
         */
        val activity get() = this@DayRecommendActivity
        /**
         * Index of the selected day row; 0 is today, and convert compares each row against it to
         * choose its colour.
         */
        var tempPosition = 0
        /**
         * Row index to the epoch millis of that day's local midnight, filled in init.
         */
        val dataMap = HashMap<Int, Long>()

        override fun convert(holder: BaseViewHolder, item: LocalDate) {
            holder.getView<View>(R.id.cl).setOnClickListener(CalendarItemClickListener(this, holder))
            // The first row uses a fixed label; every later row shows the short weekday name in
            // the device locale.
            holder.setText(R.id.tv1, if (holder.adapterPosition == 0) "今天" else item.dayOfWeek().getAsShortText(Locale.getDefault()))
            // Two-digit day of month, for example the 5th shows as 05.
            holder.setText(R.id.tv2, item.toString("dd"))
            // Rows are recycled, so the grey is set back on every row but the chosen one.
            val color = Color.parseColor(if (tempPosition == holder.adapterPosition) "#FA4E39" else "#666666")
            holder.setTextColor(R.id.tv1, color)
            holder.setTextColor(R.id.tv2, color)
        }
    }

    inner class DayRecommendAdapter :
        BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, BaseViewHolder>(R.layout.item_news_user_group) {
        val activity get() = this@DayRecommendActivity

        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupInfoDesc) {
            Glide.with(context).load(item.originalAvatarUrl).placeholder(R.drawable.default_group_icon)
                .error(R.drawable.default_group_icon).into(holder.getView<ImageView>(R.id.groupAvatar))
            // Only isOfficial equal to 1 shows the official badge; any other value hides it and
            // frees its space.
            holder.getView<View>(R.id.sImgOfficial).visibility = if (item.isOfficial == 1) View.VISIBLE else View.GONE
            holder.setText(R.id.groupName, item.groupTitle)
            // An empty intro shows a placeholder text instead of a blank line.
            holder.setText(R.id.groupIntro, if (item.intro == "") "暂无简介" else item.intro)
            // The member count is formatted with %d in the default locale, for example 12 gives 12
            // followed by the joined label.
            holder.setText(R.id.joinedGroupUserNum, String.format("%d人已加入", item.totalMemberNumber))
            holder.setText(R.id.groupGiftNum, item.pickNums.toString())
            holder.getView<View>(R.id.btnJoinGroup).setOnClickListener(JoinGroupClickListener(this, item))
            // Cancel gets the holder itself, together with this adapter, rather than the item.
            holder.getView<View>(R.id.btnCancel).setOnClickListener(RemoveItemClickListener(this, holder))
        }
    }
}
