/*
 * Drives the wallet screen's three network actions: charging an account, loading the user's
 * accounts and requesting an SMS code. Each method builds a fresh model, passes its Observable
 * through RxTransformer.io2Main bound to the view, and forwards the emitted value to a view
 * callback. Only the charge flow shows and hides a loading indicator. Errors in the account and
 * SMS flows end silently without telling the view. The presenter holds no state beyond the view
 * kept by BasePresenter.
 */
package com.branerio.aifun.ui.info.wallet.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.discovery.jgroup.cert.model.GroupOwnCertModel;
import com.branerio.aifun.ui.info.wallet.contract.WalletContract;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGRpcStructure;

public class WalletPresenter extends BasePresenter<WalletContract.View> implements
                WalletContract.Presenter {
    public WalletPresenter(WalletContract.View view) {
        super(view);
    }

    @Override
    public void accountCharge(String accountId, String amount, String accountPayId) {
        WalletModel walletModel = new WalletModel();
        walletModel.accountCharge(accountId, amount, accountPayId)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading appears as soon as the request is subscribed and is hidden in
                        // both onNext and onError, so a failed charge does not leave the indicator
                        // showing.
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(String respTraceNum) {
                        getView().dismissLoading();
                        // The trace number emitted by the model is the only result the view
                        // receives for a successful charge.
                        getView().accountChargeGet(respTraceNum);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getAccount(String userId) {
        WalletModel walletModel = new WalletModel();
        walletModel.getAccount(userId)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGRpcStructure.Account> >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<SGRpcStructure.Account>  resp) {
                        // The whole account list is passed through unchanged; an empty list still
                        // reaches the view.
                        getView().accountGet(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getSmsCode(String phoneNum) {
        // The current user's langCode is sent as the country code, so a user must already be
        // loaded in UserConfigCenter before this is called.
        String countryCode = UserConfigCenter.getInstance().getUser().langCode;
        GroupOwnCertModel certModel = new GroupOwnCertModel();
        certModel.getSmsCode(phoneNum, 3, countryCode)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // The emitted string is ignored; the view is only told that the request
                        // succeeded.
                        getView().getSmsCodeResult();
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
