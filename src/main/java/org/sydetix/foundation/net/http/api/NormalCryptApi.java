/*
 * Retrofit endpoints for uploading a log body and fetching gateway lists, each result delivered
 * through an RxJava Observable.
 */
package org.sydetix.foundation.net.http.api;

import io.reactivex.Observable;

import org.sydetix.foundation.net.http.bean.BaseBean;
import org.sydetix.foundation.net.http.bean.ConfigGatewayBean;
import org.sydetix.foundation.net.http.bean.GatewayBean;
import org.sydetix.foundation.net.http.bean.SimpleBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NormalCryptApi {
    String ABS_PATH_APP_LOG = "applog/uploadApplog";
    String GET_GATEWAY = "/jfdshs4q4whvt0cvspvjngawavacbegv";
    String POST_GATEWAY = "/api/gateway/list";

    /**
     * Sent as a GET with no parameters to the path held in POST_GATEWAY, resolved from the host
     * root because of the leading slash.
     */
    @GET(POST_GATEWAY)
    Observable<BaseBean<GatewayBean>> getNewGateway();

    @POST(ABS_PATH_APP_LOG)
    Observable<SimpleBean> uploadApplog(@Body String body);

    /**
     * A POST carrying the caller's string body to the path held in GET_GATEWAY, also resolved from
     * the host root.
     */
    @POST(GET_GATEWAY)
    Observable<BaseBean<ConfigGatewayBean>> getGateway(@Body String body);

}
