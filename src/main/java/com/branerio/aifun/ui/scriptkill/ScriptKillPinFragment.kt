/*
 * Shows a horizontal strip of 31 dates starting today and, under it, a vertical list of groups for
 * the selected date. Tapping a date stores its index in CalendarAdapter.tempPosition, asks the
 * view model for the daily recommendation again and redraws the strip. The dailyRecommendLiveData
 * observer then looks up groupInfoDescs by that same index to fill PinTAdapter. Each group row
 * holds its own horizontal nested list.
 */
package com.branerio.aifun.ui.scriptkill

import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.TimeUtils
import com.branerio.aifun.databinding.FragmentScriptKillPinBinding
import com.branerio.aifun.ui.discovery.DiscoverViewModel
import com.branerio.aifun.ui.scriptkill.store.TimeWeek
import org.joda.time.LocalDate
import org.telegram.sgnet.SGAifunGroupRpc

class ScriptKillPinFragment : KBaseFragment<FragmentScriptKillPinBinding, DiscoverViewModel>() {
    /**
     * Backing list for the date strip; it is cleared and refilled on every init.
     */
    private val timeList: MutableList<TimeWeek> = mutableListOf()

    lateinit var calendarAdapter: CalendarAdapter

    lateinit var pinTAdapter: PinTAdapter
    /**
     * The adapters are created only on the first call, so on later calls the existing instances
     * and their selected index are reused.
     */
    override fun init() {

        if (!this::calendarAdapter.isInitialized) {
            calendarAdapter = CalendarAdapter()
        }
        if(!this::pinTAdapter.isInitialized){
            pinTAdapter = PinTAdapter()
        }
        binding.apply {
            val calendarLayoutManager = LinearLayoutManager(this@ScriptKillPinFragment.context)
            calendarLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvCalendar.layoutManager = calendarLayoutManager
            rvCalendar.adapter = calendarAdapter
            // Clearing first keeps a repeated init from appending a second run of dates.
            timeList.clear()
            // The range is inclusive, so this builds 31 entries from today (index 0) to today plus
            // 30 days. Each entry holds the weekday from TimeUtils.dateToWeek, an MM-dd label and
            // the full ISO date.
            for (i in 0..30) {
                timeList.add(
                    TimeWeek(
                        TimeUtils.dateToWeek(LocalDate.now().plusDays(i).toString()),
                        "" + LocalDate.now().plusDays(i).toString("MM-dd"),
                        "" + LocalDate.now().plusDays(i)
                    )
                )
            }
            calendarAdapter.setList(timeList)
            recyclerview.layoutManager = LinearLayoutManager(this@ScriptKillPinFragment.context)

            recyclerview.adapter = pinTAdapter
            // This layout appears in place of the rows whenever the group list is empty.
            pinTAdapter.setEmptyView(R.layout.empty_sk_pin)
        }

        viewModel.apply {
            // The first request is sent for the default index 0, which is today.
            dailyRecommend()
            // Each emission shows the groups stored under the index selected in the strip. If that
            // lookup gives null, null is passed to setList.
            dailyRecommendLiveData.observe(viewLifecycleOwner) {
                pinTAdapter.setList(
                    it.groupInfoDescs[calendarAdapter.tempPosition]?.groupInfoDescList
                )
            }

        }
    }

    inner class CalendarAdapter :
        BaseQuickAdapter<TimeWeek, BaseViewHolder>(R.layout.item_sk_pin) {
        /**
         * Index of the selected date, and also the key used to look up groupInfoDescs. It starts
         * at 0.
         */
        var tempPosition = 0

        /**
         * Views are recycled, so both texts are first reset to the default color and only then
         * recolored when this row is selected.
         */
        override fun convert(holder: BaseViewHolder, item: TimeWeek) {
            holder.getView<ConstraintLayout>(R.id.cl).findViewById<TextView>(R.id.tv1)
                .setTextColor(Color.parseColor("#666666"))
            holder.getView<ConstraintLayout>(R.id.cl).findViewById<TextView>(R.id.tv2)
                .setTextColor(Color.parseColor("#666666"))
            holder.getView<ConstraintLayout>(R.id.cl)
                .setOnClickListener {
                    tempPosition = holder.position
                    // Refetching makes the observer rebuild the group list for the new index.
                    // notifyDataSetChanged rebinds every row so that the old highlight is cleared.
                    viewModel.dailyRecommend()
                    notifyDataSetChanged()
                }
            holder.setText(R.id.tv1, item.week)
            holder.setText(R.id.tv2, item.time1)
            if (tempPosition == holder.adapterPosition) {

                holder.apply {
                    setText(R.id.tv1, item.week)
                    setTextColor(R.id.tv1, Color.parseColor("#FA4E39"))
                    setText(R.id.tv2, item.time1)
                    setTextColor(R.id.tv2, Color.parseColor("#FA4E39"))

                }
            }
            // Row 0 is always highlighted and its weekday is replaced by the literal 今天 label.
            // With index 3 selected, rows 0 and 3 both show the highlight color.
            if (holder.adapterPosition == 0) {
                holder.apply {
                    setText(R.id.tv1, "今天")
                    setTextColor(R.id.tv1, Color.parseColor("#FA4E39"))
                    setTextColor(R.id.tv2, Color.parseColor("#FA4E39"))
                }
            }
        }
    }

    inner class PinTAdapter :
        BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, BaseViewHolder>(R.layout.item_sk_pin_list) {
        /**
         * Every bind builds a new nested adapter and layout manager. The group item is not read;
         * the nested list always gets five empty-string entries.
         */
        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupInfoDesc) {
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            val groupRankAdapter = GroupRankDetailAdapter()
            val caLayoutManager = LinearLayoutManager(context)
            caLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = caLayoutManager
            recyclerView.adapter = groupRankAdapter
            groupRankAdapter.setList(listOf("","","","",""))
        }
        inner class GroupRankDetailAdapter :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sk_pin_list_ho) {
            override fun convert(holder: BaseViewHolder, item: String) {

            }
        }
    }
}
