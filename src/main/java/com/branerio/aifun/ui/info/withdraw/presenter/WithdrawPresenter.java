package com.branerio.aifun.ui.info.withdraw.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.withdraw.contract.WithdrawContract;
import com.branerio.aifun.ui.info.withdraw.model.WithdrawModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 提现
 */
public class WithdrawPresenter extends BasePresenter<WithdrawContract.View> implements
        WithdrawContract.Presenter {
    public WithdrawPresenter(WithdrawContract.View view) {
        super(view);
    }

    /**
     * Hands the model's trace number to the view, which closes the withdraw screen. A
     * server-reported failure reaches onError instead (the model toasts the server's message), so
     * the screen stays open. Stream errors are dropped, and no loading state is shown.
     */
    @Override
    public void accountWithDraw(String accountId, String amount, String cardId) {
        WithdrawModel model = new WithdrawModel();
        model.accountWithDraw(accountId, amount, cardId)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        getView().withdrawGet(s);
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
