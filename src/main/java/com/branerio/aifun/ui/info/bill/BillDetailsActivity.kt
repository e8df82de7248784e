/*
 * Shows the detail page for one bill record passed in as JSON, filling a fixed grid of label and
 * value views (tv1 to tv18, iv1, iv2 and a bottom button) according to the record's type. On init
 * it asks the shared PersonalViewModel for the user's accounts and for this record's detail, then
 * observes both. The account observer copies the type-2 account's balance, pending amount and
 * withdrawn amount into fields. The detail observer picks one layout branch by record type, and
 * several branches wire the bottom button to open MyLeftMoneyActivity with those stored amounts.
 */
package com.branerio.aifun.ui.info.bill

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityBillDetailsBinding
import com.branerio.aifun.ui.info.PersonalViewModel
import com.branerio.aifun.ui.mylm.MyLeftMoneyActivity
import org.telegram.sgnet.SGAifunPayRpc

class BillDetailsActivity : KBaseActivity<ActivityBillDetailsBinding, PersonalViewModel>(){

    // 总账户的种类信息
    var willbeRecAmt = "0.00"
    /**
     * These amounts start as "0.00" and are overwritten only when accountLiveData delivers a
     * type-2 account. The balance buttons read them at click time, not when the detail arrives, so
     * a tap before the account data lands passes "0.00" for all three.
     */
    var withDrawedAmt = "0.00"
    var realBalance = "0.00"

    /**
     * Parsed from the "record" extra once, on first access, which happens in init when rowId and
     * type are read. Its type also stays fixed for the life of the activity, so every detail
     * emission takes the same branch below.
     */
    private val recordData: SGAifunPayRpc.record_ by lazy {
        val json = intent.getStringExtra("record")
        Gson().fromJson(json,SGAifunPayRpc.record_::class.java)
    }

