/*
 * Shows the screen after a bank card is bound: it styles the status bar, wires the back and
 * set-payment-password buttons, and asks the shared personal view model for the current user's
 * records.
 */
package com.branerio.aifun.ui.info.wallet

import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityBindBankcardSuccBinding
import com.branerio.aifun.ui.info.PersonalViewModel
import com.branerio.aifun.ui.info.safe.activity.SetPayPsdActivity
import org.sydetix.business.trade.UserConfigCenter

class BindBankCardSuccActivity : KBaseActivity<ActivityBindBankcardSuccBinding, PersonalViewModel>() {
    override fun init() {
        // titleBar keeps constraintLayout clear of the transparent status bar.
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏，不写默认透明色
            .titleBar(binding.constraintLayout)
            .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
            .statusBarColor("#FEFEFE")     //状态栏颜色，不写默认透明色
            .init()

        binding.imgBack.setOnClickListener { finish() }
        binding.btnSetPayPassword.setOnClickListener {
            // Opens the payment-password screen with type 0, then finishes, so going back skips
            // this screen.
            startActivity(Intent(this, SetPayPsdActivity::class.java).putExtra("type", 0))
            finish()
        }

        // Requests records for the client user uin held by UserConfigCenter once the views are
        // wired.
        viewModel.getRecords(UserConfigCenter.getInstance().clientUserUin)
    }
}
