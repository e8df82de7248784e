/*
 * Forwards an identity-authentication request from the view to a model and reports the outcome
 * back to the view. A value makes the view handle the authentication result, and an error is shown
 * as a toast with its message. Each call creates a new model, and the Observable is composed with
 * RxTransformer.io2Main using the view before subscribing.
 */
package com.branerio.aifun.ui.scriptkill.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.verify.model.RealNameCertModel;
import com.branerio.aifun.ui.scriptkill.contract.ScriptKillContract;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ScriptKillPresenter extends BasePresenter<ScriptKillContract.View> implements ScriptKillContract.Presenter {
    public ScriptKillPresenter(ScriptKillContract.View view) {
        super(view);
    }

    @Override
    public void userIdentityAuth(String userName, String cerType, String cerNum) {

        RealNameCertModel mModel = new RealNameCertModel();
        mModel.userIdentityAuth(userName, cerType, cerNum)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The emitted string is ignored; only the arrival of a value matters here.
                        getView().userIdentityAuthResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().toast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
