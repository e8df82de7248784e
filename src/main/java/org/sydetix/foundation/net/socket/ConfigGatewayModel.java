/*
 * Fetches gateway configuration over HTTP as RxJava Observables. getNewGateway reads the config
 * endpoint from shared preferences, posts the request's string form, and logs the response.
 * getNewGateway2 queries a caller-supplied URL and unwraps the payload. Both pipelines retry on
 * any error, move emissions to the main thread, apply HttpFactory's setThread transformer and then
 * map the response.
 */
package org.sydetix.foundation.net.socket;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.net.http.bean.BaseBean;
import org.sydetix.foundation.net.http.bean.ConfigGatewayBean;
import org.sydetix.foundation.net.http.bean.ConfigNetworkRequest;
import org.sydetix.foundation.net.http.bean.GatewayBean;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

public class ConfigGatewayModel {
    private static final String TAG = "ConfigGatewayModel";

    public static final String ConfigUrl = "config.url";
    public static final String ConfigUrlHttps = "config.url.https";

    private static String getConfigGatewayUrl(Context context) {
        return getUrl(context,ConfigUrl,ConfigUrlHttps);
    }

    /**
     * Returns the value stored under key when it is non-empty, otherwise the value under key2,
     * which is "" when neither is stored.
     */
    private static String getUrl(Context context,String key,String key2){
        String url = SharedpreferencesUtil.getString(context, key, "");
        if (!TextUtils.isEmpty(url))
            return url;

        url = SharedpreferencesUtil.getString(context, key2, "");
        return url;
    }

    public static Observable<BaseBean<ConfigGatewayBean>> getNewGateway(Context context, ConfigNetworkRequest request) {
        String url = getConfigGatewayUrl(context);
        LogUtil.e2f(TAG, " 查询网关状态， ur: " + url);
        // With no stored URL the method returns null instead of an Observable, so callers must
        // null-check before subscribing.
        if (TextUtils.isEmpty(url))
            return null;
        return HttpFactory.getInstance().NormalCryptAPI(url).getGateway(request.toString())
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(HttpFactory.getInstance().setThread())
                .map(new Function<BaseBean<ConfigGatewayBean>, BaseBean<ConfigGatewayBean>>() {
                    @Override
                    public BaseBean<ConfigGatewayBean> apply(BaseBean<ConfigGatewayBean> baseBeanConfigGatewayBean) throws Exception {
                        // Serializes the response to JSON text for the log, then parses a fresh
                        // BaseBean from that text; the TypeReference keeps the generic
                        // ConfigGatewayBean type, which a plain class argument would lose.
                        String txt = JSON.toJSONString(baseBeanConfigGatewayBean);
                        LogUtil.e2f(TAG, " 查询网关状态， result: " + txt);
                        BaseBean<ConfigGatewayBean> result =
                                JSON.parseObject(txt,new TypeReference<BaseBean<ConfigGatewayBean>>(){});
                        return result;
                    }
                });
    }

    public static Observable<GatewayBean> getNewGateway2(String url) {
        return HttpFactory.getInstance().NormalAPI(url).getNewGateway()
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(HttpFactory.getInstance().setThread())
                .map(new Function<BaseBean<GatewayBean>, GatewayBean>() {
                    @Override
                    public GatewayBean apply(BaseBean<GatewayBean> baseBean) throws Exception {
                        // Emits only the data field; in RxJava 2 a null returned from map becomes
                        // a NullPointerException error rather than an emission.
                        return baseBean.data;
                    }
                });
    }
}
