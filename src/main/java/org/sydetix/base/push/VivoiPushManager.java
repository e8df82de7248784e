/*
 * Sets up vivo push through two SDK entry points. register initializes PushClient and turns push
 * on, logging the registration id. It also turns push on through VUpsManager and, once that
 * reports code 0, registers a token with the app credentials and hands the token to
 * PushUtil.updatePushToken. unregister, turnOff and turnOn wrap the matching VUpsManager calls and
 * only log their result codes. isVivo is static, so the device maker can be checked without
 * creating the instance.
 */
package org.sydetix.base.push;

import android.content.Context;
import android.util.Log;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.ups.CodeResult;
import com.vivo.push.ups.TokenResult;
import com.vivo.push.ups.UPSRegisterCallback;
import com.vivo.push.ups.UPSTurnCallback;
import com.vivo.push.ups.VUpsManager;

import org.sydetix.base.core.SGApplication;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;

/**
 * vivo推送管理类
 */
public class VivoiPushManager {

    /**
     * The one shared instance, created lazily by getInstance.
     */
    private static VivoiPushManager INSTANCE;

    private VivoiPushManager() {

    }

    private static final String TAG = VivoiPushManager.class.getSimpleName();

    /**
     * Double-checked creation: the class lock is taken only when the first unsynchronized read
     * finds no instance, and the second read inside the lock keeps two racing threads from each
     * creating one.
     */
    public static VivoiPushManager getInstance() {
        VivoiPushManager singleton = INSTANCE;
        if (singleton == null) {
            synchronized (VivoiPushManager.class) {
                singleton = INSTANCE;
                if (singleton == null) {
                    INSTANCE = singleton = new VivoiPushManager();
                }
            }
        }
        return singleton;
    }

    /**
     * The token reaches PushUtil only from inside the nested registerToken callback. Nothing is
     * stored if either the VUpsManager turn-on or the token registration reports a non-zero code.
     */
    public void register(final Context context) {
        //初始化push
        PushClient.getInstance(context).initialize();

        // 打开push开关
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            public void onStateChanged(int returnCode) {
                // 获取push状态
                if (returnCode == 0) {
                    // Reads the id through SGApplication.applicationContext rather than the
                    // context passed in; the id is only printed, not stored.
                    String regId = PushClient.getInstance(SGApplication.applicationContext).getRegId();
                    System.err.println(TAG + regId);
                }
            }
        });

        VUpsManager ins = VUpsManager.getInstance();
        ins.turnOnPush(context.getApplicationContext(), new UPSTurnCallback() {

            @Override
            public void onResult(CodeResult codeResult) {
                //上报回调，0代表成功。返回其它错误码，请依据vivo push开发文档排查
                if (codeResult.getReturnCode() == 0) {
                    System.err.println(TAG + "初始化成功");

                    String app_id = "YOUR_VIVO_APP_ID";
                    String app_key = "YOUR_VIVO_APP_KEY";
                    String app_secret = "YOUR_VIVO_APP_SECRET";
                    // Nested here so a token is requested only after the VUpsManager turn-on
                    // returned 0.
                    VUpsManager.getInstance().registerToken(context.getApplicationContext(), app_id, app_key, app_secret, new UPSRegisterCallback() {
                        @Override
                        public void onResult(TokenResult tokenResult) {
                            // Only a return code of 0 sends the token to PushUtil.updatePushToken;
                            // on failure it is just logged and PushUtil is not called.
                            if (tokenResult.getReturnCode() == 0) {
                                Log.e(TAG, "注册成功,注册的Token为" + tokenResult.getToken());
                                //将Token存储到开发者自己的服务端
                                PushUtil.updatePushToken(tokenResult.getToken());
                                System.err.println(TAG + tokenResult.getToken());
                            } else {
                                Log.e(TAG, "注册Token失败");
                            }
                        }
                    });
                } else {
                    System.err.println(TAG + "初始化失败");
                    Log.d(TAG, "");
                }
            }
        });
    }

    /**
     * Releases the token with VUpsManager; the result is only logged, and nothing here calls
     * PushUtil.
     */
    public void unregister(Context context) {
        VUpsManager.getInstance().unRegisterToken(context, new UPSRegisterCallback() {
            @Override
            public void onResult(TokenResult tokenResult) {
                if (tokenResult.getReturnCode() == 0) {
                    LogUtil.d(TAG, "解注册成功");
                } else {
                    LogUtil.d(TAG, "解注册失败");
                }
            }
        });
    }

    /**
     * Switches push off at the SDK level without unregistering the token; success and failure are
     * only logged.
     */
    public void turnOff(Context context) {
        VUpsManager.getInstance().turnOffPush(context, new UPSTurnCallback() {
            @Override
            public void onResult(CodeResult codeResult) {
                if (codeResult.getReturnCode() == 0) {
                    LogUtil.d(TAG, "关闭成功");
                } else {
                    LogUtil.d(TAG, "关闭失败");
                }
            }
        });
    }

    /**
     * Same VUpsManager turn-on as in register, but it does not request a token afterwards.
     */
    public void turnOn(Context context) {
        VUpsManager.getInstance().turnOnPush(context, new UPSTurnCallback() {
            @Override
            public void onResult(CodeResult codeResult) {
                if (codeResult.getReturnCode() == 0) {
                    LogUtil.d(TAG, "初始化成功");
                } else {
                    LogUtil.d(TAG, "初始化失败");
                }
            }
        });
    }

    /**
     * Both values are lowercased and logged, but the result depends on the manufacturer alone,
     * matched exactly. "VIVO" gives true, while "vivo mobile" gives false.
     */
    public static boolean isVivo() {
        String manufacturer = CommonUtil.getMobileManufacturer();
        String brand = CommonUtil.getMobileBrand();
        boolean isVivo;
        manufacturer = manufacturer.toLowerCase();
        brand = brand.toLowerCase();
        LogUtil.e(TAG, "isVivo:brand" + brand);
        LogUtil.e(TAG, "isVivo:man" + manufacturer);
        isVivo = manufacturer.equals("vivo");
        return isVivo;
    }

}
