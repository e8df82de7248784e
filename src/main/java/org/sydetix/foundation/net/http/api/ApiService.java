/*
 * Declares Retrofit endpoints that each return an RxJava Observable of a generic wrapper bean.
 * Retrofit builds the implementation and resolves each path constant against the base URL of the
 * Retrofit instance that creates it. Most calls pass their parameters through a query map, so the
 * caller decides which keys are sent, not this interface.
 */
package org.sydetix.foundation.net.http.api;

import io.reactivex.Observable;

import java.util.Map;

import org.sydetix.foundation.net.http.base.BaseEntity;
import org.sydetix.foundation.net.http.bean.AuthAppInfo;
import org.sydetix.foundation.net.http.bean.BaseGameBean;
import org.sydetix.foundation.net.http.bean.GameBean;
import org.sydetix.foundation.net.http.bean.GameTokenBean;
import org.sydetix.foundation.net.http.bean.TaobaoBean;
import org.sydetix.foundation.net.http.bean.gifbean.BaseGifImgBean;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgListBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * A relative path with no leading slash, so Retrofit appends it to the path part of the base
     * URL.
     */
    String ABS_PATH_EXAMPLE = "service/getIpInfo.php";
    String IP_API = "http://ip-api.com/json/";
    String BASE_URL_EXAMPLE = "http://ip.taobao.com/";     // 设置域名
    String ABS_PATH_AUTHLOGIN_AUTHCODE = "oauth2/getAuthCode";

    String ABS_PATH_AUTHLOGIN_APP_INFO = "oauth2/checkAppInfo";
    String ABS_PATH_GAME_GET_DETAIL = "ggw/gameDetail";

    String ABS_PATH_GAME_DETAIL_BY_APPID = "ggw/gameDetailByAppId";


    String ABS_PATH_GAME_OPENID = "ggw/openId";

    String ABS_PATH_GAME_CREATE_PARTY = "ggw/create";

    //gif 图
    String SEARCH_BY_KEY_WORDS="/oapi/backend/image/search";
    /**
     * Paths starting with a slash are resolved from the host root, so any path segments in the
     * base URL are dropped for these calls.
     */
    String SEARCH_CLASS_LIST="/oapi/backend/class/list";
    String SEARCH_COLUMN_LIST="/oapi/backend/column/list";
    String SEARCH_IMG_LIST="/oapi/backend/column/image/list";

    /**
     * The single ip parameter is sent as the ip query parameter; Retrofit leaves it out of the URL
     * when the value is null.
     */
    @GET(ABS_PATH_EXAMPLE)
    Observable<BaseEntity<TaobaoBean>> getTaobaoInfo(@Query("ip") String ip);

    /**
     * Each map entry becomes one query parameter carrying the value's string form; Retrofit
     * rejects a null key or null value in the map when the call is made.
     */
    @GET(ABS_PATH_EXAMPLE)
    Observable<BaseEntity<TaobaoBean>> getInfo(@QueryMap Map<String, Object> data);

    @GET(ABS_PATH_AUTHLOGIN_AUTHCODE)
    Observable<BaseGameBean<String>> getLoginAuthCode(@QueryMap Map<String, Object> data);

    @GET(ABS_PATH_AUTHLOGIN_APP_INFO)
    Observable<BaseGameBean<AuthAppInfo>> getLoginAuthAppInfo(@QueryMap Map<String, Object> data);

    @GET(ABS_PATH_GAME_GET_DETAIL)
    Observable<BaseGameBean<GameBean>> getGameDetailById(@QueryMap Map<String, Object> data);//根据唯一Id获取游戏信息

    @GET(ABS_PATH_GAME_DETAIL_BY_APPID)
    Observable<BaseGameBean<GameBean>> getGameDetailByAppId(@QueryMap Map<String, Object> data);//根据appId获取游戏详细信息

    @GET(ABS_PATH_GAME_OPENID)
    Observable<BaseGameBean<String>> getGameOpenId(@QueryMap Map<String, Object> data);//获取游戏openId

    @GET(ABS_PATH_GAME_CREATE_PARTY)
    Observable<BaseGameBean<GameTokenBean>> createGameParty(@QueryMap Map<String, Object> data);

    @GET(SEARCH_IMG_LIST)
    Observable<BaseGifImgBean<GifImgListBean>> getImgList(@QueryMap Map<String, Object> data);

    @GET(SEARCH_BY_KEY_WORDS)
    Observable<BaseGifImgBean<GifImgListBean>> getImgListByKeyWord(@QueryMap Map<String, Object> data);

}
