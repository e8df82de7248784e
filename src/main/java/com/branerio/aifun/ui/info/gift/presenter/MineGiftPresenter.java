/*
 * Presenter for the user's own gift packs. It forwards list and delete requests to a new
 * MineGiftModel on each call, composes each chain with RxTransformer.io2Main(getView()), and
 * passes onNext values to the view. Errors and completion are ignored in both chains, so on error
 * the view gets no callback at all.
 */
package com.branerio.aifun.ui.info.gift.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.gift.contract.MineGiftContract;
import com.branerio.aifun.ui.info.gift.model.MineGiftModel;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public class MineGiftPresenter extends BasePresenter<MineGiftContract.View> implements MineGiftContract.Presenter {

    /**
     * Instantiates a new mine gift presenter.
     *
     * @param androidView the android view
     */
    public MineGiftPresenter(MineGiftContract.View androidView) {
        super(androidView);
    }

    @Override
    public void getMyPackReq(int type) {
        // Only the first 100 packs of the type are requested by the model, page 0 with size 100.
        new MineGiftModel().getMyPackReq(type)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGAifunGameRpc.Pack>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<SGAifunGameRpc.Pack> packs) {
                        getView().getMyPackReqResult(packs);
                    }

                    // An error here leaves the view without any getMyPackReqResult call.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteMyInvalidPack(String code) {
        new MineGiftModel().deleteMyInvalidPack(code)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The model maps every delete response to the empty string, so this logs
                        // "\"\"".
                        LogUtils.eTag("123", new Gson().toJson(s));
                        // The view is told a reply came, but the argument carries no status: it is
                        // always the empty string.
                        getView().deleteMyInvalidPackResult(s);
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
