/*
 * Lazily created singleton that plays voice tasks through VoicePlayer and decides whether audio
 * goes to the loudspeaker or the earpiece. The proximity sensor switches the route while playback
 * runs, headset plug events and a saved "audio_mode" preference switch it too, and currentMode
 * records the chosen route. It also keeps the task being played and the chat cell showing its
 * animation and progress, and forwards player updates to that cell. init registers the sensor and
 * acquireScreenLock registers for headset events; clearAndRelease undoes both and releases the
 * player.
 */
package org.sydetix.dao.dialogs.voice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.dao.videocall.headset.HeadsetPlugManager;
import org.sydetix.dao.videocall.headset.IHeadsetPlugListener;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.ui.Cells.chat.interfaces.ChatAudioAgent;

public class VoiceManager implements SensorEventListener, IHeadsetPlugListener {
    public static final int MODE_SPEAKER = 0;
    private static final int MODE_HEADSET = 1;
    private static final int MODE_EARPIECE = 2;
    public static final int MODE_FOCUS_EARPIECE = 3;

    /**
     * One of the MODE_ constants; MODE_FOCUS_EARPIECE is an earpiece route that proximity readings
     * do not override.
     */
    public int currentMode = MODE_SPEAKER;

    private static VoiceManager voiceManager = null;

