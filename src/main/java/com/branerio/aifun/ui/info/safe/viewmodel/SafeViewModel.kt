/*
 * Loads user info into LiveData for observers: getUserInfo runs the repository call through an
 * io-to-main transformer and posts the response.
 */
package com.branerio.aifun.ui.info.safe.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravelin.common.repository.remote.transformer.RxTransformer
import com.branerio.aifun.ui.info.PersonalRepository
import org.telegram.sgnet.SGUserRpc

class SafeViewModel : ViewModel() {
    data class Safe(var name:String, var id: Long)

    val userInfoData : MutableLiveData<SGUserRpc.GetUserInfoResp> = MutableLiveData()

    fun getUserInfo(){
        PersonalRepository().getUserInfo().compose(RxTransformer.io2Main())
            .subscribe(
                { records -> //请求成功数据的回调
                    userInfoData.postValue(records)
                }, {
                    // A failed request posts null, so observers must treat null as the error case.
                    userInfoData.postValue(null) }
            )
    }
}
