/*
 * Wraps one identity-authentication request to the server in an RxJava Observable. On subscription
 * it builds the request from the name, certificate type and certificate number, and sends it
 * through the shared NettyEndpoint. The callback's response becomes either a next value or an
 * error. The chain subscribes on the IO scheduler and delivers on the Android main thread, where
 * each successful response is mapped to a string.
 */
package com.branerio.aifun.ui.scriptkill.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.scriptkill.contract.ScriptKillContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class ScriptKillModel implements ScriptKillContract.Model {
    @Override
    public Observable<String> userIdentityAuth(String userName, String cerType, String cerNum) {
        // Observable.create is cold, so nothing is sent until subscribe is called, and each
        // subscriber triggers its own request.
        return Observable.create(
                        (ObservableOnSubscribe<Response<SGAifunPayRpc.UserIdentityAuthResp>>) emitter -> {
                            SGAifunPayRpc.UserIdentityAuthReq.Builder req = SGAifunPayRpc.UserIdentityAuthReq.newBuilder();
                            req.setUserName(userName);
                            req.setCerType(cerType);
                            req.setCerNum(cerNum);
                            // The emitter is signalled only from this callback, and onComplete is
                            // never called on it.
                            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback<SGAifunPayRpc.UserIdentityAuthResp>() {
                                @Override
                                public void callback(Response<SGAifunPayRpc.UserIdentityAuthResp> response) {
                                    // The whole response is serialized with Gson and logged before
                                    // its error code is checked.
                                    LogUtils.eTag("123", new Gson().toJson(response));
                                    // An errorCode of 0 means success. Any other code becomes an
                                    // error whose message is the server's error text, or the code
                                    // itself when no response body arrived.
                                    if (response.errorCode == 0) {
                                        emitter.onNext(response);
                                    } else {
                                        emitter.onError(new Throwable(response.resp != null
                                                ? response.resp.getErrorMessage()
                                                : "errorCode " + response.errorCode));
                                    }
                                }
                            });
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGAifunPayRpc.UserIdentityAuthResp>, String>() {
                    @Override
                    public String apply(Response<SGAifunPayRpc.UserIdentityAuthResp> response) throws Throwable {
                        if (response.errorCode == 0 && response.resp != null) {
                            response.resp.getErrorCode();
                        }
                        return "";
                    }
                });
    }
}
