/*
 * Sends six game-service requests over the shared NettyEndpoint and exposes each reply as an
 * RxJava Observable. Every method follows the same path: Observable.create builds a protobuf
 * request from the arguments and sends it on an io thread, the network callback pushes the raw
 * Response into the emitter, and after observeOn the map step runs on the Android main thread.
 * There a reply counts as a success only when the transport error code is 0, resp is present and
 * the payload's own error code is 0. Five methods throw IllegalStateException otherwise, which
 * subscribers receive as onError; searchGame only logs the failure.
 */
package com.branerio.aifun.ui.chat.select.model;

import android.util.Log;

import com.google.gson.Gson;
import com.branerio.aifun.ui.chat.select.contract.SelectContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class SelectModel implements SelectContract.Model {

    private static final String TAG = "SelectModel";

    /**
     * Sends the keyword as the search term. The map step logs the reply but never throws, so every
     * delivered response, success or failure, becomes an empty string and no search results are
     * passed on.
     */
    @Override
    public Observable<String> searchGame(String keyword) {
        return Observable.<Response<SGAifunGameRpc.SearchGamesResp>>create(emitter -> {
                    SGAifunGameRpc.SearchGamesReq.Builder req = SGAifunGameRpc.SearchGamesReq.newBuilder();
                    req.setSearchTerm(keyword);
                    // sendRequest runs inside the create lambda, so nothing is sent until
                    // subscription and, with subscribeOn(Schedulers.io()), the request is built
                    // and sent on an io thread; each new subscription sends its own request.
                    NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            Log.d(TAG, "apply: " + response.toString());
                            // The emitter gets only onNext here, one value per callback
                            // invocation.
                            emitter.onNext(response);
                        }
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // The && chain short-circuits, so the cast and getErrorCode are reached only
                    // when errorCode is 0 and resp is non-null; for example errorCode 0 with a
                    // null resp goes straight to the else branch.
                    if (response.errorCode == 0 && response.resp != null
                            && ((SGAifunGameRpc.SearchGamesResp) response.resp).getErrorCode() == 0) {
                        // errCode is always 0 at this point because the condition required it; the
                        // code and message are only logged, never returned.
                        int errCode = ((SGAifunGameRpc.SearchGamesResp) response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.SearchGamesResp) response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                    }
                    return "";
                });
    }

    /**
     * Requests a page of group articles: userId, groupId, pageIndex and pageSize are copied into
     * the request unchanged, and the reply's articles list is emitted, or onError if the check
     * fails.
     */
    @Override
    public Observable<List<SGAifunGameRpc.ArticleBrief>> getGroupArticleList(String userId, String groupId, int pageIndex, int pageSize) {
        return Observable.<Response<SGAifunGameRpc.GetGroupArticleListResp>>create(emitter -> {
                    SGAifunGameRpc.GetGroupArticleListReq.Builder req = SGAifunGameRpc.GetGroupArticleListReq.newBuilder();
                    Log.d(TAG, "groupId: " + groupId);
                    req.setUserId(userId);
                    req.setGroupId(groupId);
                    req.setPageIndex(pageIndex);
                    req.setPageSize(pageSize);
                    NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            Log.d(TAG, "apply: " + response.toString());
                            emitter.onNext(response);
                        }
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // Gson serialises the whole Response before any check, so this log line
                    // appears for failures as well as successes.
                    Log.d(TAG, "getGroupArticleList: " + new Gson().toJson(response));
                    if (response.errorCode == 0 && response.resp != null
                            && ((SGAifunGameRpc.GetGroupArticleListResp) response.resp).getErrorCode() == 0) {
                        int errCode = ((SGAifunGameRpc.GetGroupArticleListResp) response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.GetGroupArticleListResp) response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                        // The exception message carries the response's toString text, so a
                        // subscriber's onError sees the full reply.
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    // Failures were raised above as onError, so the payload here is a success.
                    return ((SGAifunGameRpc.GetGroupArticleListResp) response.getResp()).getArticlesList();
                });
    }

    /**
     * Same flow as getGroupArticleList with a GetGroupGameListReq; all four arguments go into the
     * request unchanged and the reply's games list is emitted.
     */
    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getGroupGameList(String userId, String groupId, int pageIndex, int pageSize) {
        return Observable.<Response<SGAifunGameRpc.GetGroupGameListResp>>create(emitter -> {
                    SGAifunGameRpc.GetGroupGameListReq.Builder req = SGAifunGameRpc.GetGroupGameListReq.newBuilder();
                    req.setUserId(userId);
                    req.setGroupId(groupId);
                    req.setPageIndex(pageIndex);
                    req.setPageSize(pageSize);
                    NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            Log.d(TAG, "apply: " + response.toString());
                            emitter.onNext(response);
                        }
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    if (response.errorCode == 0 && response.resp != null
                            && ((SGAifunGameRpc.GetGroupGameListResp) response.resp).getErrorCode() == 0) {
                        int errCode = ((SGAifunGameRpc.GetGroupGameListResp) response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.GetGroupGameListResp) response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    // As with articles, the games list is returned only once the check above
                    // passed.
                    return ((SGAifunGameRpc.GetGroupGameListResp) response.getResp()).getGamesList();
                });
    }

    /**
     * Fetches a page of packs for groupId, passing pageIndex and pageSize through; the request and
     * the raw response are each logged as JSON, and the success path emits the reply's packs list.
     */
    @Override
    public Observable<List<SGAifunGameRpc.Pack>> getGroupPackList(String userId, String groupId, int pageIndex, int pageSize) {
        return Observable.<Response<SGAifunGameRpc.GetGroupPackListResp>>create(emitter -> {
                    SGAifunGameRpc.GetGroupPackListReq.Builder req = SGAifunGameRpc.GetGroupPackListReq.newBuilder();
                    req.setUserId("");
                    req.setGroupId(groupId);
                    req.setPageIndex(pageIndex);
                    req.setPageSize(pageSize);
                    Log.d(TAG, "getGroupPackListReq: " + new Gson().toJson(req));
                    NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            // This callback logs the response as JSON through Gson, unlike the
                            // article and game callbacks, which use toString.
                            Log.d(TAG, "getGroupPackListResp: " + new Gson().toJson(response));
                            emitter.onNext(response);
                        }
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // Same three-part success check as the other calls; on failure the whole
                    // response is logged and raised as onError.
                    if (response.errorCode == 0 && response.resp != null
                            && ((SGAifunGameRpc.GetGroupPackListResp) response.resp).getErrorCode() == 0) {
                        int errCode = ((SGAifunGameRpc.GetGroupPackListResp) response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.GetGroupPackListResp) response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    return ((SGAifunGameRpc.GetGroupPackListResp) response.getResp()).getPacksList();
                });
    }

    /**
     * Requests one page of GetUnAddedGame results, with index and size sent as page index and page
     * size; on success the reply's game list is emitted, otherwise onError.
     */
    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getUnAddedGame(String groupId, int index, int size) {

        return Observable.<Response<SGAifunGameRpc.GetUnAddedGameResp>>create(emitter -> {
                    SGAifunGameRpc.GetUnAddedGameReq.Builder req = SGAifunGameRpc.GetUnAddedGameReq.newBuilder();
                    // A groupId of "0" leaves the request's group id unset, so "0" sends only the
                    // paging values while "42" also sets group id "42". groupId must not be null:
                    // equals would throw inside the create lambda, and Observable.create hands
                    // that to the subscriber as onError.
                    if (!groupId.equals("0")) {
                        req.setGroupId(groupId);
                    }
                    req.setPageIndex(index);
                    req.setPageSize(size);

                    Log.d(TAG, "GetUnAddedGameResp: " + new Gson().toJson(req));

                    NettyEndpoint.getInstance()
                            .sendRequest(req.build(), response -> {
                                emitter.onNext(response);
                            });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    Log.d(TAG, "GetUnAddedGameResp: " + new Gson().toJson(response));
                    // Same three-part success check as the other calls; on failure the whole
                    // response is logged and raised as onError.
                    if (response.errorCode == 0 && response.resp != null
                            && ((SGAifunGameRpc.GetUnAddedGameResp) response.resp).getErrorCode() == 0) {
                        int errCode = ((SGAifunGameRpc.GetUnAddedGameResp) response.resp).getErrorCode();
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    // The game list is taken from resp once the check above passed.
                    return ((SGAifunGameRpc.GetUnAddedGameResp) response.getResp()).getGameList();
                });

    }

    /**
     * Sends dialogId as the request's group id together with gameId. Subscribers learn the outcome
     * from whether onNext or onError fires, not from the emitted value.
     */
    @Override
    public Observable<String> addGame(String dialogId, String gameId) {
        return Observable.<Response<SGAifunGameRpc.AddGameResp>>create(emitter -> {
                    SGAifunGameRpc.AddGameReq.Builder req = SGAifunGameRpc.AddGameReq.newBuilder();
                    req.setGroupId(dialogId);
                    req.setGameId(gameId);
                    Log.d(TAG, "addGame: " + new Gson().toJson(req));
                    NettyEndpoint.getInstance()
                            .sendRequest(req.build(), response -> {
                                emitter.onNext(response);
                            });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    Log.d(TAG, "addGame: " + new Gson().toJson(response));
                    // The error code and message are read on success but not passed on; a failure
                    // is logged and raised as onError.
                    if (response.errorCode == 0 && response.resp != null
                            && ((SGAifunGameRpc.AddGameResp) response.resp).getErrorCode() == 0) {
                        int errCode = ((SGAifunGameRpc.AddGameResp) response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.AddGameResp) response.getResp()).getErrorMessage();
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    }

                    // Callers get an empty string only for a successful add.
                    return "";
                });
    }
}
