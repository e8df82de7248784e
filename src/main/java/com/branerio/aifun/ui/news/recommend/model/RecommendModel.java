/*
 * Wraps article-page and collect requests to the singleton NettyEndpoint as RxJava Observables.
 * Each one builds a request, logs it as JSON with Gson and sends it. It then emits the Response
 * from the network callback through onNext, and a map step turns that Response into a typed
 * result. Failures arrive as a Response error code, not through onError, so the map step decides
 * what a failure yields.
 */
package com.branerio.aifun.ui.news.recommend.model;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.news.recommend.contract.RecommendContract;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class RecommendModel implements RecommendContract.Model {
    private static final String TAG = "RecommendModel";

    @Override
    public Observable<List<SGAifunArticleRpc.GeneraListInfo>> getRecommendList() {
        return null;
    }

    @Override
    public Observable<List<SGAifunArticleRpc.GeneraListInfo>> addRecommendList() {
        // Observable.create runs this body once per subscriber, so each subscription sends a new
        // request.
        return Observable.<Response>create(emitter -> {
            SGAifunArticleRpc.GetArticlePagesReq.Builder req = SGAifunArticleRpc.GetArticlePagesReq.newBuilder();
            // Only page size and tag are set, with no page index or cursor, so every call builds
            // the same request.
            req.setPageSize(10);
            req.setArticleTag("精选");
            Log.d(TAG, "addRecommendList: " + new Gson().toJson(req));
            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    Log.d(TAG, "addRecommendList: " + new Gson().toJson(response));
                    // The response is forwarded whatever its error code; classification happens in
                    // the map below.
                    emitter.onNext(response);
                }
            });
        }).map(o -> {
            // Success needs three things: transport errorCode 0, a non-null body, and errorCode 0
            // inside the body. Otherwise the server's error message (without a body, the transport
            // code) is shown as a long toast. Either way the mapped value is the body's article
            // list, or an empty one without a body.
            if (o.errorCode == 0 && o.resp != null && ((SGAifunArticleRpc.GetArticlePagesResp) o.resp).getErrorCode() == 0) {
                ((SGAifunArticleRpc.GetArticlePagesResp) o.getResp()).getGeneraListInfoList();
            } else {
                // Example: transport errorCode 5 with no body shows "Request failed: 5" and emits
                // an empty list, so the cast below is never reached with a null body.
                if (o.resp == null) {
                    ToastUtils.showLong("Request failed: " + o.errorCode);
                    return Collections.emptyList();
                }
                // A body with a nonzero errorCode still falls through, so its list, possibly
                // empty, is emitted after the toast.
                ToastUtils.showLong(((SGAifunArticleRpc.GetArticlePagesResp) o.getResp()).getErrorMessage());
            }
            return ((SGAifunArticleRpc.GetArticlePagesResp) o.getResp()).getGeneraListInfoList();
        });
    }

    /**
     * Same request pattern as addRecommendList, but the mapped value is the raw response body.
     */
    @Override
    public Observable<SGAifunGameRpc.AddCollectResp> addCollect(Long userId, Long itemId, int type) {
        return Observable.<Response>create(emitter -> {
            SGAifunGameRpc.AddCollectReq.Builder req = SGAifunGameRpc.AddCollectReq.newBuilder();
            req.setUserId(userId);
            req.setItemId(itemId);
            req.setType(type);
            Log.d(TAG, "addCollect: " + new Gson().toJson(req));
            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    Log.d(TAG, "addCollect: " + new Gson().toJson(response));
                    emitter.onNext(response);
                }
            });
        }).map(o -> {
            // The body's own errorCode is not checked here, so the subscriber must read it.
            // Without a body the cast gives null, and RxJava's map then signals a
            // NullPointerException to onError.
            if (o.errorCode == 0 && o.resp != null) {
                ((SGAifunGameRpc.AddCollectResp) o.resp).getErrorCode();
            }
            return (SGAifunGameRpc.AddCollectResp) o.getResp();
        });
    }
}
