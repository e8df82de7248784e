/*
 * Connects the my-game view to MyGameModel: it requests the list for a type and hands each emitted
 * list to the view's result callback. RxTransformer.io2Main, built from the view, is composed onto
 * the chain before subscribing.
 */
package com.branerio.aifun.ui.info.mygame.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.mygame.contract.MyGameContract;
import com.branerio.aifun.ui.info.mygame.model.MyGameModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public class MyGamePresenter extends BasePresenter<MyGameContract.View> implements MyGameContract.Presenter {
    public MyGamePresenter(MyGameContract.View view) {
        super(view);
    }

    @Override
    public void getMyGameOrBookingGameReq(int type) {
        // A new model is created for each request; the model keeps no state, so nothing carries
        // over between calls.
        new MyGameModel().getMyGameOrBookingGameReq(type)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGAifunGameRpc.GameBrief>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SGAifunGameRpc.GameBrief> gameBriefs) {
                        getView().getMyGameOrBookingGameReqResult(gameBriefs);
                    }

                    // onError and onComplete are empty, so the view is called only when a list
                    // arrives.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
