/*
 * Holds at most one pending broadcast addressed to the call receiver, carrying a private audio
 * call's details. resetIntent replaces any earlier pending broadcast with one built from the
 * call's channel key, channel name, encryption secret and destination id. run fires it once and
 * then forgets it, cancelIntent drops it without sending, and isEnable reports whether one is
 * still waiting.
 */
package org.sydetix.dao.videocall.manager;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.common.SGIntent;
import org.telegram.xlnet.XLNotificationObject;

public class VoiceCallTimer {
    private volatile static VoiceCallTimer Instance = null;

    private PendingIntent mTask;

    private VoiceCallTimer() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second read inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static VoiceCallTimer getInstance() {
        VoiceCallTimer localInstance = Instance;
        if (localInstance == null) {
            synchronized (VoiceCallTimer.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new VoiceCallTimer();
                }
            }
        }
        return localInstance;
    }

    private static final int CODE = 1024;

    public void resetIntent(XLNotificationObject.StartPrivateAudioCallNotification object) {
        // Cancelling first means a PendingIntent handed out for an earlier call can no longer be
        // sent once a new call's intent replaces it.
        cancelIntent();
        Intent intent = new SGIntent("org.sydetix.dao.videocall.CallBroadcastReceiver");
        intent.putExtra("channelKey", object.channelKey);
        intent.putExtra("channelName", object.channelName);
        intent.putExtra("encryptionSecret", object.encryKey);
        intent.putExtra("uin", object.destId);
        intent.setComponent(new ComponentName(SGApplication.applicationContext.getPackageName(), "org.sydetix.dao.videocall.CallBroadcastReceiver"));
        // With the fixed request code 1024 and FLAG_UPDATE_CURRENT, an existing matching
        // PendingIntent is reused and its extras are replaced by this call's values.
        mTask = PendingIntent.getBroadcast(SGApplication.applicationContext, CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    public void cancelIntent() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    public void run() {
        if (mTask != null) {
            try {
                mTask.send();
                // Cleared only after a successful send; if the PendingIntent was already
                // cancelled, the exception is printed, mTask stays set, and isEnable still returns
                // true.
                mTask = null;
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isEnable() {
        return mTask != null;
    }


}
