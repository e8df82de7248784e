/*
 * Declares the three roles of the article detail screen in an MVP split. The model returns RxJava
 * Observables for comments, comment sending, likes and group articles. The presenter exposes
 * matching void calls. The view receives each result through a callback named after the action.
 */
package com.branerio.aifun.ui.news.detail.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public interface DetailContract {
    interface Model {
        Observable<List<SGAifunArticleRpc.Comment>> getDiscuss(long articleId);

        Observable<String> sendComment(String commContent, long articleId);

        Observable<String> sendComment(String commContent, long articleId, long authorId);

        Observable<String> sendLike(int likeType, long likeTypeId, Boolean op);

        Observable<String> sendLike(int likeType, long likeTypeId, Boolean op, long authorId);

        /**
         * The article id is a String here, while every other id in this contract is a long.
         */
        Observable<SGAifunGameRpc.Article> GetGroupArticle(String articleId);
    }


    interface Presenter extends IBasePresenter {
        void getDiscuss(long articleId);

        void sendComment(String commContent, long articleId);

        void sendComment(String commContent, long articleId, long authorId);

        void sendLike(int likeType, long likeTypeId, Boolean op);

        void GetGroupArticle(String articleId);

        /**
         * joinGroup and addCollect have no model method here; their results come back through
         * groupJoin and collectAdd on the view.
         */
        void joinGroup(long nodeId, long clientId);

        void addCollect(Long collectType, Long collectTypeId);
    }

    interface View extends IBaseView {
        /**
         * Receives the list that getDiscuss produced. commentSend, likeSent and collectAdd carry
         * no payload, so the call itself is the signal.
         */
        void DiscussGet(List<SGAifunArticleRpc.Comment> comments);

        void commentSend();

        void likeSent();

        void groupArticleGet(SGAifunGameRpc.Article article);

        void groupJoin(Long nodeId);

        void collectAdd();
    }

}
