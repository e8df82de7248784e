/*
 * Three POST endpoints that each send a caller-built string body to a different dispatcher path
 * and decode the reply into the same EncryptResponseBean.
 */
package org.sydetix.foundation.net.http.api;

import io.reactivex.Observable;

import org.sydetix.foundation.net.http.bean.EncryptResponseBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EncryptApi {
    String ENCRYPT_ABS_PATH = "rgw/dispatcher";

    @POST(ENCRYPT_ABS_PATH)
    Observable<EncryptResponseBean> getSecretBody(@Body String body);

    @POST("ogw/dispatcher")
    Observable<EncryptResponseBean> getOpayBody(@Body String body);

    @POST("xmallgw/dispatcher")
    Observable<EncryptResponseBean> getXmallBody(@Body String body);
}
