/*
 * Static entry points that start VoiceCallService with intent extras for answering or placing a
 * voice call.
 */
package org.sydetix.dao.videocall.controller;

import android.content.Intent;
import android.os.Build;

import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.utils.LogUtil;

public class VoiceCallController {

    public static void receiveVoiceCall(String channelKey, String channelName, String encryptionSecret, long myUid) {
        // An incoming call is dropped while a service is already running, so one call cannot
        // replace another.
        if (VoiceCallService.isRunning()) {
            LogUtil.e("rd96", "当前已有服务在运行");
            return;
        }
        Intent intent = new Intent(SGApplication.getInstance(), VoiceCallService.class);
        intent.putExtra("channelKey", channelKey);
        intent.putExtra("channelName", channelName);
        intent.putExtra("encryptionSecret", encryptionSecret);
        intent.putExtra("userId", myUid);
        intent.putExtra("key_init_voiceCallService", true);
        intent.putExtra("key_show_voiceCallActivity", true);
        // Answering sets isOnCallView false, while startVoiceCall sets it true.
        intent.putExtra("isOnCallView", false);
        // On Android O and later the service is started as a foreground service, which must then
        // promote itself with startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SGApplication.getInstance().startForegroundService(intent);
            LogUtil.e("rd96", "启动服务  startForegroundService  ");
        } else {
            SGApplication.getInstance().startService(intent);
            LogUtil.e("rd96", "启动服务  startService  ");
        }
    }

    public static void startVoiceCall(long uid) {
        Intent intent = new Intent(SGApplication.getInstance(), VoiceCallService.class);
        intent.putExtra("key_show_voiceCallActivity", true);
        // Setup extras go only with a fresh service; if one is running, only the request to show
        // the activity is sent.
        if (!VoiceCallService.isRunning()) {
            intent.putExtra("key_init_voiceCallService", true);
            intent.putExtra("isOnCallView", true);
            intent.putExtra("userId", uid);
        }
        SGApplication.getInstance().startService(intent);
    }
}
