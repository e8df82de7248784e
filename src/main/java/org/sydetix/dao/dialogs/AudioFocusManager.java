/*
 * Requests transient audio focus for media playback and later releases it, stopping VoiceManager's
 * current playback when focus is lost. requestFocus uses AudioFocusRequest on API 26 and later and
 * the older stream-based call before that. abandonAudioFocus must take the same branch, so
 * mFocusRequest and mAudioManager are kept between the two calls. While the voice call service is
 * running, no request is made.
 */
package org.sydetix.dao.dialogs;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import org.sydetix.dao.dialogs.voice.VoiceManager;
import org.sydetix.dao.videocall.VoiceCallService;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private AudioManager mAudioManager;
    /**
     * Holds the last request result and then the latest focus change; -1 means nothing has been
     * requested.
     */
    private int audioFocusMode = -1;
    private AudioFocusRequest mFocusRequest;

    public void requestFocus(Context context) {
        // Returning here leaves mAudioManager as it was, so after a first call that returns here,
        // abandonAudioFocus does nothing.
        if(VoiceCallService.isRunning()) {
            return;
        }

        Object mFocusLock = new Object();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // Accepting delayed gain means the request can return AUDIOFOCUS_REQUEST_DELAYED, with
            // the actual grant reported to onAudioFocusChange later.
            mFocusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setAudioAttributes(playbackAttributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(this)
                            .build();
            audioFocusMode = mAudioManager.requestAudioFocus(mFocusRequest);
        } else {
            audioFocusMode = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        synchronized (mFocusLock) {
            if (audioFocusMode == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                // don't start playback
            } else if (audioFocusMode == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // actually start playback
            }
        }
    }

    public void abandonAudioFocus() {
        // The request is abandoned whenever one was made, whatever its result or later changes.
        // Clearing mAudioManager makes a second call a no-op.
        if(mAudioManager != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioManager.abandonAudioFocusRequest(mFocusRequest);
            } else {
                mAudioManager.abandonAudioFocus(this);
            }
            mAudioManager = null;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The latest change is stored.
        audioFocusMode = focusChange;
        // Ducking losses are ignored; only a permanent or transient loss stops the voice task that
        // is playing.
        if ((focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) &&
                VoiceManager.getInstance().isPlaying()) {
            VoiceManager.getInstance().stopCurrentTask();
        }
    }
}
