/*
 * Shows the user's bound bank card details and checks an SMS code through PersonalViewModel,
 * moving on to /info/SetPayPasswordActivity with type 1 when the check succeeds. init wires the
 * button and text listeners, asks the view model for the card info, and observes three LiveData
 * streams: card info fills the views, the SMS request result is only logged, and the check result
 * decides between navigating and showing an error popup. The activity acts as the TextWatcher for
 * both input fields, so Next stays enabled only while both are non-empty.
 */
package com.branerio.aifun.ui.info.verify

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityVerifyCodeBinding
import com.branerio.aifun.ui.dialog.PromptSinglePopup
import com.branerio.aifun.ui.info.PersonalViewModel
import org.sydetix.business.trade.UserConfigCenter

class VerifyCodeActivity : KBaseActivity<ActivityVerifyCodeBinding, PersonalViewModel>(),
    TextWatcher, View.OnClickListener {
    /**
     * Captured when the activity is constructed; the phone shown later comes from this snapshot.
     */
    private val user = UserConfigCenter.getInstance().user

    override fun init() {
        testData()
    }

    private fun testData() {
        binding.apply {
            // Both fields share this activity as watcher, so afterTextChanged fires for edits in
            // either one.
            idCardEdit.addTextChangedListener(this@VerifyCodeActivity)
            verifyCodeEdit.addTextChangedListener(this@VerifyCodeActivity)

            btnNext.setOnClickListener {
                // Only the verification code text is sent; the ID card field is not passed to the
                // check.
                viewModel.checkSmsCodeForModifyPwd(verifyCodeEdit.text.toString())
            }

            btnSendCode.setOnClickListener {
                viewModel.requestSmsCodeForModifyPwd()
            }
        }

        viewModel.apply {
            // The request starts before the observer is attached; LiveData still delivers its
            // latest value once the observer becomes active.
            getBindBankCardInfo()
            bankCardInfoLiveData.observe(this@VerifyCodeActivity) {
                binding.apply {
                    // An Editable is built because an EditText's text property takes an Editable.
                    idCardEdit.text = Editable.Factory.getInstance().newEditable(it.idCard)
                    nameView.text = it.bankName
                    bankCardView.text = it.bankNo
                    phoneNumView.text = user.phone
                }
            }
            requestSmsCodeForModifyPwdLiveData.observe(this@VerifyCodeActivity) {
                Log.d("VerifyCodeActivity", "testData: " + Gson().toJson(it))
            }

            checkSmsCodeForModifyPwdLiveData.observe(this@VerifyCodeActivity) {
                Log.d("VerifyCodeActivity", "testData: " + Gson().toJson(it))
                // An errorCode of 0 counts as success; greenChannel skips ARouter interceptors,
                // and finish removes this screen so Back does not return to it.
                if (it.errorCode == 0) {
                    ARouter.getInstance().build("/info/SetPayPasswordActivity")
                        .withInt("type", 1).greenChannel().navigation()
                    finish()
                } else {
                    // Any other code shows the server's errorMessage in a single-button popup and
                    // keeps the user here.
                    val dialog = PromptSinglePopup(this@VerifyCodeActivity)
                    dialog.setDialogTitle("认证失败")
                    dialog.setDialogMessage("${it.errorMessage}")
                    XPopup.Builder(this@VerifyCodeActivity)
                        .asCustom(dialog)
                        .show()
                }
            }

        }
    }

    override fun onClick(v: View?) {

        Log.e("VerifyCodeActivity", "onClick: " + binding.verifyCodeEdit.text)
        val verifyCode = binding.verifyCodeEdit.text.toString()
        if (verifyCode == "1111") {
            ARouter.getInstance().build("/info/SetPayPasswordActivity").withInt("type", 1)
                .greenChannel().navigation()
        } else {
            val dialog = PromptSinglePopup(this)
            dialog.setDialogTitle("认证失败")
            dialog.setDialogMessage("请检查您输入的信息是否正确")
            XPopup.Builder(this)
                .asCustom(dialog)
                .show()
        }
    }

    /**
     * Ignores s and re-reads both fields, so the result is the same whichever field changed; a
     * single character in each, even a space, enables Next.
     */
    override fun afterTextChanged(s: Editable) {
        binding.btnNext.isEnabled =
            binding.idCardEdit.text.length > 0 && binding.verifyCodeEdit.text.length > 0
    }

    /**
     * Required by TextWatcher; nothing happens before or during a change.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
