package org.sydetix.dao.videocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.sydetix.dao.videocall.controller.VoiceCallController;

/**
 * Receives an incoming voice call, sent at once or parked by VoiceCallTimer while the app was in
 * the background, and starts the call service with the ringing screen.
 */
public class CallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VoiceCallController.receiveVoiceCall(intent.getStringExtra("channelKey"), intent.getStringExtra("channelName"),
                intent.getStringExtra("encryptionSecret"), intent.getLongExtra("uin", 0));
    }
}
