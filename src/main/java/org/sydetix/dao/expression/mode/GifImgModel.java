/*
 * Builds signed search requests for a GIF search HTTP service and returns them as RxJava
 * Observables. Both methods fill the same parameter map: the text, a fixed type, paging, the
 * current time in milliseconds, a fixed scope, and an MD5 sign. They send that map through the
 * same getImgListByKeyWord API at basUrl. getImgListByKeyWord always asks for page 1 with 10
 * items, while getImgListByParam takes paging from the caller.
 */
package org.sydetix.dao.expression.mode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.net.http.bean.gifbean.BaseGifImgBean;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgListBean;

public class GifImgModel {

    public static final String basUrl = "http://napi.soogif.com";
    public static final String salt = "YOUR_SOOGIF_SALT";

    public static Observable<BaseGifImgBean<GifImgListBean>> getImgListByKeyWord(String keyword) {

        // One timestamp value is read and used for both the timestamp parameter and the sign, so
        // the two always agree.
        long timestamp = System.currentTimeMillis();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("text", keyword);
        paramsMap.put("type", "Z_400x200");
        paramsMap.put("pageNumber", 1);
        paramsMap.put("pageSize", 10);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("scope", "xianliao");
        // The sign covers keyword, scope, timestamp and salt in that order; for example, keyword
        // "cat" at timestamp 1000 hashes "cat" + "xianliao" + "1000" + salt.
        paramsMap.put("sign", CryptUtils.EncryptByMD5(keyword + "xianliao" + timestamp + salt));

        // observeOn to the main thread is applied first, and the result then passes through
        // HttpFactory's setThread transformer.
        return HttpFactory.getInstance().API(basUrl)
                .getImgListByKeyWord(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(HttpFactory.getInstance().setThread());
    }

    public static Observable<BaseGifImgBean<GifImgListBean>> getImgListByParam(String keyword, int pageNumber, int pageSize) {

        long timestamp = System.currentTimeMillis();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("text", keyword);
        paramsMap.put("type", "Z_400x200");
        paramsMap.put("pageNumber", pageNumber);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("scope", "xianliao");
        // pageNumber and pageSize are not part of the signed string; only keyword, scope and
        // timestamp vary it.
        paramsMap.put("sign", CryptUtils.EncryptByMD5(keyword + "xianliao" + timestamp + salt));

        return HttpFactory.getInstance().API(basUrl)
                .getImgListByKeyWord(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(HttpFactory.getInstance().setThread());
    }


}
