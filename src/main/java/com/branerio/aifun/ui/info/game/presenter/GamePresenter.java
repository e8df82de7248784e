/*
 * Loads game download records through GameModel and hands each emitted list to the view. Errors
 * and completion are ignored, so a failed request leaves the view unchanged.
 */
package com.branerio.aifun.ui.info.game.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.game.contract.GameContract;
import com.branerio.aifun.ui.info.game.model.GameModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public class GamePresenter extends BasePresenter<GameContract.View> implements GameContract.Presenter {
    public GamePresenter(GameContract.View view) {
        super(view);
    }

    @Override
    public void getDownloadRecords(Long userId) {
        // A new model is made per call; GameModel keeps no instance state beyond its constant tag.
        GameModel model = new GameModel();
        model.getDownloadRecords(userId).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<SGAifunGameRpc.GameBrief>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SGAifunGameRpc.GameBrief> gameBriefs) {
                // An empty list arrives here when the response had no body.
                getView().downloadRecordsGet(gameBriefs);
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
