/*
 * Shows a screen of order cards for shared bills, plus a filter bottom sheet. init makes the
 * status bar transparent and gives binding.listBill an adapter. Each row gets card margins, a
 * debounced button that opens AllMakeGroupActivity, and a horizontal image strip. It then loads
 * four rows and adds a header. Tapping the header's filter image shows a toast and opens the
 * lazily created bottomDialog. initChargeBottomView then fills the dialog with a header, a footer
 * and a FilterMoreForShopAdapter fed from listPlaySelectBean. Row values are plain Ints that only
 * set how many items appear.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.peiwan.adapter.FilterMoreForShopAdapter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityAllShareBillBinding
import com.branerio.aifun.ui.scriptkillinggame.groupwork.BaseUtils
import com.branerio.aifun.ui.scriptkillinggame.groupwork.PlaySelectBean
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView
import com.branerio.aifun.ui.scriptkillinggame.groupwork.model.AllMakeGroupViewModel
import me.jingbin.library.ByRecyclerView
import me.jingbin.library.adapter.BaseByViewHolder
import me.jingbin.library.adapter.BaseRecyclerAdapter
import me.jingbin.library.decoration.SpacesItemDecoration
import me.shaohui.bottomdialog.BottomDialog

class AllShareBillActivity : KBaseActivity<ActivityAllShareBillBinding, AllMakeGroupViewModel>() {
    /**
     * A new instance replaces this each time initChargeBottomView runs, so it belongs to the
     * dialog view shown most recently.
     */
    private var filterMoreForShopAdapter: FilterMoreForShopAdapter? = null
    /**
     * Every row bind assigns this again, so it refers to the image-strip adapter of whichever row
     * was bound last, not to any particular row.
     */
    var imgAdapter: BaseRecyclerAdapter<Int>? = null
    override fun init() {
        BarUtils.transparentStatusBar(this)
        binding.listBill?.let {
            orderAdapter = object : BaseRecyclerAdapter<Int>(R.layout.item_order) {
                override fun bindView(holder: BaseByViewHolder<Int>, bean: Int, position: Int) {
                    val cardView = holder.getView(R.id.cardView) as CardView
                    // A fresh LayoutParams on every bind gives the card 15dp left, right and
                    // bottom margins and no top margin. The bottom margin alone makes the gap
                    // between stacked cards.
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        BaseUtils.getDimension(R.dimen.dp_15).toInt(),
                        0,
                        BaseUtils.getDimension(R.dimen.dp_15).toInt(),
                        BaseUtils.getDimension(R.dimen.dp_15).toInt()
                    )
                    cardView.layoutParams = layoutParams
                    (holder.getView(R.id.textView43) as RoundTextView).setOnClickListener(object : View.OnClickListener {
                        private var lastClick = 0L
                        override fun onClick(view: View) {
                            // every click restarts the 1s window, clicks inside it are ignored
                            val gap = System.currentTimeMillis() - lastClick
                            lastClick = System.currentTimeMillis()
                            // Worked example: the first click passes because lastClick starts at
                            // 0. A second click 600 ms later is dropped, and a third click 700 ms
                            // after that is also dropped. The third click's gap is measured from
                            // the dropped second click, not the first.
                            if (gap < 1000) return
                            var intent = Intent(this@AllShareBillActivity.context,
                                AllMakeGroupActivity::class.java)
                            startActivity(intent)
                        }
                    })
                    val byImageRecyclerView = holder.getView(R.id.byImageRecyclerView) as ByRecyclerView
                    byImageRecyclerView.run {
                        // The inner list scrolls horizontally inside a vertically scrolling row.
                        layoutManager = LinearLayoutManager(this@AllShareBillActivity, LinearLayoutManager.HORIZONTAL, false)
                        // A new adapter is built on each bind. Its bindView is empty, so every
                        // item shows item_img exactly as inflated.
                        imgAdapter = object : BaseRecyclerAdapter<Int>(R.layout.item_img) {
                            override fun bindView(holder: BaseByViewHolder<Int>, bean: Int, position: Int) {

                            }

                        }
                        setAdapter(imgAdapter)
                        // Decorations stay on a recycled row's RecyclerView, so this check stops a
                        // new spacing decoration being added each time the row is bound again.
                        if (itemDecorationCount == 0) addItemDecoration(
                            SpacesItemDecoration(
                                this@AllShareBillActivity, 0, 0, 0
                            ).setParam(
                                R.color.FFF8F3, this@AllShareBillActivity.resources.getDimension(R.dimen.dp_5).toInt()
                            )
                        )
                    }
                    // Five items give every row five copies of the image layout.
                    imgAdapter?.setNewData(arrayListOf(1, 1, 1, 1, 1))
                }
            }
            it.setAdapter(orderAdapter)
            val header = ViewStub(this)
            // This header is an empty ViewStub, so it is a header slot with no visible content.
            it.addHeaderView(header)
        }
        // Four entries produce four order cards.
        orderAdapter?.setNewData(arrayListOf(1, 1, 1, 1))

        // Passing listBill as the parent with attach=false lets the header take its layout params
        // without being attached twice.
        val header = LayoutInflater.from(this)
            .inflate(R.layout.item_share_bill_header, binding.listBill, false)
        binding.listBill.addHeaderView(header)
        header.findViewById<ImageView>(R.id.image_filter).setOnClickListener(object : View.OnClickListener {
            private var lastClick = 0L
            override fun onClick(view: View) {
                // every click restarts the 1s window, clicks inside it are ignored
                val gap = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (gap < 1000) return
                ToastUtils.showShort("删选")
                // The listener is set again on every click. It passes the dialog's view to
                // initChargeBottomView, which wires up a new header, footer and adapter.
                bottomDialog.setViewListener(object : BottomDialog.ViewListener {
                    override fun bindView(v: View) {
                        initChargeBottomView(v)
                    }
                }).setLayoutRes(R.layout.dialog_bottom_play_select)
                    .show()
            }
        })
    }

    fun initChargeBottomView(v: View) {
        val recycle_play_select = v.findViewById<ByRecyclerView>(R.id.recycle_play_select)
        val header: View = LayoutInflater.from(this)
            .inflate(R.layout.item_select_play_header, recycle_play_select, false)
        // The back image in the dialog header closes the same bottomDialog.
        header.findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            bottomDialog.dismiss()
        }
        recycle_play_select.addHeaderView(header)
        recycle_play_select.addFooterView(R.layout.item_select_play_footer)
        filterMoreForShopAdapter = FilterMoreForShopAdapter()
        recycle_play_select.adapter = filterMoreForShopAdapter
        filterMoreForShopAdapter?.setNewData(listPlaySelectBean)
    }

    companion object {
        /**
         * This list is built once, when the companion object is initialised. listPlaySelectBean
         * calls initBankList again, so each activity gets its own separate eleven-entry list.
         */
        val bankList: List<PlaySelectBean> = initBankList()

        fun initBankList(): List<PlaySelectBean> =
            mutableListOf(
                PlaySelectBean("邮储银行", "1", 0),
                PlaySelectBean("农业银行", "新手", 2),
                PlaySelectBean("农业银行", "新手", 2),
                PlaySelectBean("农业银行", "新手", 2),
                PlaySelectBean("农业银行", "新手", 2),
                PlaySelectBean("农业银行", "新手", 2),
                PlaySelectBean("农业银行", "新手", 2),
                PlaySelectBean("农业银行", "新手", 2),
                PlaySelectBean("农业银行", "新手", 2),
                PlaySelectBean("工商银行", "1", 0),
                PlaySelectBean("农业银行", "1", 1)
            )
    }

    private val listPlaySelectBean: List<PlaySelectBean> = initBankList()
    private var orderAdapter: BaseRecyclerAdapter<Int>? = null
    /**
     * The dialog is created on first access, which is the first filter click that gets past the
     * debounce. Later clicks reuse it.
     */
    val bottomDialog: BottomDialog by lazy {
        BottomDialog.create(supportFragmentManager)
    }
}
