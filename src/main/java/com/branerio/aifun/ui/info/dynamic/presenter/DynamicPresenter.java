/*
 * Connects the dynamic screen's view to DynamicModel. Each presenter method builds a fresh model,
 * composes the matching Observable with RxTransformer.io2Main(getView()), subscribes, and hands
 * each emitted value to the view callback for the same topic. No state is kept between calls, so
 * repeated calls such as paging each start an independent request. Results reach the view in the
 * order their responses arrive.
 */
package com.branerio.aifun.ui.info.dynamic.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.dynamic.contract.DynamicContract;
import com.branerio.aifun.ui.info.dynamic.model.DynamicModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGRpcStructure;

/**
 * The view given to the constructor is passed to BasePresenter and read back through getView()
 * inside every callback.
 */
public class DynamicPresenter extends BasePresenter<DynamicContract.View> implements DynamicContract.Presenter
{

    public DynamicPresenter(DynamicContract.View view) {
        super(view);
    }

    @Override
    public void getAboutMeComment(int pageIndex, int pageSize) {
        DynamicContract.Model model = new DynamicModel();
        // Only onNext reaches the view. The other Observer methods are empty, so this presenter
        // does not act on errors, completion or the Disposable.
        model.getAboutMeComment(pageIndex, pageSize).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<SGAifunArticleRpc.CommentBrief>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SGAifunArticleRpc.CommentBrief> aboutComments) {
                // Runs once per model emission. The list is empty when the response carried no
                // payload.
                getView().aboutMeCommentGet(aboutComments);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mirrors getAboutMeComment for the likes list. The list passed to aboutMeLikeGet is empty
     * when no payload came back.
     */
    @Override
    public void getAboutMeLike(int pageIndex, int pageSize) {

        DynamicContract.Model model = new DynamicModel();
        model.getAboutMeLike(pageIndex, pageSize).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<SGRpcStructure.RecommendUserBasicInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SGRpcStructure.RecommendUserBasicInfo> gameBriefs) {
                getView().aboutMeLikeGet(gameBriefs);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * trendsGet receives the protobuf default Trends, not null, when the response had no payload.
     */
    @Override
    public void getTrends(Long userId, Long trendsId) {
        DynamicContract.Model model = new DynamicModel();
        model.getTrends(userId, trendsId).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<SGAifunTrendsRpc.Trends>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SGAifunTrendsRpc.Trends trendsBriefs) {
                getView().trendsGet(trendsBriefs);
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
