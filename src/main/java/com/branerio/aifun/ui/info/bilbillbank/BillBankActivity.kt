/*
 * Shows an account's balance records in a list, each row titled by record type and opening a
 * detail screen on tap. init reads accountId from the launching intent, asks PersonalViewModel for
 * that account's records and pushes whatever recordsLiveData emits into BillAdapter. BillAdapter
 * formats the time, signed amount and balance of each record and routes taps through ARouter,
 * sending withdrawal-type records to a separate detail path.
 */
package com.branerio.aifun.ui.info.bilbillbank

import android.util.Log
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

class BillBankActivity : KBaseActivity<ActivityBillBinding, PersonalViewModel>() {
    private var accountId: Long = 0L
    private var billData: MutableList<SGAifunPayRpc.record_> = mutableListOf()
    private val billAdapter = BillAdapter(billData)

    class BillAdapter(data: MutableList<SGAifunPayRpc.record_>) :
        BaseQuickAdapter<SGAifunPayRpc.record_, BaseViewHolder>(R.layout.item_bill, data) {

        override fun convert(holder: BaseViewHolder, item: SGAifunPayRpc.record_) {
            // time is read as epoch milliseconds and shown as month, day, hour and minute using
            // the device locale.
            holder.setText(
                R.id.tvTime, TimeUtils.millis2String(
                    item.time.toLong(), SimpleDateFormat(
                        "MM月dd日 HH:mm",
                        Locale.getDefault()
                    )
                )
            )
            // An income of exactly "0.00" marks an outgoing record: income "0.00" with outcome
            // "5.00" shows "-5.00"; any other income text, even "0", shows as "+" followed by the
            // income.
            if (item.income == "0.00") {
                holder.setText(R.id.tvCome, "-" + item.outcome)
            } else {
                holder.setText(R.id.tvCome, "+" + item.income)
            }
            holder.setText(R.id.tvBalance, "余额 " + item.balance)
            // Types not listed here, including 6, show the placeholder title.
            when (item.type) {
                1 -> holder.setText(R.id.tvTitle, "充值饭团成功")
                2 -> holder.setText(R.id.tvTitle, "提现成功")
                3 -> holder.setText(R.id.tvTitle, "购买礼包")
                4 -> holder.setText(R.id.tvTitle, "购买礼包返佣")
                5 -> holder.setText(R.id.tvTitle, "提现审核中")
                7 -> holder.setText(R.id.tvTitle, "游戏内支付返佣")
                8 -> holder.setText(R.id.tvTitle, "提现驳回")
                else -> holder.setText(R.id.tvTitle, "***")
            }
            holder.getView<ConstraintLayout>(R.id.cl).setOnClickListener {
                // Types 2, 5 and 8 (withdrawal success, under review and rejected) open the
                // withdrawal detail screen, and every other type opens the general one. Both
                // screens receive the record as JSON, its type, and its rowId under the key
                // "itmeId".
                if (item.type == 2 || item.type == 5 || item.type == 8) {
                    ARouter.getInstance()
                        .build("/info/BillBankTxDetailsActivity")
                        .withString("record", Gson().toJson(item))
                        .withInt("type", item.type)
                        .withString("itmeId", item.rowId)
                        .withString("record", Gson().toJson(item))
                        .navigation()
                } else {
                    ARouter.getInstance()
                        .build("/info/BillBankDetailsActivity")
                        .withString("record", Gson().toJson(item))
                        .withInt("type", item.type)
                        .withString("itmeId", item.rowId)
                        .withString("record", Gson().toJson(item))
                        .navigation()
                }

            }
        }
    }

    override fun init() {
        // Makes the status bar transparent, keeps the title bar clear of it and uses dark
        // status-bar text.
        ImmersionBar.with(this).transparentStatusBar()
            .titleBar(binding.constraintLayout).statusBarDarkFont(true, 0.2f)
            .statusBarColor("#FEFEFE").init()
        binding.imgBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = billAdapter
        binding.tvTitle.text = "余额明细"
        val viewModel = this.viewModel
        // Defaults to 0 when the launcher passed no accountId.
        accountId = intent.getLongExtra("accountId", 0L)
        Log.e("accountId==", "" + accountId)
        viewModel.getRecords(accountId)
        // LiveData hands an observer its latest value once the activity is active, so records
        // fetched before this registration still reach the list.
        viewModel.recordsLiveData.observe(this) {
            // setList replaces all rows with the emitted records.
            billAdapter.setList(it)
        }
    }
}
