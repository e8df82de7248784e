/*
 * Declares the phone-change MVP contract. The presenter requests a code for a number and later
 * submits the number with that code. The view is notified through phoneCodeGet.
 */
package com.branerio.aifun.ui.info.safe.change.phone.contract

import com.bravelin.common.ui.mvp.presenter.IBasePresenter
import com.bravelin.common.ui.mvp.view.IBaseView

interface PhoneContract {
    interface View: IBaseView{
        fun phoneCodeGet()
    }

    interface Presenter: IBasePresenter{
        fun getPhoneCode(phoneNumber: String)
        fun setNewPhone(phoneNumber: String, phoneCode: String)
    }

    interface Model{

    }
}
