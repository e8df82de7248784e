/*
 * Sends a group's game and pack requests over the shared NettyEndpoint and exposes each reply as
 * an RxJava Observable. Every method takes the same path: Observable.create builds a request from
 * the arguments on an io thread, and sendRequest hands the reply to a callback that pushes it
 * downstream. observeOn then moves the reply to the Android main thread, where map checks it
 * before turning it into a list or an empty string. A rejected reply becomes an
 * IllegalStateException, which the subscriber receives as onError. Nothing is sent until
 * subscription, and each subscription sends one new request.
 */
package com.branerio.aifun.ui.chat.game.list.model;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.chat.game.list.contract.GameListContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Keeps no fields besides the log tag; each returned Observable captures only the arguments of its
 * own method call.
 */
public class GameListModel implements GameListContract.Model {
    /**
     * Tag for the android.util.Log calls; the LogUtils.e calls log without passing it.
     */
    private static final String TAG = "GameListModel";

    /**
     * Fetches one page of a group's games for a user. For example, index 0 and pageSize 20 go into
     * the request exactly as given; no range check happens here, so the server decides what those
     * values mean.
     */
    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getGroupGameList(String userId, String groupId, int index, int pageSize) {
        // Observable.create runs this body once per subscriber, so subscribing twice sends two
        // requests; if building or sending throws, create catches it and the subscriber gets
        // onError.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.GetGroupGameListResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.GetGroupGameListResp>> emitter) throws Throwable {
                        SGAifunGameRpc.GetGroupGameListReq.Builder req = SGAifunGameRpc.GetGroupGameListReq.newBuilder();
                        req.setUserId(userId);
                        req.setGroupId(groupId);
                        req.setPageIndex(index);
                        req.setPageSize(pageSize);

                        // The reply reaches the stream only through this callback, which forwards
                        // it with onNext; if the callback never fires, the subscriber receives
                        // nothing.
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                // Logs the raw reply before any check, so a failed reply is logged
                                // here and again by the error branch below.
                                Log.d(TAG, "apply: " + response.toString());
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGAifunGameRpc.GetGroupGameListResp>, List<SGAifunGameRpc.GameBrief>>() {
                    // Because of the observeOn before this map, this check and any exception it
                    // throws run on the Android main thread.
                    @Override
                    public List<SGAifunGameRpc.GameBrief> apply(Response<SGAifunGameRpc.GetGroupGameListResp> response) throws Throwable {
                        // The failure case is any of three: a nonzero transport errorCode, no resp
                        // body, or a nonzero server error code. It is logged and reaches the
                        // subscriber as onError.
                        if (response.errorCode != 0 || response.resp == null || response.resp.getErrorCode() != 0) {
                            Log.e(TAG, "response: " + response.toString());
                            throw new IllegalStateException("response: " + response.toString());
                        } else {
                            // This branch is reached only when getErrorCode() returned 0, so the
                            // logged errCode is always 0; errMsg is whatever message the server
                            // sent with the success.
                            int errCode = response.getResp().getErrorCode();
                            String errMsg = response.getResp().getErrorMessage();
                            Log.d(TAG, "errCode: " + errCode);
                            Log.d(TAG, "errMsg: " + errMsg);
                        }

                        // Any failure has already thrown above, so this reads a valid resp.
                        return response.getResp().getGamesList();
                    }
                });
    }

    /**
     * Adds one game, identified by gameId, to the group identified by groupId; both strings are
     * set on the request unchanged.
     */
    @Override
    public Observable<String> addGroupGame(String groupId, String gameId) {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.AddGameResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.AddGameResp>> emitter) throws Throwable {
                        SGAifunGameRpc.AddGameReq.Builder req = SGAifunGameRpc.AddGameReq.newBuilder();
                        req.setGroupId(groupId);
                        req.setGameId(gameId);

                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // Serializes the whole Response with a new Gson instance and logs it at error
                    // level for every reply, success or failure.
                    LogUtils.e(new Gson().toJson(response));
                    // The || order matters: resp is tested for null before it is cast and read, so
                    // a reply with transport errorCode 0 but no body throws IllegalStateException,
                    // not NullPointerException. The cast assumes an AddGameResp comes back; any
                    // other type raises ClassCastException, which map also turns into onError.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.AddGameResp)response.resp).getErrorCode() != 0) {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    } else {
                        // Only reached when the server's code was 0, so errCode logs as 0 here.
                        int errCode = ((SGAifunGameRpc.AddGameResp)response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.AddGameResp)response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);

                    }
                    // On success the emitted value is an empty string; a failure reaches the
                    // subscriber as onError.
                    return "";
                });
    }

    /**
     * Removes one game from a group; apart from the request and response types it takes the same
     * path and checks as addGroupGame.
     */
    @Override
    public Observable<String> deleteGroupGame(String groupId, String gameId) {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.DeleteGameResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.DeleteGameResp>> emitter) throws Throwable {
                        SGAifunGameRpc.DeleteGameReq.Builder req = SGAifunGameRpc.DeleteGameReq.newBuilder();
                        req.setGroupId(groupId);
                        req.setGameId(gameId);

                        // No onComplete is sent from here, so the stream ends only when map throws
                        // or the subscriber disposes it.
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    LogUtils.e(new Gson().toJson(response));
                    // Example: transport errorCode 0 with a DeleteGameResp whose error code is 3
                    // makes the third test true, so the delete reaches the subscriber as onError.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.DeleteGameResp)response.resp).getErrorCode() != 0) {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    } else {
                        int errCode = ((SGAifunGameRpc.DeleteGameResp)response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.DeleteGameResp)response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);

                    }
                    // Only the code and message of the DeleteGameResp are read; everything else in
                    // it is dropped here.
                    return "";
                });

    }

    /**
     * Fetches one page of packs not yet added to the group. Unlike the other methods it logs
     * nothing, so failures show up only through onError.
     */
    @Override
    public Observable<List<SGAifunGameRpc.Pack>> getUnAddedPack(Long groupId, int index, int pageSize) {
        return Observable.<Response<SGAifunGameRpc.GetUnAddedPackResp>>create((emitter -> {
                    SGAifunGameRpc.GetUnAddedPackReq.Builder req = SGAifunGameRpc.GetUnAddedPackReq.newBuilder();
                    req.setGroupId(groupId);
                    req.setPageIndex(index);
                    req.setPageSize(pageSize);

                    NettyEndpoint.getInstance().sendRequest(req.build(), response -> {
                        emitter.onNext(response);
                    });
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // resp is tested for null before the cast and getErrorCode(), so a bodiless
                    // reply throws this IllegalStateException rather than a NullPointerException.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.GetUnAddedPackResp)response.resp).getErrorCode() != 0) {
                        throw new IllegalStateException("response: " + response.toString());
                    }

                    // Any failure has already thrown above and reaches the subscriber as onError.
                    return ((SGAifunGameRpc.GetUnAddedPackResp)response.resp).getPacksList();
                });
    }

    /**
     * Adds one pack to a group; groupId is a Long while packId stays a String, and otherwise it
     * follows addGroupGame's path.
     */
    @Override
    public Observable<String> addPack(Long groupId, String packId) {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.AddPackResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.AddPackResp>> emitter) throws Throwable {
                        SGAifunGameRpc.AddPackReq.Builder req = SGAifunGameRpc.AddPackReq.newBuilder();
                        req.setGroupId(groupId);
                        // The single packId string is set as the request's packIds value
                        // unchanged.
                        req.setPackIds(packId);

                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    LogUtils.e(new Gson().toJson(response));
                    // The null test on resp runs before the cast to AddPackResp, so a bodiless
                    // reply fails with the IllegalStateException built below.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.AddPackResp)response.resp).getErrorCode() != 0) {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    } else {
                        int errCode = ((SGAifunGameRpc.AddPackResp)response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.AddPackResp)response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);

                    }
                    // An empty string on success; a failure reaches the subscriber as onError.
                    return "";
                });
    }

    /**
     * Removes one pack from a group; both ids are Long here, unlike addPack, whose packId is a
     * String.
     */
    @Override
    public Observable<String> deletePack(Long groupId, Long packId) {

        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.DeletePackResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.DeletePackResp>> emitter) throws Throwable {
                        SGAifunGameRpc.DeletePackReq.Builder req = SGAifunGameRpc.DeletePackReq.newBuilder();
                        req.setGroupId(groupId);
                        req.setPackId(packId);

                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    LogUtils.e(new Gson().toJson(response));
                    // Example: transport errorCode 0 and a DeletePackResp with error code 0 make
                    // all three tests false, so the else branch logs and the subscriber receives
                    // an empty string.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.DeletePackResp)response.resp).getErrorCode() != 0) {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    } else {
                        int errCode = ((SGAifunGameRpc.DeletePackResp)response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.DeletePackResp)response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);

                    }
                    // An empty string on success; a failure reaches the subscriber as onError.
                    return "";
                });
    }

}
