/*
 * Shows the real-name certification result, filling the name and a masked certificate number from
 * the intent extras, and back closes the screen.
 */
package com.branerio.aifun.ui.info.verify

import android.text.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityRealnameResuBinding
import com.branerio.aifun.ui.info.PersonalViewModel

class RealNameCertResultActivity : KBaseActivity<ActivityRealnameResuBinding, PersonalViewModel>() {

    private val userName by lazy {
        intent.getStringExtra("userName")
    }
    private val cerNum  by lazy {
        intent.getStringExtra("cerNum")
    }
    override fun init() {

        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(binding.constraintLayout)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor("#FEFEFE")
            .init()

        binding.apply {
            imgBack.setOnClickListener {
                finish()
            }
            tvUserName.text = userName
            // A missing extra becomes an empty string, which hideCerNum returns unchanged.
            tvCerNum.text = hideCerNum(cerNum ?: "")
        }
    }

    // Keeps the first and last four characters and masks the rest.
    private fun hideCerNum(cerNum: String): String {
        var cernumber: String = cerNum
        if (!TextUtils.isEmpty(cernumber)) {
            // The mask is always ten asterisks whatever the length, so an 18-character number
            // shows its first 4 characters, 10 asterisks and its last 4.
            cernumber = cerNum.substring(0, 4).toString() + "**********" + cerNum.substring(
                cerNum.length - 4, cerNum.length)
        }
        return cernumber;
    }
}
