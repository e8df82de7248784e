/*
 * Sends pay requests over the encrypted HTTP API and turns the replies into typed response
 * objects. Both entry points stamp the request with the device id, session id and user uin, then
 * serialise it with fastjson. They post it under its getConstructor value as the command id, to
 * the URL stored under opay.url.https in shared preferences. The reply's cmdId then picks the
 * response class through SGOpayStore. sendReq hands the outcome to a SGPayNetDelegate callback,
 * while payReq returns an Observable that retries on failure and maps the reply to the caller's
 * response type.
 */
package org.sydetix.dao.pay;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.net.http.base.BaseObserver;
import org.sydetix.foundation.net.http.bean.EncryptResponseBean;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.tgnet.MsgHelper;
import org.telegram.tgnet.NettyEndpoint;

public class SGPayNetCenter {

    private static final String TAG = "SGPayNetCenter";

    /**
     * These are shared-preference keys, not URLs; sendReq and payReq read only OPAYUrlHttps.
     */
    public static final String OPAYUrl = "opay.url";
    public static final String OPAYUrlHttps = "opay.url.https";

    /**
     * Prefers the value under key and falls back to httpsKey only when that is empty; the result
     * is empty when neither key holds a value.
     */
    private static String getUrl(Context context, String key, String httpsKey) {
        String url = SharedpreferencesUtil.getString(context, key, "");
        if (!TextUtils.isEmpty(url)) {
            return url;
        } else {
            return SharedpreferencesUtil.getString(context, httpsKey, "");
        }
    }

    /**
     * Reads only the https key, with no fallback to opay.url.
     */
    private static String getPayUrl(Context context) {

        String url = SharedpreferencesUtil.getString(context, OPAYUrlHttps, "");

        return url;
    }

    /**
     * Overwrites any identity fields the caller set on req. Unlike payReq, it sets neither
     * messageSeq nor timestamp and does not retry.
     */
    public static void sendReq(SGOpayNetworkRequest req, SGPayNetDelegate callback) {
        req.deviceId = NettyEndpoint.getInstance().getDeviceId();
        req.sessionId = NettyEndpoint.getInstance().getSessionId();
        req.uin = UserConfigCenter.getInstance().getClientUserUin();

        String URL = SharedpreferencesUtil.getString(SGApplication.applicationContext, OPAYUrlHttps, "");
        // With no URL stored, the method returns without calling callback, so the caller gets no
        // reply at all.
        if (TextUtils.isEmpty(URL)) {
            return;
        }
        HttpFactory.getInstance().CryptAPI(URL, String.valueOf(req.getConstructor()))
                .getOpayBody(JSON.toJSONString(req))
                .compose(HttpFactory.getInstance().setThread())
                .subscribe(new BaseObserver<EncryptResponseBean>() {
            @Override
            protected void onSuccess(EncryptResponseBean encryptResponseBean) throws Exception {
                // Integer.parseInt throws if the server's cmdId is not a decimal number, and that
                // exception leaves onSuccess before callback runs.
                Integer respCmdId = Integer.parseInt(encryptResponseBean.getCmdId());
                // Parsing is keyed by the reply's cmdId, not the request's, so response is null
                // when that id is unregistered, and callback receives that null.
                SGOpayNetworkResponse response = SGOpayStore.getInstance().deserializeSGOpayNetworkResponse(respCmdId, encryptResponseBean.getResponse(), false);
                // None of the response classes overrides toString, so this logs the class name and
                // hash code, not the field values.
                LogUtil.e("Http\u00a0Request\u00a0\u00a0=====", "HttpOriginal 回包内容：" + (response == null ? "" : response.toString()));
                callback.run(response);

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                // On failure the callback still gets an object, an anonymous response with command
                // id 0, so callers can read errorCode instead of checking for null.
                SGOpayNetworkResponse response = new SGOpayNetworkResponse() {
                    @Override
                    public int getConstructor() {
                        return 0;
                    }
                };
                response.errorCode = ErrorCode.SEND_ERR.getErrorCode();
                response.errorMessage = "网络异常,请稍后再试";
                callback.run(response);
            }
        });
    }

    //商户端点单支付接口
    public static Observable<SGOpayNetworkResponse.PayMerchantOrderResp> payMerchantOrderReq(SGOpayNetworkRequest.PayMerchantOrderReq request) {
        return payReq(SGApplication.applicationContext, request);
    }

    /**
     * Returns null, not an empty Observable, when no pay URL is stored, so callers must check the
     * result before subscribing.
     */
    public static <T extends SGOpayNetworkResponse> Observable<T> payReq(Context context, SGOpayNetworkRequest request) {
        String url = getPayUrl(context);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        request.deviceId = NettyEndpoint.getInstance().getDeviceId();
        request.sessionId = NettyEndpoint.getInstance().getSessionId();
        request.uin = UserConfigCenter.getInstance().getClientUserUin();
        // messageSeq and timestamp are set once here, and the JSON body is built before anything
        // subscribes, so every retry resends the same sequence number and timestamp.
        request.messageSeq = MsgHelper.getMsgSeq();
        request.timestamp = System.currentTimeMillis();
        // 请求的 cmdId 即为 request 的 constructor
        return HttpFactory.getInstance().CryptAPI(url, String.valueOf(request.getConstructor()))
                .getOpayBody(JSON.toJSONString(request))
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        return true;
                    }
                })
                .compose(HttpFactory.getInstance().setThread())
                .map(new Function<EncryptResponseBean, T>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public T apply(EncryptResponseBean encryptResponseBean) throws Exception {
                        Integer respCmdId = Integer.parseInt(encryptResponseBean.getCmdId());
                        SGOpayNetworkResponse response = SGOpayStore.getInstance().deserializeSGOpayNetworkResponse(respCmdId, encryptResponseBean.getResponse(), false);
                        LogUtil.e("Http\u00a0Request\u00a0\u00a0=====", "HttpOriginal 回包内容：" + (response == null ? "" : response.toString()));
                        return (T) response;
                    }
                });
    }


}
