/*
 * Links the certification view and model. Each userIdentityAuth call builds a new
 * RealNameCertModel and passes its Observable through RxTransformer.io2Main with the current view.
 * It then reports the outcome back to that view.
 */
package com.branerio.aifun.ui.info.verify.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.verify.contract.RealNameCertContract;
import com.branerio.aifun.ui.info.verify.model.RealNameCertModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class RealNameCertPresenter extends BasePresenter<RealNameCertContract.View> implements RealNameCertContract.Presenter{

    public RealNameCertPresenter(RealNameCertContract.View view) {
        super(view);
    }

    @Override
    public void userIdentityAuth(String userName, String cerType, String cerNum) {
        new RealNameCertModel().userIdentityAuth(userName,cerType,cerNum).compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The emitted string is ignored. Any emission counts as success and
                        // triggers the view's navigation.
                        getView().userIdentityAuthResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast shows the model's error text. For example, it shows "errorCode
                        // 5" when a failed reply with code 5 had no body.
                        getView().toast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
