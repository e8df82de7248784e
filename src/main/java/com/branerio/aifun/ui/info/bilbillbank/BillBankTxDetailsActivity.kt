/*
 * Shows the details of one withdrawal record. It reads an id and a type from the intent, requests
 * the record from PersonalViewModel, and fills the views when recordsLiveDetailData emits. For
 * types 2, 5 and 8 the observer also sets the headline, the status colour, the icon and the action
 * button's label. The click handler later reads that label back to pick its action, so the two
 * must agree.
 */
package com.branerio.aifun.ui.info.bilbillbank

import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityTxBinding
import com.branerio.aifun.ui.info.PersonalViewModel
import org.telegram.sgnet.SGAifunPayRpc

class BillBankTxDetailsActivity :
    KBaseActivity<ActivityTxBinding, PersonalViewModel>(){
    private var billData: List<SGAifunPayRpc.record_> = arrayListOf()
    private  var  itmeId=""
    private  var  type=0;
    override fun init() {
        itmeId=intent.getStringExtra("itmeId")
        // The default of 1 is not 2, 5 or 8, so a missing extra leaves the headline, status and
        // button at their layout defaults.
        type=intent.getIntExtra("type",1)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(binding.relRoot)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor("#FEFEFE")
            .init()
        binding.imgBack.setOnClickListener {
            finish()
        }
        viewModel.recordsLiveDetailData.observe(this@BillBankTxDetailsActivity){  it->
            Log.e("recoros==","$it")
            binding.tvDzmoney1.text=it.transAmt
            binding.tvTxTime.text=it.time
            // The view names do not match the data: the bank name fills tvFcMoneyNumber, and the
            // order number fills tvUserName.
            binding.tvFcMoneyNumber.text=it.bankName
            binding.tvUserName.text=it.orderNo
            if (type==2||type==5||type==8){
                binding.tvTitle.text="提现"
                if (type==2){
                    binding.tvName.setText("提现审核通过")
                    binding.imageView.setImageResource(R.drawable.af_pup_icon_success)
                    binding.btCheckMoney.text="查看余额"
                    binding.tvStutas1.text="审核通过"
                    binding.tvStutas1.setTextColor(getColor(R.color.textcolor_7CCE84))
                }else if (type==5){
                    binding.tvName.setText("提现审核中")
                    binding.tvStutas1.text="审核中"
                    binding.tvStutas1.setTextColor(getColor(R.color.theme_color_blue_main))
                    binding.imageView.setImageResource(R.drawable.af_pup_icon_success1)
                    // The click handler compares against this exact text, so any change to it must
                    // be made there too.
                    binding.btCheckMoney.text="联系AI FUN官方客服"
                }else if (type==8){
                    binding.tvName.setText("驳回申请")
                    binding.tvStutas1.text="驳回申请"
                    binding.tvStutas1.setTextColor(getColor(R.color.theme_color_blue_main))
                    binding.imageView.setImageResource(R.drawable.af_pup_icon_fail)
                    binding.btCheckMoney.text="查看原因"
                }
            }
        }
        Log.e("itmeId===","$itmeId")
        Log.e("type===","$type")
        viewModel. getRecordsDetail(itmeId,type)
        // Ignore clicks that follow the previous one within a second
        var lastClick = 0L
        binding.btCheckMoney.setOnClickListener { v: View ->
            val gap = System.currentTimeMillis() - lastClick
            // The timestamp is refreshed even when a click is ignored, so a steady burst keeps
            // being blocked. With taps at 5000, 5600 and 6300 ms, the first passes and the next
            // two are skipped, because each gap (600, 700) is measured from the previous tap, not
            // the last accepted one.
            lastClick = System.currentTimeMillis()
            if (gap < 1000) {
                return@setOnClickListener
            }
            ToastUtils.showShort("ddd")
            // The action comes from the button's current label. Before data arrives, or for type
            // 8, no branch matches and only the toast appears.
            if (binding.btCheckMoney.text=="查看余额"){
                finish()
                // This also finishes any open BillBankActivity, so neither the detail nor the list
                // stays on the back stack.
                ActivityUtils.finishActivity(BillBankActivity::class.java)
            }else if (binding.btCheckMoney.text=="联系AI FUN官方客服"){
                // Opens the screen registered under this ARouter path. This screen stays open
                // beneath it.
                ARouter.getInstance().build("/info/about_activity").navigation()
            }
        }
    }
}
