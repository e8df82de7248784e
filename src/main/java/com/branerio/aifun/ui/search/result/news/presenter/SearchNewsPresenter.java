/*
 * Presenter for article search. For each request it builds a SearchModel, applies the io2Main
 * transformer built from the view, and forwards each emitted result list to the view's
 * articlesGet. Nothing in the observer reacts to errors or to completion.
 */
package com.branerio.aifun.ui.search.result.news.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.search.model.SearchModel;
import com.branerio.aifun.ui.search.result.news.contract.SearchNewsContract;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;

public class SearchNewsPresenter extends BasePresenter<SearchNewsContract.View> implements SearchNewsContract.Presenter {
    public SearchNewsPresenter(SearchNewsContract.View view) {
        super(view);
    }

    @Override
    public void searchArticles(String keyword) {
        // A new model is created on each call, so nothing is kept between searches.
        SearchModel model = new SearchModel();
        model.searchArticles(keyword)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGAifunArticleRpc.GeneraListInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SGAifunArticleRpc.GeneraListInfo> articles) {
                        // Every emitted list goes straight to the view, which replaces its rows
                        // with it.
                        getView().articlesGet(articles);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
