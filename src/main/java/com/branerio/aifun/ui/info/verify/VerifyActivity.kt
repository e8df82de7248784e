/*
 * Collects an ID card number, bank card number, real name and a chosen bank, then routes to
 * /info/BankCodeActivity with those values plus the logged-in user's phone. The bank is picked in
 * /info/BankListActivity, which is started for a result with request code 1. onActivityResult
 * parses the returned JSON into bank and shows its name and icon. Submit is refused while bank is
 * null, so the list screen has to be visited before submitting.
 */
package com.branerio.aifun.ui.info.verify

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityVerifyBinding
import com.branerio.aifun.ui.info.PersonalViewModel
import com.branerio.aifun.ui.info.bank.Bank
import org.sydetix.business.trade.UserConfigCenter

class VerifyActivity : KBaseActivity<ActivityVerifyBinding, PersonalViewModel>() {
    /**
     * Read once, on first access in init, from the current user held by UserConfigCenter.
     */
    private val phoneNum by lazy {
        UserConfigCenter.getInstance().user.phone
    }
    /**
     * Stays null until onActivityResult parses a selection; the submit handler checks it.
     */
    private var bank: Bank? = null
    override fun init() {
        binding.apply {
            imgBack.setOnClickListener { finish() }
            // Only the hint is set; the mobile value sent on submit is read again from
            // UserConfigCenter, not from this field.
            etPhoneNum.hint = phoneNum
            mbtSubmit.setOnClickListener {
                // Checks run in this order and the first failure shows a toast and returns;
                // isBlank also rejects whitespace-only input, and no format is checked.
                if (etCardNum.text.toString().isBlank()) {
                    ToastUtils.showLong("请输入正确的身份证号")
                    return@setOnClickListener
                }
                if (etBankCardNum.text.toString().isBlank()) {
                    ToastUtils.showLong("请输入正确的银行卡号")
                    return@setOnClickListener
                }
                if (etName.text.toString().isBlank()) {
                    ToastUtils.showLong("请输入真实姓名")
                    return@setOnClickListener
                }
                if (bank == null) {
                    ToastUtils.showLong("请选择银行")
                    return@setOnClickListener
                }
                ARouter.getInstance().build("/info/BankCodeActivity")
                    .withString("idCard", etCardNum.text.toString())
                    .withString("bankCard", etBankCardNum.text.toString())
                    .withString("bankCode", bank?.code)
                    .withString("mobile", UserConfigCenter.getInstance().user.phone)
                    .withString("idName", etName.text.toString())
                    .navigation()
            }
            cl4.setOnClickListener {
                // The request code 1 here must match the check in onActivityResult, or the chosen
                // bank is never applied.
                ARouter.getInstance().build("/info/BankListActivity").navigation(
                    this@VerifyActivity, 1
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1 is handled; a null Intent leaves any earlier bank selection unchanged.
        if (requestCode == 1) {
            if (data != null) {
                val bankJsonString = data.getStringExtra("bank")
                val gson = Gson()
                // The bank arrives as a JSON string under the "bank" extra and Gson rebuilds a
                // Bank from it.
                val bank: Bank = gson.fromJson(bankJsonString, Bank::class.java)
                this.bank = bank
                binding.apply {
                    tvBank.text = bank.name
                    // The Bank's icon field is used as a drawable resource id.
                    ivBank.setImageResource(bank.icon)
                }
            }
        }
    }
}
