/*
 * Lazily creates one shared instance and wraps two RPC requests, a new-version check and a
 * user-info fetch, as Observables. Each request is sent only when its Observable is subscribed.
 * Every response from NettyEndpoint is passed on as onNext, and the Observable never signals
 * completion.
 */
package com.branerio.aifun.ui.info.setting.model;

import io.reactivex.Observable;

import org.sydetix.dao.setting.model.SettingModel;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class SettingsModel {

    private static SettingsModel instance;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from building two instances.
     */
    public static SettingsModel getInstance() {
        if (instance == null) {
            synchronized (SettingModel.class) {
                if (instance == null) {
                    instance = new SettingsModel();
                }
            }
        }
        return instance;
    }


    /** 检查是否有新版本 */
    public Observable<Response> getVersion() {
        return Observable.create(e -> {
            SGLoginRpc.CheckForNewVersionReq.Builder builder = SGLoginRpc.CheckForNewVersionReq.newBuilder();
            builder.setOperatingSystem(1);
            builder.setVersionCode(AndroidUtilities.getAppVersion());
            builder.setVersionName(AndroidUtilities.getAppVersionName());
            NettyEndpoint.getInstance().sendRequest(builder.build(), response -> e.onNext(response));
        });
    }

    public Observable<Response> getUserInfo() {
        return Observable.create(e -> {
            SGUserRpc.GetUserInfoReq.Builder builder = SGUserRpc.GetUserInfoReq.newBuilder();
            NettyEndpoint.getInstance().sendRequest(builder.build(), response -> e.onNext(response));
        });
    }
}
