/*
 * MVP contract for article search results: the presenter runs a keyword search and the view
 * receives the matching articles; the model interface declares nothing.
 */
package com.branerio.aifun.ui.search.result.news.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;

public interface SearchNewsContract {
    interface Model {

    }

    interface View extends IBaseView {

        void articlesGet(List<SGAifunArticleRpc.GeneraListInfo> articles);

    }

    interface Presenter extends IBasePresenter {

        void searchArticles(String keyword);

    }

}
