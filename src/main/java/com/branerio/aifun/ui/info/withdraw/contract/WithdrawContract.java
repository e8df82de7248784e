package com.branerio.aifun.ui.info.withdraw.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * 提现
 */
public interface WithdrawContract {
    /**
     * The screen is given the trace number returned for the withdrawal request.
     */
    interface View extends IBaseView {

        /**
         * 提现
         *
         * @param traceNum 提现结果
         */
        void withdrawGet(String traceNum);

    }

    /**
     * The amount travels as the text the user typed, with no numeric conversion on the way.
     */
    interface Model {
        /**
         * 提现
         *
         * @param accountId 账户ID
         * @param amount    提现金额
         * @param cardId    银行卡ID
         */
        Observable<String> accountWithDraw(String accountId, String amount, String cardId);

    }

    interface Presenter extends IBasePresenter {
        /**
         * 提现
         *
         * @param accountId 账户ID
         * @param amount    提现金额
         * @param cardId    银行卡ID
         */
        void accountWithDraw(String accountId, String amount, String cardId);

    }


}
