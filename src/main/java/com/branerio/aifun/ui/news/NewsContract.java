/*
 * Defines the MVP contract for the news screen: the presenter fetches the user's tags through the
 * model's Observable and passes the string list back to the view.
 */
package com.branerio.aifun.ui.news;

import com.google.protobuf.ProtocolStringList;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

public interface NewsContract {

    interface View extends IBaseView {
        void userTagsGet(ProtocolStringList data);
    }

    interface Presenter extends IBasePresenter {
        void getUserTags();
    }

    interface Model {
        Observable<ProtocolStringList> getUserTags();
    }
}
