/*
 * Declares the model, view and presenter interfaces for a gift screen: the model returns pack
 * records for a dialog and pack id as an RxJava Observable, the view receives pack lists and
 * account lists, and the presenter exposes a request for each.
 */
package com.branerio.aifun.ui.info.gift.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGRpcStructure;

public interface GiftContract {

    interface Model {
        Observable<List<SGAifunGameRpc.Pack>> getPackRecords(Long dialogId, Long packId);
    }

    interface View extends IBaseView {

        void packRecordsGet(List<SGAifunGameRpc.Pack> data);
        void accountGet(List<SGRpcStructure.Account> data);
    }

    interface Presenter extends IBasePresenter {
        void getPackRecords(Long dialogId, Long packId);
        void getAccount(Long userId);
    }
}
