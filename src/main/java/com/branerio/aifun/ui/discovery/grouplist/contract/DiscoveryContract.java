/*
 * Defines the three roles of the discovery group-list screen. The Presenter starts each request.
 * The Model returns it as an RxJava Observable. The View receives the result through a callback.
 * The group list, the group-owner auth status and group joining each follow this path, so changing
 * a signature in one interface needs matching changes in the other two.
 */
package com.branerio.aifun.ui.discovery.grouplist.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;
import com.branerio.aifun.ui.discovery.grouplist.bean.AuthStatus;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGroupRpc;

/**
 * des : ContentView及Presenter规范
 */
public interface DiscoveryContract {

    interface View extends IBaseView {
        // 获取群列表
        void groupListGet(List<SGAifunGroupRpc.GroupDescription> groupList);

        // 判断时候已经加入群
        void isAlreadyInGroup(Long groupId);

        // 点击加入群
        void groupJoin(Long groupId);

        // 获取群主认证状态
        void GroupOwnerAuthStatusGet(AuthStatus authStatus);
    }


    interface Presenter extends IBasePresenter {
        // 获取发现群列表
        void getGroupList();

        // 获取群主认证状态
        void getGroupOwnerAuthStatus();

        void joinGroup(long ownerUid, long gid);
    }

    interface Model {
        Observable<List<SGAifunGroupRpc.GroupDescription>> getGroupList(); // 获取群列表

        Observable<AuthStatus> getGroupOwnerAuthStatus(); // 获取群主认证状态

        /**
         * In DiscoveryModel this emits gid on success and 0 on failure, and that value reaches
         * View.groupJoin unchanged.
         */
        Observable<Long> joinGroup(long ownerUid, long gid);
    }
}
