/*
 * Connects the certification view to GroupOwnCertModel. Each public call creates a fresh model,
 * applies RxTransformer.io2Main with the current view, and subscribes an anonymous Observer that
 * turns success into a view callback. The Disposable passed to onSubscribe is not stored, so the
 * presenter keeps no handle to cancel a request in flight.
 */
package com.branerio.aifun.ui.discovery.jgroup.cert.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.discovery.jgroup.cert.contract.GroupOwnCertContract;
import com.branerio.aifun.ui.discovery.jgroup.cert.model.GroupOwnCertModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class GroupOwnCertPresenter extends BasePresenter<GroupOwnCertContract.View> implements GroupOwnCertContract.Presenter {

    private static final String TAG = "GroupOwnCertPresenter";

    public GroupOwnCertPresenter(GroupOwnCertContract.View view) {
        super(view);
    }

    @Override
    public void submitGroupOwnerAuth(String langCode, String mobile, String passcode, String idCardNo, String realName) {
        // The model's empty string is ignored. Reaching onNext means both the transport code and
        // the inner error code were zero.
        new GroupOwnCertModel().groupOwnerAuth(langCode, mobile, passcode, idCardNo, realName)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        getView().GroupOwnerAuthResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the message of the Throwable built in the model: either the inner
                        // reply's error message from the callback or the one thrown in its map
                        // step.
                        getView().toast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSmsCode(String mobile, int type, String langCode) {
        // Success here only requires a zero transport errorCode, because the model's map emits for
        // any inner error code.
        new GroupOwnCertModel().getSmsCode(mobile, type, langCode)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Runs after a reply with a zero errorCode. Anything reaching onError is
                        // dropped.
                        getView().smsCodeGet();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
