/*
 * Declares the wallet screen's view, presenter and model roles: looking up accounts, charging an
 * account with a card, and sending an SMS code.
 */
package com.branerio.aifun.ui.info.wallet.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.Response;

public interface WalletContract {



    interface View extends IBaseView {
        /**
         * The view gets account records already unpacked, a charge result as a string, and a bare
         * signal that the SMS code was sent.
         */
        void accountGet(List<SGRpcStructure.Account> list);
        void accountChargeGet(String url);
        void getSmsCodeResult();
    }

    interface Presenter extends IBasePresenter {
        void getAccount(String userId);
        void accountCharge(String accountId,String amount,String cardId);
        void getSmsCode(String phone);
    }
    interface Model {
        Observable<String> accountCharge(String accountId, String amount, String cardId);
        Observable<List<SGRpcStructure.Account>> getAccount(String userId);
        /**
         * Unlike getAccount, this returns the raw reply, so the caller reads errorCode and resp
         * itself.
         */
        Observable<Response<SGAifunPayRpc.GetAccountResp>> getAccountNew(String userId);
        Observable<String> getSmsCode(String phone);
    }
}
