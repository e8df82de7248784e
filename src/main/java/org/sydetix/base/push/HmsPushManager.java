/*
 * Gets a push token from the HMS instance-ID service and passes it to PushUtil.updatePushToken,
 * which reports it to the server. A lazily created singleton provides init. init reads the app id
 * from the AGConnect configuration and requests the token inside a runnable posted to
 * EventDispatcher. Callers use isHuawei to choose this route by device brand.
 */
package org.sydetix.base.push;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.common.ApiException;

import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.EventDispatcher;
import org.sydetix.foundation.utils.LogUtil;

public class HmsPushManager {

    private static final String TAG = HmsPushManager.class.getSimpleName();

    private HuaweiApiClient client;

    private static HmsPushManager INSTANCE;

    private HmsPushManager() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test keeps two racing threads from each constructing one.
     */
    public static HmsPushManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HmsPushManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HmsPushManager();
                }
            }
        }
        return INSTANCE;
    }

    public void init(final Context context) {
        // Fetch the HMS push token off the main thread
        EventDispatcher.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                try {
                    // getToken is a blocking call, which is why it runs in the posted runnable. A
                    // null or empty token is not forwarded, so the saved token stays as it was. An
                    // ApiException is only printed and is not retried.
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    LogUtil.e(TAG, "token = " + token);
                    if (!TextUtils.isEmpty(token)) {
                        PushUtil.updatePushToken(token);
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The brand is lower-cased so that values such as "HUAWEI" or "Honor" also match. Any other
     * brand returns false.
     */
    public static boolean isHuawei() {
        String brand = CommonUtil.getMobileBrand().toLowerCase();
        return brand.equals("huawei") || brand.equals("honor");
    }
}
