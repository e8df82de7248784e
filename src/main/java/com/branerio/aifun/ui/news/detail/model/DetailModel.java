/*
 * Wraps request-and-callback calls on the shared NettyEndpoint in RxJava Observables for the
 * detail model. Each method builds its request inside Observable.create, so the request is sent
 * only when the result is subscribed, and again on every new subscription. The network callback
 * pushes the raw Response into the emitter. A map step, or for likes the callback itself, then
 * checks the transport errorCode and that resp is present. The comment and group article methods
 * also check the server's errorCode before turning the response into the value the presenter
 * needs. Failures reach subscribers as a Throwable whose message is the text form of resp.
 */
package com.branerio.aifun.ui.news.detail.model;

import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.branerio.aifun.ui.news.detail.contract.DetailContract;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class DetailModel implements DetailContract.Model {
    private static final String TAG = "DetailModel";

    @Override
    public Observable<List<SGAifunArticleRpc.Comment>> getDiscuss(long articleId) {
        // Cold source: this subscribe body runs once per subscriber, so two subscriptions send two
        // requests. The emitter is kept by the network callback and called from whatever thread
        // runs that callback.
        Observable<Response<SGAifunArticleRpc.GetArticleCommentsResp>> observable = Observable.create(new ObservableOnSubscribe<Response<SGAifunArticleRpc.GetArticleCommentsResp>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Response<SGAifunArticleRpc.GetArticleCommentsResp>> emitter) throws Throwable {

                SGAifunArticleRpc.GetArticleCommentsReq.Builder builder = SGAifunArticleRpc.GetArticleCommentsReq.newBuilder();
                builder.setArticleId(articleId);
                // Always asks for page 0 with a page size of 100, and never requests a later page.
                builder.setPageNo(0);
                builder.setPageSize(100);

                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Builds a fresh Gson on every callback only to serialise the whole
                        // response for the debug log.
                        Log.d(TAG, "getDiscuss: " + new Gson().toJson(response));
                        // Every response is emitted as it arrives, failures included; the map
                        // below decides whether it counts as success.
                        emitter.onNext(response);
                    }
                });
            }
        });
        Observable<List<SGAifunArticleRpc.Comment>> map = observable.map(new Function<Response<SGAifunArticleRpc.GetArticleCommentsResp>, List<SGAifunArticleRpc.Comment>>() {
            @Override
            public List<SGAifunArticleRpc.Comment> apply(@NonNull Response<SGAifunArticleRpc.GetArticleCommentsResp> getArticleCommentsRespResponse) throws Throwable {
                // Success needs three checks: transport errorCode 0, a non-null resp, and the
                // server's own errorCode 0. This branch only logs; any other response is raised
                // as an error.
                if (getArticleCommentsRespResponse.errorCode == 0 && getArticleCommentsRespResponse.resp != null && getArticleCommentsRespResponse.resp.getErrorCode() == 0) {

                    // These locals only feed the two log lines; the list that is returned is read
                    // again after the branch.
                    int errCode = getArticleCommentsRespResponse.getResp().getErrorCode();
                    String errMsg = getArticleCommentsRespResponse.getResp().getErrorMessage();
                    List<SGAifunArticleRpc.Comment> commentsList = getArticleCommentsRespResponse.getResp().getCommentsList();

                    Log.d(TAG, "errCode: " + errCode);
                    Log.d(TAG, "errMsg: " + errMsg);

                } else {
                    Log.e(TAG, "response: " + getArticleCommentsRespResponse);
                    // Throwing inside map ends the stream with onError. When resp is null,
                    // String.valueOf gives the text "null" as the message.
                    throw new Throwable(String.valueOf(getArticleCommentsRespResponse.resp));
                }

                // Reached only after all three checks pass, so resp is non-null here.
                return getArticleCommentsRespResponse.getResp().getCommentsList();
            }
        });

        return map;
    }

    @Override
    public Observable<String> sendComment(String commContent, long articleId) {
        return null;
    }

    @Override
    public Observable<String> sendComment(String commContent, long articleId, long authorId) {
        Observable<Response<SGAifunArticleRpc.SendCommentResp>> observable = Observable.create(new ObservableOnSubscribe<Response<SGAifunArticleRpc.SendCommentResp>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Response<SGAifunArticleRpc.SendCommentResp>> emitter) throws Throwable {

                SGAifunArticleRpc.SendCommentReq.Builder builder = SGAifunArticleRpc.SendCommentReq.newBuilder();
                builder.setCommType(0);
                builder.setCommTypeId(articleId);
                builder.setAuthorId(authorId);
                // The content is passed as given; no trimming or empty check happens before the
                // request is built.
                builder.setCommContent(commContent);

                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        Log.d(TAG, "sendComment: " + response.toString());
                        // Emitted unchecked, like in getDiscuss; the map below applies the success
                        // rule.
                        emitter.onNext(response);
                    }
                });
            }
        });
        Observable<String> map = observable.map(new Function<Response<SGAifunArticleRpc.SendCommentResp>, String>() {
            @Override
            public String apply(@NonNull Response<SGAifunArticleRpc.SendCommentResp> rsp) throws Throwable {
                // Uses the same three checks as getDiscuss: transport errorCode 0, non-null resp,
                // and server errorCode 0. Failing any of them throws and ends the stream with an
                // error.
                if (rsp.errorCode == 0 && rsp.resp != null && rsp.resp.getErrorCode() == 0) {

                    int errCode = rsp.getResp().getErrorCode();
                    String errMsg = rsp.getResp().getErrorMessage();

                    Log.d(TAG, "errCode: " + errCode);
                    Log.d(TAG, "errMsg: " + errMsg);

                } else {
                    Log.e(TAG, "response: " + rsp.toString());
                    throw new Throwable(String.valueOf(rsp.resp));
                }
                // The emitted String is always empty, so callers can only use the emission
                // itself as the signal.
                return "";
            }
        });

        return map;
    }

    /**
     * 点赞
     */
    @Override
    public Observable<String> sendLike(int likeType, long likeTypeId, Boolean op) {
        // Here the check runs in the network callback. Transport errorCode 0 and a non-null resp
        // emit the response; anything else is pushed as onError. A response whose server errorCode
        // is non-zero still reaches the map below.
        Observable<Response<SGAifunArticleRpc.SendLikeResp>> observable = Observable.create((ObservableOnSubscribe<Response<SGAifunArticleRpc.SendLikeResp>>) emitter -> {
            SGAifunArticleRpc.SendLikeReq.Builder builder = SGAifunArticleRpc.SendLikeReq.newBuilder();
            builder.setLikeType(likeType);
            builder.setLikeTypeId(likeTypeId);
            builder.setOp(op);

            // Gson serialises the builder object, not the built request, and it does so on every
            // subscription.
            Logger.json(new Gson().toJson(builder));

            NettyEndpoint.getInstance().sendRequest(builder.build(), response -> {
                Logger.json(new Gson().toJson(response));
                if (response.errorCode == 0 && response.resp != null) {
                    emitter.onNext(response);
                } else {
                    emitter.onError(new Throwable(String.valueOf(response.resp)));
                }
            });
        });

        // The server's error message is the only value passed on from a like; no other field of
        // the response reaches the caller.
        return observable.map(response -> response.getResp().getErrorMessage());
    }

    /**
     * 点赞 组内文章
     */
    @Override
    public Observable<String> sendLike(int likeType, long likeTypeId, Boolean op, long authorId) {
        // Same flow as the three-argument sendLike, with authorId added to the request; the
        // success check again sits in the callback.
        Observable<Response<SGAifunArticleRpc.SendLikeResp>> observable = Observable.create((ObservableOnSubscribe<Response<SGAifunArticleRpc.SendLikeResp>>) emitter -> {
            SGAifunArticleRpc.SendLikeReq.Builder builder = SGAifunArticleRpc.SendLikeReq.newBuilder();
            builder.setLikeType(likeType);
            builder.setLikeTypeId(likeTypeId);
            builder.setAuthorId(authorId);
            builder.setOp(op);

            Logger.json(new Gson().toJson(builder));

            NettyEndpoint.getInstance().sendRequest(builder.build(), response -> {
                Logger.json(new Gson().toJson(response));
                if (response.errorCode == 0 && response.resp != null) {
                    emitter.onNext(response);
                } else {
                    emitter.onError(new Throwable(String.valueOf(response.resp)));
                }
            });
        });

        return observable.map(response -> response.getResp().getErrorMessage());
    }

    /**
     * 获得组内文章
     */
    @Override
    public Observable<SGAifunGameRpc.Article> GetGroupArticle(String articleId) {

        // Cold source like the others: the request is rebuilt and sent on each subscription.
        Observable<Response<SGAifunGameRpc.GetGroupArticleResp>> observable = Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.GetGroupArticleResp>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Response<SGAifunGameRpc.GetGroupArticleResp>> emitter) throws Throwable {

                SGAifunGameRpc.GetGroupArticleReq.Builder builder = SGAifunGameRpc.GetGroupArticleReq.newBuilder();

                builder.setArticleId(articleId);

                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        Log.d(TAG, "GetGroupArticleResp: " + new Gson().toJson(response));
                        // Emitted unchecked; the map below decides success.
                        emitter.onNext(response);
                    }
                });
            }
        });

        Observable<SGAifunGameRpc.Article> map = observable.map(new Function<Response<SGAifunGameRpc.GetGroupArticleResp>, SGAifunGameRpc.Article>() {
            @Override
            public SGAifunGameRpc.Article apply(@NonNull Response<SGAifunGameRpc.GetGroupArticleResp> StrResponse) throws Throwable {

                // Same three success checks as getDiscuss. A failed check is raised as an error;
                // otherwise the article from resp is returned.
                if (StrResponse.errorCode == 0 && StrResponse.resp != null && StrResponse.resp.getErrorCode() == 0) {

                    int errCode = StrResponse.getResp().getErrorCode();
                    String errMsg = StrResponse.getResp().getErrorMessage();

                    Log.d(TAG, "errCode: " + errCode);
                    Log.d(TAG, "errMsg: " + errMsg);

                } else {
                    Log.e(TAG, "GetGroupArticle: " + StrResponse.toString());
                    throw new Throwable(String.valueOf(StrResponse.resp));
                }

                return StrResponse.getResp().getArticle();
            }
        });

        return map;
    }
}
