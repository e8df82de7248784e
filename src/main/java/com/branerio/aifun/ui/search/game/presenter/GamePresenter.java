/*
 * Connects the game screen's View to GameModel and, for collecting, RecommendModel. Each method
 * creates a fresh model, applies RxTransformer.io2Main(getView()) and subscribes an anonymous
 * Observer whose onNext passes the result to the matching View callback. The presenter keeps no
 * state besides the view given to BasePresenter. Each onSubscribe ignores its Disposable, so
 * nothing here cancels a request. Failures are shown as a toast in every method except
 * sendComment, which only prints them.
 */
package com.branerio.aifun.ui.search.game.presenter;

import android.util.Log;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.news.recommend.model.RecommendModel;
import com.branerio.aifun.ui.search.game.contract.GameContract;
import com.branerio.aifun.ui.search.game.model.GameModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public class GamePresenter extends BasePresenter<GameContract.View> implements GameContract.Presenter {

    public GamePresenter(GameContract.View view) {
        super(view);
    }

    @Override
    public void getGroupGame(String gameId) {
        // Because GameModel.getGroupGame throws from map on failure, errors reach onError below
        // with an IllegalStateException message.
        new GameModel().getGroupGame(gameId).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<SGAifunGameRpc.Game>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SGAifunGameRpc.Game game) {
                // Each successful emission is handed to the View as is; the Observer does no
                // filtering or transformation.
                getView().groupGameGet(game);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                getView().toast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getGameComments(long gameId, int pageNo, int pageSize) {
        // Page numbers and sizes pass unchanged to the model; the View gets only this page's
        // comments, with nothing merged with earlier pages.
        new GameModel().getGameComments(gameId, pageNo, pageSize).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<SGAifunArticleRpc.Comment>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SGAifunArticleRpc.Comment> comments) {
                Log.d("GamePresenter", "getGameComments: " + comments.size());
                getView().gameCommentsGet(comments);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                getView().toast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void sendComment(String commContent, long id) {
        // The model's sendComment does not throw on a server error, so commentSend receives the
        // server message for both outcomes. onError is reached only by other exceptions and then
        // just prints the stack trace.
        new GameModel().sendComment(commContent, id).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                getView().commentSend(s);

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void addCollect(Long userId, Long itemId) {
        // The literal 2 is passed as the third argument to RecommendModel.addCollect; the
        // AddCollectResp content is ignored and the View is only told that collecting finished.
        new RecommendModel().addCollect(userId, itemId, 2).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<SGAifunGameRpc.AddCollectResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SGAifunGameRpc.AddCollectResp addCollectResp) {
                getView().collectAdd();
            }

            // Failures are logged and shown to the user as a toast.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                getView().toast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void gameDownload(String userId, String groupId, String gameId) {
        // Logs the three ids with no separators between the fields.
        Log.d("GamePresenter", "gameDownload: uid= " + userId + "groupId = " + groupId + "gameId = " + gameId);
        new GameModel().sendGameDownloadRecord(userId, groupId, gameId).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // The returned message is discarded; because the model does not throw on server
                // errors, downloadGame is also called after a failed record.
                getView().downloadGame();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Besides printing the stack trace, the failure is shown to the user.
                getView().toast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }


}
