/*
 * Wraps payment, bank-card, record and settings calls as RxJava Observables for the personal-info
 * screens. Most methods build a request inside Observable.create, send it through the
 * NettyEndpoint singleton and pass a field of the callback's Response to the emitter. The rest
 * re-emit responses from the SettingModel or SettingsModel singletons, or map WalletModel account
 * lists. Because requests sit inside Observable.create, nothing is sent until subscription, and
 * each subscriber sends its own request. The two bank-card reads share one SPUtils cache entry
 * keyed by "Bankcard" plus the current user's uin.
 */
package com.branerio.aifun.ui.info

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.branerio.aifun.ui.info.setting.model.SettingsModel
import com.branerio.aifun.ui.info.wallet.model.WalletModel
import io.reactivex.rxjava3.core.Observable
import org.sydetix.business.trade.UserConfigCenter
import org.sydetix.dao.setting.model.SettingModel
import org.sydetix.foundation.cryptography.CryptUtils
import org.telegram.sgnet.SGAifunPayRpc
import org.telegram.sgnet.SGLoginRpc
import org.telegram.sgnet.SGRpcStructure
import org.telegram.sgnet.SGUserRpc
import org.telegram.tgnet.NettyEndpoint
import org.telegram.tgnet.Response

class PersonalRepository {

    /**
     * type, langCode, phoneNum and code default to 1 and empty strings, so a caller passing only
     * pwd sends those defaults; the subscriber receives the server's errorCode, not a success
     * flag.
     */
    fun setPayPassword(
        pwd: String,
        type: Int = 1,
        langCode: String = "",
        phoneNum: String = "",
        code: String = ""
    ): Observable<Int> {
        return Observable.create { emitter ->
            val req = SGUserRpc.SetPayPswReq.newBuilder()
            // The request carries EncryptBySHA256's output rather than pwd as typed;
            // verifyPayPassword uses the same call, so the two must stay in step for a verify to
            // match a set.
            req.pwd = CryptUtils.EncryptBySHA256(pwd)
            req.type = type
            req.langCode = langCode
            req.phoneNum = phoneNum
            req.passcode = code
            NettyEndpoint.getInstance().sendRequest(
                req.build()
            ) {
                // The generic cast only checks for Response, so a payload of another type would
                // surface when resp is read.
                val response = it as Response<SGUserRpc.SetPayPswResp>
                Log.d("PersonalModel", "SetPayPswResp: $response")
                emitter.onNext(response.resp.errorCode)
            }
        }
    }

    /**
     * Unlike the other calls, this emits the whole Response, so the caller can read more than the
     * error code.
     */
    fun bindBankCard(
        accountId: String,
        idCard: String,
        bankCard: String,
        bankCode: String,
        mobile: String,
        idName: String
    ): Observable<Response<SGAifunPayRpc.BindBankCardResp>> {
        return Observable.create { emitter ->
            val req = SGAifunPayRpc.BindBankCardReq.newBuilder()
            req.accountId = accountId
            req.idCard = idCard
            req.bankCard = bankCard
            req.bankCode = bankCode
            req.mobile = mobile
            // The log line below records only accountId and bankCode from this request.
            req.setIDname(idName)
            Log.d("PersonalModel", "BindBankCardReq: accountId=$accountId, bankCode=$bankCode")
            NettyEndpoint.getInstance().sendRequest(
                req.build()
            ) {
                val response = it as Response<SGAifunPayRpc.BindBankCardResp>
                Log.d("PersonalModel", "BindBankCardResp: ${Gson().toJson(response)}")
                emitter.onNext(response)
            }
        }
    }

    fun verifyPayPassword(pwd: String): Observable<Int> {
        return Observable.create { emitter ->
            val req = SGUserRpc.VerifyPayPswReq.newBuilder()
            req.pwd = CryptUtils.EncryptBySHA256(pwd)
            NettyEndpoint.getInstance().sendRequest(
                req.build()
            ) {
                val response = it as Response<SGUserRpc.VerifyPayPswResp>
                Log.d("PersonalModel", "verifyPayPassword: ${Gson().toJson(response)}")
                emitter.onNext(response.resp.errorCode)
            }
        }
    }

