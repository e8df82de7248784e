/*
 * Wraps the popular list requests on the shared NettyEndpoint in RxJava Observables, one each for
 * banners, adding a page and refreshing. Each method builds its request inside Observable.create,
 * so it is sent on every subscription. The emitter passes on the Response from the network
 * callback, and a map turns it into a list. All three accept a result only when the transport
 * errorCode is 0, resp is present and the server errorCode is 0. Otherwise the stream ends with a
 * Throwable carrying the same fixed message text.
 */
package com.branerio.aifun.ui.news.popular.model;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.branerio.aifun.ui.news.popular.contract.PopularContract;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class PopularModel implements PopularContract.Model {
    private static final String TAG = "PopularModel";

    @Override
    public Observable<List<SGAifunArticleRpc.GeneraListInfo>> addPopularList(int index, String category) {

        // Asks for up to 10 articles tagged with category; no page number or offset is set on this
        // request.
        Observable<Response<SGAifunArticleRpc.GetArticlePagesResp>> observable = Observable.create((ObservableOnSubscribe<Response<SGAifunArticleRpc.GetArticlePagesResp>>) emitter -> {
            SGAifunArticleRpc.GetArticlePagesReq.Builder builder = SGAifunArticleRpc.GetArticlePagesReq.newBuilder();
            builder.setPageSize(10);
            builder.setArticleTag(category);

            // Logs the builder object through Gson, not the built request.
            Logger.json(new Gson().toJson(builder));

            NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    Logger.json(new Gson().toJson(response));
                    // Every response is emitted unchecked; the map below applies the three success
                    // checks.
                    emitter.onNext(response);
                }
            });
        });

        return observable.map(getArticlePagesRespResponse -> {
            if (getArticlePagesRespResponse.errorCode == 0 && getArticlePagesRespResponse.resp != null && getArticlePagesRespResponse.resp.getErrorCode() == 0) {
                SGAifunArticleRpc.GetArticlePagesResp resp = getArticlePagesRespResponse.getResp();
                List<SGAifunArticleRpc.GeneraListInfo> generaListInfoList = resp.getGeneraListInfoList();
            } else {
                // On failure, a long toast shows the server message when there is one, and the
                // stream then ends with an error.
                if (getArticlePagesRespResponse.resp != null) {
                    ToastUtils.showLong(getArticlePagesRespResponse.getResp().getErrorMessage());
                }
                // The Throwable carries the fixed text, not the server message that the toast may
                // have shown.
                throw new Throwable("服务器错误");
            }

            // Reached only after all checks pass, so resp is non-null here.
            return getArticlePagesRespResponse.getResp().getGeneraListInfoList();
        });


    }

    @Override
    public Observable<List<SGAifunArticleRpc.GeneraListInfo>> getPopularList(int index, String category) {

        // The check runs in the network callback, so a failed response goes straight to onError
        // and never reaches the map below.
        Observable<Response<SGAifunArticleRpc.RefreshArticlesResp>> observable = Observable.create((ObservableOnSubscribe<Response<SGAifunArticleRpc.RefreshArticlesResp>>) emitter -> {
            SGAifunArticleRpc.RefreshArticlesReq.Builder builder = SGAifunArticleRpc.RefreshArticlesReq.newBuilder();
            builder.setArticleTag(category);

            NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    // The callback receives a raw Response, so resp has to be cast before its
                    // server errorCode can be read.
                    if (response.errorCode == 0 && response.resp != null && ((SGAifunArticleRpc.RefreshArticlesResp) response.resp).getErrorCode() == 0) {
                        emitter.onNext(response);
                    } else {
                        emitter.onError(new Throwable("服务器错误"));
                    }
                }
            });

        });

        Observable<List<SGAifunArticleRpc.GeneraListInfo>> map = observable.map(new Function<Response<SGAifunArticleRpc.RefreshArticlesResp>, List<SGAifunArticleRpc.GeneraListInfo>>() {
            @Override
            public List<SGAifunArticleRpc.GeneraListInfo> apply(@NonNull Response<SGAifunArticleRpc.RefreshArticlesResp> rsp) throws Throwable {

                // resp is read without checks because only responses that passed all three checks
                // were emitted.
                return rsp.getResp().getGeneraListInfoList();
            }
        });

        return map;

    }

    @Override
    public Observable<List<SGAifunArticleRpc.Carousel>> getBannerList() {
        // The carousel request is built with no fields set.
        Observable<Response<SGAifunArticleRpc.GetCarouselsResp>> observable = Observable.create((ObservableOnSubscribe<Response<SGAifunArticleRpc.GetCarouselsResp>>) emitter -> {
            SGAifunArticleRpc.GetCarouselsReq.Builder builder = SGAifunArticleRpc.GetCarouselsReq.newBuilder();

            // Every response is emitted unchecked, and the map below turns any transport or
            // server error into an error on the stream.
            NettyEndpoint.getInstance().sendRequest(builder.build(), response -> emitter.onNext(response));

        });

        return observable.map(response -> {

            // Failing any one check throws. For example, transport errorCode 0 with resp present
            // but a server errorCode of 3 still ends the stream with the fixed message.
            if (response.errorCode != 0 || response.resp == null || response.getResp().getErrorCode() != 0) {
                throw new Throwable("服务器错误");
            }

            return response.getResp().getCarouselsList();
        });
    }

}
