/*
 * Runs a two-step numeric pay password entry and sends the confirmed value to the view model. The
 * first completed entry is stored in thePassword and the field is cleared. The next completed
 * entry is compared with it: a mismatch clears the field and shows a red hint, and a match enables
 * the confirm button. Confirming shows loading and calls setPayPassword. The LiveData result then
 * either shows an error toast, or saves a per-user flag and closes the page.
 */
package com.branerio.aifun.ui.info.password

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivitySetPayPasswordBinding
import com.branerio.aifun.ui.dialog.BackPasswordPopup
import com.branerio.aifun.ui.info.PersonalViewModel
import com.branerio.aifun.widget.PasswordView

import org.sydetix.business.trade.UserConfigCenter

/**
 * 设置支付密码页面
 */
class SetPayPasswordActivity : KBaseActivity<ActivitySetPayPasswordBinding, PersonalViewModel>() {
    companion object {
        const val REQUEST_TYPE = "type"
        const val REQUEST_TYPE_PASSWORD_SET = 0//设置支付密码
        const val REQUEST_TYPE_PASSWORD_UPDATE = 1//修改支付密码
        const val TAG = "SetPayPasswordActivity"
    }

    /**
     * Read from the intent in init; it only changes the two title texts, and both values run the
     * same entry flow and request.
     */
    private var requestType: Int = REQUEST_TYPE_PASSWORD_SET

    /**
     * Holds the first entry and is never cleared once set, so every later completed entry is
     * handled as the confirmation.
     */
    private var thePassword: String? = null
    //请再次填写以确认
    private var confirmPassword: String? = null

    override fun init() {
        requestType = intent.getIntExtra(REQUEST_TYPE, REQUEST_TYPE_PASSWORD_SET)
        binding.tvTitle.text = if (requestType == REQUEST_TYPE_PASSWORD_SET) "设置密码" else "修改密码"
        binding.fetchPayPasswordText.text = if (requestType == REQUEST_TYPE_PASSWORD_SET) "设置支付密码" else "修改支付密码"

        bindPasswordListener()
        bindBackListener()
        bindSureClickListener()
    }

    private fun bindSureClickListener() {
        binding.sureButton.setOnClickListener {
            // Nothing is sent until a confirmation has been stored; the value sent is the
            // confirmation, which matched thePassword when the button was enabled.
            confirmPassword?.let {
                showLoading()
                viewModel.setPayPassword(it)
            }
        }

        viewModel.setPayPasswordLiveData.observe(this) {
            dismissLoading()
            // Only a result of exactly 0 counts as success; null or any other code shows the toast
            // and keeps the page open.
            if (it == null || it != 0) {
                ToastUtils.showLong("服务器错误")
            } else {
                val userUin = UserConfigCenter.getInstance().clientUserUin
                // The key includes the user's uin, e.g. uin 42 gives setPayPassword42, so each
                // account on the device keeps its own flag.
                SPUtils.getInstance().put("setPayPassword${userUin}", true)
                finish()
            }
        }
    }

    private fun bindBackListener() {
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Both the system back key and the back icon only open the popup; super is not called, so this
     * method never closes the page itself.
     */
    override fun onBackPressed() {
        XPopup.Builder(this).asCustom(
            BackPasswordPopup(this)
        ).show()
    }

    private fun bindPasswordListener() {
        binding.passwordView.setPasswordListener(object : PasswordView.PasswordListener {
            override fun passwordChange(changeText: String?) {
                Log.e(TAG, "passwordChange")
                // Red text marks an earlier mismatch, so the next edit brings back the grey
                // prompt.
                if (binding.hintPayPasswordText.currentTextColor == Color.parseColor("#FA4E39")) {
                    binding.hintPayPasswordText.setTextColor(Color.parseColor("#666666"))
                    binding.hintPayPasswordText.text = "请再次填写以确认"
                }
                // Any edit disables confirm until a matching entry enables it again.
                if (binding.sureButton.isEnabled) {
                    binding.sureButton.isEnabled = false
                }
            }

            override fun keyEnterPress(password: String?, isComplete: Boolean) {
            }

            override fun passwordComplete(password: String?) {
                // The first full entry is kept and the field is cleared for the repeat, and the
                // confirm button becomes visible but stays disabled.
                if (password != null && thePassword.isNullOrEmpty()) {
                    thePassword = password
                    binding.passwordView.resetPassword()
                    binding.hintPayPasswordText.text = "请再次填写以确认"
                    binding.sureButton.visibility = View.VISIBLE
                    Log.e(TAG, "passwordComplete: thePassword set")
                } else if (password != null) {
                    confirmPassword = password
                    Log.e(TAG, "passwordComplete: confirmPassword set")
                    // On a mismatch confirmPassword becomes an empty string rather than null, and
                    // the button is not enabled.
                    if (TextUtils.equals(thePassword, confirmPassword).not()) {
                        binding.passwordView.resetPassword()
                        binding.hintPayPasswordText.setTextColor(Color.parseColor("#FA4E39"))
                        binding.hintPayPasswordText.text = "您两次输入的密码不同，请重新输入。"
                        confirmPassword = ""
                    } else {
                        // On a match the keyboard is hidden and confirm becomes clickable.
                        binding.passwordView.hideSoftInput()
                        binding.sureButton.isEnabled = true
                    }
                }
            }

        })
    }

}
