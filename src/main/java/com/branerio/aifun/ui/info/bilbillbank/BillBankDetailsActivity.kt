/*
 * Shows the details of one commission record. It reads a record id and a numeric type from the
 * launching intent and asks the shared PersonalViewModel for that record. The screen is filled
 * when the record arrives through recordsLiveDetailData. The type decides whether the ll41 row is
 * visible and which title, message, icon and button label are applied.
 */
package com.branerio.aifun.ui.info.bilbillbank

import android.util.Log
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityMyGiftCardBinding
import com.branerio.aifun.ui.info.PersonalViewModel
import org.telegram.sgnet.SGAifunPayRpc

class BillBankDetailsActivity :
    KBaseActivity<ActivityMyGiftCardBinding, PersonalViewModel>(){
    private var billData: List<SGAifunPayRpc.record_> = arrayListOf()
    private  var  itmeId=""
    private  var  type=0;
    override fun init() {
        itmeId=intent.getStringExtra("itmeId")
        // The type defaults to 1 when the extra is absent. Only 4 and 7 get their own title and
        // button text below; any other value keeps what the layout already shows.
        type=intent.getIntExtra("type",1)
        // The ll41 row is shown only for type 7, which is also the only branch that fills
        // tvGameName.
        if (type==7){
            binding.ll41.visibility=View.VISIBLE
        }else{
            binding.ll41.visibility=View.GONE
        }
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(binding.relRoot)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor("#FEFEFE")
            .init()
        binding.imgBack.setOnClickListener {
            finish()
        }
        viewModel.recordsLiveDetailData.observe(this@BillBankDetailsActivity){  it->
            binding.tvDzmoney1.text=it.transAmt
            // The status label is the same fixed text for every record and is not taken from the
            // data.
            binding.tvStutas1.text="已分成"
            // The rate arrives without a unit, so the percent sign is appended here: a rate of 12
            // shows as 12%.
            binding.tvFcNumber.text=it.rate+"%"
            binding.tvFcMoneyNumber.text=it.rateAmt
            binding.tvUserName.text=it.nickName
            binding.tvJsTime1.text=it.time
            binding.tvBuyOrder.text=it.orderNo
            binding.tvPayName.text=it.bankName
            if (type==4){
                binding.tvTitle.text="礼包返佣"
                binding.tvName.setText("群内礼包收益")
                binding.imageView.setImageResource(R.drawable.af_pup_icon_success)
                binding.btCheckMoney.text="查看余额"
            }else if (type==7){
                binding.tvTitle.text="游戏返佣"
                binding.tvName.setText("游戏返佣成功")
                binding.imageView.setImageResource(R.drawable.af_pup_icon_success)
                binding.btCheckMoney.text="查看余额"
                binding.tvGameName.text=it.gameName
            }
        }
        Log.e("itmeId===","$itmeId")
        Log.e("type===","$type")
        // The request goes out after the observer is registered, and its answer reaches the views
        // only through recordsLiveDetailData.
        viewModel. getRecordsDetail(itmeId,type)
    }

}
