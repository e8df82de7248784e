/*
 * Sends one mall request over HTTP and passes the result to the caller's delegate. It stamps the
 * request with the current device, session and user ids, posts its JSON form through an encrypting
 * API keyed by the request's constructor value, and turns the reply's cmdId into a typed response.
 * Failures reported by the observer become a built response carrying an error code.
 */
package org.sydetix.dao.mall.net.sgmall;

import android.text.TextUtils;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.net.http.base.BaseObserver;
import org.sydetix.foundation.net.http.bean.EncryptResponseBean;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.tgnet.NettyEndpoint;

public class SGMallNetCenter {
    /**
     * Overwrites any deviceId, sessionId and uin the caller set; messageSeq and timestamp are sent
     * as the caller left them.
     */
    public static void sendReq(SGXmallNetworkRequest req, SGMallNetDelegate callback) {
        req.deviceId = NettyEndpoint.getInstance().getDeviceId();
        req.sessionId = NettyEndpoint.getInstance().getSessionId();
        req.uin = UserConfigCenter.getInstance().getClientUserUin();

        String schemeUrl = "plaza.url";
        String URL = SharedpreferencesUtil.getString(SGApplication.applicationContext, schemeUrl, "");
        // With no stored base URL the call returns here and the callback is never invoked.
        if(TextUtils.isEmpty(URL)){
            return;
        }
        HttpFactory.getInstance().CryptAPI(URL, String.valueOf(req.getConstructor()))
                .getXmallBody(req.toString())
                .compose(HttpFactory.getInstance().setThread())
                .subscribe(new BaseObserver<EncryptResponseBean>() {
                    @Override
                    protected void onSuccess(EncryptResponseBean encryptResponseBean) throws Exception {
                        // parseInt throws NumberFormatException on a null or non-numeric cmdId.
                        Integer respCmdId = Integer.parseInt(encryptResponseBean.getCmdId());
                        // The result may be null; it is logged as an empty string and passed to
                        // the callback unchanged.
                        SGXmallNetworkResponse response = SGXmallStore.getInstance().deserializeXLXmallNetworkResponse(respCmdId,encryptResponseBean.getResponse(),false);
                        LogUtil.e("Http\u00a0Request\u00a0\u00a0=====","HttpOriginal 回包内容：" + (response == null ? "" :  response.toString()));
                        callback.run(response);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Its constructor value of 0 matches none of the typed responses, so the
                        // errorCode set below is what marks this reply as a send failure.
                        SGXmallNetworkResponse response = new SGXmallNetworkResponse() {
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
}
