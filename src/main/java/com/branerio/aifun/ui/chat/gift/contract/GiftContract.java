/*
 * Declares the model, view and presenter roles for gift pack lookups, consumes and account
 * fetches. Each Presenter method takes the same arguments as the Model method of the same name.
 * Each request has one View callback: getPackDetail feeds getPackDetailResult, getGroupPack feeds
 * groupPackGet, consumes feeds consumesGet and getAccount feeds accountGet.
 */
package com.branerio.aifun.ui.chat.gift.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;

public interface GiftContract {
    interface Model {
        Observable<SGAifunGameRpc.Pack> getPackDetail(Long packId);

        Observable<SGAifunGameRpc.Pack> getGroupPack(String groupId, String packId);

        Observable<SGAifunPayRpc.Consume> consumes(String groupId, String packId, String accountId, int count);

        Observable<List<SGRpcStructure.Account>> getAccount(String userId);
    }

    /**
     * No View method carries an error, so this contract gives failed requests no path to the view.
     */
    interface View extends IBaseView {
        void getPackDetailResult(SGAifunGameRpc.Pack pack);

        void groupPackGet(SGAifunGameRpc.Pack pack);

        void consumesGet(SGAifunPayRpc.Consume pack);

        void accountGet(List<SGRpcStructure.Account> account);
    }

    interface Presenter extends IBasePresenter {

        void getPackDetail(Long packId);

        void getGroupPack(String groupId, String packId);

        void consumes(String groupId, String packId, String accountId, int count);

        void getAccount(String userId);
    }
}
