/*
 * Shows an account's bill records in a list. The activity asks the shared view model for the
 * records of the account id passed in the intent, and each update of the records LiveData replaces
 * the adapter's contents. The nested adapter turns each record into a row with time, signed
 * amount, balance and a type title, and opens a details screen on tap.
 */
package com.branerio.aifun.ui.info.bill

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityBillBinding
import com.branerio.aifun.ui.info.PersonalViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import org.telegram.sgnet.SGAifunPayRpc

class BillActivity : KBaseActivity<ActivityBillBinding, PersonalViewModel>() {
    /**
     * Starts empty and is handed to the adapter as its backing list.
     */
    private var billData = mutableListOf<SGAifunPayRpc.record_>()

    private val billAdapter = BillAdapter(billData)

    /**
     * Read on first use; 0 when the caller passed no id.
     */
    private val aiAccountId by lazy {
        intent.getLongExtra("aiAccountId", 0)
    }

    override fun init() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(binding.constraintLayout)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor("#FEFEFE")
            .init()

        binding.imgBack.setOnClickListener { finish() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = billAdapter

        // The request starts before observing; LiveData still delivers its latest value once this
        // observer becomes active, so an early result is not lost.
        viewModel.getRecords(aiAccountId)
        // Each emission replaces the whole list, so repeated fetches do not append.
        viewModel.recordsLiveData.observe(this) { it ->
            billAdapter.setList(it)
        }
    }


    class BillAdapter(data: MutableList<SGAifunPayRpc.record_>) :
        BaseQuickAdapter<SGAifunPayRpc.record_, BaseViewHolder>(R.layout.item_bill, data) {
        override fun convert(holder: BaseViewHolder, item: SGAifunPayRpc.record_) {
            // A new formatter is built for every bound row, using the device locale for the
            // month/day pattern.
            val dateFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
            // time is read as epoch milliseconds.
            holder.setText(R.id.tvTime, TimeUtils.millis2String(item.time.toLong(), dateFormat))

            // Only the exact text "0.00" counts as no income, and then the outcome is shown with a
            // minus, e.g. income "0.00" and outcome "12.50" give "-12.50"; any other income text,
            // even "0", is shown with a plus.
            if(item.income=="0.00"){
                holder.setText(R.id.tvCome, "-"+ item.outcome)
            } else{
                holder.setText(R.id.tvCome, "+"+ item.income)
            }

            holder.setText(R.id.tvBalance, "饭团 "+item.balance)
            // Each listed type code gets a fixed title; 6 and any unlisted code fall through to
            // the placeholder.
            when(item.type){
                1->{
                    holder.setText(R.id.tvTitle, "充值饭团成功")
                }
                2->{
                    holder.setText(R.id.tvTitle, "提现成功")
                }
                3->{
                    holder.setText(R.id.tvTitle, "购买礼包")
                }
                4->{
                    holder.setText(R.id.tvTitle, "购买礼包返佣")
                }
                5->{
                    holder.setText(R.id.tvTitle, "提现审核中")
                }
                7->{
                    holder.setText(R.id.tvTitle, "游戏内支付返佣")
                }
                8->{
                    holder.setText(R.id.tvTitle, "提现驳回")
                }
                else->{
                    holder.setText(R.id.tvTitle, "***")
                }
            }
            // The whole record is serialized to JSON and passed under "record" to the details
            // route.
            holder.getView<ConstraintLayout>(R.id.cl).setOnClickListener {
                ARouter.getInstance().build("/info/BillDetailsActivity")
                    .withString("record",Gson().toJson(item)).navigation()
            }
        }

    }
}
