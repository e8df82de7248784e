/*
 * Builds a store's page in one init pass: a toolbar under ImmersionBar, a scripts carousel driven
 * by the WeatherStation forecasts, a coupon bottom sheet, a 31-day calendar strip, the group-ups
 * of the chosen day and a list of evaluations. One forecasts list is shared by the app-bar offset
 * listener, the carousel adapter, its scroll and item-change listeners and the coupon click
 * listener. The calendar adapter's tempPosition is the shared state that picks which day's
 * group-ups are shown. The gameId and amwayWallGame extras are read lazily and only forwarded to
 * the real-store route.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.branerio.aifun.R
import com.branerio.aifun.TimeUtils
import com.branerio.aifun.databinding.ActivityStoreDetailBinding
import com.branerio.aifun.databinding.ItemStoreEvaluateBinding
import me.shaohui.bottomdialog.BottomDialog
import org.joda.time.LocalDate
import org.telegram.sgnet.SGAifunGroupRpc

/**
 * A store: its scripts carousel, coupons, the group-up calendar with the day's group-ups, and
 * evaluations. Opened with the "gameId" and "amwayWallGame" extras, which go on to the photos page.
 */
class StoreDetailActivity : KBaseActivity<ActivityStoreDetailBinding, StoreViewModel>() {

    lateinit var calendarAdapter: CalendarAdapter

    lateinit var pinTAdapter: PinTAdapter

    /**
     * The sheet is created on first use from supportFragmentManager; initCouponDialog fills its
     * view, and its close button dismisses it.
     */
    val couponDialog by lazy { BottomDialog.create(supportFragmentManager) }

    /**
     * This is null when the extra is missing, and it is forwarded as is.
     */
    private val sAmwayWallGame by lazy { intent.getStringExtra("amwayWallGame") }

    /**
     * Defaults to 0 when the extra is missing.
     */
    private val gameId by lazy { intent.getLongExtra("gameId", 0) }

