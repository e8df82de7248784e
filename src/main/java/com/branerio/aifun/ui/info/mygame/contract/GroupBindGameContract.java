/*
 * MVP contract for linking groups to games. The Model exposes each request as an RxJava
 * Observable, the Presenter has one method per request, and each outcome is meant to reach the
 * View through the matching ...Result callback.
 */
package com.branerio.aifun.ui.info.mygame.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunGroupRpc;

public interface GroupBindGameContract {

    interface Model {
        Observable<List<SGAifunGameRpc.GameBrief>> getMyBindingGameReq();

        Observable<List<SGAifunGroupRpc.GroupInfoDesc>> getGameRelevantGroupByUserGroupInfoReq(Long userId);

        /**
         * Bind and unbind each emit a String, the same type bindGroupReqResult and
         * unbindGroupReqResult take.
         */
        Observable<String> bindGroupReq(Long gid, Long gameId, String name);

        Observable<String> unbindGroupReq(Long gid);

        /**
         * Emits a Long, the type joinGroupResult takes as the group id.
         */
        Observable<Long> joinGroup(Long gid, Long userId);
    }

    interface View extends IBaseView {
        void getMyBindingGameReqResult(List<SGAifunGameRpc.GameBrief> bindingGames);

        void getGameRelevantGroupByUserGroupInfoReqResult(List<SGAifunGroupRpc.GroupInfoDesc> relevantGroups);

        void bindGroupReqResult(String result);

        void unbindGroupReqResult(String result);

        void joinGroupResult(Long gid);

    }

    interface Presenter extends IBasePresenter {

        void getMyBindingGameReq();

        void getGameRelevantGroupByUserGroupInfoReq(Long game);

        void bindGroupReq(Long gid, Long gameId, String groupEvent);

        void unbindGroupReq(Long gid);

        void joinGroup(Long gid, Long msgOriginId);
    }

}
