/*
 * Declares the model, view and presenter interfaces for the user's own gift packs: the model lists
 * packs by an int type and deletes invalid packs by a code string, each as an Observable, and the
 * view has one result callback per request.
 */
package com.branerio.aifun.ui.info.gift.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public interface MineGiftContract {

    interface Model {
        Observable<List<SGAifunGameRpc.Pack>> getMyPackReq(int type);
        Observable<String> deleteMyInvalidPack(String code);

    }

    interface View extends IBaseView {
        void getMyPackReqResult(List<SGAifunGameRpc.Pack> data);
        void deleteMyInvalidPackResult(String data);


    }

    interface Presenter extends IBasePresenter {
        void getMyPackReq(int type);
        void deleteMyInvalidPack(String code);
    }
}
