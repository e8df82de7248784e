/*
 * Handles Xiaomi push callbacks; arrivals and most results are only logged, while two paths feed
 * the rest of the app. A register command result updates the stored push token through PushUtil. A
 * tapped notification or a pass-through message received in the background is forwarded as a
 * dialog id to PushUtil.pushToLocalReceiver. Each override calls the base method first.
 */
package org.sydetix.base.push;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.sydetix.foundation.utils.LogUtil;
import org.telegram.ui.Components.ForegroundDetector;

/**
 * 小米推送回调接口
 */
public class XiaomiPushReceiver extends PushMessageReceiver {

    private static final String TAG = XiaomiPushReceiver.class.getSimpleName();

    /**
     * 透传消息的回调方法
     *
     * @param context 上下文对象
     * @param message 透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        String content = message.getContent();
        // A local push is raised only when the app is in the background, with dialog id "0" since
        // the content is not parsed. In the foreground the message is just logged.
        if (ForegroundDetector.getInstance().isBackground()) {
            PushUtil.pushToLocalReceiver(context, "0");
        }
        LogUtil.e(TAG, "[onReceivePassThroughMessage] message=" + content);
    }

    /**
     * 通知消息被点击的回调方法
     *
     * @param context 上下文对象
     * @param message 通知消息
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        LogUtil.e(TAG, "[onNotificationMessageClicked] message=" + message.getContent());

        // intent_uri is checked first, and only that branch yields a dialog id.
        String intent_uri = (String) message.getExtra().get("intent_uri");
        String channelKey = (String) message.getExtra().get("channelKey");
        if (!TextUtils.isEmpty(intent_uri)) {
            // Pulls the dialog id out of an intent: URI. For
            // "intent:#Intent;...;l.dialogId=10000;end" the split gives a second part "10000;end",
            // and the substring up to the first ';' gives "10000". Without the marker the method
            // returns early, skipping the final extras log.
            String[] strs = intent_uri.split("l.dialogId=");
            if (strs.length < 2) {
                return;
            }
            String dialogIdStr = strs[1].substring(0, strs[1].indexOf(";"));
            PushUtil.pushToLocalReceiver(context, dialogIdStr);
        } else if (TextUtils.isEmpty(channelKey)) {
            String uid = (String) message.getExtra().get("uid");
            String channelName = (String) message.getExtra().get("channelName");
            String encryptionSecret = (String) message.getExtra().get("encryptionSecret");
        }
        LogUtil.e(TAG, "[onNotificationMessageClicked] message=" + message.getExtra().toString());
    }

    /**
     * 接收通知消息的回调方法
     *
     * @param context 上下文对象
     * @param message 通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        LogUtil.e(TAG, "[onNotificationMessageArrived] message=" + message.getDescription());
    }

    /**
     * 接收客户端向服务器注册命令后的响应结果
     *
     * @param context 上下文对象
     * @param message 命令消息，如需要获取调用接口返回值，需要同MiPushClient的类名进行比较。
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Only logs; the register token is taken from onCommandResult instead.
        super.onReceiveRegisterResult(context, message);
        LogUtil.e(TAG, "[onReceiveRegisterResult]");
    }

    /**
     * 接收客户端向服务器发送命令消息后的响应结果
     *
     * @param context 上下文对象
     * @param message 命令消息，如需要获取调用接口返回值，需要同MiPushClient的类名进行比较。
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        LogUtil.e(TAG, "[onCommandResult]");

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Bounds checks make a missing list or a missing entry give null instead of throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only the register command is acted on, and for it the first argument is the registration
        // id.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                String regId = cmdArg1;

                PushUtil.updatePushToken(regId);

                LogUtil.e(TAG, "[onCommandResult#COMMAND_REGISTER] success regId=" + regId);
            } else {
                // On failure an empty string is passed as the token rather than skipping the
                // update.
                PushUtil.updatePushToken("");
                LogUtil.e(TAG, "[onCommandResult#COMMAND_REGISTER] fail");
            }
        }
    }
}
