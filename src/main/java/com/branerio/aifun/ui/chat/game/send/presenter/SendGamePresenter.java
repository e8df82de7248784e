/*
 * Connects the send-game View to SendGameModel. Each list request creates a new model, applies
 * RxTransformer.io2Main with the view, and passes every emitted list to the View's
 * groupGameListGet. The Disposable is not kept, and onError and onComplete do nothing.
 */
package com.branerio.aifun.ui.chat.game.send.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.chat.game.send.contract.SendGameContract;
import com.branerio.aifun.ui.chat.game.send.model.SendGameModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public class SendGamePresenter  extends BasePresenter<SendGameContract.View> implements SendGameContract.Presenter {
    public SendGamePresenter(SendGameContract.View view) {
        super(view);
    }

    @Override
    public void searchGame(String keyword) {

    }

    @Override
    public void getGroupGameList(String userId, String groupId, int index, int pageSize) {
        // A new SendGameModel for each call is enough because the model keeps no state between
        // requests.
        new SendGameModel().getGroupGameList(userId, groupId, index, pageSize)
                .compose(RxTransformer.<List<SGAifunGameRpc.GameBrief>>io2Main(getView()))
                .subscribe(new Observer<List<SGAifunGameRpc.GameBrief>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SGAifunGameRpc.GameBrief> list) {
                        // Every emitted list reaches the view, including the empty list the model
                        // returns on failure, so the screen is cleared then.
                        getView().groupGameListGet(list);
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
