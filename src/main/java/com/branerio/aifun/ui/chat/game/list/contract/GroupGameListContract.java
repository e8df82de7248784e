/*
 * Declares the MVP contract for a group's game list: the Presenter fetches paged game lists and
 * account data and adds or removes games, the View receives each result in a callback, and the
 * Model turns each game operation into an RxJava Observable.
 */
package com.branerio.aifun.ui.chat.game.list.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGRpcStructure;

public interface GroupGameListContract {

    interface Presenter extends IBasePresenter {
        void getGroupGameList(String userId, String groupId, int index, int pageSize);
        void getUnAddedGame(String userId, int index, int pageSize);

        void getAccount(String uid);

        void addGroupGame(String groupId, String gameId);
        void deleteGroupGame(String groupId, String gameId);
    }

    interface View extends IBaseView {
        void getGroupGameListResult(List<SGAifunGameRpc.GameBrief> list);
        void getUnAddedGameResult(List<SGAifunGameRpc.GameBrief> list);

        void accountGet(List<SGRpcStructure.Account> list);

        void addGameResult(String code);
        void deleteGameResult(String code);

    }

    /**
     * GroupGameListModel implements this Model; its Observables emit on the Android main thread,
     * and a failed request arrives as onError rather than as a value.
     */
    interface Model {
        Observable<List<SGAifunGameRpc.GameBrief>> getGroupGameList(String userId, String groupId, int index , int pageSize);
        Observable<String> addGroupGame(String groupId, String gameId);
        Observable<String> deleteGroupGame(String groupId, String gameId);
    }
}
