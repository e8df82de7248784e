/*
 * Loads the user's tags for the news view, creating a new NewsModel on each call and composing its
 * Observable with the shared io2Main transformer. Subscribing shows the view's loading state. A
 * result is handed to userTagsGet before the loading state is dismissed. An error only dismisses
 * the loading state and leaves the view's pages unchanged.
 */
package com.branerio.aifun.ui.news;

import com.google.protobuf.ProtocolStringList;
import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class NewsPresenter extends BasePresenter<NewsContract.View> implements NewsContract.Presenter{
    public NewsPresenter(NewsContract.View view) {
        super(view);
    }

    @Override
    public void getUserTags() {
        NewsModel model = new NewsModel();
        model.getUserTags()
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<ProtocolStringList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(ProtocolStringList strings) {
                        getView().userTagsGet(strings);
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
