/*
 * Connects the collect screen's view to its data calls. Each method builds a fresh model and
 * subscribes to its Observable through RxTransformer.io2Main(getView()), then hands every emitted
 * value to the matching view callback. Article and game lists go to collectedArticleGet and
 * collectedGameGet. Adding a collect goes through RecommendModel, and only the arrival of a reply
 * is signalled to the view.
 */
package com.branerio.aifun.ui.info.collect.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.collect.contract.CollectContract;
import com.branerio.aifun.ui.info.collect.model.CollectModel;
import com.branerio.aifun.ui.news.recommend.model.RecommendModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public class CollectPresenter extends BasePresenter<CollectContract.View> implements CollectContract.Presenter {

    public CollectPresenter(CollectContract.View view) {
        super(view);
    }

    @Override
    public void getCollectedArticle(Long userId, int pageIndex) {
        // The list in onNext may be empty when the reply had no body, and it is passed to the view
        // unchanged.
        new CollectModel().getCollectedArticle(userId, pageIndex).compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGAifunArticleRpc.ArticleSimple>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SGAifunArticleRpc.ArticleSimple> articleBriefs) {
                        getView().collectedArticleGet(articleBriefs);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCollectedGame(Long userId) {
        // Same flow as the article request, with no page index, so the view receives the whole
        // game list in one callback.
        new CollectModel().getCollectedGame(userId).compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGAifunGameRpc.GameBrief>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SGAifunGameRpc.GameBrief> gameBriefs) {
                        getView().collectedGameGet(gameBriefs);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addCollect(Long userId, Long itemId, int type) {
        // The type argument is passed through unchanged, and onNext calls collectAdd without
        // reading any field of the AddCollectResp.
        new RecommendModel().addCollect(userId, itemId, type).compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<SGAifunGameRpc.AddCollectResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SGAifunGameRpc.AddCollectResp addCollectResp) {
                        getView().collectAdd();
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
