/*
 * Wraps six game-related server calls as RxJava Observables: a game search, the article, game and
 * pack lists of a group, the games not yet added, and adding a game to a group. Each method builds
 * a request inside Observable.create and sends it through the NettyEndpoint singleton. The
 * callback pushes the raw Response into the emitter. Subscription work runs on the io scheduler,
 * and the map step runs on the Android main thread. There it checks the transport error code, a
 * non-null payload and the payload's own error code, then unwraps the payload.
 */
package org.sydetix.aifun.model;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.sydetix.aifun.contract.SelectContract;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Holds no state beyond the log tag. Every method returns a cold Observable, so nothing is sent
 * until something subscribes, and each subscription sends its own request.
 */
public class SelectModel implements SelectContract.model {
    private static final String TAG = "SelectModel";

    @Override
    public Observable<String> searchGame(String keyword) {
        // The emitter is typed with the search reply, but map still casts resp, because Response
        // carries its payload untyped.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.SearchGamesResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGAifunGameRpc.SearchGamesResp>> emitter) throws Throwable {
                SGAifunGameRpc.SearchGamesReq.Builder req = SGAifunGameRpc.SearchGamesReq.newBuilder();
                req.setSearchTerm(keyword);
                // The network callback may run on whatever thread the endpoint uses; the observeOn
                // below moves the map step onto the main thread.
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        Log.d(TAG, "apply: " + response.toString());
                        emitter.onNext(response);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // Short-circuit order matters: resp is cast only after it is known to be
                    // non-null. Example: errorCode 0 and a payload whose own code is 3 takes the
                    // else branch.
                    if (response.errorCode == 0 && response.resp != null && ((SGAifunGameRpc.SearchGamesResp) response.resp).getErrorCode() == 0) {
                        int errCode = ((SGAifunGameRpc.SearchGamesResp) response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.SearchGamesResp) response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                    }
                    // Both branches end here, so subscribers get an empty string whether the
                    // search succeeded or not; only the log line tells them apart.
                    return "";
                });
    }

    //获取群内文章列表
    @Override
    public Observable<List<SGAifunGameRpc.ArticleBrief>> getGroupArticleList(String userId, String groupId, int index, int pageSize) {
        // The cast gives the lambda a raw Response type, so map receives a Response and casts resp
        // to the concrete reply.
        return Observable.create((ObservableOnSubscribe<Response>) emitter -> {
            SGAifunGameRpc.GetGroupArticleListReq.Builder req = SGAifunGameRpc.GetGroupArticleListReq.newBuilder();
            Log.d(TAG, "groupId: " + groupId);
            req.setUserId(userId);
            req.setGroupId(groupId);
            req.setPageIndex(index);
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
                    // Serialises the whole Response with a fresh Gson for the debug log on every
                    // reply.
                    Log.d(TAG, "getGroupArticleList: " + new Gson().toJson(response));
                    if (response.errorCode == 0 && response.resp != null && ((SGAifunGameRpc.GetGroupArticleListResp) response.resp).getErrorCode() == 0) {
                        int errCode = ((SGAifunGameRpc.GetGroupArticleListResp) response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.GetGroupArticleListResp) response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                        // Throwing inside map ends the stream with onError, so the caller's error
                        // consumer sees failed replies instead of an empty list.
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    // Reached only on success, so the cast and the non-null payload are already
                    // guaranteed by the check above.
                    return ((SGAifunGameRpc.GetGroupArticleListResp) response.getResp()).getArticlesList();
                });
    }

    //获取群游戏列表
    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getGroupGameList(String userId, String groupId, int index, int pageSize) {
        // Same flow as the article list, differing only in the request and reply types and in the
        // list it extracts.
        return Observable.create((ObservableOnSubscribe<Response>) emitter -> {
            SGAifunGameRpc.GetGroupGameListReq.Builder req = SGAifunGameRpc.GetGroupGameListReq.newBuilder();
            req.setUserId(userId);
            req.setGroupId(groupId);
            req.setPageIndex(index);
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
                    if (response.errorCode == 0 && response.resp != null && ((SGAifunGameRpc.GetGroupGameListResp) response.resp).getErrorCode() == 0) {
                        int errCode = ((SGAifunGameRpc.GetGroupGameListResp) response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.GetGroupGameListResp) response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                        // A transport failure, a missing payload or a non-zero server code all end
                        // up here as onError.
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    return ((SGAifunGameRpc.GetGroupGameListResp) response.getResp()).getGamesList();
                });
    }

    //获取群游戏包列表
    @Override
    public Observable<List<SGAifunGameRpc.Pack>> getGroupPackList(String userId, String groupId, int index, int pageSize) {
        return Observable.create((ObservableOnSubscribe<Response>) emitter -> {
            SGAifunGameRpc.GetGroupPackListReq.Builder req = SGAifunGameRpc.GetGroupPackListReq.newBuilder();
            req.setUserId("");
            req.setGroupId(groupId);
            req.setPageIndex(index);
            req.setPageSize(pageSize);
            // Logs the builder itself, before build(), so the log shows the fields as set.
            Log.d(TAG, "getGroupPackListReq: " + new Gson().toJson(req));
            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    // Unlike the other list calls, the reply is logged as full JSON inside the
                    // callback, before it enters the stream.
                    Log.d(TAG, "getGroupPackListResp: " + new Gson().toJson(response));
                    emitter.onNext(response);
                }
            });
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    Log.d(TAG, "getGroupPackList: " + new Gson().toJson(response));
                    // Same three-part check as the other list calls; the pack list is returned
                    // only when all three parts pass.
                    if (response.errorCode == 0 && response.resp != null && ((SGAifunGameRpc.GetGroupPackListResp) response.resp).getErrorCode() == 0) {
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

    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getUnAddedGame(String groupId, int index, int pageSize) {
        return Observable.create((ObservableOnSubscribe<Response>) emitter -> {
            SGAifunGameRpc.GetUnAddedGameReq.Builder req = SGAifunGameRpc.GetUnAddedGameReq.newBuilder();
            // A group id of "0" leaves the field unset in the request. Example: "0" sends no group
            // id, while "42" sends 42. A null groupId throws here, and Observable.create routes
            // that throw to onError.
            if (!groupId.equals("0"))
                req.setGroupId(groupId);
            req.setPageIndex(index);
            req.setPageSize(pageSize);
            Log.d(TAG, "GetUnAddedGameResp: " + new Gson().toJson(req));
            // The lambda stands in for the anonymous NetCallback used above; there is no log in
            // the callback, so the reply is logged only in map.
            NettyEndpoint.getInstance().sendRequest(req.build(), response -> emitter.onNext(response));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    Log.d(TAG, "GetUnAddedGameResp: " + new Gson().toJson(response));
                    // As in the other calls, the server error code is part of this check.
                    if (response.errorCode == 0 && response.resp != null && ((SGAifunGameRpc.GetUnAddedGameResp) response.resp).getErrorCode() == 0) {
                        int errCode = ((SGAifunGameRpc.GetUnAddedGameResp) response.getResp()).getErrorCode();
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                        // Failures surface as onError, so callers must supply an error consumer to
                        // see them.
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    // Returns the games list of the reply, read through getGameList rather than
                    // getGamesList.
                    return ((SGAifunGameRpc.GetUnAddedGameResp) response.getResp()).getGameList();
                });
    }

    @Override
    public Observable<String> addGame(String dialogId, String gameId) {
        // Emits an empty string once the add succeeds; a failed reply reaches the caller as
        // onError.
        return Observable.create((ObservableOnSubscribe<Response>) emitter -> {
            SGAifunGameRpc.AddGameReq.Builder req = SGAifunGameRpc.AddGameReq.newBuilder();
            // The dialog id is sent as the group id of the request.
            req.setGroupId(dialogId);
            req.setGameId(gameId);
            Log.d(TAG, "addGame: " + new Gson().toJson(req));
            NettyEndpoint.getInstance().sendRequest(req.build(), response -> emitter.onNext(response));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    Log.d(TAG, "addGame: " + new Gson().toJson(response));
                    if (response.errorCode == 0 && response.resp != null && ((SGAifunGameRpc.AddGameResp) response.resp).getErrorCode() == 0) {
                        int errCode = ((SGAifunGameRpc.AddGameResp) response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.AddGameResp) response.getResp()).getErrorMessage();
                    } else {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    // The string carries no data; the emission itself signals success.
                    return "";
                });
    }
}
