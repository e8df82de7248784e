/*
 * Declares the MVP contract for group creation: the presenter takes the form fields and game ids,
 * the model turns them into an Observable of the new group's id, and the view receives that id
 * through groupCreate or an account list through accountGet.
 */
package com.branerio.aifun.ui.discovery.jgroup.create.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGRpcStructure;

public interface CreateGroupContract {
    interface View extends IBaseView {
        void groupCreate(Long data);

        void accountGet(List<SGRpcStructure.Account> data);
    }

    interface Presenter extends IBasePresenter {
        void createGroup(String title, String smallAvatarUrl, String originalAvatarUrl, String groupTags, String description, List<Long> games);
        void getAccount(String clientCode);
    }


    interface Model {
        Observable<Long> createGroup(String title, String smallAvatarUrl, String originalAvatarUrl, String groupTags, String description, List<Long> games);
    }
}
