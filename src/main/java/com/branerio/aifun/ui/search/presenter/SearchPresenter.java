/*
 * Drives the search screen's hot keywords and article search. Each call creates a fresh
 * SearchModel, composes its Observable through RxTransformer.io2Main with the current view, and
 * forwards results to view callbacks. Hot keywords arrive as labelled categories that are routed
 * to three separate view methods, while article results go straight to the view. Errors are only
 * printed, and the Disposable handed to onSubscribe is not kept.
 */
package com.branerio.aifun.ui.search.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.search.contract.SearchContract;
import com.branerio.aifun.ui.search.model.SearchModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc.GeneraListInfo;
import org.telegram.sgnet.SGAifunArticleRpc.SearchKeywordCategory;
import org.telegram.sgnet.SGAifunArticleRpc.SearchKeywordList;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter{
    public SearchPresenter(SearchContract.View view) {
        super(view);
    }

    @Override
    public void getHotKeywords() {
        new SearchModel().getHotKeywords().compose(RxTransformer.io2Main(getView())).subscribe(new Observer<SearchKeywordList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchKeywordList data) {
                // Each category is matched by its exact label string. A category with any other
                // label is skipped, and a repeated label calls its view method again. An empty
                // default list from the model ends the loop without any view call.
                List<SearchKeywordCategory> list = data.getKeywordCategoryList();
                for (int i = 0; i < list.size(); i++) {
                    switch (list.get(i).getCategory()) {
                        case "热门搜索":
                            getView().hotSearchGet(list.get(i).getKeywordsList());
                            break;
                        case "游戏类别":
                            getView().gameTypeGet(list.get(i).getKeywordsList());
                            break;
                        case "热门群组":
                            getView().hotGroupGet(list.get(i).getKeywordsList());
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    public void searchArticles(String keyword) {
        new SearchModel().searchArticles(keyword).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<GeneraListInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<GeneraListInfo> data) {
                // The model already turns failures into an empty list, so a failed search reaches
                // the view here as an empty list rather than through onError.
                getView().articlesGet(data);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
