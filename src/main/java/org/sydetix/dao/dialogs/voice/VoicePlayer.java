/*
 * Plays voice-message audio through one reused MediaPlayer, first decrypting the source into a
 * sibling file when the task carries a key, and reports start, progress, completion and errors to
 * the task's VoiceListener and to VoiceManager. play() resets the player, installs completion,
 * error and prepared callbacks and starts asynchronous preparation. The prepared callback starts
 * playback, takes the screen lock and audio focus, and starts a 50 ms progress loop on
 * playHandler. Completion, error, pause and release() stop that loop by removing its pending
 * message. playerStatus is shared by these callbacks and by pause/resume/release, and release()
 * nulls the player so the next play() builds a new one.
 */
package org.sydetix.dao.dialogs.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;

import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.dialogs.AudioFocusManager;
import org.sydetix.foundation.cryptography.IsaacCipher;

public class VoicePlayer {
    /**
     * Values held in playerStatus; isPlaying() and isPaused() compare against them.
     */
    public static final int STATUS_IDLE = 0x00;
    public static final int STATUS_PLAYING = 0x01;
    public static final int STATUS_PAUSE = 0x02;

    private static final int TYPE_UPDATE_PROGRESS = 0x00;
    /**
     * Interval in milliseconds between progress updates while playing.
     */
    private static final int DELAY_MILLIS = 50;
    private SoundPool mSoundPool;
    /**
     * Decrypted copy of the current encrypted voice file; it is deleted before the next decryption
     * and in release().
     */
    private File decryptFile;
    private int playerStatus = STATUS_IDLE;

    private VoiceManager manager;

