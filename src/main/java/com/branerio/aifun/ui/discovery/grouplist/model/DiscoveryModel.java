/*
 * Wraps three NettyEndpoint requests as RxJava Observables: recommended groups, group-owner auth
 * status and joining a group. Each request is built and sent when something subscribes, with
 * subscribeOn placing that work on an io thread. The callback passes the raw Response to the
 * emitter. After observeOn moves to the main thread, a map step turns the Response into a plain
 * value for the presenter. Server-side failures become values rather than errors: an empty list,
 * an AuthStatus of -1, or a group id of 0.
 */
package com.branerio.aifun.ui.discovery.grouplist.model;

import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.branerio.aifun.ui.discovery.grouplist.bean.AuthStatus;
import com.branerio.aifun.ui.discovery.grouplist.contract.DiscoveryContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class DiscoveryModel implements DiscoveryContract.Model {

    private static final String TAG = "DiscoveryModel";

    @Override
    public Observable<List<SGAifunGroupRpc.GroupDescription>> getGroupList() {
        // Nothing is sent until subscription, and each subscription sends one request whose
        // callback is the only place that emits.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGroupRpc.GetRecommendGroupListResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGroupRpc.GetRecommendGroupListResp>> emitter) throws Throwable {
                        Log.e(TAG, "subscribe: ");
                        SGAifunGroupRpc.GetRecommendGroupListReq.Builder req = SGAifunGroupRpc.GetRecommendGroupListReq.newBuilder();
                        req.setLabel("");
                        // The group count is fixed here, and the presenter has no way to ask for a
                        // different amount.
                        req.setCount(10);
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                Log.d(TAG, "getGroupList: " + response.toString());
                                // The response is emitted unchanged, and checking its error codes
                                // is left to the map below.
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGAifunGroupRpc.GetRecommendGroupListResp>, List<SGAifunGroupRpc.GroupDescription>>() {
                    @Override
                    public List<SGAifunGroupRpc.GroupDescription> apply(Response<SGAifunGroupRpc.GetRecommendGroupListResp> response) throws Throwable {
                        // All three checks must pass: the transport-level errorCode, a non-null
                        // resp, and the resp's own error code. Testing resp for null first keeps
                        // getErrorCode from being called on a reply with no body. On any failure
                        // the view gets an empty list, so failure looks the same as having no
                        // groups.
                        if (response.errorCode != 0 || response.resp == null || response.resp.getErrorCode() != 0) {
                            Log.d(TAG, "getGroupList: " + response.toString());
                            return Collections.emptyList();
                        }
                        return response.getResp().getGroupsList();
                    }
                });

    }

    @Override
    public Observable<AuthStatus> getGroupOwnerAuthStatus() {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGroupRpc.GetGroupOwnerAuthStatusResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGroupRpc.GetGroupOwnerAuthStatusResp>> emitter) throws Throwable {
                        SGAifunGroupRpc.GetGroupOwnerAuthStatusReq.Builder req = SGAifunGroupRpc.GetGroupOwnerAuthStatusReq.newBuilder();
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                Log.d(TAG, "getGroupOwnerAuthStatus: " + new Gson().toJson(response));
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGAifunGroupRpc.GetGroupOwnerAuthStatusResp>, AuthStatus>() {
                    @Override
                    public AuthStatus apply(Response<SGAifunGroupRpc.GetGroupOwnerAuthStatusResp> response) throws Throwable {
                        // A new AuthStatus is built for every response, so no fields carry over
                        // between calls.
                        AuthStatus authStatus = new AuthStatus();
                        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                            authStatus.setAuthStatus(response.getResp().getAuthStatus());
                            authStatus.setAuthStatusText(response.getResp().getAuthStatusText());
                        } else {
                            // -1 marks a failed lookup. The text falls back to the server's error
                            // message when a resp body exists, or to an empty string when it
                            // doesn't.
                            authStatus.setAuthStatus(-1);
                            authStatus.setAuthStatusText(response.resp != null ? response.resp.getErrorMessage() : "");
                            Log.d(TAG, "getGroupOwnerAuthStatus: " + response.toString());
                        }
                        return authStatus;
                    }
                });
    }

    @Override
    public Observable<Long> joinGroup(long ownerId, long gid) {
        return Observable.create(new ObservableOnSubscribe<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>> emitter) throws Throwable {
                        SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.Builder req = SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.newBuilder();
                        req.setGroupId(gid);
                        // ownerId from the caller is sent as the inviting uid, and gid as the
                        // group to join.
                        req.setInvitedFromUid(ownerId);
                        Logger.json(new Gson().toJson(req));
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                Logger.json(new Gson().toJson(response));
                                emitter.onNext(response);
                                // This check only logs. The same code is handled again in the map
                                // below, where it yields gid.
                                if (response.errorCode == 0x60020006) {
                                    Log.d(TAG, "已经加入了群: ");
                                }
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp>, Long>() {
                    @Override
                    public Long apply(Response<SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp> response) throws Throwable {
                        // Full success needs the same three checks as the other two requests.
                        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                            return gid;
                        } else if (response.errorCode == 0x60020006) {
                            // 已经在群里也视为加入成功
                            return gid;
                        }
                        // Any other outcome, such as a transport error or a non-zero resp code,
                        // yields 0L, which the view receives as the group id.
                        return 0L;
                    }
                });
    }

}
