/*
 * Lets the user pick one bank from a fixed list and returns it to the caller as JSON. The
 * companion builds the entries, and each activity takes its own fresh copy and hands it to
 * BankAdapter. BankAdapter stores the tapped entry, redraws the rows so the matching one shows the
 * selected icon, and serializes that entry with Gson when submit is pressed.
 */
package com.branerio.aifun.ui.info.bank

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityBankListBinding
import com.branerio.aifun.ui.info.PersonalViewModel

class BankListActivity : KBaseActivity<ActivityBankListBinding, PersonalViewModel>() {

    /**
     * A fresh list from initBankList, so these rows share no list object with the companion's
     * bankList; it must be initialized before bankAdapter below, which reads it.
     */
    private var bankData: MutableList<Bank> = initBankList()
    private val bankAdapter = BankAdapter(bankData)

    class BankAdapter(data: MutableList<Bank>) : BaseQuickAdapter<Bank, BaseViewHolder>(R.layout.item_bank, data) {
        // The current selection, null until a row is tapped; it is compared with ==, so data-class
        // equality on name, icon and code decides which row is marked.
        var bank: Bank? = null

        override fun convert(holder: BaseViewHolder, item: Bank) {
            holder.getView<ConstraintLayout>(R.id.constraintLayout).setOnClickListener {
                bank = item
                // Rebinds every row so the previously selected one switches back to the unselected
                // icon.
                notifyDataSetChanged()
            }

            holder.setImageResource(R.id.ivSelect, if (bank == item) R.drawable.icon_bank_selected else R.drawable.icon_bank_unselected)
            holder.setText(R.id.tvBankName, item.name)
            holder.setImageResource(R.id.ivBankIcon, item.icon)
        }
        fun getBankJsonString(): String {
            // Gson writes a null selection as the text "null", so submitting without a tap returns
            // that string.
            return Gson().toJson(bank)
        }
    }

    override fun init() {
        binding.apply {
            imgBack.setOnClickListener { finish() }
            recyclerView.layoutManager = LinearLayoutManager(this@BankListActivity)
            recyclerView.adapter = bankAdapter
            mbtSubmit.setOnClickListener {
                // Result code 1 carries the chosen bank as JSON under the "bank" extra.
                setResult(1, Intent().putExtra("bank", bankAdapter.getBankJsonString()))
                finish()
            }
        }
    }

    companion object {
        val bankList: List<Bank> = initBankList()

        fun initBankList(): MutableList<Bank> {
            return mutableListOf(
                Bank(name = "邮储银行", icon = R.drawable.psbc, code = "01000000"),
                Bank(name = "工商银行", icon = R.drawable.icbc, code = "01020000"),
                Bank(name = "农业银行", icon = R.drawable.ic_abc_bank, code = "01030000"),
                Bank(name = "中国银行", icon = R.drawable.boc, code = "01040000"),
                Bank(name = "建设银行", icon = R.drawable.ccb, code = "01050000"),
                Bank(name = "交通银行", icon = R.drawable.bankcomm, code = "03010000"),
                Bank(name = "中信银行", icon = R.drawable.citicbank, code = "03020000"),
                Bank(name = "光大银行", icon = R.drawable.cebbank, code = "03030000"),
                Bank(name = "华夏银行", icon = R.drawable.hxb, code = "03040000"),
                Bank(name = "民生银行", icon = R.drawable.cmbc, code = "03050000"),
                Bank(name = "广发银行", icon = R.drawable.cgbchina, code = "03060000"),
                Bank(name = "招商银行", icon = R.drawable.cmbchina, code = "03080000"),
                Bank(name = "兴业银行", icon = R.drawable.cib, code = "03090000"),
                Bank(name = "浦发银行", icon = R.drawable.spdb, code = "03100000"),
                Bank(name = "上海银行", icon = R.drawable.bosc, code = "04012900"),
                Bank(name = "北京银行", icon = R.drawable.bankofbeijing, code = "04031000"),
                Bank(name = "平安银行", icon = R.drawable.pingan, code = "04105840")
            )
        }
    }
}
