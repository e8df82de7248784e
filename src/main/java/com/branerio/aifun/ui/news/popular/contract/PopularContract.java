package com.branerio.aifun.ui.news.popular.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;

/**
 * Contract for the popular news tab. The model supplies carousels and article lists as
 * Observables, the presenter triggers the loads, and the view receives the lists.
 */
public interface PopularContract {

    interface Model {
        Observable<List<SGAifunArticleRpc.Carousel>> getBannerList();

        /**
         * index is part of both list calls, but PopularModel never puts it into a request.
         */
        Observable<List<SGAifunArticleRpc.GeneraListInfo>> addPopularList(int index, String category);

        Observable<List<SGAifunArticleRpc.GeneraListInfo>> getPopularList(int index, String category);
    }


    interface Presenter extends IBasePresenter {
        void getBannerList();

        void addArticleSimpleList();

        void getArticleSimpleList();
    }

    interface View extends IBaseView {
        void bannerListGet(List<SGAifunArticleRpc.Carousel> carousels);

        void articleSimpleListAdd(List<SGAifunArticleRpc.GeneraListInfo> generalListInfos);

        void articleSimpleListGet(List<SGAifunArticleRpc.GeneraListInfo> generalListInfos);
    }

}
