// Stand-in for Xiaomi MiPush's MiPushClient: there is no push service. Registering gives a new reg id and, as
// MiPush does, hands the register result to the app's PushMessageReceiver (the receiver the package declares
// that extends it) by a broadcast; unregistering drops the reg id.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.Collections;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    private static String regId;
    private static int registrations;

    public static void registerPush(Context context, String appId, String appKey) {
        regId = "mi-" + (++registrations);
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), ErrorCode.SUCCESS);
        try {
            ActivityInfo[] receivers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo receiver : receivers == null ? new ActivityInfo[0] : receivers) {
                if (PushMessageReceiver.class.isAssignableFrom(Class.forName(receiver.name))) {
                    context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT)
                            .setClassName(context.getPackageName(), receiver.name).putExtra(PushMessageReceiver.KEY_MESSAGE, result));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void clearNotification(Context context) {
    }
}
