/*
 * Implements the phone-change presenter on BasePresenter, which receives the view given to the
 * constructor. Both contract calls take the phone number as a plain string.
 */
package com.branerio.aifun.ui.info.safe.change.phone.presenter

import com.bravelin.common.ui.mvp.presenter.BasePresenter
import com.branerio.aifun.ui.info.safe.change.phone.contract.PhoneContract

class PhonePresenter(view: PhoneContract.View):
    BasePresenter<PhoneContract.View>(view), PhoneContract.Presenter {
    override fun getPhoneCode(phoneNumber: String) {
        TODO("Not yet implemented")
    }

    override fun setNewPhone(phoneNumber: String, phoneCode: String) {
        TODO("Not yet implemented")
    }
}
