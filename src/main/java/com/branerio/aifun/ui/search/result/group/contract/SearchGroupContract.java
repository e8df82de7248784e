/*
 * MVP contract for a group search screen: the presenter looks groups up by name and joins one for
 * a user, and the view receives the found list and the joined group's id.
 */
package com.branerio.aifun.ui.search.result.group.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import java.util.List;

import org.telegram.sgnet.SGAifunGroupRpc;

public interface SearchGroupContract {

    interface Model {

    }

    interface View extends IBaseView {

        void groupListGet(List<SGAifunGroupRpc.GroupDescription> groupList);

        void groupJoin(Long groupId);

    }

    interface Presenter extends IBasePresenter {

        void getGroupList(String name);

        void joinGroup(long id, long userId);

    }

}
