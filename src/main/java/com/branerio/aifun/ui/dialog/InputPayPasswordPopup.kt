/*
 * A centered popup that collects a payment password through a PasswordView and passes each
 * completed, non-null entry to onInputComplete. Calling showInputError from outside reveals the
 * error text and clears the entry, and typing again hides the error. Forget-password closes the
 * popup and routes to the verify-code screen.
 */
package com.branerio.aifun.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.CenterPopupView
import com.branerio.aifun.R
import com.branerio.aifun.widget.PasswordView

class InputPayPasswordPopup(context: Context, val onInputComplete: (String) -> Unit) :
    CenterPopupView(context) {
    /**
     * Both views are assigned in onCreate, and the isInitialized checks cover calls made before
     * the popup is created.
     */
    lateinit var passwordView: PasswordView
    lateinit var passwordError: TextView
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_input_pay_password
    }

    override fun onCreate() {
        super.onCreate()
        passwordView = findViewById(R.id.passwordView)
        passwordError = findViewById(R.id.passwordError)
        findViewById<View>(R.id.forgetPassword).setOnClickListener {
            dismiss()
            ARouter.getInstance().build("/verify/VerifyCodeActivity").navigation()
        }
        findViewById<View>(R.id.cancelInput).setOnClickListener {
            // Hides the soft keyboard before dismissing the popup.
            passwordView.hideSoftInput()
            dismiss()
        }
        passwordView.setPasswordListener(object : PasswordView.PasswordListener {

            override fun keyEnterPress(password: String?, isComplete: Boolean) {}

            override fun passwordComplete(password: String?) {
                if(password!=null) onInputComplete(password)
            }

            override fun passwordChange(changeText: String?) {
                if(this@InputPayPasswordPopup::passwordError.isInitialized) {
                    if (passwordError.visibility == View.VISIBLE) {
                        passwordError.visibility = View.GONE
                    }
                }
            }

        })
    }

    fun showInputError(){
        if(this@InputPayPasswordPopup::passwordError.isInitialized) {
            // Acts only while the error is hidden, so repeated calls while it is already shown do
            // not clear the entry again.
            if (passwordError.visibility == View.GONE) {
                passwordError.visibility = View.VISIBLE
                if(this@InputPayPasswordPopup::passwordView.isInitialized) {
                    passwordView.resetPassword()
                }
            }
        }
    }
}
