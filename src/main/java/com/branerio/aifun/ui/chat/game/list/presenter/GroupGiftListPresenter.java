/*
 * Presenter for the group gift-pack screen: it sends each view request to a new GroupGiftListModel
 * and passes the emitted list or string to the matching view method. Only getGroupPackList reacts
 * to errors, by logging the throwable and posting an empty list, so the view always gets a list
 * callback for that request; the other three leave onError empty. That method also composes with
 * io2Main() without the view, while the others pass getView().
 */
package com.branerio.aifun.ui.chat.game.list.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.chat.game.list.contract.GroupGiftListContract;
import com.branerio.aifun.ui.chat.game.list.model.GroupGiftListModel;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

/**
 * Declares no fields; every result goes to the view returned by getView().
 */
public class GroupGiftListPresenter extends BasePresenter<GroupGiftListContract.View> implements GroupGiftListContract.Presenter {

    public GroupGiftListPresenter(GroupGiftListContract.View view) {
        super(view);
    }

    @Override
    public void getGroupPackList(String userId, String groupId, int index, int pageSize) {
        new GroupGiftListModel().getGroupPackList("", "" + groupId, index, pageSize)
                .compose(RxTransformer.io2Main())
                .subscribe(new Observer<List<SGAifunGameRpc.Pack>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<SGAifunGameRpc.Pack> gameBriefs) {
                        getView().getGroupPackListResult(gameBriefs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e);
                        // Posting an empty list lets the view treat a failed load the same way as
                        // an empty page.
                        getView().getGroupPackListResult(new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUnAddedPack(Long groupId, int pageIndex, int pageSize) {
        // A failed request leaves the view without any getUnAddedPackResult call.
        new GroupGiftListModel().getUnAddedPack(groupId, pageIndex, pageSize).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<SGAifunGameRpc.Pack>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<SGAifunGameRpc.Pack> packList) {
                getView().getUnAddedPackResult(packList);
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
    public void addPack(Long groupId, String packIds) {
        // On success the model emits an empty string, which is passed through to addPackResult.
        new GroupGiftListModel().addPack(groupId, packIds).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                // Gson serialises a string as a quoted JSON string, so an empty success result is
                // logged as two quote characters.
                LogUtils.eTag("123", new Gson().toJson(s));
                getView().addPackResult(s);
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
    public void deletePack(Long groupId, Long packId) {
        // Deletes one pack by its Long id; a failure produces no view callback.
        new GroupGiftListModel().deletePack(groupId, packId).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                // As in addPack, a success logs an empty quoted string before it reaches
                // deletePackResult.
                LogUtils.eTag("123", new Gson().toJson(s));
                getView().deletePackResult(s);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
