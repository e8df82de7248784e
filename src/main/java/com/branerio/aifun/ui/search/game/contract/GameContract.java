/*
 * Declares the MVP contract for a game detail screen: the Model wraps game details, comment
 * paging, comment posting and download records as RxJava Observables, the Presenter has matching
 * void methods that subscribe to them, and the View receives each result through one callback per
 * action. Control runs from a Presenter call, through a Model request, to a View callback.
 * Collecting a game has a Presenter method and a View callback but no Model method here, since
 * GamePresenter sends it through RecommendModel.
 */
package com.branerio.aifun.ui.search.game.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public interface GameContract {
    /**
     * Implemented by the screen; GamePresenter also calls the inherited toast on it to report
     * failures.
     */
    interface View extends IBaseView {

        /**
         * 游戏详情获取
         */
        void groupGameGet(SGAifunGameRpc.Game game);

        /**
         * 游戏评论获取
         */
        void gameCommentsGet(List<SGAifunArticleRpc.Comment> comments);

        /**
         * 发布评论
         */
        void commentSend(String result);

        /**
         * 收藏游戏
         */
        void collectAdd();

        /**
         * 下载游戏记录回调
         * */
        void downloadGame();

    }

    /**
     * In GameModel every method builds its request only when the Observable is subscribed, so each
     * subscription sends a new request.
     */
    interface Model {
        /**
         * 游戏详情获取
         */
        Observable<SGAifunGameRpc.Game> getGroupGame(String gameId);

        /**
         * 游戏评论获取
         */
        Observable<List<SGAifunArticleRpc.Comment>> getGameComments(long gameId, int pageNo, int pageSize);
        /**
         * 发布评论
         */
        Observable<String> sendComment(String commContent, long id);

        /**
         * 下载游戏记录
         * */
        Observable<String> sendGameDownloadRecord(String userId, String groupId, String gameId);

    }

    /**
     * Each method returns nothing; results and failures reach the screen only through View
     * callbacks or a toast.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 游戏详情获取
         */
        void getGroupGame(String gameId);

        /**
         * 游戏评论获取
         */
        void getGameComments(long gameId, int pageNo, int pageSize);
        /**
         * 发布评论
         */
        void sendComment(String commContent, long id);

        /**
         * 收藏游戏
         */
        void addCollect(Long userId, Long itemId);

        /**
         * 下载游戏记录
         * */
        void gameDownload(String userId, String groupId, String gameId);


    }
}
