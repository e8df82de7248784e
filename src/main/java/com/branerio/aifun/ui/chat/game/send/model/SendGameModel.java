/*
 * Fetches one page of group games over NettyEndpoint and exposes it as an Observable. Subscribing
 * builds a GetGroupGameListReq, sends it on an io thread and emits the raw response from the
 * network callback. map then runs on the main thread and turns the response into a list of
 * GameBrief. A transport or server error becomes an empty list rather than an error signal.
 */
package com.branerio.aifun.ui.chat.game.send.model;

import android.util.Log;

import com.branerio.aifun.ui.chat.game.send.contract.SendGameContract;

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
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class SendGameModel implements SendGameContract.Model{

    private static final String TAG = "SendGameModel";

    @Override
    public Observable<String> searchGame(String keyword) {
        return null;
    }

    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getGroupGameList(final String userId, final String groupId, final int index, final int pageSize) {
        // Nothing is sent until subscription, and each subscription sends its own request; the
        // emitter gets one onNext per callback and no onComplete.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.GetGroupGameListResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.GetGroupGameListResp>> emitter) throws Throwable {
                        SGAifunGameRpc.GetGroupGameListReq.Builder req =SGAifunGameRpc.GetGroupGameListReq.newBuilder();
                                req.setUserId(userId);
                        req.setGroupId(groupId);
                        req.setPageIndex(index);
                        req.setPageSize(pageSize);
                        // sendRequest returns before the reply; the response is delivered later
                        // through callback.
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback(){
                            @Override
                            public void callback(Response response) {
                                Log.d(TAG, "apply: "+response.toString());
                                // The raw response is passed on unchanged; checking and unpacking
                                // happen in map.
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGAifunGameRpc.GetGroupGameListResp>, List<SGAifunGameRpc.GameBrief>>() {
                    @Override
                    public List<SGAifunGameRpc.GameBrief> apply(Response<SGAifunGameRpc.GetGroupGameListResp> response) throws Throwable {
                        // Three checks: transport errorCode, missing response body, and the
                        // server's own error code. For example, transport code 0 with a server
                        // error code of 5 is logged and gives an empty list.
                        if(response.errorCode != 0 || response.resp == null || response.resp.getErrorCode() != 0) {
                            Log.e(TAG, "response: "+response.toString());
                            return Collections.emptyList();
                        }else{
                            int errCode = response.getResp().getErrorCode();
                            String errMsg = response.getResp().getErrorMessage();
                            Log.d(TAG, "errCode: "+errCode);
                            Log.d(TAG, "errMsg: "+errMsg);
                        }
                        // Reached only when all three checks pass, so the games list comes from a
                        // successful reply.
                        return response.getResp().getGamesList();
                    }
                });
    }
}
