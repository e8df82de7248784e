// Stand-in for OPPO push's HeytapPushManager: push is never supported, so nothing is registered.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.List;

public class HeytapPushManager {

    public static void init(Context context, boolean debug) {
    }

    /**
     * Always false here; the real manager reports true where the push service exists.
     */
    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void unRegister() {
    }

    public static void requestNotificationPermission() {
    }

    public static void pausePush() {
    }

    public static void resumePush() {
    }

    public static void setPushTime(List<Integer> weekDays, int startHour, int startMin, int endHour, int endMin) {
    }
}
