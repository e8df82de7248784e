/*
 * Defines the MVP contract for managing a group's games and packs. The Presenter is the entry
 * point the view calls to fetch paged lists and to add or remove items. The View receives each
 * result through a callback. The Model returns RxJava Observables, and GameListModel is its
 * implementation.
 */
package com.branerio.aifun.ui.chat.game.list.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public interface GameListContract {

    interface Presenter extends IBasePresenter {
        void getGroupGameList(String userId, String groupId, int index, int pageSize);
        void getUnAddedGame(String userId, int index, int pageSize);
        void addGroupGame(String groupId, String gameId);
        void deleteGroupGame(String groupId, String gameId);

        void getGroupPackList(String groupId, String groupId1, int i, int pageSize);
        /**
         * Pack operations take the group id as a Long, while game operations take it as a String,
         * so callers must convert between the two forms.
         */
        void getUnAddedPack(Long groupId, int index, int pageSize);

        void addPack(Long groupId, String packId);
        void deletePack(Long groupId, Long packId);
    }

    interface View extends IBaseView {
        void groupGameListGet(List<SGAifunGameRpc.GameBrief> list);
        void unAddedGameGet(List<SGAifunGameRpc.GameBrief> list);

        void disposeAddGroupGame(String s);
        void disposeDeleteGroupGame(String s);

        void groupPackListGet(List<SGAifunGameRpc.Pack> packList);
        void unAddedPackGet(List<SGAifunGameRpc.Pack> packList);
        void disposeAddPack(String packId);
        void disposeDeletePack(String packId);
    }

    /**
     * In GameListModel, each Observable delivers its value on the Android main thread and reports
     * a rejected reply through onError.
     */
    interface Model {
        Observable<List<SGAifunGameRpc.GameBrief>> getGroupGameList(String userId, String groupId, int index, int pageSize);
        Observable<List<SGAifunGameRpc.Pack>> getUnAddedPack(Long groupId, int index, int pageSize);
        Observable<String> addGroupGame(String groupId, String gameId);
        Observable<String> deleteGroupGame(String groupId, String gameId);

        Observable<String> addPack(Long groupId, String packId);
        Observable<String> deletePack(Long groupId, Long packId);
    }
}
