// Stand-in for Xiaomi MiPush's PushMessageReceiver: the only broadcast it gets is MiPushClient's command result,
// which it hands on as MiPush does (register result, then command result).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.COMMAND_RESULT";
    static final String KEY_MESSAGE = "key_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the command-result action is handled here, so the pass-through and notification
        // callbacks below are never called by this stub; MiPush delivers those through this
        // receiver too.
        if (ACTION_COMMAND_RESULT.equals(intent.getAction())) {
            MiPushCommandMessage message = (MiPushCommandMessage) intent.getSerializableExtra(KEY_MESSAGE);
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
