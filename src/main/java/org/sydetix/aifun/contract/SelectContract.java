/*
 * MVP contract for a screen that selects games, gift packs and articles for a group. Presenter
 * methods take a search keyword or a group id with name filter and page arguments; Model methods
 * run the same queries and return RxJava Observables; the View receives the resulting lists
 * through its callbacks.
 */
package org.sydetix.aifun.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public interface SelectContract {
    /**
     * Callbacks the presenter invokes once results arrive; the list-taking ones get the items for
     * one requested page.
     */
    interface View extends IBaseView {
        void gameSearch();

        void gameAdd();

        void groupPackListGet(List<SGAifunGameRpc.Pack> packs);

        void groupArticleListGet(List<SGAifunGameRpc.ArticleBrief> articles);

        void unAddedGameGet(List<SGAifunGameRpc.GameBrief> games);
    }

    /**
     * Entry points the view calls, each mirroring a Model query of the same arguments.
     */
    interface Presenter extends IBasePresenter {
        void searchGame(String keyword);

        void addGame(String gameId, String gameName);

        void getGroupPackList(String groupId, String name, int page, int pageSize);

        void getGroupArticleList(String groupId, String name, int page, int pageSize);

        void getGroupGameList(String groupId, String name, int page, int pageSize);

        void getUnAddedGame(String groupId, int page, int pageSize);
    }

    /**
     * Data source whose queries emit either a raw string result or a typed list from the aifun
     * game RPC types.
     */
    interface model {
        Observable<String> searchGame(String keyword);

        Observable<String> addGame(String gameId, String gameName);

        Observable<List<SGAifunGameRpc.Pack>> getGroupPackList(String groupId, String name, int page, int pageSize);

        Observable<List<SGAifunGameRpc.ArticleBrief>> getGroupArticleList(String groupId, String name, int page, int pageSize);

        Observable<List<SGAifunGameRpc.GameBrief>> getGroupGameList(String groupId, String name, int page, int pageSize);

        Observable<List<SGAifunGameRpc.GameBrief>> getUnAddedGame(String groupId, int page, int pageSize);
    }
}
