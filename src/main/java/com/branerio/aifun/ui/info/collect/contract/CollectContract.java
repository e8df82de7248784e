/*
 * Declares the MVP contract for the collection screens. The Model fetches a user's collected
 * articles and games as RxJava Observables, the Presenter starts those fetches and collection
 * changes, and the View receives each result through its own callback.
 */
package com.branerio.aifun.ui.info.collect.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public interface CollectContract {

    interface Model {
        Observable<List<SGAifunArticleRpc.ArticleSimple>> getCollectedArticle(Long userId,int type);
        Observable<List<SGAifunGameRpc.GameBrief>> getCollectedGame(Long userId);
    }

    interface View extends IBaseView {
        void collectedArticleGet(List<SGAifunArticleRpc.ArticleSimple> data);
        void collectedGameGet(List<SGAifunGameRpc.GameBrief> data);
        void collectAdd();
    }

    interface Presenter extends IBasePresenter {
        void getCollectedArticle(Long user,int type);
        void getCollectedGame(Long user);
        void addCollect(Long user,Long id,int type);
    }
}
