/*
 * Sets out the model, view and presenter roles for a recommended-article list. The model returns
 * RxJava Observables for the first page, further pages and adding a collect entry. The presenter
 * mirrors these as void calls. Its addCollect also takes an ImageView, matching the view's
 * collectAdd(ImageView) callback. The view receives lists to show or append.
 */
package com.branerio.aifun.ui.news.recommend.contract;

import android.widget.ImageView;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public interface RecommendContract {

    public interface View extends IBaseView {
        void RecommendListGet(List<SGAifunArticleRpc.GeneraListInfo> list);

        void RecommendListAdd(List<SGAifunArticleRpc.GeneraListInfo> list);

        void collectAdd(ImageView view);

    }

    public interface Model {
        Observable<List<SGAifunArticleRpc.GeneraListInfo>> getRecommendList();

        Observable<List<SGAifunArticleRpc.GeneraListInfo>> addRecommendList();

        Observable<SGAifunGameRpc.AddCollectResp> addCollect(Long userId, Long articleId,int type);
    }

    public interface Presenter extends IBasePresenter {
        void getRecommendList();

        void addRecommendList();

        void addCollect(Long userId, Long articleId, int type, ImageView view);
    }
}