    override fun init() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
        // The list is read once and shared, so every listener below sees the same list of cards.
        val forecasts = WeatherStation.get().forecasts
        binding.toolbarBack.setOnClickListener { finish() }
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(binding, this, forecasts))

        binding.rvAllScript.adapter = ForecastAdapter(forecasts)
        binding.rvAllScript.addScrollStateChangeListener(ForecastScrollListener(binding, this, forecasts))
        binding.rvAllScript.addOnItemChangedListener(ScriptDesChangeListener<ForecastAdapter.ViewHolder>(binding, this, forecasts))

        binding.clCoupon.setOnClickListener(CouponDialogClickListener(this, forecasts))
        binding.clRealStore.setOnClickListener {
            // The lazy extras are first read here, on the tap, not when the page starts.
            ARouter.getInstance().build("/discovery/RealStoreActivity")
                .withLong("gameId", gameId)
                .withString("amwayWallGame", sAmwayWallGame)
                .navigation()
        }

        // The adapters survive a repeated init, and one check covers both because they are made
        // together.
        if (!this::calendarAdapter.isInitialized) {
            calendarAdapter = CalendarAdapter()
            pinTAdapter = PinTAdapter()
        }
        binding.rvCalendar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCalendar.adapter = calendarAdapter
        // Today and the next 30 days.
        calendarAdapter.setList((0..30).map {
            // it runs from 0, which is today, to 30, which is thirty days ahead, giving 31
            // entries. day.toString() gives the ISO yyyy-MM-dd form kept as the third field, while
            // MM-dd is the form shown.
            val day = LocalDate.now().plusDays(it)
            TimeWeek(TimeUtils.dateToWeek(day.toString()), day.toString("MM-dd"), day.toString())
        })
        binding.recyclerview2.layoutManager = LinearLayoutManager(this)
        binding.recyclerview2.adapter = pinTAdapter
        pinTAdapter.setEmptyView(R.layout.empty_sk_pin)

        binding.evaluateListView.layoutManager = LinearLayoutManager(this)
        binding.evaluateListView.adapter = EvaluateAdapter()

        with(viewModel) {
            dailyRecommend()
            dailyRecommendLiveData.observe(this@StoreDetailActivity) {
                // The update uses tempPosition as it stands when the data arrives, so only that
                // day's group-ups are shown.
                pinTAdapter.setList(it.groupInfoDescs[calendarAdapter.tempPosition]?.groupInfoDescList)
            }
        }
    }

    /**
     * Fills the coupon sheet: a close button and the store's coupons.
     */
    fun initCouponDialog(v: View) {
        // The close button dismisses the lazily created sheet.
        v.findViewById<ImageView>(R.id.imgClose).setOnClickListener { couponDialog.dismiss() }
        val rvCoupon = v.findViewById<RecyclerView>(R.id.rvCoupon)
        rvCoupon.layoutManager = LinearLayoutManager(this)
        val couponAdapter = CouponAdapter()
        rvCoupon.adapter = couponAdapter
        // Three blank strings only set the number of coupon rows, and CouponAdapter binds nothing
        // from them.
        couponAdapter.setList(listOf("", "", ""))
    }

    inner class CalendarAdapter : BaseQuickAdapter<TimeWeek, BaseViewHolder>(R.layout.item_sk_pin) {
        /**
         * Holds the index of the chosen day, which is 0 (today) at start. It is read when rows are
         * bound and when group-ups arrive.
         */
        var tempPosition = 0

        val activity get() = this@StoreDetailActivity

        override fun convert(holder: BaseViewHolder, item: TimeWeek) {
            holder.getView<ConstraintLayout>(R.id.cl).setOnClickListener(CalendarItemClickListener(this, holder))
            // Position 0 is labelled 今天 instead of its weekday.
            holder.setText(R.id.tv1, if (holder.adapterPosition == 0) "今天" else item.week)
            holder.setText(R.id.tv2, item.time1)
            // The chosen day and today are red, the rest grey.
            val color = if (tempPosition == holder.adapterPosition || holder.adapterPosition == 0) "#FA4E39" else "#666666"
            // For example, with tempPosition 3, rows 0 and 3 are red and every other row is grey;
            // both text views take the same colour.
            holder.setTextColor(R.id.tv1, Color.parseColor(color))
            holder.setTextColor(R.id.tv2, Color.parseColor(color))
        }
    }

    inner class PinTAdapter :
        BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, BaseViewHolder>(R.layout.item_sk_pin_list) {
        val activity get() = this@StoreDetailActivity

        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupInfoDesc) {
            // Each row gets a listener that holds only the adapter, not the item or its position.
            holder.itemView.setOnClickListener(PinTItemClickListener(this))
        }
    }

    inner class CouponAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_coupon) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // The same CouponItemClickListener object serves every row.
            holder.itemView.setOnClickListener(CouponItemClickListener)
        }
    }

    inner class EvaluateAdapter : RecyclerView.Adapter<EvaluateAdapter.EvaluateViewHolder>() {
        val activity get() = this@StoreDetailActivity

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EvaluateViewHolder(ItemStoreEvaluateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: EvaluateViewHolder, position: Int) {
            // The layout managers and adapters are set again on every bind. The two child adapters
            // come from the holder, so each holder keeps its own.
            holder.binding.evaluateImageGrid.layoutManager = GridLayoutManager(activity, 3)
            holder.binding.evaluateImageGrid.adapter = holder.imageAdapter
            holder.binding.secondaryCommentListView.layoutManager = LinearLayoutManager(activity)
            holder.binding.secondaryCommentListView.adapter = holder.secondaryAdapter
            // Two blank strings set two secondary comment rows for each evaluation; they carry no
            // content.
            holder.secondaryAdapter.setList(listOf("", ""))
        }

        // Placeholder evaluations set the row count.
        override fun getItemCount() = 4

        inner class EvaluateViewHolder(val binding: ItemStoreEvaluateBinding) : RecyclerView.ViewHolder(binding.root) {
            val adapter get() = this@EvaluateAdapter
            /**
             * Both child adapters are created on first bind and then kept with the holder, so
             * recycled rows reuse them.
             */
            val imageAdapter by lazy { EvaluateImageAdapterProvider(this) }
            val secondaryAdapter by lazy { EvaluateSecondaryAdapterProvider(this) }
        }
    }

    inner class EvaluateSecondaryAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_store_evaluate_secondary_comment) {
        override fun convert(holder: BaseViewHolder, item: String) {
        }
    }
}
