/*
 * Sends one feedback submission over NettyEndpoint and exposes the outcome as an
 * Observable<String>. Subscribing builds the request and sends it. The callback becomes onNext on
 * a zero transport code or onError otherwise. The item is then mapped to an empty string, so only
 * its arrival carries meaning. No onComplete is emitted.
 */
package com.branerio.aifun.ui.info.feedback.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.info.feedback.contract.FeedBackContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class FeedBackModel implements FeedBackContract.Model {
    @Override
    public Observable<String> sendUserFeedback(String feedbackType,String feedbackContent,String image) {
        // Work starts only on subscription, and each subscriber sends its own request.
        return Observable.create((ObservableOnSubscribe<Response<SGUserRpc.SendUserFeedbackResp>>) emitter -> {
                    SGUserRpc.SendUserFeedbackReq.Builder req = SGUserRpc.SendUserFeedbackReq.newBuilder();
                    req.setFeedbackType(feedbackType);
                    req.setFeedbackContent(feedbackContent);
                    // A null or empty image leaves the field unset in the request.
                    if (!TextUtils.isEmpty(image))
                        req.setImage(image);
                    LogUtils.eTag("123",new Gson().toJson(req));
                    // sendRequest returns before the answer arrives, so the emitter is driven only
                    // from this callback.
                    NettyEndpoint.getInstance().sendRequest(req.build(),new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            LogUtils.eTag("123",new Gson().toJson(response));

                            // Only the transport error code is checked here. A nonzero code
                            // becomes onError carrying the response body's error message, or the
                            // error code when there is no body.
                            if (response.errorCode == 0) {
                                // This is emitted from the network callback. observeOn hands it to
                                // the main thread before map runs.
                                emitter.onNext((Response<SGUserRpc.SendUserFeedbackResp>) response);
                            } else {
                                // The cast is needed to read the typed body even on failure.
                                SGUserRpc.SendUserFeedbackResp body = ((Response<SGUserRpc.SendUserFeedbackResp>) response).resp;
                                emitter.onError(new Throwable(body != null ? body.getErrorMessage() : String.valueOf(response.errorCode)));
                            }
                        }
                    });
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<Response<SGUserRpc.SendUserFeedbackResp>, String>() {
                    @Override
                    public String apply(Response<SGUserRpc.SendUserFeedbackResp> response) throws Throwable {
                        // Every item that reaches this point maps to the empty string, whatever
                        // the body holds.
                        if (response.errorCode == 0 && response.resp != null) {
                            response.resp.getErrorCode();
                        }
                        return "";
                    }
                });
    }
}
