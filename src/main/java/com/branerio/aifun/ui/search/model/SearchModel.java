/*
 * Wraps three search RPCs in RxJava Observables: hot keywords, article search and group search.
 * Each method builds a request when subscribed, sends it through the NettyEndpoint singleton, and
 * passes the callback's Response to the emitter. A map step then unwraps the payload. A transport
 * failure (Response.errorCode) or a server failure (the payload's own error code) becomes an empty
 * value, not an Observable error, so subscribers get either data or an empty result. The class
 * keeps no state between calls.
 */
package com.branerio.aifun.ui.search.model;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.search.contract.SearchContract;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunArticleRpc.GeneraListInfo;
import org.telegram.sgnet.SGAifunArticleRpc.GetHotKeywordsReq;
import org.telegram.sgnet.SGAifunArticleRpc.GetHotKeywordsResp;
import org.telegram.sgnet.SGAifunArticleRpc.SearchArticlesReq;
import org.telegram.sgnet.SGAifunArticleRpc.SearchArticlesResp;
import org.telegram.sgnet.SGAifunArticleRpc.SearchKeywordList;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGAifunGroupRpc.GroupDescription;
import org.telegram.sgnet.SGAifunGroupRpc.SearchGroupListResp;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class SearchModel implements SearchContract.Model{
    private static final String TAG = "SearchModel";

    @Override
    public Observable<SearchKeywordList> getHotKeywords() {
        // Nothing is sent until something subscribes. Each subscription sends its own request, and
        // each callback invocation becomes one onNext.
        return Observable.create(new ObservableOnSubscribe<Response<GetHotKeywordsResp>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Response<GetHotKeywordsResp>> emitter) throws Throwable {
                GetHotKeywordsReq.Builder req = GetHotKeywordsReq.newBuilder();
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback<GetHotKeywordsResp>() {
                    @Override
                    public void callback(Response<GetHotKeywordsResp> res) {
                        LogUtils.eTag("123",new Gson().toJson(res));
                        Log.d(TAG, "getHotKeywords: " + res.toString());
                        emitter.onNext(res);
                    }
                });
            }
        }).map(new Function<Response<GetHotKeywordsResp>, SearchKeywordList>() {
            @Override
            public SearchKeywordList apply(@NonNull Response<GetHotKeywordsResp> res) throws Throwable {
                // The order of checks matters: res.resp is tested for null before getErrorCode is
                // called, so a transport failure with no payload returns the default instance
                // instead of throwing. Likewise, errorCode 0 with a payload whose error code is 5
                // also yields the empty default keyword list.
                if (res.errorCode != 0 || res.resp == null || res.resp.getErrorCode() != 0) {
                    Log.e(TAG, "response: " + res.toString());
                    return SearchKeywordList.getDefaultInstance();
                } else {
                    int errCode = res.getResp().getErrorCode();
                    String errMsg = res.getResp().getErrorMessage();
                    SearchKeywordList keywords = res.getResp().getKeywords();
                    Log.d(TAG, "errCode: " + errCode);
                    Log.d(TAG, "errMsg: " + errMsg);
                }
                // Reached only when all three checks passed, so the payload exists and reported no
                // error.
                return res.getResp().getKeywords();
            }
        });
    }

    @Override
    public Observable<List<GeneraListInfo>> searchArticles(String keyword) {
        return Observable.<Response<SearchArticlesResp>>create(emitter -> {
            SearchArticlesReq.Builder req = SearchArticlesReq.newBuilder();
            req.setSearchTerm(keyword);
            // Requests size 5 for the keyword. No page index is set, so the builder's default
            // applies.
            req.setSize(5);
            Log.d(TAG, "SearchArticlesReq: " + new Gson().toJson(req));
            NettyEndpoint.getInstance().sendRequest(req.build(), (NetCallback<SearchArticlesResp>) res -> {
                Log.d(TAG, "SearchArticlesResp: " + new Gson().toJson(res));
                emitter.onNext(res);
            });
        }).map((Function<Response<SearchArticlesResp>, List<GeneraListInfo>>) res -> {
            // Same three-part failure test as for hot keywords. When a payload exists, its error
            // message is shown as a long toast before the empty list is returned; a transport
            // failure with no payload returns the empty list without any toast.
            if (res.errorCode != 0 || res.resp == null || res.getResp().getErrorCode() != 0) {
                if (res.resp != null) {
                    ToastUtils.showLong(res.getResp().getErrorMessage());
                }
                return Collections.emptyList();
            } else {
                return res.getResp().getGeneraListInfoList();
            }
        });
    }

    @Override
    public Observable<List<SGAifunGroupRpc.GroupDescription>> searchGroup(String keyword) {
        return Observable.<Response<SearchGroupListResp>>create(emitter -> {
            SGAifunGroupRpc.SearchGroupListReq.Builder req = SGAifunGroupRpc.SearchGroupListReq.newBuilder();
            req.setSearchTerm(keyword);
            // Paging is fixed at page index 0 and page size 10, so each keyword asks for that one
            // page only.
            req.setPageIndex(0);
            req.setPageSize(10);
            Log.d(TAG, "SearchGroupListReq: " + new Gson().toJson(req));
            NettyEndpoint.getInstance().sendRequest(req.build(), (NetCallback<SearchGroupListResp>) res -> {
                Log.d(TAG, "SearchGroupListResp: " + new Gson().toJson(res));
                emitter.onNext(res);
            });
        }).map((Function<Response<SearchGroupListResp>, List<GroupDescription>>) res -> {
            // Mirrors searchArticles. A server-side error shows its message in a toast and yields
            // an empty list, while a missing payload yields an empty list with no toast.
            if (res.errorCode != 0 || res.resp == null || res.getResp().getErrorCode() != 0) {
                if (res.resp != null) {
                    ToastUtils.showLong(res.getResp().getErrorMessage());
                }
                return Collections.emptyList();
            } else {
                return res.getResp().getGroupsList();
            }
        });
    }
}
