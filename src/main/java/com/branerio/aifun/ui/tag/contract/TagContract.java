/*
 * MVP contract for tag selection: the presenter sends the chosen tags, the model performs the
 * update as an Observable of String, and the view is told once it is done.
 */
package com.branerio.aifun.ui.tag.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;
import com.branerio.aifun.ui.tag.Tag;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface TagContract {
    interface Model {
        Observable<String> updateUserTags(List<Tag> tags);
    }

    interface View extends IBaseView {
        void userTagsUpdate();
    }

    interface Presenter extends IBasePresenter {
        void updateUserTags(List<Tag> tags);
    }

}
