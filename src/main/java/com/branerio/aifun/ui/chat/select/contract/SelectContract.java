/*
 * Declares the three roles of a model-view-presenter screen. Presenter methods take plain ids,
 * paging values and a keyword. Model methods with the same six names and parameters return RxJava
 * Observables of the generated SGAifunGameRpc messages. View methods receive the resulting lists
 * of games, packs and articles.
 */
package com.branerio.aifun.ui.chat.select.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public interface SelectContract {

    interface View extends IBaseView {
        /**
         * Takes the list emitted by the Model's getUnAddedGame. The pack and article callbacks
         * below take the lists from their matching Model calls in the same way.
         */
        void unAddedGameGet(List<SGAifunGameRpc.GameBrief> gameList);

        void gameSearch();

        void gameAdd();

        void groupPackListGet(List<SGAifunGameRpc.Pack> packsList);

        void groupArticleListGet(List<SGAifunGameRpc.ArticleBrief> articlesList);
    }

    interface Presenter extends IBasePresenter {

        void searchGame(String keyword);

        void getUnAddedGame(String groupId, int pageIndex, int pageSize);

        void addGame(String groupId, String gameId);

        void getGroupPackList(String userId, String groupId, int pageIndex, int pageSize);

        void getGroupArticleList(String userId, String groupId, int pageIndex, int pageSize);

        void getGroupGameList(String userId, String groupId, int pageIndex, int pageSize);
    }

    /**
     * The Model's searchGame and addGame emit a String, while the View's gameSearch and gameAdd
     * take no arguments at all.
     */
    interface Model {

        Observable<String> searchGame(String keyword);

        Observable<List<SGAifunGameRpc.GameBrief>> getUnAddedGame(String groupId, int pageIndex, int pageSize);

        Observable<String> addGame(String groupId, String gameId);

        Observable<List<SGAifunGameRpc.Pack>> getGroupPackList(String userId, String groupId, int pageIndex, int pageSize);

        Observable<List<SGAifunGameRpc.ArticleBrief>> getGroupArticleList(String userId, String groupId, int pageIndex, int pageSize);

        Observable<List<SGAifunGameRpc.GameBrief>> getGroupGameList(String userId, String groupId, int pageIndex, int pageSize);
    }
}
