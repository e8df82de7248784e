/*
 * Sends pack-record and user-focus requests over the shared NettyEndpoint and wraps each
 * callback-based reply in an RxJava Observable. For pack replies, a map step checks the reply,
 * shows errors as toasts and unwraps it into a list of packs. Focus replies are turned into a JSON
 * string and passed through unchanged.
 */
package com.branerio.aifun.ui.info.fans.model;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.info.fans.contract.FansContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class FansModel implements FansContract.Model {

    private static final String TAG = "GiftModel";

    @Override
    public Observable<List<SGAifunGameRpc.Pack>> getPackRecords(Long accountId, Long userId) {

        return Observable.<Response>create(emitter -> {
            SGAifunGameRpc.GetPackRecordsReq.Builder getPackRecordsReq = SGAifunGameRpc.GetPackRecordsReq.newBuilder();
            // The ids are sent as strings built by concatenation, so a null id becomes the text
            // "null"; nothing is built or sent until the Observable is subscribed.
            getPackRecordsReq.setAccountId(accountId + "");
            getPackRecordsReq.setUserId(userId + "");
            Log.d(TAG, "getPackRecordsReq: " + new Gson().toJson(getPackRecordsReq));
            NettyEndpoint.getInstance().sendRequest(getPackRecordsReq.build(), response -> {
                Log.d(TAG, "getPackRecordsResp: " + new Gson().toJson(response));
                // Each reply is delivered as a single onNext; this emitter calls neither
                // onComplete nor onError.
                emitter.onNext(response);
            });
        }).map((Function<Response, List<SGAifunGameRpc.Pack>>) response -> {
            // Success needs both the transport code and the reply's own error code to be 0;
            // otherwise the server's message (without a body, the transport code) is shown as a
            // toast. The pack list is returned either way, or an empty one without a body.
            if (response.errorCode == 0 && response.resp != null && ((SGAifunGameRpc.GetPackRecordsResp) response.resp).getErrorCode() == 0) {
                Log.d(TAG, "NETWORK_SUCCESS: " + new Gson().toJson(response));
            } else {
                if (response.resp == null) {
                    ToastUtils.showLong("Request failed: " + response.errorCode);
                    return Collections.emptyList();
                }
                ToastUtils.showLong(((SGAifunGameRpc.GetPackRecordsResp) response.getResp()).getErrorMessage());
            }
            // Reached on success and also when the reply has a body with a non-zero error code, so
            // the body's pack list is returned in both cases.
            Log.e(TAG, "getPackRecords_Size: " + ((SGAifunGameRpc.GetPackRecordsResp) response.getResp()).getPackList().size());
            return ((SGAifunGameRpc.GetPackRecordsResp) response.getResp()).getPackList();
        });

    }

    @Override
    public Observable<String> getUserFocus(Long focusUserId, String type) {
        // Same pattern as getPackRecords, but the focus user id is set as a number and the reply
        // is not checked for errors.
        return Observable.<String>create(emitter -> {
            SGUserRpc.UserFocusReq.Builder userFocusReq = SGUserRpc.UserFocusReq.newBuilder();
            userFocusReq.setType(type);
            userFocusReq.setFocusUserId(focusUserId);
            Log.d(TAG, "getPackRecordsReq: " + new Gson().toJson(userFocusReq));
            NettyEndpoint.getInstance().sendRequest(userFocusReq.build(), response -> {
                Log.d(TAG, "getPackRecordsResp: " + new Gson().toJson(response));
                // The whole Response object is converted to JSON, and that string is what
                // subscribers receive.
                String resp = new Gson().toJson(response);
                emitter.onNext(resp);
            });
        }).map(new Function<String, String>() {
            @Override
            public String apply(String o) throws Throwable {
                Log.d(TAG, "getPackRecordsResp: " + o);
                return o;
            }
        });
    }
}
