/*
 * Runs the account, bill record, bank card, pay password, SMS code and version requests for the
 * personal screens. Each public method builds its Observable from WalletModel, DiscoveryModel or
 * PersonalRepository and hands it to the private post extension, which subscribes and writes the
 * value into the matching LiveData. Screens observe those LiveData fields, because the methods
 * return Unit and give nothing to wait on.
 */
package com.branerio.aifun.ui.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ToastUtils
import com.bravelin.common.repository.remote.transformer.RxTransformer
import com.branerio.aifun.ui.discovery.grouplist.bean.AuthStatus
import com.branerio.aifun.ui.discovery.grouplist.model.DiscoveryModel
import com.branerio.aifun.ui.info.wallet.model.WalletModel

import io.reactivex.rxjava3.core.Observable

import org.sydetix.business.trade.UserConfigCenter
import org.telegram.sgnet.SGAifunPayRpc
import org.telegram.sgnet.SGLoginRpc
import org.telegram.sgnet.SGRpcStructure
import org.telegram.sgnet.SGUserRpc
import org.telegram.tgnet.Response

/**
 * Account, bill, bank card, pay password and version requests of the "Me" screens. Each method
 * starts its request; the result arrives through the matching LiveData.
 */
class PersonalViewModel : ViewModel() {

    private val personalRepository = PersonalRepository()

    val accountLiveData = MutableLiveData<List<SGRpcStructure.Account>>()
    val accountLiveDataNew = MutableLiveData<Response<SGAifunPayRpc.GetAccountResp>>()
    val groupOwnerStatusLiveData = MutableLiveData<AuthStatus>()
    val recordsLiveData = MutableLiveData<List<SGAifunPayRpc.record_>>()
    val recordsLiveDetailData = MutableLiveData<SGAifunPayRpc.AccountDetail>()
    val accountDetail = MutableLiveData<SGAifunPayRpc.AccountDetail>()
    val setPayPasswordLiveData = MutableLiveData<Int>()
    val bindBankCardLiveData = MutableLiveData<Response<SGAifunPayRpc.BindBankCardResp>>()
    val bindBankCardSMSLiveData = MutableLiveData<Int>()
    val bankCardInfoLiveData = MutableLiveData<SGRpcStructure.Bankcard>()
    val requestSmsCodeForModifyPwdLiveData = MutableLiveData<SGUserRpc.SendCodeWithSignInStatusResp>()
    val checkSmsCodeForModifyPwdLiveData = MutableLiveData<SGUserRpc.ValidatePasscodeWithSignInStatusResp>()
    val versionData = MutableLiveData<SGLoginRpc.CheckForNewVersionResp>()

    /**
     * postValue may be called from any thread and delivers to observers on the main thread; if two
     * results arrive before delivery, observers see only the later one.
     */
    private fun <T> Observable<T>.post(liveData: MutableLiveData<T>) {
        // A failure leaves the LiveData as it was and shows the error message.
        compose(RxTransformer.io2Main()).subscribe({ liveData.postValue(it) }, {
            it.printStackTrace()
            ToastUtils.showLong(it.message)
        })
    }

    /**
     * The uin is read on every call, so each request uses the user signed in at that moment.
     */
    private fun uin() = UserConfigCenter.getInstance().clientUserUin.toString()

    fun getAccount() = WalletModel().getAccount(uin()).post(accountLiveData)

    fun getAccountNew() = WalletModel().getAccountNew(uin()).post(accountLiveDataNew)

    /**
     * groupOwnerAuthStatus is a property getter on the model, read once here to build the request.
     */
    fun getGroupOwnerAuthStatus() = DiscoveryModel().groupOwnerAuthStatus.post(groupOwnerStatusLiveData)

    fun getRecords(userId: Long) = personalRepository.getRecords(userId).post(recordsLiveData)

    fun getRecordsDetail(itemId: String, type: Int) =
        personalRepository.getRecordsDetail(itemId, type).post(recordsLiveDetailData)

    fun getAccountDetail(rowId: String, type: Int) =
        personalRepository.getAccountDetail(rowId, type).post(accountDetail)

    /**
     * Each call starts a new subscription, so calling twice sends two requests, and the LiveData
     * ends with whichever result is posted last.
     */
    fun setPayPassword(pwd: String) = personalRepository.setPayPassword(pwd).post(setPayPasswordLiveData)

    /**
     * The card is bound to the user's coin account (type 1), looked up first.
     */
    fun bindBankCard(idCard: String, bankCard: String, bankCode: String, mobile: String, idName: String) =
        WalletModel().getAccount(uin())
            .flatMap { accounts ->
                val accountId = accounts.lastOrNull { it.type == 1 }?.accountId?.toString() ?: ""
                // accountId comes from lastOrNull over the type-1 accounts. For accounts (type 2,
                // id 7), (type 1, id 5) and (type 1, id 9) it is "9". With no type-1 account, the
                // card request goes out with an empty account id. A failure in either request
                // reaches post's error handler and leaves bindBankCardLiveData unchanged.
                personalRepository.bindBankCard(accountId, idCard, bankCard, bankCode, mobile, idName)
            }
            .post(bindBankCardLiveData)

    fun bindBankCardSMS(mobile: String, smsCode: String, traceNum: String) =
        personalRepository.bindBankCardSMS(mobile, smsCode, traceNum).post(bindBankCardSMSLiveData)

    fun getBindBankCardInfo() = personalRepository.getBindBankCardInfo().post(bankCardInfoLiveData)

    fun requestSmsCodeForModifyPwd() =
        personalRepository.requestSmsCodeForModifyPwd().post(requestSmsCodeForModifyPwdLiveData)

    fun checkSmsCodeForModifyPwd(smsCode: String) =
        personalRepository.checkSmsCodeForModifyPwd(smsCode).post(checkSmsCodeForModifyPwdLiveData)

    fun getVersion() = personalRepository.getVersion().post(versionData)
}
