/*
 * Sends a group's game-list, add-game and delete-game requests through the shared NettyEndpoint
 * and exposes each reply as an RxJava Observable. Each method builds its request on an io thread
 * inside Observable.create, forwards the callback's reply with onNext, switches to the Android
 * main thread, and checks the reply in map. A rejected reply becomes an IllegalStateException that
 * reaches the subscriber as onError. An accepted one becomes the game list or an empty string, and
 * subscribing again sends a new request.
 */
package com.branerio.aifun.ui.chat.game.list.model;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.chat.game.list.contract.GroupGameListContract;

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

public class GroupGameListModel implements GroupGameListContract.Model {
    /**
     * Tag used by the android.util.Log calls; the LogUtils.e calls log without passing it.
     */
    private static final String TAG = "GameListModel";

    /**
     * Fetches one page of a group's games for the given user; index and pageSize go into the
     * request as given, with no range check, and the call emits that page's GameBrief list.
     */
    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getGroupGameList(String userId, String groupId, int index, int pageSize) {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.GetGroupGameListResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.GetGroupGameListResp>> emitter) throws Throwable {
                        // If a setter or sendRequest throws, Observable.create catches it and
                        // delivers it as onError, so request-building failures look the same to
                        // callers as server failures.
                        SGAifunGameRpc.GetGroupGameListReq.Builder req = SGAifunGameRpc.GetGroupGameListReq.newBuilder();
                        req.setUserId(userId);
                        req.setGroupId(groupId);
                        req.setPageIndex(index);
                        req.setPageSize(pageSize);

                        // This callback is the stream's only source of values: it forwards each
                        // reply with onNext and never completes the stream.
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGAifunGameRpc.GetGroupGameListResp>, List<SGAifunGameRpc.GameBrief>>() {
                    // apply runs on the Android main thread because of the observeOn before this
                    // map; the short-circuit || tests resp for null before getErrorCode() reads
                    // it.
                    @Override
                    public List<SGAifunGameRpc.GameBrief> apply(Response<SGAifunGameRpc.GetGroupGameListResp> response) throws Throwable {
                        // The failure case is a nonzero transport code, a missing body or a
                        // nonzero server code. It is logged and delivered to the subscriber as
                        // onError.
                        if (response.errorCode != 0 || response.resp == null || response.resp.getErrorCode() != 0) {
                            Log.e(TAG, "response: " + response.toString());
                            throw new IllegalStateException("response: " + response.toString());
                        } else {
                            int errCode = response.getResp().getErrorCode();
                            String errMsg = response.getResp().getErrorMessage();
                            Log.d(TAG, "errCode: " + errCode);
                            Log.d(TAG, "errMsg: " + errMsg);
                        }

                        // resp is non-null here; failures were raised above as onError.
                        return response.getResp().getGamesList();
                    }
                });
    }

    /**
     * Adds one game to a group; both string ids are set on the request unchanged.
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
                    // Serializes the full reply with a fresh Gson and logs it at error level
                    // before the check, so successful replies are logged at error level too.
                    LogUtils.e(new Gson().toJson(response));
                    // Example: transport errorCode 0 and an AddGameResp with error code 0 make all
                    // three tests false, so the else branch runs and an empty string is emitted.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.AddGameResp)response.resp).getErrorCode() != 0) {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    } else {
                        int errCode = ((SGAifunGameRpc.AddGameResp)response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.AddGameResp)response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);

                    }
                    // An empty string on success; failures are delivered as onError.
                    return "";
                });
    }

    /**
     * Removes one game from a group, following the same steps and checks as addGroupGame with
     * DeleteGameResp in place of AddGameResp.
     */
    @Override
    public Observable<String> deleteGroupGame(String groupId, String gameId) {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.DeleteGameResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.DeleteGameResp>> emitter) throws Throwable {
                        SGAifunGameRpc.DeleteGameReq.Builder req = SGAifunGameRpc.DeleteGameReq.newBuilder();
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
                    LogUtils.e(new Gson().toJson(response));
                    // The cast assumes the reply body is a DeleteGameResp; a ClassCastException
                    // here would also reach the subscriber as onError, since map catches what its
                    // function throws.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.DeleteGameResp)response.resp).getErrorCode() != 0) {
                        Log.e(TAG, "response: " + response.toString());
                        throw new IllegalStateException("response: " + response.toString());
                    } else {
                        // Only the code and message are read; the rest of the DeleteGameResp is
                        // dropped and the subscriber gets an empty string.
                        int errCode = ((SGAifunGameRpc.DeleteGameResp)response.getResp()).getErrorCode();
                        String errMsg = ((SGAifunGameRpc.DeleteGameResp)response.getResp()).getErrorMessage();
                        Log.d(TAG, "errCode: " + errCode);
                        Log.d(TAG, "errMsg: " + errMsg);

                    }
                    // An empty string on success; failures are delivered as onError.
                    return "";
                });

    }

}
