/*
 * Sends the owner-authentication and SMS-code requests through the shared NettyEndpoint and turns
 * each asynchronous NetCallback reply into an RxJava Observable<String>. Each method builds its
 * request inside Observable.create, so nothing is sent until something subscribes. A transport
 * errorCode of zero is forwarded with onNext; any other value becomes onError. A map step then
 * checks the inner reply and reduces it to an empty string, which carries no data: callers react
 * only to the success or error signal.
 */
package com.branerio.aifun.ui.discovery.jgroup.cert.model;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.discovery.jgroup.cert.contract.GroupOwnCertContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GroupOwnCertModel implements GroupOwnCertContract.Model {

    private static final String TAG = "GroupOwnCertModel";


    @Override
    public Observable<String> groupOwnerAuth(String langCode, String mobile, String passcode, String idCardNo, String realName) {
        // Each subscription runs subscribe again, so subscribing twice sends two requests. Each
        // callback emits one item or one error, and onComplete is never called here.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGroupRpc.SubmitGroupOwnerAuthResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGAifunGroupRpc.SubmitGroupOwnerAuthResp>> emitter) throws Throwable {

                SGAifunGroupRpc.SubmitGroupOwnerAuthReq.Builder req = SGAifunGroupRpc.SubmitGroupOwnerAuthReq.newBuilder();
                req.setLangCode(langCode);
                req.setMobile(mobile);
                req.setPasscode(passcode);
                req.setIdCardNo(idCardNo);
                req.setRealName(realName);
                NettyEndpoint.getInstance().sendRequest(req.build(),new NetCallback(){
                    @Override
                    public void callback(Response response) {
                        // Logs the whole reply as JSON under the tag "123" before any error check,
                        // so failed replies are logged too.
                        LogUtils.eTag("123",new Gson().toJson(response));
                        if (response.errorCode == 0) {
                            emitter.onNext(response);

                        } else {
                            // The message comes from the inner reply, cast to
                            // SubmitGroupOwnerAuthResp, not from response.msg as in getSmsCode.
                            emitter.onError(new Throwable(((SGAifunGroupRpc.SubmitGroupOwnerAuthResp) response.resp).getErrorMessage()));
                        }
                    }
                });
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Response<SGAifunGroupRpc.SubmitGroupOwnerAuthResp>, String>() {
            // This step runs on the main thread because observeOn comes before map. Errors come
            // from two layers. The callback checks the outer errorCode, and this step checks
            // resp.getErrorCode(). If the inner code is non-zero, the Throwable thrown here
            // carries the server's message and reaches the subscriber as onError.
            @Override
            public String apply(Response<SGAifunGroupRpc.SubmitGroupOwnerAuthResp> response) throws Throwable {
                if (response.errorCode == 0) {
                    if (response.resp != null && response.resp.getErrorCode() != 0) {
                        throw new Throwable(response.resp.getErrorMessage());
                    }
                }
                // Emits an empty string unless the response holds a non-zero error code.
                return "";
            }
        });
    }

    @Override
    public Observable<String> getSmsCode(String mobile, int type, String langCode) {
        // Only replies with a zero errorCode are emitted with onNext; others become an error.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGroupRpc.SendSmsCodeForAuthResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGAifunGroupRpc.SendSmsCodeForAuthResp>> emitter) throws Throwable {

                // No scheduler is set in this method, so threading depends entirely on how the
                // subscriber composes the stream.
                SGAifunGroupRpc.SendSmsCodeForAuthReq.Builder req = SGAifunGroupRpc.SendSmsCodeForAuthReq.newBuilder();
                req.setMobile(mobile);
                req.setLangCode(langCode);
                req.setType(type);
                NettyEndpoint.getInstance().sendRequest(req.build(),new NetCallback(){
                    @Override
                    public void callback(Response response) {
                        Log.d(TAG, "apply: " + response.toString());
                        if (response.errorCode == 0) {
                            emitter.onNext(response);
                        } else {
                            // Uses the transport-level msg field, wrapped in an Exception, as the
                            // error message.
                            emitter.onError(new Exception(response.msg));
                        }
                    }
                });
            }

        }).map(new Function<Response<SGAifunGroupRpc.SendSmsCodeForAuthResp>, String>() {
            // Both paths return the same empty string and differ only in the log line. A reply
            // whose inner error code is non-zero therefore still reaches onNext.
            @Override
            public String apply(Response<SGAifunGroupRpc.SendSmsCodeForAuthResp> response) throws Throwable {
                if (response.errorCode == 0) {
                    if (response.resp != null) {
                        if (response.resp.getErrorCode() == 0) {
                            Log.d(TAG, "NETWORK_SUCCESS: " + response.toString());

                            return "";
                        }
                    }
                }

                Log.d(TAG, "NETWORK_ERR: " + response.toString());
                return "";
            }
        });
    }
}
