/*
 * Declares the three roles of the search screen's MVP split. The Presenter takes requests from the
 * View, the Model returns RxJava Observables, and the View receives plain lists back.
 */
package com.branerio.aifun.ui.search.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGroupRpc;

public interface SearchContract {

    interface View extends IBaseView {

        /**
         * SearchActivity shows each of these three keyword lists in its own label cloud.
         */
        void hotSearchGet(List<SGAifunArticleRpc.SearchKeyword> data);
        void gameTypeGet(List<SGAifunArticleRpc.SearchKeyword> data);
        void hotGroupGet(List<SGAifunArticleRpc.SearchKeyword> data);
        void articlesGet(List<SGAifunArticleRpc.GeneraListInfo> data);
    }

    interface Presenter extends IBasePresenter {

        void getHotKeywords();
        void searchArticles(String keyword);
    }

    interface Model {

        Observable<SGAifunArticleRpc.SearchKeywordList> getHotKeywords();
        Observable<List<SGAifunGroupRpc.GroupDescription>> searchGroup(String keyword);
        Observable<List<SGAifunArticleRpc.GeneraListInfo>> searchArticles(String keyword);

    }

}
