/*
 * Presenter for the group game list screen: it forwards each view request to one of four model
 * classes (wallet, send-game, select and group-game-list) and passes each emitted result back to
 * the view. Every method creates a fresh model, composes the stream with
 * RxTransformer.io2Main(getView()) and subscribes an anonymous Observer whose onNext calls the
 * matching view method. onSubscribe, onError and onComplete are empty in every method, so the
 * Disposable is not kept and a failed request produces no view callback.
 */
package com.branerio.aifun.ui.chat.game.list.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.chat.game.list.contract.GroupGameListContract;
import com.branerio.aifun.ui.chat.game.list.model.GroupGameListModel;
import com.branerio.aifun.ui.chat.game.send.model.SendGameModel;
import com.branerio.aifun.ui.chat.select.model.SelectModel;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGRpcStructure;

/**
 * Declares no fields; getView() from BasePresenter supplies the target of every result callback.
 */
public class GroupGameListPresenter extends BasePresenter<GroupGameListContract.View> implements GroupGameListContract.Presenter {

    public GroupGameListPresenter(GroupGameListContract.View view) {
        super(view);
    }

    @Override
    public void getAccount(String userId) {
        // The account list comes from WalletModel, and the view receives it unchanged through
        // accountGet.
        new WalletModel().getAccount(userId).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<SGRpcStructure.Account>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<SGRpcStructure.Account> accountList) {
                getView().accountGet(accountList);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getGroupGameList(String userId, String groupId, int pageIndex, int pageSize) {
        // Group games are fetched through SendGameModel, with userId, groupId and the paging
        // values passed through as given.
        new SendGameModel().getGroupGameList(userId, groupId, pageIndex, pageSize).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<SGAifunGameRpc.GameBrief>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<SGAifunGameRpc.GameBrief> gameList) {
                getView().getGroupGameListResult(gameList);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUnAddedGame(String groupId, int pageIndex, int pageSize) {
        // The group id stays a String here, while the gift presenter's matching call takes a Long.
        new SelectModel().getUnAddedGame(groupId, pageIndex, pageSize).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<SGAifunGameRpc.GameBrief>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<SGAifunGameRpc.GameBrief> gameBriefList) {
                // Logs the full list as JSON, then hands that same list to the view.
                LogUtils.eTag("123", new Gson().toJson(gameBriefList));
                getView().getUnAddedGameResult(gameBriefList);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void addGroupGame(String groupId, String gameIds) {
        // gameIds travels as one string, so the caller chooses how several ids are joined.
        new GroupGameListModel().addGroupGame(groupId, gameIds).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                // Forwards whatever string the model emits; the view decides how to interpret it.
                getView().addGameResult(s);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteGroupGame(String groupId, String gameId) {
        // Removes a single game, with both ids passed as strings.
        new GroupGameListModel().deleteGroupGame(groupId, gameId).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                getView().deleteGameResult(s);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
