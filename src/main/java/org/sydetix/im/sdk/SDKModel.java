/*
 * Connects the app to games and other third-party apps: it opens download links, launches a game
 * through a deep-link URL carrying room credentials, and fetches game details and an open ID from
 * the game server. The server calls share one pattern. They read the current user and the
 * configured game URL, bail out if either is missing, and send uin, deviceId and sessionId with
 * the game key through HttpFactory, using its setThread transformer. getGameDetail and
 * getGameDetailByAppId return null in that bail-out case, so callers must null-check before
 * subscribing, while fetchOpenId reports it as an error on the stream.
 */
package org.sydetix.im.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AndroidException;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.net.http.base.BaseObserver;
import org.sydetix.foundation.net.http.bean.BaseGameBean;
import org.sydetix.foundation.net.http.bean.GameBean;
import org.telegram.tgnet.NettyEndpoint;

public class SDKModel {


    /**
     * Opens downloadUrl with whatever app handles ACTION_VIEW for it; an empty or null URL returns
     * at once with no feedback.
     */
    public static void downloadApp(Context context, long gameId, String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(downloadUrl));
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SGApplication.applicationContext, R.string.error_download, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true only when the built URL was launched; false if it fails the prefix test or
     * startActivity throws.
     */
    public static boolean startGameApp(BaseActivity activity, long gameId, String androidSchemaUrl, String appId, String openId, String roomId, String roomToken) {
        try {
            String url = androidSchemaUrl + "sydetix" + appId + "?roomId=" + roomId + "&roomToken=" + roomToken + "&openId=" + openId;
            // Only URLs beginning with this literal prefix are launched; any other schema falls
            // through to return false.
            if (url.startsWith("paraches")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // The extras repeat the room and open ID data besides the query string; command
                // type 10003 sits alongside 10001, 10002 and 10004, which SDKObjectFactory uses
                // for share, auth and pay replies.
                intent.putExtra("sg_token_key", "org.sydetix_im_openapi.token");
                intent.putExtra("sgapi_command_type", 10003);
                intent.putExtra("sgapi_invite_resp_room_id", roomId);
                intent.putExtra("sgapi_invite_resp_room_token", roomToken);
                intent.putExtra("sgapi_baseresp_openid", openId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    //获得游戏详情
    public static Observable<BaseGameBean<GameBean>> getGameDetail(long gameId) {
        // Returns null with no signed-in user or no configured game URL; otherwise an Observable
        // with its thread handling taken from setThread, and gameId sent as a string.
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        if (userConfig == null) {
            return null;
        }

        final String URL = ConfigCenter.getGameUrl();
        if (TextUtils.isEmpty(URL)) {
            return null;
        }

        String uin = String.valueOf(userConfig.getUin());
        String deviceId = String.valueOf(NettyEndpoint.getInstance().getDeviceId());
        String sessionId = String.valueOf(NettyEndpoint.getInstance().getSessionId());

        Map<String, Object> map = new HashMap<>();
        map.put("uin", uin);
        map.put("deviceId", deviceId);
        map.put("sessionId", sessionId);
        map.put("gameId", String.valueOf(gameId));

        return HttpFactory.getInstance().API(URL).getGameDetailById(map).compose(HttpFactory.getInstance().setThread());
    }

    //获得游戏详情
    public static Observable<BaseGameBean<GameBean>> getGameDetailByAppId(String appId) {
        // Same request as getGameDetail, but keyed by appId instead of gameId.
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        if (userConfig == null) {
            return null;
        }

        final String URL = ConfigCenter.getGameUrl();
        if (TextUtils.isEmpty(URL)) {
            return null;
        }

        String uin = String.valueOf(userConfig.getUin());
        String deviceId = String.valueOf(NettyEndpoint.getInstance().getDeviceId());
        String sessionId = String.valueOf(NettyEndpoint.getInstance().getSessionId());

        Map<String, Object> map = new HashMap<>();
        map.put("uin", uin);
        map.put("deviceId", deviceId);
        map.put("sessionId", sessionId);
        map.put("appId", appId);

        return HttpFactory.getInstance().API(URL).getGameDetailByAppId(map).compose(HttpFactory.getInstance().setThread());
    }


    public static void reportGameSharingText(String thirdAppId) {

    }

    public static void reportGameSharingImage(String thirdAppId) {

    }

    public static void reportGameSharingFile(String thirdAppId) {

    }

    public static void reportGameSharingInvitation(String thirdAppId) {

    }

    public static void reportGameAuthLogin(String thirdAppId) {

    }


    /**
     * Wraps the open ID request in a cold Observable: nothing runs until subscription, and the
     * work starts on the io scheduler.
     */
    public static Observable<String> fetchOpenId(long gameId) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                final String URL = ConfigCenter.getGameUrl();
                // Both precondition failures surface as onError rather than a null return, unlike
                // getGameDetail.
                if (TextUtils.isEmpty(URL)) {
                    e.onError(new AndroidException("获取openid error"));
                    return;
                }
                UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
                if (userConfig == null) {
                    e.onError(new AndroidException("获取openid error"));
                    return;
                }
                String uin = String.valueOf(userConfig.getUin());
                String deviceId = String.valueOf(NettyEndpoint.getInstance().getDeviceId());
                String sessionId = String.valueOf(NettyEndpoint.getInstance().getSessionId());

                Map<String, Object> map = new HashMap<>();
                map.put("uin", uin);
                map.put("deviceId", deviceId);
                map.put("sessionId", sessionId);
                map.put("gameId", gameId);

                HttpFactory.getInstance().API(URL).getGameOpenId(map).compose(HttpFactory.getInstance().setThread())
                        .subscribe(new BaseObserver<BaseGameBean<String>>() {
                            @Override
                            protected void onRequestStart() {
                            }

                            @Override
                            protected void onSuccess(BaseGameBean<String> t) throws Exception {
                                // Success needs error code 0 and a non-empty data string; error
                                // code 0 with empty data still ends in onError.
                                if (t.getErrorCode() == 0 && !TextUtils.isEmpty(t.getData())) {
                                    String openId = t.getData();
                                    e.onNext(openId);
                                } else {
                                    e.onError(new AndroidException("获取openid error"));
                                }
                            }

                            @Override
                            protected void onFailure(Throwable exception, boolean isNetWorkError) throws Exception {
                                // A disposed emitter means the subscriber is gone, so the failure
                                // is dropped.
                                if (e.isDisposed()) {
                                    return;
                                }
                                e.onError(new AndroidException("获取openid error"));
                            }

                        });

            }
        }).subscribeOn(Schedulers.io());

        return observable;
    }
}
