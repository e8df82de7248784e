/*
 * Plays one short raw-resource sound through MediaPlayer while holding transient audio focus.
 * Output goes to the earpiece path when a wired or Bluetooth headset is present, and to the
 * speaker otherwise. playAlarm first calls requestAudioFocus, which fetches the AudioManager and
 * sets audioRoute and isPlugged, and only then prepares the player. The instance listens for
 * headset plug events from the start of playback until stopAlarm, which runs on completion or
 * failure. In silent or vibrate ringer mode the sound is muted by setting the volume to 0, unless
 * a headset is plugged.
 */
package org.sydetix.dao.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import org.sydetix.dao.videocall.headset.HeadsetPlugManager;
import org.sydetix.dao.videocall.headset.IHeadsetPlugListener;
import org.sydetix.foundation.utils.LogUtil;

public class BeepPlayer implements IHeadsetPlugListener {
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private Context mContext;
    /**
     * Route code set by this class: -1 for speaker, 0 for wired headset, 5 for Bluetooth.
     * isReceiverModel also accepts 1.
     */
    private int audioRoute = -1;
    private AudioFocusRequest mAudioFocusRequest;
    /**
     * Holds the result of the last focus request, with -1 meaning not held. A focus loss resets it
     * to -1, so the next requestAudioFocus asks again.
     */
    private int audioFocusMode = -1;

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * Gaining focus changes nothing. A permanent or transient loss clears audioFocusMode.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioFocusMode = -1;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    audioFocusMode = -1;
                    break;
            }
            LogUtil.e("rd96", "onAudioFocusChange = " + audioFocusMode);
        }
    };

    /**
     * True while a headset is detected. switchMuting does nothing in that state, so headset output
     * is never muted.
     */
    private boolean isPlugged = false;

    /**
     * Synchronized, and returns at once while a sound is playing, so overlapping calls do not
     * stack players.
     */
    public synchronized void playAlarm(Context context, int soundId) {
        LogUtil.e("rd96", "??????????????????");
        if (isPlaying()) return;
        mContext = context;
        LogUtil.e("rd96", "playAlarm playAlarm");
        // Registering before playback lets plug changes during the sound reroute it. stopAlarm
        // unregisters.
        HeadsetPlugManager.getInstance().registerHeadsetPlugListener(this);
        requestAudioFocus(context);
        try {
            this.mMediaPlayer = new MediaPlayer();
            this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Raw resources sit inside the APK, so the descriptor's offset and length are passed
            // on. The descriptor is closed once setDataSource has read it.
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(soundId);
            try {
                this.mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            this.mMediaPlayer.setLooping(false);
            this.mMediaPlayer.prepare();
            this.mMediaPlayer.start();
            this.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAlarm();
                }
            });
            // mAudioManager is non-null here because requestAudioFocus assigned it. For example,
            // vibrate mode with no headset sets the volume to 0.0.
            int ringMode = mAudioManager.getRingerMode();
            switchMuting(ringMode == AudioManager.RINGER_MODE_SILENT || ringMode == AudioManager.RINGER_MODE_VIBRATE);
            LogUtil.e("rd96", "ringMode = " + ringMode);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including in prepare, releases the player and unregisters the headset
            // listener.
            stopAlarm();
        }
    }

    /**
     * Releases only the player and the listener; audio focus and audio mode are left as they are.
     * With no player present, it only unregisters.
     */
    public void stopAlarm() {
        HeadsetPlugManager.getInstance().unregisterHeadsetPlugListener(this);
        if (this.mMediaPlayer != null) {
            if (this.mMediaPlayer.isPlaying()) {
                this.mMediaPlayer.stop();
            }
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }
    }

    public void switchMuting(boolean isMuting) {
        // For example, isMuting true sets both channels to 0.0 and false sets them to 1.0, but
        // only while playing without a headset.
        if (!isPlaying() || isPlugged) return;
        float value = isMuting ? 0.0f : 1.0f;
        mMediaPlayer.setVolume(value, value);
    }

    public void requestAudioFocus(Context context) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // Returning here also skips the route and speaker setup below, so those keep the values
        // from the earlier call.
        if (audioFocusMode == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                    .build();
            mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setOnAudioFocusChangeListener(onAudioFocusChangeListener).setAudioAttributes(playbackAttributes)
                    .build();
            audioFocusMode = mAudioManager.requestAudioFocus(mAudioFocusRequest);
        } else {
            audioFocusMode = mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        LogUtil.e("rd96", "audioFocusMode = " + audioFocusMode);

        LogUtil.e("rd96", "audioRoute = " + audioRoute);
        // Bluetooth is checked first, so it wins when both a Bluetooth and a wired headset are
        // present.
        if (HeadsetPlugManager.getInstance().hasConnectBluetoothHeadset()) {
            isPlugged = true;
            audioRoute = 5;
        } else {
            if (isWriteHeadsetOn()) {
                isPlugged = true;
                audioRoute = 0;
            } else {
                isPlugged = false;
                audioRoute = -1;
            }
        }
        // The speakerphone is turned off for headset routes and on for the speaker route.
        mAudioManager.setSpeakerphoneOn(!isReceiverModel());
        mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        // match the call volume to the media volume
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mAudioManager.getStreamVolume(
                AudioManager.STREAM_MUSIC), 0);
    }

    /**
     * Nulls mAudioManager, which makes later plug events no-ops until requestAudioFocus fetches it
     * again. audioFocusMode is left unchanged.
     */
    public void abandonAudioFocus() {
        if (mAudioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
            } else {
                mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            }
            mAudioManager = null;
        }
    }

    private boolean isReceiverModel() {
        return (audioRoute == 0 || audioRoute == 1 || audioRoute == 5);
    }

    /**
     * On M and later it scans the output devices for wired headphones or a wired headset, and
     * older versions use isWiredHeadsetOn. It returns false when no manager has been fetched.
     */
    private boolean isWriteHeadsetOn() {
        if (mAudioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo device : devices) {
                    LogUtil.e("rd96", "deviceType : " + device.getType());
                    if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        return true;
                    }
                }
            } else {
                return mAudioManager.isWiredHeadsetOn();
            }
        }
        return false;
    }

    @Override
    public void notifyHeadsetPlugged(boolean plugged, Object... params) {
        if (mAudioManager != null) {
            // A missing or non-Integer first parameter is treated as Bluetooth. An integer flag
            // other than 1 or 2 leaves the route unchanged.
            if (params[0] == null || !(params[0] instanceof Integer)) {
                audioRoute = plugged ? 5 : -1;
            } else {
                int flag = (int) params[0];
                // 1: wired headset, 2: bluetooth headset
                if (flag == 1) {
                    audioRoute = plugged ? 0 : -1;
                } else if (flag == 2) {
                    audioRoute = plugged ? 5 : -1;
                }
            }
            mAudioManager.setSpeakerphoneOn(!isReceiverModel());
            int ringMode = mAudioManager.getRingerMode();
            // The order matters. Unmuting runs while isPlugged still holds the old, unplugged
            // value, so it takes effect; muting runs after isPlugged is cleared. For example, in
            // silent mode plugging in sets the volume to 1.0, and unplugging sets it back to 0.0.
            if (plugged && (ringMode == AudioManager.RINGER_MODE_SILENT ||
                    ringMode == AudioManager.RINGER_MODE_VIBRATE)) {
                switchMuting(false);
            }
            isPlugged = plugged;
            if (!plugged && (ringMode == AudioManager.RINGER_MODE_SILENT ||
                    ringMode == AudioManager.RINGER_MODE_VIBRATE)) {
                switchMuting(true);
            }
        }
        LogUtil.e("rd96", "plugged = " + plugged);
    }
}
