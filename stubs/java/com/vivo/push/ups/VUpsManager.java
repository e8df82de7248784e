// Stand-in for vivo push's VUpsManager: there is no push service, so every request fails and no token comes.
package com.vivo.push.ups;

import android.content.Context;

public class VUpsManager {

    private static final int FAILED = 1;
    private static final VUpsManager INSTANCE = new VUpsManager();

    public static VUpsManager getInstance() {
        return INSTANCE;
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
        callback.onResult(new CodeResult(FAILED));
    }

    public void turnOffPush(Context context, UPSTurnCallback callback) {
        callback.onResult(new CodeResult(FAILED));
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
        callback.onResult(new TokenResult(FAILED, null));
    }

    public void unRegisterToken(Context context, UPSRegisterCallback callback) {
        callback.onResult(new TokenResult(FAILED, null));
    }
}