    private VoicePlayer voicePlayer;
    private VoiceTask currentTask;
    private AudioManager audioManager;
    private SensorManager sensorManager;
    private Sensor sensor;
    private ChatAudioAgent mChatAudioCell;

    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    /**
     * Starts with the speakerphone on, matching the initial MODE_SPEAKER. The wake lock turns the
     * screen off while the proximity sensor reports something near.
     */
    private VoiceManager() {
        audioManager = (AudioManager) SGApplication.applicationContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
        sensorManager = (SensorManager) SGApplication.applicationContext.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) SGApplication.applicationContext.getSystemService(Context.POWER_SERVICE);
        voicePlayer = new VoicePlayer(this);
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "VoiceManager");
    }

    public static VoiceManager getInstance() {
        if (voiceManager == null) {
            synchronized (VoiceManager.class) {
                if (voiceManager == null) {
                    voiceManager = new VoiceManager();
                }
            }
        }
        return voiceManager;
    }

    public void init() {
        // 3 is the raw value of SensorManager.SENSOR_DELAY_NORMAL; the listener stays registered
        // until clearAndRelease.
        sensorManager.registerListener(this, sensor, 3);
    }

    public void acquireScreenLock(){
        // Recreated if missing so acquire always has a lock; this call also starts listening for
        // headset plug events, which releaseScreenLock stops.
        if(wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "VoiceManager");
        }
        wakeLock.acquire();
        HeadsetPlugManager.getInstance().registerHeadsetPlugListener(this);
    }

    public void releaseScreenLock(){
        if(wakeLock != null){
            // Turning reference counting off first lets this single release free the lock however
            // many times it was acquired.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
        HeadsetPlugManager.getInstance().unregisterHeadsetPlugListener(this);
    }

    /**
     * Ignored in headset mode, in focus-earpiece mode and while nothing is playing. A reading
     * below the sensor's maximum range counts as near, so playback moves to the earpiece and the
     * current task is replayed on the new route. Any other reading moves playback to the speaker
     * and posts a voice event carrying the task id.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (currentMode == MODE_HEADSET) {
            return;
        }
        float value = sensorEvent.values[0];
        if (voicePlayer.isPlaying() && currentMode != MODE_FOCUS_EARPIECE) {
            if (value < sensor.getMaximumRange()) {
                changeToEarpieceMode();
                voicePlayer.replay(currentTask);
            } else {
                changeToSpeakerMode();
                EventBus.getDefault().post(new SGChatEvent(currentTask.getId(), SGChatEvent.EVENT_SGCHAT_VOICE));
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    public void changeToSpeakerMode() {
        currentMode = MODE_SPEAKER;
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        // Re-applies the current music volume with no flags, so no volume UI is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
    }

    /**
     * With a Bluetooth headset connected the earpiece is never selected: an earpiece route falls
     * back to the speaker and any other mode is left as it is. Otherwise speakerphone is turned
     * off and communication mode is set, so output uses the earpiece on the voice-call stream.
     */
    private void changeToEarpieceMode() {
        if (HeadsetPlugManager.getInstance().hasConnectBluetoothHeadset()) {
            if (currentMode == MODE_FOCUS_EARPIECE || currentMode == MODE_EARPIECE) {

                changeToSpeakerMode();
            }
        } else {
            currentMode = MODE_EARPIECE;
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
        }
    }

    /**
     * Same routing as changeToEarpieceMode, but marks the mode as focus earpiece so
     * onSensorChanged no longer moves it back to the speaker.
     */
    public void changeToFocusEarpieceMode() {
        if (HeadsetPlugManager.getInstance().hasConnectBluetoothHeadset()) {
            if (currentMode == MODE_FOCUS_EARPIECE || currentMode == MODE_EARPIECE) {
                changeToSpeakerMode();
            }
        } else {
            currentMode = MODE_FOCUS_EARPIECE;
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
        }
    }

    /**
     * Stores the task and cell before starting playback so that sensor, progress and stop calls
     * act on them; chatAudioCell must not be null because its animation starts right away.
     */
    public synchronized void executeNow(VoiceTask task, ChatAudioAgent chatAudioCell) {
        currentTask = task;
        mChatAudioCell = chatAudioCell;
        mChatAudioCell.startAnimation(false, task.getLocalMsgId());
        voicePlayer.play(task);
    }

    /**
     * Releases the wake lock and headset listener, stops sensor updates, forgets the task and
     * cell, then releases the player.
     */
    public synchronized void clearAndRelease() {
        releaseScreenLock();
        sensorManager.unregisterListener(this);
        currentTask = null;
        mChatAudioCell = null;
        voicePlayer.release();
    }

    /**
     * Progress and play-state updates are dropped while no cell is set.
     */
    public void setPlayProgress(float progress, long msgId) {
        if (mChatAudioCell != null) {
            mChatAudioCell.setPlayProgress(progress, msgId);
        }
    }

    /**
     * Matches on task id alone and counts a paused task as playing; the two-argument overloads
     * also match localMsgId.
     */
    public synchronized boolean isCurrentTaskPlaying(long id) {
        return currentTask != null && id == currentTask.getId() && (voicePlayer.isPlaying() || voicePlayer.isPaused());
    }

    public synchronized boolean isCurrentTaskPlaying(long id, long localMsgId) {
        return currentTask != null && id == currentTask.getId() && localMsgId == currentTask.getLocalMsgId() && voicePlayer.isPlaying();
    }

    public synchronized boolean isCurrentTaskPlayingOrPause(long id, long localMsgId) {
        return currentTask != null && id == currentTask.getId() && localMsgId == currentTask.getLocalMsgId() && (voicePlayer.isPlaying() || voicePlayer.isPaused());
    }


    public synchronized boolean isCurrentTaskPause(long id, long localMsgId) {
        return currentTask != null && id == currentTask.getId() && localMsgId == currentTask.getLocalMsgId() && voicePlayer.isPaused();
    }

    public synchronized boolean isPlaying() {
        return voicePlayer.isPlaying();
    }

    public synchronized boolean isPaused() {
        return voicePlayer.isPaused();
    }

    public synchronized float getPlayProgress() {
        return voicePlayer.getPlayProgress();
    }

    /**
     * When a cell is set, currentTask must be set too, since its local message id picks the
     * animation to stop.
     */
    public synchronized void stopCurrentTask() {
        voicePlayer.release();
        if (mChatAudioCell != null) {
            mChatAudioCell.stopAnimation(currentTask.getLocalMsgId());
        }
    }

    public synchronized void pauseCurrentTask(boolean fromSeekBar) {
        voicePlayer.pause(fromSeekBar);
    }

    public void seekTo(float seekPosition) {
        voicePlayer.seekTo(seekPosition);
    }

    public synchronized void resumeCurrentTask() {
        voicePlayer.resume();
    }

    public void switchPlatStatus(boolean isOnPlay, long id) {
        if (mChatAudioCell != null) {
            mChatAudioCell.switchPlatStatus(isOnPlay, id);
        }
    }

    public void stopAnimation() {
        if (mChatAudioCell != null) {
            mChatAudioCell.stopAnimation(currentTask.getLocalMsgId());
        }
    }

    public void setChatAudioCell(ChatAudioAgent chatAudioCell) {
        this.mChatAudioCell = chatAudioCell;
    }

    /**
     * Plugging in while on an earpiece route moves playback to the speaker. In every other case,
     * including unplugging and plugging in while already on the speaker, a true "audio_mode"
     * preference (default false) switches to focus-earpiece mode unless it is already active.
     */
    @Override
    public void notifyHeadsetPlugged(boolean plugged, Object... args) {
        if (plugged && (currentMode == MODE_EARPIECE || currentMode == MODE_FOCUS_EARPIECE)) {
            changeToSpeakerMode();
        } else {
            if (SharedpreferencesUtil.getBoolean(SGApplication.applicationContext, "audio_mode", false)) {
                if (MODE_FOCUS_EARPIECE != VoiceManager.getInstance().currentMode) {
                    VoiceManager.getInstance().changeToFocusEarpieceMode();
                }
            }
        }
    }
}
