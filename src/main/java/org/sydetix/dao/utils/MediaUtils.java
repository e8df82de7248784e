/*
 * Switches voice audio between loudspeaker and earpiece through the application instance's
 * AudioManager. Turning the speaker off also routes audio to the earpiece and switches to call
 * mode.
 */
package org.sydetix.dao.utils;

import android.content.Context;
import android.media.AudioManager;

import org.sydetix.base.core.SGApplication;

public class MediaUtils {
    public static boolean isSpeakerphoneOn() {
        AudioManager audioManager = (AudioManager) SGApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isSpeakerphoneOn();
    }

    public static void setSpeakerphoneOn(boolean on) {
        AudioManager audioManager = (AudioManager) SGApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (on) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
            // The off branch also sets routing and MODE_IN_CALL, which the on branch never resets.
            audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * 设置当前播放模式为听筒模式(听筒无法到扬声器)
     */
    public void changeToFocusEarpieceMode() {
        // An instance method, unlike the other two; it uses MODE_IN_COMMUNICATION and sets the
        // voice-call volume to its current level.
        AudioManager am = (AudioManager) SGApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        am.setSpeakerphoneOn(false);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        am.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                am.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
                AudioManager.STREAM_VOICE_CALL);
    }
}
