/*
 * Fetches collected articles and collected games over the NettyEndpoint RPC and turns each reply
 * into a plain list. Each method wraps one sendRequest call in Observable.create, and the response
 * callback pushes the raw Response into the emitter. A map step then checks the transport code,
 * whether a body is present and the body's own error code. A missing body gives an empty list
 * after a toast, while a body with a nonzero code still returns its list after showing the server
 * message. Nothing is sent until a subscriber attaches, because the request is built inside
 * subscribe.
 */
package com.branerio.aifun.ui.info.collect.model;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.info.collect.contract.CollectContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Holds no state beyond the log tag, and each call builds a fresh Observable, so one instance can
 * serve repeated requests.
 */
public class CollectModel implements CollectContract.Model {
    private static final String TAG = "CollectModel";

    @Override
    public Observable<List<SGAifunArticleRpc.ArticleSimple>> getCollectedArticle(Long userId, int pageIndex) {

        // The callback calls only onNext, so the stream emits once for each delivered response and
        // does not complete by itself.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunArticleRpc.GetCollectedArticleResp>>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Response<SGAifunArticleRpc.GetCollectedArticleResp>> emitter) throws Throwable {
                SGAifunArticleRpc.GetCollectedArticleReq.Builder builder = SGAifunArticleRpc.GetCollectedArticleReq.newBuilder();
                builder.setPageIndex(pageIndex);
                // Page size is fixed at 10, and pageIndex is passed through exactly as the caller
                // gave it.
                builder.setPageSize(10);
                // The builder, not the built message, is serialised here only for the debug log,
                // and this does not change what is sent.
                String request = new Gson().toJson(builder);
                Log.d(TAG, "GetCollectedArticleReq: " + request);
                NettyEndpoint.getInstance().sendRequest(builder.build(), response -> {
                    String result = new Gson().toJson(response);
                    Log.d(TAG, "GetCollectedArticleResp: " + result);
                    emitter.onNext(response);
                });
            }
        }).map(new Function<Response<SGAifunArticleRpc.GetCollectedArticleResp>, List<SGAifunArticleRpc.ArticleSimple>>() {
            @Override
            public List<SGAifunArticleRpc.ArticleSimple> apply(Response<SGAifunArticleRpc.GetCollectedArticleResp> response) throws Throwable {
                // Three failure signals are tested in order: transport errorCode, absent body,
                // then the body's errorCode. Short-circuiting keeps getErrorCode from running on a
                // null resp. Example: errorCode 0 with resp null shows "Request failed: 0" and
                // returns an empty list.
                if (response.errorCode != 0 || response.resp == null || response.resp.getErrorCode() != 0) {
                    if (response.resp == null) {
                        ToastUtils.showLong("Request failed: " + response.errorCode);
                        return Collections.emptyList();
                    }
                    // A body with a nonzero server code shows its message but falls through, so
                    // the articles it carries are still returned.
                    ToastUtils.showLong(response.getResp().getErrorMessage());
                } else {
                    Log.d(TAG, "NETWORK_SUCCESS: " + new Gson().toJson(response));
                }
                // Both branches reach this line when a body is present. The check only chooses
                // between a toast and a success log before the list is returned.
                Log.e(TAG, "getCollectedArticle_Size: " + response.getResp().getArticleList().size());
                return response.getResp().getArticleList();
            }
        });
    }

    /**
     * Has the same shape as the article call but is unpaged: the request carries only userId, and
     * the whole game list comes back in one reply.
     */
    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getCollectedGame(Long userId) {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.GetCollectedGameResp>>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Response<SGAifunGameRpc.GetCollectedGameResp>> emitter) throws Throwable {
                SGAifunGameRpc.GetCollectedGameReq.Builder builder = SGAifunGameRpc.GetCollectedGameReq.newBuilder();
                builder.setUserId(userId);
                String request = new Gson().toJson(builder);
                Log.d(TAG, "getCollectedGameReq: " + request);
                NettyEndpoint.getInstance().sendRequest(builder.build(), response -> {
                    String result = new Gson().toJson(response);
                    Log.d(TAG, "getCollectedGameResp: " + result);
                    emitter.onNext(response);

                });
            }
        }).map(new Function<Response<SGAifunGameRpc.GetCollectedGameResp>, List<SGAifunGameRpc.GameBrief>>() {
            @Override
            public List<SGAifunGameRpc.GameBrief> apply(Response<SGAifunGameRpc.GetCollectedGameResp> response) throws Throwable {
                // Uses the same checks as the article map. Example: errorCode 5 with a body whose
                // own code is 0 passes the first test, toasts the body's message, and still
                // returns the body's game list.
                if (response.errorCode != 0 || response.resp == null || response.resp.getErrorCode() != 0) {
                    if (response.resp == null) {
                        ToastUtils.showLong("Request failed: " + response.errorCode);
                        return Collections.emptyList();
                    }
                    ToastUtils.showLong(response.getResp().getErrorMessage());
                } else {
                    Log.d(TAG, "NETWORK_SUCCESS: " + new Gson().toJson(response));
                }
                Log.e(TAG, "getCollectedGame_Size: " + response.getResp().getGameList().size());
                return response.getResp().getGameList();
            }
        });
    }
}
