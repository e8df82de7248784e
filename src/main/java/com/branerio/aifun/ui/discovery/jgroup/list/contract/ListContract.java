/*
 * Defines the group-list MVP contract: the presenter loads groups and joins one by owner and group
 * id, and the view receives the list and, after a join, the peer id to open.
 */
package com.branerio.aifun.ui.discovery.jgroup.list.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import java.util.List;

import org.telegram.sgnet.SGAifunGroupRpc;

public interface ListContract {

    /**
     * Declares no methods, so nothing here constrains how the presenter fetches data.
     */
    interface Model {


    }

    interface View extends IBaseView {
        /**
         * 获取群列表
         * @param groupDescriptionList
         */
        void groupListGet(List<SGAifunGroupRpc.GroupDescription> groupDescriptionList);

        /**
         * 群加入成功
         * @param peerId
         */
        void groupJoin(Long peerId);

    }

    interface Presenter extends IBasePresenter {
        /**
         * 获取群列表
         */
        void getGroupList();

        /**
         * 加入群
         * @param ownerId
         * @param groupId
         */
        void joinGroup(long ownerId, long groupId);

    }

}