    /**
     * Order matters here: the status bar and back button are set up first, then the account
     * request, then the detail request. The detail request needs recordData, so that is the point
     * where the intent JSON is parsed.
     */
    override fun init() {

        // Makes the status bar transparent and pads the title bar below it. It asks for dark
        // status bar text; the 0.2f alpha darkens the bar instead on devices that cannot show dark
        // text.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(binding.constraintLayout)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor("#FEFEFE")
            .init()

        binding.imgBack.setOnClickListener { finish() }

        // The request is sent before observing. LiveData hands its latest value to an observer
        // once it becomes active, so a result that arrives first is not lost.
        viewModel.getAccount()
        viewModel.accountLiveData.observe(this, Observer {
            // A null or empty list changes nothing, so the fields keep their previous values, or
            // "0.00" if none came yet.
            if (!it.isNullOrEmpty()){
                for (item in it){
                    // Null items are skipped and only type 2 updates the fields. With several
                    // type-2 accounts, the last one in the list wins. Type-1 accounts and any
                    // other types leave the fields untouched.
                    item?.let { vn->
                        if (vn.type == 1){
                            vn.balance
                        }else if (vn.type == 2){
                            realBalance = vn.balance
                            willbeRecAmt = vn.willBeRecAmt
                            withDrawedAmt = vn.withdrawalAmt
                        } else {}
                    }
                }
            }
        })
        // The detail request is keyed by the record's rowId together with its type, and the type
        // is passed again so the view model can tell the kinds apart.
        val rowId = recordData.rowId
        viewModel.getAccountDetail(rowId,recordData.type)
        // Each emission rewrites the same views. Because the record type never changes, any view
        // hidden by a branch is never shown again, and no branch needs to restore visibility.
        viewModel.accountDetail.observe(this, Observer {
            // Types 1 to 5, 7 and 8 are handled. Type 6 and any other value fall into the empty
            // else, leaving the layout as inflated.
            when(recordData.type){
                1->{//充值
                    binding.run {
                        binding.tvTitle.text = "充值"
                        binding.tv1.text = "充值饭团成功"
                        binding.iv1.visibility = View.VISIBLE
                        binding.iv2.visibility = View.GONE
                        binding.tv2.text = "充值金额"
                        // Only a recharge gets a leading "+" and only a gift-pack purchase gets a
                        // "-". Withdrawals and commissions show the bare amount.
                        binding.tv3.text = "+ ¥ ${it.transAmt}"
                        binding.tv4.visibility = View.GONE
                        binding.tv5.text = "当前状态"
                        binding.tv6.text = "充值成功"
                        binding.tv7.text = "充值时间"
                        binding.tv8.text = it.time
                        binding.tv9.text = "支付方式"
                        binding.tv10.text = it.payType
                        binding.tv11.text = "充值单号"
                        binding.tv12.text = it.orderNo
                        binding.tv13.visibility = View.GONE
                        binding.tv14.visibility = View.GONE
                        binding.tv15.visibility = View.GONE
                        binding.tv16.visibility = View.GONE
                        binding.tv17.visibility = View.GONE
                        binding.tv18.visibility = View.GONE

                        binding.btnBuyResult.text = "查看饭团"
                        // The path string must match the route registered on the wallet activity,
                        // or ARouter finds no target and nothing opens.
                        binding.btnBuyResult.setOnClickListener { ARouter.getInstance().build("/info/WalletActivity").navigation() }
                    }
                }
                2->{//提现
                    binding.run {
                        binding.tvTitle.text = "提现"
                        binding.tv1.text = "提现审核通过"
                        binding.iv1.visibility = View.VISIBLE
                        binding.iv2.visibility = View.GONE
                        binding.tv2.text = "提现金额"
                        binding.tv3.text = "¥ ${it.transAmt}"
                        binding.tv4.visibility = View.GONE
                        binding.tv5.text = "当前状态"
                        binding.tv6.text = "审核通过"
                        // An approved withdrawal is marked green. A pending one (type 5) is marked
                        // red.
                        binding.tv6.setTextColor(Color.GREEN)
                        binding.tv7.text = "提现时间"
                        binding.tv8.text = it.time
                        binding.tv9.text = "提现账户"
                        binding.tv10.text = it.bankName
                        binding.tv11.text = "提现编号"
                        binding.tv12.text = it.orderNo
                        binding.tv13.visibility = View.GONE
                        binding.tv14.visibility = View.GONE
                        binding.tv15.visibility = View.GONE
                        binding.tv16.visibility = View.GONE
                        binding.tv17.visibility = View.GONE
                        binding.tv18.visibility = View.GONE

                        binding.btnBuyResult.text = "查看余额"
                        // The intent extras are filled when the button is tapped, so they carry
                        // whatever the latest account emission stored. The same three keys are
                        // sent from the type 4 and type 7 branches.
                        binding.btnBuyResult.setOnClickListener {
                            val intent = Intent().apply {
                                putExtra("leftMoney",realBalance)
                                putExtra("leftwillbeRecAmtMoney", willbeRecAmt)
                                putExtra("withDrawedAmt",withDrawedAmt)
                                setClass(this@BillDetailsActivity, MyLeftMoneyActivity::class.java)
                                startActivity(this)
                            }
                        }
                    }
                }
                3->{//购买礼包
                    binding.run {
                        binding.tvTitle.text = "购买礼包"
                        binding.tv1.text = "礼包购买成功"
                        binding.iv1.visibility = View.GONE
                        // Of all the branches, only this gift-pack purchase shows iv2 instead of
                        // iv1.
                        binding.iv2.visibility = View.VISIBLE
                        binding.tv2.text = "购买金额"
                        binding.tv3.text = "- ¥ ${it.transAmt}"
                        binding.tv4.visibility = View.GONE
                        binding.tv5.text = "当前状态"
                        binding.tv6.text = "购买成功"
                        binding.tv7.text = "购买时间"
                        binding.tv8.text = it.time
                        binding.tv9.text = "购买出处"
                        binding.tv10.text = it.time
                        binding.tv11.text = "支付方式"
                        binding.tv12.text = it.payType
                        binding.tv13.text = "礼包单号"
                        binding.tv14.text = it.orderNo
                        binding.tv15.visibility = View.GONE
                        binding.tv16.visibility = View.GONE
                        binding.tv17.visibility = View.GONE
                        binding.tv18.visibility = View.GONE

                        binding.btnBuyResult.text = "查看礼包"
                        // The button text is set but the button is hidden, so this branch offers
                        // no follow-up action.
                        binding.btnBuyResult.visibility = View.GONE
                    }
                }
                4->{//礼包返佣
                    binding.run {
                        binding.tvTitle.text = "礼包返佣"
                        binding.tv1.text = "群内礼包收益"
                        binding.iv1.visibility = View.VISIBLE
                        binding.iv2.visibility = View.GONE
                        binding.tv2.text = "到账金额"
                        binding.tv3.text = "¥ ${it.transAmt}"
                        binding.tv4.visibility = View.GONE
                        // In this branch the arrival time takes the tv5/tv6 row, so the status
                        // moves down to tv7/tv8. That is why the red colour is applied to tv8
                        // rather than tv6.
                        binding.tv5.text = "到账时间"
                        binding.tv6.text = it.time
                        binding.tv7.text = "当前状态"
                        binding.tv8.text = "已分成"
                        binding.tv8.setTextColor(Color.RED)
                        binding.tv9.text = "分成比例"
                        // The rate is shown as given with "%" appended, so a rate of 10 reads
                        // "10%". The commission amount in tv12 is shown separately with a "¥"
                        // prefix.
                        binding.tv10.text = "${it.rate}%"
                        binding.tv11.text = "分成收入"
                        binding.tv12.text = "¥ ${it.rateAmt}"
                        binding.tv13.text = "用户名称"
                        binding.tv14.text = it.nickName
                        binding.tv15.text = "购买时间"
                        binding.tv16.text = it.time
                        binding.tv17.text = "购买单号"
                        binding.tv18.text = it.orderNo

                        binding.btnBuyResult.text = "查看余额"
                        binding.btnBuyResult.setOnClickListener {
                            val intent = Intent().apply {
                                putExtra("leftMoney",realBalance)
                                putExtra("leftwillbeRecAmtMoney", willbeRecAmt)
                                putExtra("withDrawedAmt",withDrawedAmt)
                                setClass(this@BillDetailsActivity, MyLeftMoneyActivity::class.java)
                                startActivity(this)
                            }
                        }
                    }
                }
                5->{//提现——审核中
                    binding.run {
                        binding.tvTitle.text = "提现"
                        binding.tv1.text = "提现审核中"
                        binding.iv1.visibility = View.VISIBLE
                        // This branch and type 8 are the only ones that replace iv1's drawable.
                        // The other branches keep the image from the layout.
                        binding.iv1.setImageResource(R.drawable.ic_buy_progress)
                        binding.iv2.visibility = View.GONE
                        binding.tv2.text = "提现金额"
                        binding.tv3.text = "¥ ${it.transAmt}"
                        binding.tv4.visibility = View.GONE
                        binding.tv5.text = "当前状态"
                        binding.tv6.text = "审核中"
                        binding.tv6.setTextColor(Color.RED)
                        binding.tv7.text = "提现时间"
                        binding.tv8.text = it.time
                        binding.tv9.text = "提现账户"
                        binding.tv10.text = it.bankName
                        binding.tv11.text = "提现编号"
                        binding.tv12.text = it.orderNo
                        binding.tv13.visibility = View.GONE
                        binding.tv14.visibility = View.GONE
                        binding.tv15.visibility = View.GONE
                        binding.tv16.visibility = View.GONE
                        binding.tv17.visibility = View.GONE
                        binding.tv18.visibility = View.GONE

                        binding.btnBuyResult.text = "联系AI FUN官方客服"
                        binding.btnBuyResult.setOnClickListener {  }
                    }
                }
                7->{//游戏返佣
                    binding.run {
                        binding.tvTitle.text = "游戏返佣"
                        binding.tv1.text = "游戏返佣成功"
                        binding.iv1.visibility = View.VISIBLE
                        binding.iv2.visibility = View.GONE
                        binding.tv2.text = "到账金额"
                        binding.tv3.text = "¥ ${it.transAmt}"
                        // Unlike the other branches, tv4 is filled with the time here instead of
                        // being hidden. All eighteen text views are then used, with the game name
                        // added to the rows.
                        binding.tv4.text = it.time
                        binding.tv5.text = "当前状态"
                        binding.tv6.text = "已分成"
                        binding.tv6.setTextColor(Color.RED)
                        binding.tv7.text = "分成比例"
                        binding.tv8.text = "${it.rate}%"
                        binding.tv9.text = "分成收入"
                        binding.tv10.text = "¥ ${it.rateAmt}"
                        binding.tv11.text = "游戏名称"
                        binding.tv12.text = it.gameName
                        binding.tv13.text = "用户名称"
                        binding.tv14.text = it.nickName
                        binding.tv15.text = "购买时间"
                        binding.tv16.text = it.time
                        binding.tv17.text = "购买单号"
                        binding.tv18.text = it.orderNo

                        binding.btnBuyResult.text = "查看余额"
                        binding.btnBuyResult.setOnClickListener {
                            val intent = Intent().apply {
                                putExtra("leftMoney",realBalance)
                                putExtra("leftwillbeRecAmtMoney", willbeRecAmt)
                                putExtra("withDrawedAmt",withDrawedAmt)
                                setClass(this@BillDetailsActivity, MyLeftMoneyActivity::class.java)
                                startActivity(this)
                            }
                        }
                    }
                }
                8->{//提现——被驳回
                    binding.run {
                        binding.tvTitle.text = "提现"
                        binding.tv1.text = "驳回申请"
                        binding.iv1.visibility = View.VISIBLE
                        // A rejected withdrawal swaps in the failure icon and repeats the
                        // rejection text in both the header (tv1) and the status row (tv6).
                        binding.iv1.setImageResource(R.drawable.ic_af_pup_icon_fail)
                        binding.iv2.visibility = View.GONE
                        binding.tv2.text = "提现金额"
                        binding.tv3.text = "¥ ${it.transAmt}"
                        binding.tv4.visibility = View.GONE
                        binding.tv5.text = "当前状态"
                        binding.tv6.text = "驳回申请"
                        binding.tv6.setTextColor(Color.GREEN)
                        binding.tv7.text = "提现时间"
                        binding.tv8.text = it.time
                        binding.tv9.text = "提现账户"
                        binding.tv10.text = it.bankName
                        binding.tv11.text = "提现编号"
                        binding.tv12.text = it.orderNo
                        binding.tv13.visibility = View.GONE
                        binding.tv14.visibility = View.GONE
                        binding.tv15.visibility = View.GONE
                        binding.tv16.visibility = View.GONE
                        binding.tv17.visibility = View.GONE
                        binding.tv18.visibility = View.GONE

                        binding.btnBuyResult.text = "查看原因"
                        binding.btnBuyResult.setOnClickListener {
                            // The dialog closes on back but not on an outside touch, and it is
                            // destroyed once dismissed. The empty cancel text and the final true
                            // hide the cancel button. Confirming calls finish(), which closes this
                            // detail page as well as the dialog.
                            XPopup.Builder(this@BillDetailsActivity)
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true)
                                .asConfirm("驳回理由","后台返回的驳回理由，如有任何问题请与我们联系，联系电话：000-0000 0000","","确定",
                                    OnConfirmListener { finish() },null,true).show()
                        }
                    }
                }
                else -> {

                }
            }

        })
    }
}