    /**
     * Sends the SMS code with the mobile and traceNum the caller supplies, and emits the
     * response's errorCode.
     */
    fun bindBankCardSMS(mobile: String, smsCode: String, traceNum: String): Observable<Int> {
        return Observable.create { emitter ->
            val req = SGAifunPayRpc.BindBankCardSMSReq.newBuilder()
            req.mobile = mobile
            req.smsCode = smsCode
            req.traceNum = traceNum
            NettyEndpoint.getInstance().sendRequest(
                req.build()
            ) {
                val response = it as Response<SGAifunPayRpc.BindBankCardSMSResp>
                Log.d("PersonalModel", "BindBankCardSMSResp: ${Gson().toJson(response)}")
                emitter.onNext(response.resp.errorCode)
            }
        }
    }


    /**
     * Cache-first read: if stored JSON exists and its idCard is non-empty, it is parsed again and
     * emitted without a network call; otherwise the first WalletModel account's card is fetched,
     * cached and emitted.
     */
    fun getBindBankCardInfo():Observable<SGRpcStructure.Bankcard>{
        // For uin 1001 the key is "Bankcard1001"; getBindBankCard builds the same key, so both
        // methods read and overwrite one entry.
        val key  = "Bankcard"+UserConfigCenter.getInstance().clientUserUin
        val value  = SPUtils.getInstance().getString(key, "")
        // Gson returns null for an empty string, so bankcard is null when nothing is cached.
        val bankcard = Gson().fromJson(value,SGRpcStructure.Bankcard::class.java)

        // value != "" is tested first and && short-circuits, so the null bankcard from an empty
        // cache is not dereferenced.
        return if (value != ""&& !bankcard.idCard.isNullOrEmpty()&& bankcard.idCard != "") {
            Observable.create { emitter ->
                emitter?.onNext(
                    Gson().fromJson(
                        value,
                        SGRpcStructure.Bankcard::class.java
                    )
                )
            }
        } else {

            // it[0] needs at least one account; on an empty list it throws inside map, which
            // RxJava delivers to the subscriber as onError.
            WalletModel().getAccount(UserConfigCenter.getInstance().clientUserUin.toString()).map {
                SPUtils.getInstance().put(key,Gson().toJson(it[0].bankcard))
                it[0].bankcard
            }

        }
    }

    /**
     * Always fetches from WalletModel, then refreshes the shared cache with whichever card it
     * returns.
     */
    fun getBindBankCard():Observable<SGRpcStructure.Bankcard>{
        val key  = "Bankcard"+UserConfigCenter.getInstance().clientUserUin
        val value  = SPUtils.getInstance().getString(key, "")
        val bankcard = Gson().fromJson(value,SGRpcStructure.Bankcard::class.java)

        return WalletModel().getAccount(UserConfigCenter.getInstance().clientUserUin.toString()).map {
                // Picks the first account whose bankNo is non-empty: for accounts [A with bankNo
                // "", B with bankNo "x"] it caches and returns B's card.
                for (bankcd in it ){
                    val bankcard = bankcd.bankcard
                    val bankNo = bankcard.bankNo
                    if (bankNo.isNotEmpty()){
                        SPUtils.getInstance().put(key,Gson().toJson(bankcd.bankcard))
                        return@map bankcd.bankcard
                    }
                }
                // Reached only when no account has a bankNo; falls back to the first account's
                // card, and an empty list fails into onError as above.
                SPUtils.getInstance().put(key,Gson().toJson(it[0].bankcard))
                it[0].bankcard

        }
    }

    /**
     * Sends the same request as getAccountDetail, with itemId as rowId.
     */
    fun getRecordsDetail(itemId:String,type:Int):Observable<SGAifunPayRpc.AccountDetail>{
        return Observable.create{ emitter ->
            val req = SGAifunPayRpc.GetAccountDetailReq.newBuilder()
            req.rowId = itemId
            req.type = type
            NettyEndpoint.getInstance().sendRequest(
                req.build()
            ) {
                val response = it as Response<SGAifunPayRpc.GetAccountDetailResp>
                Log.e("accountDetail","=== "+response.resp.accountDetail)
                emitter.onNext(response.resp.accountDetail)
            }
        }
    }

