/*
 * Runs the requests for linking the user's games to groups: listing the games bound to the user,
 * fetching the groups relevant to one game, binding or unbinding a group for a game, and joining a
 * group. Every call goes through the single model and RxTransformer.io2Main with the view, then
 * passes the emitted value to the view's matching Result callback. An error is only printed, so
 * the view then gets no callback.
 */
package com.branerio.aifun.ui.info.mygame.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.mygame.contract.GroupBindGameContract;
import com.branerio.aifun.ui.info.mygame.model.GroupBindGameModel;

/**
 * Presenter for binding groups to games. Each call hands its model result to the view callback of
 * the same name; errors only print their stack trace.
 */
public class GroupBindGamePresenter extends BasePresenter<GroupBindGameContract.View> implements GroupBindGameContract.Presenter {
    /**
     * One model serves every request and the presenter keeps no other state, so calls may overlap
     * and finish in any order.
     */
    private final GroupBindGameModel model = new GroupBindGameModel();

    public GroupBindGamePresenter(GroupBindGameContract.View view) {
        super(view);
    }

    @Override
    public void getMyBindingGameReq() {
        model.getMyBindingGameReq()
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(games -> getView().getMyBindingGameReqResult(games), Throwable::printStackTrace);
    }

    @Override
    public void getGameRelevantGroupByUserGroupInfoReq(Long gameId) {
        // Takes a boxed Long, and a null gameId is passed to the model unchanged.
        model.getGameRelevantGroupByUserGroupInfoReq(gameId)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(groups -> getView().getGameRelevantGroupByUserGroupInfoReqResult(groups), Throwable::printStackTrace);
    }

    @Override
    public void bindGroupReq(Long gameId, Long groupId, String groupTitle) {
        model.bindGroupReq(gameId, groupId, groupTitle)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(result -> getView().bindGroupReqResult(result), Throwable::printStackTrace);
    }

    @Override
    public void unbindGroupReq(Long gameId) {
        model.unbindGroupReq(gameId)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(result -> getView().unbindGroupReqResult(result), Throwable::printStackTrace);
    }

    @Override
    public void joinGroup(Long ownerId, Long groupId) {
        model.joinGroup(ownerId, groupId)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(gid -> getView().joinGroupResult(gid), Throwable::printStackTrace);
    }
}
