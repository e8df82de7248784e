/*
 * Registers and unregisters the app with Xiaomi push through MiPushClient, using fixed app
 * credentials and one lazily created instance. registerPush acts only in the app's main process,
 * as decided by shouldInit. isXiaomi is static so the device maker can be checked before using
 * this manager.
 */
package org.sydetix.base.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;

/**
 * 小米推送管理类
 */
public class XiaomiPushManager {

    private static final String APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String APP_KEY = "YOUR_XIAOMI_APP_KEY";

    private static XiaomiPushManager INSTANCE = null;

    private static final String TAG = XiaomiPushManager.class.getSimpleName();

    private XiaomiPushManager() {

    }

    public static XiaomiPushManager getInstance() {
        XiaomiPushManager singleton = INSTANCE;
        if (singleton == null) {
            synchronized (XiaomiPushManager.class) {
                singleton = INSTANCE;
                if (singleton == null) {
                    INSTANCE = singleton = new XiaomiPushManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Finds this process's entry in the running-process list by pid. It returns true only when
     * that entry's name equals the package name, i.e. the main process; a process named like
     * "pkg:remote" returns false.
     */
    public boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void registerPush(Context context) {
        // Guarded by shouldInit so calls from any secondary process of the app do not register
        // again.
        if (shouldInit(context)) {
            MiPushClient.registerPush(context, APP_ID, APP_KEY);
        }
    }

    public void unregisterPush(Context context) {
        MiPushClient.unregisterPush(context);
    }

    public void clearNotification(Context context) {
        MiPushClient.clearNotification(context);
    }

    /**
     * Exact match after lowercasing: "Xiaomi" and "XIAOMI" match, anything else does not.
     */
    public static boolean isXiaomi() {
        return CommonUtil.getMobileManufacturer().toLowerCase().equals("xiaomi");
    }

    /**
     * Only logs an intent: URI for SGPushReceiverActivity with the long extra dialogId=10000. With
     * URI_INTENT_SCHEME that extra is written as "l.dialogId=10000;", the form the click handler
     * in XiaomiPushReceiver parses from intent_uri.
     */
    public static void getUriText(Context context) {
        Intent intent = new Intent(context, SGPushReceiverActivity.class);
        intent.putExtra("dialogId", 10000L);
        LogUtil.e(TAG, intent.toUri(Intent.URI_INTENT_SCHEME));
    }
}
