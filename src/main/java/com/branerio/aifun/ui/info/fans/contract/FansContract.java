/*
 * Declares the MVP contract for the fans screen. The presenter asks for accounts, follow or fan
 * lists, pack records and focus actions, and passes results back through the view callbacks. The
 * model turns pack and focus requests into observables.
 */
package com.branerio.aifun.ui.info.fans.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGRpcStructure;

public interface FansContract {

    interface View extends IBaseView {

        void accountGet(List<SGRpcStructure.RecommendUserBasicInfo> accounts);
        void packRecordsGet(List<SGAifunGameRpc.Pack> packRecords);
        /**
         * Receives the type string the focus request was made with, not the server reply.
         */
        void userFocusGet(String akey);
    }

    interface Model {

        Observable<List<SGAifunGameRpc.Pack>> getPackRecords(Long accountId, Long userId);
        Observable<String> getUserFocus(Long focusUserId, String type);
    }

    interface Presenter extends IBasePresenter {

        void getAccount(Long userId);
        void getMyGzOrFens(int type, Long userId);
        void getPackRecords(Long accountId, Long userId);
        void getUserFocus(Long focusUserId, String type);
    }
}