    /**
     * Handler(Callback) uses the Looper of the thread that constructs this player, so progress
     * ticks and setPlayProgress calls run on that thread.
     */
    private Handler playHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TYPE_UPDATE_PROGRESS) {
                // Progress is reported only while status is playing and the task has a listener;
                // otherwise the tick just reschedules.
                if (mediaPlayer != null && isPlaying() && voiceTask != null && voiceTask.getListener() != null) {
                    // Multiplying by 1f forces float division: at position 1500 ms of 6000 ms this
                    // gives 0.25, where integer division would give 0.
                    playProgress = 1f * mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
                    VoiceManager.getInstance().setPlayProgress(playProgress, voiceTask.getLocalMsgId());
                }

                // The loop reschedules itself unconditionally, so it runs until
                // removeMessages(TYPE_UPDATE_PROGRESS) cancels the pending tick.
                playHandler.sendEmptyMessageDelayed(TYPE_UPDATE_PROGRESS, DELAY_MILLIS);
            }
            return false;
        }
    });
    private float playProgress;
    private VoiceTask voiceTask;
    private MediaPlayer mediaPlayer;
    private MediaDataCompat mediaDataCompat;

    private AudioFocusManager mFocusManager;

    public VoicePlayer(VoiceManager manager) {
        this.manager = manager;
        mFocusManager = new AudioFocusManager();
    }

    public synchronized void play(final VoiceTask task) {
        // Stored so the callbacks, seekTo, pause and resume refer to the task currently being
        // played.
        voiceTask = task;
        final VoiceListener voiceListener = task.getListener();
        try {
            // The player is created lazily, including after release() has nulled it.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            if (mediaPlayer != null) {
                // reset() returns the player to its idle state, which setDataSource needs; without
                // it a second play() on a used player would fail.
                mediaPlayer.reset();
            }
            String url = task.getUrl();
            // A null url is reported before any callbacks or data source are set, leaving the
            // player reset.
            if (url == null) {
                if (voiceListener != null) voiceListener.onError(task, VoiceError.NullUrl);
                return;
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Progress is pushed as 1 after the loop stops so the UI shows the clip as
                    // finished rather than at its last 50 ms sample.
                    playerStatus = STATUS_IDLE;
                    mediaPlayer.reset();
                    manager.releaseScreenLock();
                    playHandler.removeMessages(TYPE_UPDATE_PROGRESS);
                    VoiceManager.getInstance().setPlayProgress(1, voiceTask.getLocalMsgId());
                    if (voiceListener != null) {
                        boolean hasNext = voiceListener.onCompleted(task);//没有下一条的时候为 false ,成功播放完的时候为true
                        // Audio focus and the speaker switch are kept while the listener reports a
                        // following voice, so chained clips play without dropping focus in
                        // between.
                        if (!hasNext) {
                            mFocusManager.abandonAudioFocus();
                            manager.changeToSpeakerMode();
                        }
                    } else {
                        manager.changeToSpeakerMode();
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int extra) {
                    playerStatus = STATUS_IDLE;
                    mediaPlayer.reset();
                    manager.releaseScreenLock();
                    playHandler.removeMessages(TYPE_UPDATE_PROGRESS);
                    if (voiceListener != null) {
                        voiceListener.onError(task, VoiceError.MediaError.setMsg("media player error: " + i + " , extra: " + extra));
                    }
                    mFocusManager.abandonAudioFocus();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
            // Only one decrypted copy exists at a time; the previous task's copy is removed first.
            if (decryptFile != null && decryptFile.exists()) {
                decryptFile.delete();
            }
            if (!TextUtils.isEmpty(task.getEncryptKey())) {
                // The plain copy is written next to the source with "dt" appended, e.g. "/v/a.amr"
                // becomes "/v/a.amrdt", and the player reads that copy.
                decryptFile = new File(url + "dt");
                IsaacCipher.decrypt(task.getEncryptKey(), new File(url), decryptFile);
                mediaPlayer.setDataSource(decryptFile.getPath());
            } else {
                mediaPlayer.setDataSource(url);
            }
            // prepareAsync returns at once; playback begins only in onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Status is set to playing before the first tick is queued so the tick's
                    // isPlaying() check passes.
                    playerStatus = STATUS_PLAYING;
                    playHandler.sendEmptyMessageDelayed(TYPE_UPDATE_PROGRESS, DELAY_MILLIS);
                    manager.acquireScreenLock();
                    mFocusManager.requestFocus(SGApplication.applicationContext);
                    if (voiceListener != null) {
                        voiceListener.onStart(task);
                    }
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            release();
            playerStatus = STATUS_IDLE;
            if (voiceListener != null) voiceListener.onError(task, VoiceError.MediaError.setMsg("播放语音异常"));
        }
    }

    /**
     * Restarts the current player from the start without re-preparing; nothing happens when the
     * player has been released. playerStatus and the progress loop are left as they are.
     */
    public void replay(VoiceTask task) {
        if (task == null) return;
        if (mediaPlayer != null) {
            VoiceListener voiceListener = task.getListener();
            try {
                mediaPlayer.pause();
                // Seeking is skipped when the duration is not known (not positive).
                if (mediaPlayer.getDuration() > 0) {
                    mediaPlayer.seekTo(0);
                }
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                release();
                if (voiceListener != null)
                    voiceListener.onError(task, VoiceError.MediaError.setMsg("播放语音异常"));
            }
        }
    }

    /**
     * position is a fraction of the duration, clamped only below at 0: 0.5 on an 8000 ms clip
     * seeks to 4000 ms. voiceTask must already be set by play().
     */
    public void seekTo(float position) {
        if (position < 0) {
            position = 0;
        }
        if (this.mediaPlayer != null) {
            VoiceListener voiceListener = voiceTask.getListener();
            try {
                if (this.mediaPlayer.getDuration() > 0) {
                    this.mediaPlayer.seekTo((int) (this.mediaPlayer.getDuration() * position));
                }
            } catch (Exception e) {
                e.printStackTrace();
                release();
                if (voiceListener != null)
                    voiceListener.onError(voiceTask, VoiceError.MediaError.setMsg("播放语音异常"));
            }
        }
    }

    private void playBeep() {
        // The pool holds one stream on the music stream and is created once, then reused until
        // release().
        if (mSoundPool == null) mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        final int soundId = mSoundPool.load(SGApplication.applicationContext, R.raw.beep, 1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Playback waits for the load callback because a sample cannot play before it has
                // loaded; both channels at 0.4 volume, no loop, normal rate.
                soundPool.play(soundId, 0.4f, 0.4f, 1, 0, 1);
            }
        });
    }

    /**
     * When isFormSeekBar is true, VoiceManager's play status is left unchanged, so pausing during
     * a seek-bar drag does not flip the play button.
     */
    public void pause(boolean isFormSeekBar) {
        playHandler.removeMessages(TYPE_UPDATE_PROGRESS);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            playerStatus = STATUS_PAUSE;
            if (!isFormSeekBar)
                VoiceManager.getInstance().switchPlatStatus(true, voiceTask.getLocalMsgId());
        }
    }

    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            playerStatus = STATUS_PLAYING;
            // Restarts the progress loop that pause() cancelled, and tells VoiceManager playback
            // is no longer paused.
            playHandler.sendEmptyMessageDelayed(TYPE_UPDATE_PROGRESS, DELAY_MILLIS);
            VoiceManager.getInstance().switchPlatStatus(false, voiceTask.getLocalMsgId());
        }
    }

    public void release() {
        // Status and pending ticks are cleared before the player is released so no tick reads a
        // released player.
        playerStatus = STATUS_IDLE;
        playHandler.removeMessages(TYPE_UPDATE_PROGRESS);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field makes play() create a new player and makes
            // pause/resume/replay/seekTo no-ops.
            mediaPlayer = null;
        }
        if (mFocusManager != null) {
            mFocusManager.abandonAudioFocus();
        }
        playProgress = 0;
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        if (decryptFile != null && decryptFile.exists()) {
            decryptFile.delete();
        }
    }

    public int getPlayerStatus() {
        return playerStatus;
    }

    public boolean isPlaying() {
        return playerStatus == STATUS_PLAYING;
    }

    public boolean isPaused() {
        return playerStatus == STATUS_PAUSE;
    }

    public float getPlayProgress() {
        return playProgress;
    }

}
