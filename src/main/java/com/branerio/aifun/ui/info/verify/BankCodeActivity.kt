/*
 * Runs a two-step bank card binding. Tapping the send button starts a resend countdown, and
 * subscribing to it asks the view model to bind the card using the intent's details. A successful
 * bind response stores the traceNum that submit needs. Submit then sends the typed SMS code with
 * the user's phone and that traceNum, and the screen closes when the view model reports 0. The
 * countdown subscription is kept in a field and disposed in onDestroy.
 */
package com.branerio.aifun.ui.info.verify

import android.widget.Button
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityBankCodeBinding
import com.branerio.aifun.ui.info.PersonalViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.sydetix.business.trade.UserConfigCenter

class BankCodeActivity : KBaseActivity<ActivityBankCodeBinding, PersonalViewModel>() {

    /**
     * This phone comes from the stored user, not from the mobile extra, and it is the number the
     * SMS confirmation sends.
     */
    internal val phoneNum by lazy {
        UserConfigCenter.getInstance().getUser().phone
    }

    private val idCard by lazy {
        intent.getStringExtra("idCard")
    }
    private val bankCard by lazy {
        intent.getStringExtra("bankCard")
    }
    private val bankCode  by lazy {
        intent.getStringExtra("bankCode")
    }
    private val mobile  by lazy {
        intent.getStringExtra("mobile")
    }
    private val idName  by lazy {
        intent.getStringExtra("idName")
    }

    private var disposable: Disposable? = null

    /**
     * Stays empty until the bind request succeeds, and submit refuses to run while it is empty, so
     * the code must be requested first.
     */
    var traceNum: String = "";

    override fun init() {

        binding.apply {
            mbtSubmit.setOnClickListener {
                val smsCode = etSmsCode.text.toString()
                if(smsCode.isEmpty()){
                    ToastUtils.showLong("请输入验证码")
                    return@setOnClickListener
                }
                if(traceNum == "") {
                    ToastUtils.showLong("traceNum == 空 ")
                    return@setOnClickListener
                }
                viewModel.bindBankCardSMS(phoneNum, smsCode, traceNum)
            }
            sendSmsCode.setOnClickListener {
                countdown(sendSmsCode)
            }
        }

        viewModel.bindBankCardSMSLiveData.observe(this, Observer { result ->
            if (result == 0) {
                ToastUtils.showLong("绑卡成功")
                finish()
            } else {
                ToastUtils.showLong("绑卡失败")
            }
        })

        viewModel.bindBankCardLiveData.observe(this, Observer { response ->
            if (response.resp.errorCode == 0) {
                ToastUtils.showLong("已发送验证码")
                // Storing the new traceNum here lets submit pass its check, while a failed
                // response closes the screen instead.
                traceNum = response.resp.traceNum
            } else {
                ToastUtils.showLong("身份认证失败")
                finish()
            }
        })
    }

    // Requests the SMS code on subscribe, then shows a 60 second resend countdown on the button.
    fun countdown(sendSmsCode: Button) {
        // Emits 0 through 60 one second apart, so the label counts from 60 down to 0. Completion
        // then re-enables the button about 61 seconds after the tap.
        disposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewModel.bindBankCard(idCard, bankCard, bankCode, mobile, idName)
            }
            .doOnNext {
                sendSmsCode.isEnabled = false
                sendSmsCode.text = String.format("重发验证码(%ss)", (60-it))
            }
            .doOnComplete {
                sendSmsCode.isEnabled = true
                sendSmsCode.text = "获取验证码"
            }
            .subscribe()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

}
