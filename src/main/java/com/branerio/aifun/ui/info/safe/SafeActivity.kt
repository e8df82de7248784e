/*
 * Shows the account security screen: a masked phone number and rows that open the phone,
 * login-password and pay-password screens. Each row's click handler has its own one-second
 * throttle. The view model's user info decides which row of each pair is shown. isLoginPsw chooses
 * between setting and changing the login password, and isPayPsw chooses between the two
 * pay-password rows.
 */
package com.branerio.aifun.ui.info.safe

import android.content.Intent
import android.view.View

import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivitySafeBinding
import com.branerio.aifun.ui.info.safe.activity.ForgetPayPsdActivity
import com.branerio.aifun.ui.info.safe.activity.ScanPhoneActivity
import com.branerio.aifun.ui.info.safe.activity.SetPayPsdActivity
import com.branerio.aifun.ui.info.safe.activity.SettingPsdActivity
import com.branerio.aifun.ui.info.safe.viewmodel.SafeViewModel

import org.sydetix.business.trade.UserConfigCenter

class SafeActivity:KBaseActivity<ActivitySafeBinding,SafeViewModel>() {
    override fun init() {
        binding.imgBack.setOnClickListener {
            finish()
        }
        //获取用户信息 设置手机号
        val user = UserConfigCenter.getInstance().user
        val phone = user.phone
        // Assumes the phone has at least 11 characters, or substring throws; e.g. "13812345678"
        // becomes "138****5678".
        val maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11)
        binding.tvPhoneNum.text = maskedPhone

        // 每次点击都会刷新时间，间隔不足1秒的点击被忽略
        var lastclick1 = 0L
        // Each row keeps its own timestamp, so a quick tap on one row does not block a different
        // row.
        binding.constraintLayout2.setOnClickListener{
            // The gap is taken before the timestamp is updated, and lastclick starts at 0, so the
            // first tap always passes. Ignored taps still reset the timer.
            val gap = System.currentTimeMillis() - lastclick1
            lastclick1 = System.currentTimeMillis()
            if (gap < 1000){
                return@setOnClickListener
            }
            startActivity(Intent(this,ScanPhoneActivity::class.java))
        }

        var lastclick2 = 0L
        binding.constraintLayout3.setOnClickListener{
            val gap = System.currentTimeMillis() - lastclick2
            lastclick2 = System.currentTimeMillis()
            if (gap < 1000){
                return@setOnClickListener
            }
            // Rows 3 and 4 open the same SettingPsdActivity and differ only by the type extra, 0
            // or 1.
            startActivity(Intent(this,SettingPsdActivity::class.java).putExtra("type",0))
        }

        var lastclick3 = 0L
        binding.constraintLayout4.setOnClickListener{
            val gap = System.currentTimeMillis() - lastclick3
            lastclick3 = System.currentTimeMillis()
            if (gap < 1000){
                return@setOnClickListener
            }
            startActivity(Intent(this,SettingPsdActivity::class.java).putExtra("type",1))
        }

        var lastclick4 = 0L
        binding.constraintLayout5.setOnClickListener{
            val gap = System.currentTimeMillis() - lastclick4
            lastclick4 = System.currentTimeMillis()
            if (gap < 1000){
                return@setOnClickListener
            }
            startActivity(Intent(this,SetPayPsdActivity::class.java).putExtra("type",0))
        }

        var lastclick5 = 0L
        binding.constraintLayout6.setOnClickListener {
            val gap = System.currentTimeMillis() - lastclick5
            lastclick5 = System.currentTimeMillis()
            if (gap < 1000){
                return@setOnClickListener
            }
            startActivity(Intent(this,ForgetPayPsdActivity::class.java).putExtra("type",1))
        }

        // The request goes out before the observer is attached; LiveData hands the latest value to
        // a new active observer, so an early reply still arrives.
        viewModel.getUserInfo()
        viewModel.userInfoData.observe(this){

            //有密码 显示修改登录密码 没有密码 显示设置登录密码
            if (it.user.isLoginPsw == 1){
                binding.constraintLayout3.visibility = View.GONE
                binding.constraintLayout4.visibility = View.VISIBLE
            }else{
                binding.constraintLayout3.visibility = View.VISIBLE
                binding.constraintLayout4.visibility = View.GONE
            }

            //有支付密码 修改支付密码
            if (it.user.isPayPsw == 1){
                // With a pay password set, only the constraintLayout6 row, which opens
                // ForgetPayPsdActivity, is shown.
                binding.constraintLayout5.visibility = View.GONE
                binding.constraintLayout6.visibility = View.VISIBLE
            }else{
                binding.constraintLayout5.visibility = View.VISIBLE
                binding.constraintLayout6.visibility = View.GONE
            }
        }
    }
}
