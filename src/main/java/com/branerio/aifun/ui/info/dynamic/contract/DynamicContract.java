/*
 * Declares the MVP contract for the dynamic screens. The Model returns Observables of comment
 * lists, liker lists and a single trend. The Presenter exposes the matching paged and single-item
 * requests, and the View receives each result through its own callback. List requests take a
 * pageIndex and pageSize pair, and the trend lookup takes a user id and a trend id.
 */
package com.branerio.aifun.ui.info.dynamic.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGRpcStructure;

public interface DynamicContract {
    interface View extends IBaseView { //前台页面刷新

        void aboutMeCommentGet(List<SGAifunArticleRpc.CommentBrief> data);

        void aboutMeLikeGet(List<SGRpcStructure.RecommendUserBasicInfo> data);

        void trendsGet(SGAifunTrendsRpc.Trends data);

    }

    interface Presenter extends IBasePresenter { //逻辑判断等
        void getAboutMeComment(int pageIndex, int pageSize);

        void getAboutMeLike(int pageIndex, int pageSize);

        void getTrends(Long userId, Long trendsId);

    }

    interface Model { //获取数据 赋值
        Observable<List<SGAifunArticleRpc.CommentBrief>> getAboutMeComment(int pageIndex, int pageSize);

        Observable<List<SGRpcStructure.RecommendUserBasicInfo>> getAboutMeLike(int pageIndex, int pageSize);

        /**
         * Emits one Trends value rather than a list, and the view gets it through trendsGet.
         */
        Observable<SGAifunTrendsRpc.Trends> getTrends(Long userId, Long trendsId);

    }
}
