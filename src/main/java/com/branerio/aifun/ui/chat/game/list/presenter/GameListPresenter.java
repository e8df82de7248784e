/*
 * Forwards each contract request to a model, runs the returned stream through
 * RxTransformer.io2Main with the view, and passes each emitted result to the matching view
 * callback. The unadded-pack, add-pack and delete-pack calls take a Long groupId; the other calls
 * take Strings. The view is fetched with getView when each result arrives, not when the call is
 * made.
 */
package com.branerio.aifun.ui.chat.game.list.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.chat.game.list.contract.GameListContract;
import com.branerio.aifun.ui.chat.game.list.model.GameListModel;
import com.branerio.aifun.ui.chat.game.list.model.GroupGiftListModel;
import com.branerio.aifun.ui.chat.select.model.SelectModel;

/**
 * Games and packs of a group: lists them, adds and removes them, and reports each result to the
 * view; failures are only printed.
 */
public class GameListPresenter extends BasePresenter<GameListContract.View> implements GameListContract.Presenter {
    /**
     * One model is shared by the game list, add-game, delete-game, unadded-pack, add-pack and
     * delete-pack calls. The other two lookups build a fresh model on each call.
     */
    private final GameListModel model = new GameListModel();

    public GameListPresenter(GameListContract.View view) {
        super(view);
    }

    @Override
    public void getGroupGameList(String userId, String groupId, int index, int pageSize) {
        // Nothing in this method orders overlapping requests, so two page loads in flight together
        // can report their lists in either order.
        model.getGroupGameList(userId, groupId, index, pageSize).compose(RxTransformer.io2Main(getView()))
                .subscribe(list -> getView().groupGameListGet(list), Throwable::printStackTrace);
    }

    @Override
    public void getUnAddedGame(String groupId, int index, int pageSize) {
        // Unadded games come from a new SelectModel each time, not from the shared model.
        new SelectModel().getUnAddedGame(groupId, index, pageSize).compose(RxTransformer.io2Main(getView()))
                .subscribe(list -> getView().unAddedGameGet(list), Throwable::printStackTrace);
    }

    @Override
    public void addGroupGame(String groupId, String gameId) {
        model.addGroupGame(groupId, gameId).compose(RxTransformer.io2Main(getView()))
                .subscribe(s -> getView().disposeAddGroupGame(s), Throwable::printStackTrace);
    }

    @Override
    public void deleteGroupGame(String groupId, String gameId) {
        // On failure only a stack trace is printed, so no dispose callback reaches the view.
        model.deleteGroupGame(groupId, gameId).compose(RxTransformer.io2Main(getView()))
                .subscribe(s -> getView().disposeDeleteGroupGame(s), Throwable::printStackTrace);
    }

    @Override
    public void getGroupPackList(String userId, String groupId, int index, int pageSize) {
        new GroupGiftListModel().getGroupPackList(userId, groupId, index, pageSize).compose(RxTransformer.io2Main(getView()))
                .subscribe(list -> getView().groupPackListGet(list), Throwable::printStackTrace);
    }

    @Override
    public void getUnAddedPack(Long groupId, int index, int pageSize) {
        model.getUnAddedPack(groupId, index, pageSize).compose(RxTransformer.io2Main(getView()))
                .subscribe(list -> getView().unAddedPackGet(list), Throwable::printStackTrace);
    }

    @Override
    public void addPack(Long groupId, String packId) {
        model.addPack(groupId, packId).compose(RxTransformer.io2Main(getView()))
                .subscribe(s -> getView().disposeAddPack(s), Throwable::printStackTrace);
    }

    @Override
    public void deletePack(Long groupId, Long packId) {
        model.deletePack(groupId, packId).compose(RxTransformer.io2Main(getView()))
                .subscribe(s -> getView().disposeDeletePack(s), Throwable::printStackTrace);
    }
}
