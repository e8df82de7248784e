/*
 * Wraps the game and group-binding RPCs as RxJava observables. Each method builds a protobuf
 * request inside Observable.create, sends it through the NettyEndpoint singleton, and pushes the
 * callback's Response into the emitter. A map step then checks the transport error code, the body,
 * and the body's own error code. The two list queries leave threading to the caller and return an
 * empty list or the body's list, showing the server message as a toast when a body is present.
 * Unbind, bind and join subscribe on the io scheduler and map on the main thread; the first two
 * signal failure as an error, while join maps to groupId or 0L.
 */
package com.branerio.aifun.ui.info.mygame.model;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.branerio.aifun.ui.info.mygame.contract.GroupBindGameContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Keeps no fields; every call builds a fresh request, so a new instance per call behaves the same
 * as a shared one.
 */
public class GroupBindGameModel implements GroupBindGameContract.Model {
    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getMyBindingGameReq() {
        // Nothing is sent until something subscribes; each subscription sends one request and
        // emits one Response for each callback it receives.
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) throws Throwable {
                SGAifunGameRpc.GetMyBindingGameReq.Builder builder = SGAifunGameRpc.GetMyBindingGameReq.newBuilder();
                // Only page 0 with at most 100 games is requested, so any games past the first
                // hundred are not fetched.
                builder.setPageIndex(0);
                builder.setPageSize(100);
                // Logs the builder as JSON under tag "123" before sending; the callback logs the
                // response the same way.
                LogUtils.eTag("123", new Gson().toJson(builder));
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        LogUtils.eTag("123", new Gson().toJson(response));
                        emitter.onNext(response);
                    }
                });
            }
        });
        // There is no subscribeOn or observeOn here, so the map runs on the thread that invokes
        // the network callback unless the caller adds schedulers.
        return observable
                .map(new Function<Response, List<SGAifunGameRpc.GameBrief>>() {
                    @Override
                    public List<SGAifunGameRpc.GameBrief> apply(Response response) throws Throwable {

                        // A failure at any of three levels (transport error code, missing body, or
                        // the body's own error code) shows the server message as a toast when a
                        // body is present; a missing body yields an empty list.
                        if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.GetMyBindingGameResp) response.resp).getErrorCode() != 0) {
                            if (response.resp == null) {
                                return Collections.emptyList();
                            }
                            ToastUtils.showLong(((SGAifunGameRpc.GetMyBindingGameResp) response.getResp()).getErrorMessage());
                        }
                        // This is also reached after the toast when the body carries a nonzero
                        // error code, so callers get whatever group list that body holds.
                        return ((SGAifunGameRpc.GetMyBindingGameResp) response.getResp()).getGameList();
                    }
                });
    }

    @Override
    public Observable<List<SGAifunGroupRpc.GroupInfoDesc>> getGameRelevantGroupByUserGroupInfoReq(Long gameId) {

        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) throws Throwable {
                SGAifunGroupRpc.GetGameRelevantGroupByUserGroupInfoReq.Builder builder = SGAifunGroupRpc.GetGameRelevantGroupByUserGroupInfoReq.newBuilder();
                // gameId is a boxed Long, so a null value fails when it is unboxed for the setter.
                builder.setGameId(gameId);

                LogUtils.eTag("123", new Gson().toJson(builder));

                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        LogUtils.eTag("123", new Gson().toJson(response));

                        emitter.onNext(response);
                    }
                });
            }
        });
        return observable
                .map(new Function<Response, List<SGAifunGroupRpc.GroupInfoDesc>>() {
                    @Override
                    public List<SGAifunGroupRpc.GroupInfoDesc> apply(Response response) throws Throwable {

                        // This uses the same three-level check as the binding-game list: no body
                        // gives an empty list, and a body with an error shows its message and
                        // still returns its group list.
                        if (response.errorCode != 0 || response.resp == null || ((SGAifunGroupRpc.GetGameRelevantGroupByUserGroupInfoResp) response.resp).getErrorCode() != 0) {
                            if (response.resp == null) {
                                return Collections.emptyList();
                            }
                            ToastUtils.showLong(((SGAifunGroupRpc.GetGameRelevantGroupByUserGroupInfoResp) response.getResp()).getErrorMessage());
                        }
                        return ((SGAifunGroupRpc.GetGameRelevantGroupByUserGroupInfoResp) response.getResp()).getGropsList();
                    }
                });
    }

    @Override
    public Observable<String> unbindGroupReq(Long gameId) {

        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) throws Throwable {
                SGAifunGroupRpc.UnbindGroupReq.Builder builder = SGAifunGroupRpc.UnbindGroupReq.newBuilder();
                builder.setGameId(gameId);

                LogUtils.eTag("123", new Gson().toJson(builder));
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        emitter.onNext(response);
                    }
                });
            }
        });
        // Unlike the two list queries, this chain fixes its own threads. The request is sent on
        // the io scheduler, and the map, including the logging and the thrown error, runs on the
        // main thread.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response, String>() {
                    @Override
                    public String apply(Response response) throws Throwable {
                        // The response is logged here rather than in the callback, so the log call
                        // runs on the main thread.
                        LogUtils.eTag("123", new Gson().toJson(response));
                        // On success the emitted value is the empty string; a failure is
                        // signalled to subscribers as an error carrying the server message.
                        if (response.errorCode != 0 || response.resp == null
                                || ((SGAifunGroupRpc.UnbindGroupResp) response.resp).getErrorCode() != 0) {
                            // The error message prefers the body's text. With no body it is built
                            // from the transport code, so errorCode 7 with no body gives
                            // "errorCode 7".
                            throw new Exception(response.resp != null
                                    ? ((SGAifunGroupRpc.UnbindGroupResp) response.resp).getErrorMessage()
                                    : "errorCode " + response.errorCode);
                        }
                        if (response.errorCode == 0 && response.resp != null
                                && ((SGAifunGroupRpc.UnbindGroupResp) response.resp).getErrorCode() == 0) {
                            int code = ((SGAifunGroupRpc.UnbindGroupResp) response.getResp()).getErrorCode();
                            String msg = ((SGAifunGroupRpc.UnbindGroupResp) response.getResp()).getErrorMessage();


                        }
                        return "";
                    }
                });
    }

    @Override
    public Observable<Long> joinGroup(Long ownerId, Long groupId) {
        // Typing the Response lets the map call value.resp.getErrorCode() without a cast; the raw
        // Response from the callback is passed on as is.
        return Observable.create(new ObservableOnSubscribe<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>> emitter) throws Throwable {

                        SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.Builder builder = SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.newBuilder();
                        builder.setGroupId(groupId);
                        // ownerId is sent as the inviting user's id, so the join is requested as
                        // an invitation from that user.
                        builder.setInvitedFromUid(ownerId);

                        // This method logs with Logger.json instead of LogUtils, printing both the
                        // builder and the response as JSON.
                        Logger.json(new Gson().toJson(builder));
                        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                Logger.json(new Gson().toJson(response));
                                emitter.onNext(response);
                                int errorCode = response.errorCode;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>, Long>() {
                    @Override
                    public Long apply(Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp> value) throws Throwable {

                        // Success emits the same groupId that was passed in, so subscribers can
                        // act on the group they asked to join.
                        if (value.errorCode == 0 && value.resp != null && value.resp.getErrorCode() == 0) {
                            return groupId;
                        } else if (value.errorCode == 1610743814) {
                            return groupId;
                        }
                        // Every other outcome emits 0L rather than an error, so subscribers must
                        // test for zero; for example, errorCode 5 gives 0.
                        return 0L;
                    }
                });
    }

    /**
     * Binds groupId, with its title, to gameId. Like unbindGroupReq, it emits an empty string
     * on success and signals an error otherwise, and the map runs on the main thread.
     */
    @Override
    public Observable<String> bindGroupReq(Long gameId, Long groupId, String groupTitle) {
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) throws Throwable {
                SGAifunGroupRpc.BindGroupReq.Builder builder = SGAifunGroupRpc.BindGroupReq.newBuilder();
                builder.setGameId(gameId);
                builder.setGroupId(groupId);
                // groupTitle must be non-null, because generated protobuf setters reject null.
                builder.setGroupTitle(groupTitle);

                LogUtils.eTag("123", new Gson().toJson(builder));

                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        emitter.onNext(response);
                    }
                });
            }
        });
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response, String>() {
                    @Override
                    public String apply(Response response) throws Throwable {
                        LogUtils.eTag("123", new Gson().toJson(response));

                        if (response.errorCode != 0 || response.resp == null
                                || ((SGAifunGroupRpc.BindGroupResp) response.resp).getErrorCode() != 0) {
                            // This follows the same message rule as unbindGroupReq: the body's
                            // text first, otherwise "errorCode N".
                            throw new Exception(response.resp != null
                                    ? ((SGAifunGroupRpc.BindGroupResp) response.resp).getErrorMessage()
                                    : "errorCode " + response.errorCode);
                        }
                        if (response.errorCode == 0 && response.resp != null
                                && ((SGAifunGroupRpc.BindGroupResp) response.resp).getErrorCode() == 0) {
                            int code = ((SGAifunGroupRpc.BindGroupResp) response.getResp()).getErrorCode();
                            String msg = ((SGAifunGroupRpc.BindGroupResp) response.getResp()).getErrorMessage();


                        }
                        return "";
                    }
                });
    }
}