    /**
     * accountId is userId as decimal text, so 42L becomes "42"; the records list from the response
     * is emitted.
     */
    fun getRecords(userId: Long): Observable<List<SGAifunPayRpc.record_>> {
        return Observable.create { emitter ->
            val req = SGAifunPayRpc.GetRecordsReq.newBuilder().setAccountId(userId.toString())
            LogUtils.eTag("123", Gson().toJson(req))
            Log.d("PersonalModel", "getRecords: ${Gson().toJson(req)}")
            NettyEndpoint.getInstance().sendRequest(
                req.build()
            ) {
                val response = it as Response<SGAifunPayRpc.GetRecordsResp>
                LogUtils.eTag("123", Gson().toJson(response))
                Log.d("PersonalModel", "getRecords: ${Gson().toJson(response)}")
                emitter.onNext(response.resp.recordsList)
            }
        }
    }

    /**
     * The inner SMS request starts only when this Observable is subscribed; its payload is cast to
     * SendCodeWithSignInStatusResp, and its errors pass through to this emitter.
     */
    fun requestSmsCodeForModifyPwd(): Observable<SGUserRpc.SendCodeWithSignInStatusResp> {
        return Observable.create<SGUserRpc.SendCodeWithSignInStatusResp> { emitter ->
            SettingModel.getInstance().requestSmsCode().subscribe({ it ->
                emitter.onNext(it.resp as SGUserRpc.SendCodeWithSignInStatusResp)
            }, {
                emitter.onError(it)
            })
        }
    }

    /**
     * Same adaptation for checking the SMS code, cast to ValidatePasscodeWithSignInStatusResp.
     */
    fun checkSmsCodeForModifyPwd(smsCode: String): Observable<SGUserRpc.ValidatePasscodeWithSignInStatusResp> {
        return Observable.create { emitter ->
            SettingModel.getInstance().checkSmsCode(smsCode).subscribe({ it ->
                emitter.onNext(it.resp as SGUserRpc.ValidatePasscodeWithSignInStatusResp)
            }, {
                emitter.onError(it)
            })
        }
    }

    /**
     * Re-emits SettingsModel's version response as CheckForNewVersionResp, forwarding errors.
     */
    fun getVersion(): Observable<SGLoginRpc.CheckForNewVersionResp> {
        return Observable.create<SGLoginRpc.CheckForNewVersionResp> { emitter ->
            SettingsModel.getInstance().version.subscribe({
                emitter.onNext(it.resp as SGLoginRpc.CheckForNewVersionResp)
            }, {
                emitter.onError(it)
            })
        }
    }

    /**
     * Same pattern for user info, cast to GetUserInfoResp.
     */
    fun getUserInfo(): Observable<SGUserRpc.GetUserInfoResp> {
        return Observable.create { emitter ->
            SettingsModel.getInstance().userInfo.subscribe({
                emitter.onNext(it.resp as SGUserRpc.GetUserInfoResp)
            }, {
                emitter.onError(it)
            })
        }
    }
    /**
     * Builds the request with chained setters; otherwise matches getRecordsDetail and emits the
     * response's accountDetail.
     */
    fun getAccountDetail(rowId:String,type:Int): Observable<SGAifunPayRpc.AccountDetail> {
        return Observable.create { emitter ->
            val req  = SGAifunPayRpc.GetAccountDetailReq.newBuilder().setRowId(rowId).setType(type)
            LogUtils.eTag("123", Gson().toJson(req))
            NettyEndpoint.getInstance().sendRequest(req.build()) {
                val response = it as Response<SGAifunPayRpc.GetAccountDetailResp>
                LogUtils.eTag("123", Gson().toJson(response))
                emitter.onNext(response.resp.accountDetail)
            }
        }
    }

}
