/*
 * Declares the MVP roles for submitting a group owner's identity details and requesting an SMS
 * code. The model returns String observables, the presenter mirrors both calls, and the view gets
 * one no-argument callback for each success.
 */
package com.branerio.aifun.ui.discovery.jgroup.cert.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

public interface GroupOwnCertContract {

    interface Model {
        Observable<String> groupOwnerAuth(String langCode,String mobile,String passcode,String idCardNo,String realName);
        Observable<String> getSmsCode(String mobile,int type ,String langCode);
    }

    interface View extends IBaseView {
        void GroupOwnerAuthResult();
        void smsCodeGet();
    }

    interface Presenter extends IBasePresenter {
        void submitGroupOwnerAuth(String langCode,String mobile,String passcode,String idCardNo,String realName);
        void getSmsCode(String mobile,int type ,String langCode);
    }
}
