/*
 * Fetches three kinds of data over NettyEndpoint and exposes each as an RxJava Observable:
 * comments about the current user, likes about the user, and one trends entry. Each method has the
 * same two stages. Observable.create builds a protobuf request, sends it, and pushes the raw
 * Response into the emitter from the send callback. A map stage then checks the transport and
 * payload error codes, shows the server's message as a toast when a payload came back with an
 * error, and unwraps the payload. A missing payload becomes an empty list or a default Trends, so
 * subscribers never get null from the map stage.
 */
package com.branerio.aifun.ui.info.dynamic.model;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.info.dynamic.contract.DynamicContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Holds no instance state, only the static TAG, so every call builds its own request and
 * Observable and one instance can serve any number of loads.
 */
public class DynamicModel implements DynamicContract.Model {

    private static final String TAG = "CollectModel";

    /**
     * pageIndex and pageSize go into the request unchecked.
     */
    @Override
    public Observable<List<SGAifunArticleRpc.CommentBrief>> getAboutMeComment(int pageIndex, int pageSize) {
        // create defers this lambda to subscription time, so nothing is sent until something
        // subscribes, and each subscription sends a new request.
        return Observable.<Response<SGAifunArticleRpc.GetAboutMeCommentResp>>create(emitter -> {
            SGAifunArticleRpc.GetAboutMeCommentReq.Builder request = SGAifunArticleRpc.GetAboutMeCommentReq.newBuilder();
            request.setPageIndex(pageIndex);
            request.setPageSize(pageSize);
            Log.d(TAG,"GetCollectedArticleReq: "+new Gson().toJson(request));
            // The callback only calls onNext, so the Observable emits one item per callback and
            // signals neither completion nor error from here.
            NettyEndpoint.getInstance().sendRequest(request.build(), response -> {
                Log.d(TAG,"GetAboutMeCommentResp: "+new Gson().toJson(response));
                emitter.onNext(response);
            });
        }).map(new Function<Response<SGAifunArticleRpc.GetAboutMeCommentResp>, List<SGAifunArticleRpc.CommentBrief>>() {
            @Override
            public List<SGAifunArticleRpc.CommentBrief> apply(Response<SGAifunArticleRpc.GetAboutMeCommentResp> response) throws Throwable {
                // This branch needs transport errorCode 0, a payload, and a payload error code of
                // 0. A payload with a nonzero code shows its message as a long toast but is still
                // unwrapped below, so the subscriber gets whatever list it carries.
                if ((response.errorCode == 0)&&(response.resp != null)&&(response.resp.getErrorCode()==0)) {
                    Log.d(TAG,"NETWORK_SUCCESS: "+new Gson().toJson(response));
                } else if (response.resp != null) {
                    ToastUtils.showLong(response.getResp().getErrorMessage());
                }
                // Without a payload no toast is shown, and an empty list is returned instead of
                // null.
                if (response.resp == null) {
                    return Collections.emptyList();
                }
                Log.e(TAG, "getCollectedArticle_Size: " + response.getResp().getCommentBriefList().size());
                return response.getResp().getCommentBriefList();
            }
        });
    }

    /**
     * Same flow as getAboutMeComment, but the map stage checks only the transport code and whether
     * a payload is present, not a payload error code.
     */
    @Override
    public Observable<List<SGRpcStructure.RecommendUserBasicInfo>> getAboutMeLike(int pageIndex, int pageSize)
    {
        return Observable.<Response<SGUserRpc.GetAboutMeLikeResp>>create(emitter -> {
            SGUserRpc.GetAboutMeLikeReq.Builder request = SGUserRpc.GetAboutMeLikeReq.newBuilder();
            request.setPageIndex(pageIndex);
            request.setPageSize(pageSize);
            Log.d(TAG,"getCollectedGameReq: "+new Gson().toJson(request));
            NettyEndpoint.getInstance().sendRequest(request.build(), response -> {
                Log.d(TAG,"getCollectedGameResp: "+new Gson().toJson(response));
                emitter.onNext(response);
            });
        }).map(new Function<Response<SGUserRpc.GetAboutMeLikeResp>, List<SGRpcStructure.RecommendUserBasicInfo>>() {
            @Override
            public List<SGRpcStructure.RecommendUserBasicInfo> apply(Response<SGUserRpc.GetAboutMeLikeResp> response) throws Throwable {
                // When the transport code is nonzero but a payload exists, its message is toasted.
                // In either case the user list is returned whenever resp is present.
                if ((response.errorCode == 0)&&(response.resp != null)) {
                    Log.d(TAG,"NETWORK_SUCCESS: "+new Gson().toJson(response));
                } else if (response.resp != null) {
                    ToastUtils.showLong(response.getResp().getErrorMessage());
                }
                if (response.resp == null) {
                    return Collections.emptyList();
                }
                Log.e(TAG, "getCollectedGame_Size: " + response.getResp().getUserInfoList().size());
                return response.getResp().getUserInfoList();
            }
        });
    }

    /**
     * Requests a single trends entry identified by both the user id and the trends id.
     */
    @Override
    public Observable<SGAifunTrendsRpc.Trends> getTrends(Long userId, Long trendsId)
    {
        return Observable.<Response<SGAifunTrendsRpc.GetTrendsResp>>create(emitter -> {
            SGAifunTrendsRpc.GetTrendsReq.Builder request = SGAifunTrendsRpc.GetTrendsReq.newBuilder();
            request.setUserId(userId);
            request.setTrendsId(trendsId);
            NettyEndpoint.getInstance().sendRequest(request.build(), response -> {
                Log.d(TAG,"getCollectedGameResp: "+new Gson().toJson(response));
                emitter.onNext(response);
            });
        }).map(new Function<Response<SGAifunTrendsRpc.GetTrendsResp>, SGAifunTrendsRpc.Trends>() {
            @Override
            public SGAifunTrendsRpc.Trends apply(Response<SGAifunTrendsRpc.GetTrendsResp> response) throws Throwable {
                if ((response.errorCode == 0)&&(response.resp != null)) {
                    Log.d(TAG,"NETWORK_SUCCESS:  99" + new Gson().toJson(response));
                } else if (response.resp != null) {
                    ToastUtils.showLong(response.getResp().getErrorMessage());
                }
                // With no payload the protobuf default Trends is emitted, so the view receives an
                // empty message rather than null.
                if (response.resp == null) {
                    return SGAifunTrendsRpc.Trends.getDefaultInstance();
                }
                Log.e(TAG, "getCollectedGame_Size: 103" + response.getResp().getTrends());
                return response.getResp().getTrends();
            }
        });
    }
}
