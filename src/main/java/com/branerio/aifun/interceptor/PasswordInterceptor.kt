/*
 * Blocks navigation to the set-pay-password screen, interrupting with passwordExString, when the
 * current user is already recorded as having a pay password; every other path continues. Whether a
 * password exists is read from an SPUtils boolean keyed by "setPayPassword" plus the client user's
 * uin. The flag is therefore per user and reads false when it was never written.
 */
package com.branerio.aifun.interceptor

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.blankj.utilcode.util.SPUtils
import org.sydetix.business.trade.UserConfigCenter

class PasswordInterceptor : IInterceptor {

    companion object {
        /**
         * Used both as the interrupt message and as the log tag.
         */
        const val passwordExString = "PasswordInterceptor"
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        when (postcard.path) {
            "/info/SetPayPasswordActivity" -> {
                if (isHavePassword()) {
                    //已经设置有密码
                    callback.onInterrupt(RuntimeException(passwordExString))
                } else {
                    //么有设置密码
                    callback.onContinue(postcard)
                }
            }
            else -> {
                //不需要拦截
                callback.onContinue(postcard)
            }
        }
    }

    override fun init(context: Context?) {}

    private fun isHavePassword(): Boolean {
        // For example, uin 1001 gives the key setPayPassword1001.
        val cacheKey = "setPayPassword" + UserConfigCenter.getInstance().clientUserUin
        val value = SPUtils.getInstance().getBoolean(cacheKey, false)
        Log.d(passwordExString, "isHavePassword: $value")
        return SPUtils.getInstance().getBoolean(cacheKey, false)
    }

}
