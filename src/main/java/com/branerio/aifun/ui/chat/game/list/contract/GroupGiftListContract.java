/*
 * Declares the MVP contract for a group's pack list: the Presenter requests paged packs and adds
 * or removes packs, the View takes each result in a callback, and the Model exposes each operation
 * as an RxJava Observable.
 */
package com.branerio.aifun.ui.chat.game.list.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public interface GroupGiftListContract {

    interface Presenter extends IBasePresenter {
        void getGroupPackList(String userId, String groupId, int index, int pageSize);
        /**
         * These pack calls identify the group by a Long, whereas getGroupPackList takes String
         * ids.
         */
        void getUnAddedPack(Long groupId, int index, int pageSize);
        void addPack(Long groupId, String packId);
        void deletePack(Long groupId, Long packId);
    }

    interface View extends IBaseView {
        void getGroupPackListResult(List<SGAifunGameRpc.Pack> packList);
        void getUnAddedPackResult(List<SGAifunGameRpc.Pack> packList);
        void addPackResult(String s);
        void deletePackResult(String s);
    }

    interface Model {
        Observable<List<SGAifunGameRpc.Pack>> getGroupPackList(String userId, String groupId, int index, int pageSize);
        Observable<List<SGAifunGameRpc.Pack>> getUnAddedPack(Long groupId, int index, int pageSize);
        Observable<String> addPack(Long groupId, String packId);
        Observable<String> deletePack(Long groupId, Long packId);
    }
}
