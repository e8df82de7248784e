/*
 * Sends a real-name certification request through the NettyEndpoint instance and turns the
 * asynchronous reply into an RxJava Observable of String. The request is built and sent only when
 * something subscribes. The callback then emits either the reply or an error, and a final map
 * reduces any success to an empty string.
 */
package com.branerio.aifun.ui.info.verify.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.info.verify.contract.RealNameCertContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class RealNameCertModel implements RealNameCertContract.Model {

    @Override
    public Observable<String> userIdentityAuth(String userName, String cerType, String cerNum) {
        // Each subscription builds and sends a new request, so subscribing twice sends it twice.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunPayRpc.UserIdentityAuthResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGAifunPayRpc.UserIdentityAuthResp>> emitter) throws Throwable {
                SGAifunPayRpc.UserIdentityAuthReq.Builder req = SGAifunPayRpc.UserIdentityAuthReq.newBuilder();
                req.setUserName(userName);
                req.setCerType(cerType);
                req.setCerNum(cerNum);
                // Logs the request builder as JSON under the tag "123"; the callback logs the
                // whole reply the same way.
                LogUtils.eTag("123",new Gson().toJson(req));
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        LogUtils.eTag("123",new Gson().toJson(response));
                        // Only errorCode 0 counts as success. Any other code becomes an error
                        // carrying the reply's message, which assumes resp is a
                        // UserIdentityAuthResp, or the code itself when no reply body arrived.
                        if (response.errorCode == 0) {
                            emitter.onNext(response);
                        } else {
                            emitter.onError(new Throwable(response.resp != null
                                    ? ((SGAifunPayRpc.UserIdentityAuthResp)response.resp).getErrorMessage()
                                    : "errorCode " + response.errorCode));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<Response<SGAifunPayRpc.UserIdentityAuthResp>, String>() {
                    @Override
                    public String apply(Response<SGAifunPayRpc.UserIdentityAuthResp> response) throws Throwable {
                        if (response.errorCode == 0 && response.resp != null) {
                            int errorCode = response.resp.getErrorCode();
                        }
                        return "";
                    }
                });
    }
}
