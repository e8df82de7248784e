/*
 * Gates two routes on whether the user's bound bank-card info has a non-blank idCard. The withdraw
 * screen continues only when it does, and the verify screen continues only when it does not. Both
 * checks fetch the info through PersonalRepository with the io2Main transformer and answer the
 * interceptor callback asynchronously from the subscription. Other paths continue at once.
 */
package com.branerio.aifun.interceptor

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.google.gson.Gson
import com.bravelin.common.repository.remote.transformer.RxTransformer
import com.branerio.aifun.TAG
import com.branerio.aifun.ui.info.PersonalRepository

class VerifyInterceptor : IInterceptor {
    companion object {
        const val verifyExString = "VerifyInterceptor"
    }

    private var context: Context? = null

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        Log.d(TAG, "process: ")
        when (postcard.path) {
            "/info/WithdrawActivity" -> {
                isNotVerify(postcard, callback)
            }

            "/info/verify_activity" -> {
                isVerify(postcard, callback)
            }
            else -> {
                //不需要拦截
                callback.onContinue(postcard)
            }
        }
    }

    private fun isNotVerify(postcard: Postcard, callback: InterceptorCallback) {
        val currentThread = Thread.currentThread()
        Log.d("VerifyInterceptor", "isNotVerify: ${currentThread.name}")
        PersonalRepository().getBindBankCardInfo()
                .compose(RxTransformer.io2Main())
                .subscribe({
                    Log.d("VerifyInterceptor", "isNotVerify: ${Gson().toJson(it)}")
                    // Interrupts with verifyExString when idCard is null or blank, and also when
                    // the response object itself is null.
                    if (!it?.idCard.isNullOrBlank()) {
                        //已实名
                        callback.onContinue(postcard)
                    } else {
                        //未实名
                        callback.onInterrupt(RuntimeException(verifyExString))
                    }
                }, {
                    // A request error is passed to onInterrupt unchanged, so navigation stops with
                    // that error rather than with verifyExString.
                    callback.onInterrupt(it)
                })

    }

    /**
     * The reverse of isNotVerify: an idCard that is already present interrupts, and a missing or
     * blank one continues; request errors also interrupt.
     */
    private fun isVerify(postcard: Postcard, callback: InterceptorCallback) {
        PersonalRepository().getBindBankCardInfo()
                .compose(RxTransformer.io2Main())
                .subscribe({
                    if (!it?.idCard.isNullOrBlank()) {
                        //已实名
                        callback.onInterrupt(RuntimeException(verifyExString))
                    } else {
                        //未实名
                        callback.onContinue(postcard)
                    }
                }, {
                    callback.onInterrupt(it)
                })

    }

    override fun init(context: Context) {
        this.context = context
    }

}
