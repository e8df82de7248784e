/*
 * Wraps four game requests to NettyEndpoint in RxJava Observables. Each method builds a request
 * inside Observable.create, sends it with NettyEndpoint.getInstance().sendRequest and emits the
 * Response from the NetCallback. A map then checks the transport errorCode, a non-null resp and
 * the server's own error code. The details and comment-list methods throw on failure, so the
 * subscriber gets onError. The comment-send and download-record methods only log and still return
 * the response's error message. The class holds no state besides the log tag, and the emitters
 * never call onComplete, so the streams never complete on their own.
 */
package com.branerio.aifun.ui.search.game.model;

import android.util.Log;

import com.google.gson.Gson;
import com.branerio.aifun.ui.search.game.contract.GameContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GameModel implements GameContract.Model {
    private static final String TAG = "GameModel";

    /**
     * 游戏详情获取接口
     */
    @Override
    public Observable<SGAifunGameRpc.Game> getGroupGame(String gameId) {
        // Nothing is sent until subscription; the type cast on the lambda fixes the Response type
        // that the map below receives.
        return Observable.create((ObservableOnSubscribe<Response<SGAifunGameRpc.GetGroupGameResp>>) emitter -> {
            SGAifunGameRpc.GetGroupGameReq.Builder req = SGAifunGameRpc.GetGroupGameReq.newBuilder();
            req.setGameId(gameId);
            // The group id is a fixed literal here, while sendGameDownloadRecord takes its groupId
            // from the caller.
            req.setGroupId("111");
            // Gson serializes the builder only for this log line; the request actually sent is
            // req.build().
            Log.d(TAG, "getGroupGameReq: " + new Gson().toJson(req));
            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    Log.d(TAG, "getGroupGameResp: " + new Gson().toJson(response));
                    // Only onNext is signalled, so after the response the stream stays open rather
                    // than completing.
                    emitter.onNext(response);
                }
            });
        }).map((Function<Response<SGAifunGameRpc.GetGroupGameResp>, SGAifunGameRpc.Game>) response -> {
            // The success branch needs both the transport errorCode and the server's own error
            // code to be 0. Otherwise the failure is logged and signalled as a stream error.
            if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                // errCode logged here is always 0, because the condition above just required
                // resp.getErrorCode() == 0.
                int errCode = response.getResp().getErrorCode();
                String errMsg = response.getResp().getErrorMessage();
                Log.d(TAG, "errCode: " + errCode);
                Log.d(TAG, "errMsg: " + errMsg);
            } else {
                Log.e(TAG, "getGroupGame: " + response.toString());
                // An exception thrown inside map becomes onError, so GamePresenter shows this
                // message, including response.toString(), as a toast.
                throw new IllegalStateException("getGroupGame: " + response.toString());
            }
            // Reached only after the error check passed.
            return response.getResp().getGame();
        });
    }

    /**
     * 游戏评论获取接口
     */
    @Override
    public Observable<List<SGAifunArticleRpc.Comment>> getGameComments(long gameId, int pageNo, int pageSize) {
        // Same request, callback and check pattern as getGroupGame, for one page of a game's
        // comments.
        return Observable.create((ObservableOnSubscribe<Response<SGAifunArticleRpc.GetGameCommentsResp>>) emitter -> {
                    SGAifunArticleRpc.GetGameCommentsReq.Builder req = SGAifunArticleRpc.GetGameCommentsReq.newBuilder();
                    req.setGameId(gameId);
                    // pageNo and pageSize are forwarded as given, with no range check on either.
                    req.setPageNo(pageNo);
                    req.setPageSize(pageSize);
                    NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            Log.d(TAG, "apply: " + response.toString());
                            emitter.onNext(response);
                        }
                    });
                }).map(new Function<Response<SGAifunArticleRpc.GetGameCommentsResp>, List<SGAifunArticleRpc.Comment>>() {
                    @Override
                    public List<SGAifunArticleRpc.Comment> apply(Response<SGAifunArticleRpc.GetGameCommentsResp> response) throws Throwable {
                        // For example, errorCode 0 with resp null fails the check, and so does a
                        // resp whose own error code is 5; both take the throwing branch.
                        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                            int errCode = response.getResp().getErrorCode();
                            String errMsg = response.getResp().getErrorMessage();
                            Log.d(TAG, "errCode: " + errCode);
                            Log.d(TAG, "errMsg: " + errMsg);
                        } else {
                            Log.e(TAG, "getGameComments: " + response.toString());
                            throw new IllegalStateException("getGameComments: " + response.toString());
                        }
                        // As in getGroupGame, the comment list is returned only after the
                        // error check passed.
                        return response.getResp().getCommentsList();
                    }
                });
    }

    /**
     * 发布评论
     */
    @Override
    public Observable<String> sendComment(String commContent, long id) {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunArticleRpc.SendCommentResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunArticleRpc.SendCommentResp>> emitter) throws Throwable {
                        SGAifunArticleRpc.SendCommentReq.Builder req = SGAifunArticleRpc.SendCommentReq.newBuilder();
                        // commType is the literal 2 and the game id goes into commTypeId;
                        // GamePresenter.addCollect passes the same literal 2 to RecommendModel.
                        req.setCommType(2);
                        req.setCommTypeId(id);
                        req.setCommContent(commContent);
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                Log.d(TAG, "apply: " + response.toString());
                                emitter.onNext(response);
                            }
                        });
                    }
                }).map(new Function<Response<SGAifunArticleRpc.SendCommentResp>, String>() {
                    @Override
                    public String apply(Response<SGAifunArticleRpc.SendCommentResp> response) throws Throwable {
                        // Unlike the two methods above, the failure branch below does not throw,
                        // so success and server-side failure both pass through this map to onNext.
                        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                            int errCode = response.getResp().getErrorCode();
                            String errMsg = response.getResp().getErrorMessage();
                            Log.d(TAG, "errCode: " + errCode);
                            Log.d(TAG, "errMsg: " + errMsg);
                        } else {
                            Log.e(TAG, "sendComment: " + response.toString());
                        }
                        // The result string is resp's error message in both branches, so callers
                        // get whatever text the server put there even on success.
                        return response.getResp().getErrorMessage();
                    }

                });
    }

    /**
     * Records a download for the given user, group and game ids, all sent as strings; it uses the
     * same non-throwing check as sendComment.
     */
    @Override
    public Observable<String> sendGameDownloadRecord(String userId, String groupId, String gameId) {
        return Observable.create((ObservableOnSubscribe<Response<SGAifunGameRpc.GameDownloadResp>>) emitter -> {
            SGAifunGameRpc.GameDownloadReq.Builder req = SGAifunGameRpc.GameDownloadReq.newBuilder();
            req.setGameId(gameId);
            req.setGroupId(groupId);
            req.setUserId(userId);
            Log.d(TAG, "GameDownloadReq: " + new Gson().toJson(req));
            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    Log.d(TAG, "GameDownloadResp: " + new Gson().toJson(response));
                    emitter.onNext(response);
                }
            });
        }).map((Function<Response<SGAifunGameRpc.GameDownloadResp>, String>) response -> {
            // Both branches only log; neither stops the message below from being returned.
            if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                int errCode = response.getResp().getErrorCode();
                String errMsg = response.getResp().getErrorMessage();
                Log.d(TAG, "errCode: " + errCode);
                Log.d(TAG, "errMsg: " + errMsg);
            } else {
                Log.e(TAG, "getGroupGame: " + response.toString());
            }
            return response.getResp().getErrorMessage();
        });
    }
}
