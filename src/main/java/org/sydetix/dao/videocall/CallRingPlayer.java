/*
 * Holds at most one looping MediaPlayer for the ring tone, with playAlarm and stopAlarm
 * synchronized on this object. The AudioManager is fetched on requestAudioFocus and dropped on
 * abandonAudioFocus. Until it is fetched, updateHandFree and setAudioRoute only change their
 * fields. abandonAudioFocus also stops the ring, so it is the one call that ends the player's
 * audio work.
 */
package org.sydetix.dao.videocall;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import org.sydetix.R;

/**
 * Rings while a call is not yet connected (the ringtone for an incoming call, the ringback in the
 * earpiece for an outgoing one) and holds audio focus for the call. Routes are the call SDK's:
 * 0, 1 and 5 (headset, earpiece, Bluetooth) keep the speaker off.
 */
public class CallRingPlayer {
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    /**
     * -1 until the call SDK reports a route.
     */
    private int audioRoute = -1;
    private boolean isHandFree = false;

    /**
     * Ignores every focus change, so losing focus neither pauses nor stops the ring.
     */
    private final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    public synchronized void playAlarm(Context context, boolean isReceiveCall) {
        // A second playAlarm while a player exists does nothing, so the ring never doubles.
        if (mMediaPlayer != null) return;
        requestAudioFocus(context);
        try {
            mMediaPlayer = new MediaPlayer();
            // Incoming calls use the ring stream; outgoing ringback uses the voice-call stream,
            // which MODE_IN_COMMUNICATION, set in requestAudioFocus, routes like call audio.
            mMediaPlayer.setAudioStreamType(isReceiveCall ? AudioManager.STREAM_RING : AudioManager.STREAM_VOICE_CALL);
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.voicechat_ringtone);
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            // Failures are only logged; the call goes on without a ring.
            e.printStackTrace();
        }
    }

    public synchronized void stopAlarm() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            // Nulling lets the next playAlarm build a fresh player.
            mMediaPlayer = null;
        }
    }

    public void updateHandFree() {
        // Flips on each call, starting from off.
        isHandFree = !isHandFree;
        if (mAudioManager != null) {
            mAudioManager.setSpeakerphoneOn(isHandFree);
        }
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
        if (mAudioManager != null) {
            // Example: route 1 sets the speaker off, while route 3 sets it on.
            mAudioManager.setSpeakerphoneOn(!(audioRoute == 0 || audioRoute == 1 || audioRoute == 5));
        }
    }

    public void requestAudioFocus(Context context) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // Asks for transient focus on the voice-call stream, then switches the device into
        // communication mode.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void abandonAudioFocus() {
        stopAlarm();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            // Dropping the manager makes later speaker changes no-ops until requestAudioFocus runs
            // again.
            mAudioManager = null;
        }
    }
}
