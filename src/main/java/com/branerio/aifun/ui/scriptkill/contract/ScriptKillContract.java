/*
 * Groups the three interfaces of an identity-authentication screen: the presenter takes a name,
 * certificate type and number, the model returns an Observable, and the view receives a result
 * callback.
 */
package com.branerio.aifun.ui.scriptkill.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

public interface ScriptKillContract {

    interface Presenter extends IBasePresenter {
        void userIdentityAuth(String userName, String cerType, String cerNum);
    }

    interface View extends IBaseView {
        void userIdentityAuthResult();
    }

    interface Model  {
        Observable<String> userIdentityAuth(String userName, String cerType, String cerNum);
    }
}
