/*
 * Declares the view, presenter and model roles for real-name certification. The presenter takes a
 * name, certificate type and number, and the view is told only that the request succeeded.
 */
package com.branerio.aifun.ui.info.verify.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

public interface RealNameCertContract {



    interface View extends IBaseView {
        void userIdentityAuthResult();
    }

    interface Presenter extends IBasePresenter {
        void userIdentityAuth(String userName,String cerType,String cerNum);
    }
    interface Model {
        Observable<String> userIdentityAuth(String userName,String cerType,String cerNum);
    }
}
