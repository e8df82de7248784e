/*
 * Connects a GiftContract view to GiftModel. Each request method creates a new GiftModel, composes
 * RxTransformer.io2Main with the view and subscribes an observer that hands each emitted result to
 * the matching view callback. Errors and completion are ignored, so a reply that the model throws
 * for ends with no view call. A consume reply with a nonzero code can still reach consumesGet,
 * because the model does not throw for it.
 */
package com.branerio.aifun.ui.chat.gift.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.chat.gift.contract.GiftContract;
import com.branerio.aifun.ui.chat.gift.model.GiftModel;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;

/**
 * The view is passed to BasePresenter and read back with getView() on each emission.
 */
public class GiftPresenter extends BasePresenter<GiftContract.View> implements GiftContract.Presenter {

    public GiftPresenter(GiftContract.View v) {
        super(v);
    }

    @Override
    public void getPackDetail(Long packId) {
        // Creating a model per call is harmless because GiftModel has no instance fields.
        GiftModel model = new GiftModel();
        model.getPackDetail(packId)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<SGAifunGameRpc.Pack>() {

                    // The Disposable is discarded, so this presenter keeps no handle with which to
                    // cancel the request.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    // This runs once per item the model emits, and the model forwards every reply
                    // the callback gets, so a repeated callback would reach the view again.
                    @Override
                    public void onNext(@NonNull SGAifunGameRpc.Pack pack) {
                        getView().getPackDetailResult(pack);
                    }

                    // Left empty, so the IllegalStateException the model raises for a failed reply
                    // stops here and the view gets no call.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    // The model's emitter never completes, so nothing from the model's side
                    // reaches this method.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getGroupPack(String groupId, String packId) {
        GiftModel model = new GiftModel();
        model.getGroupPack(groupId, packId)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<SGAifunGameRpc.Pack>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull SGAifunGameRpc.Pack pack) {
                        getView().groupPackGet(pack);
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
    public void getAccount(String userId) {
        GiftModel model = new GiftModel();
        // GiftModel.getAccount sets no schedulers, so the transformer composed here is the only
        // place where this request can switch threads.
        model.getAccount(userId)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGRpcStructure.Account>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull List<SGRpcStructure.Account> accounts) {
                        getView().accountGet(accounts);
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
    public void consumes(String groupId, String packId, String accountId, int count) {
        GiftModel model = new GiftModel();
        model.consumes(groupId, packId, accountId, count)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<SGAifunPayRpc.Consume>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    // Rejected consumes arrive here too, so the Consume passed to the view may
                    // come from a reply that failed the status check.
                    @Override
                    public void onNext(@NonNull SGAifunPayRpc.Consume consumeResp) {
                        getView().consumesGet(consumeResp);
                    }

                    // This is reached only when an exception escapes the model's chain; a
                    // rejection by itself does not land here.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
