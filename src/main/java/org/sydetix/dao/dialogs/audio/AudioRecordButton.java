/*
 * Drives a hold-to-record voice button: a long press prepares a new .ogg file through
 * AudioManager, and once AudioManager reports it is ready the main-thread Handler shows the
 * recording dialog and starts a background thread. That thread advances mTime in 100 ms steps and
 * posts messages back to the Handler, which refreshes the volume level, shows a three-step
 * countdown near the end and synthesizes a finger lift at 60 s. Touch events move between the
 * normal, recording and want-to-cancel states. The final lift either discards the clip or hands
 * the file and its SGMediaObject.Audio to the registered listener.
 */
package org.sydetix.dao.dialogs.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.dialogs.voice.VoiceManager;
import org.sydetix.dao.videocall.VoiceCallService;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

public class AudioRecordButton extends AppCompatTextView implements
        AudioManager.AudioStageListener {
    /**
     * View states used by changeState; only RECORDING and WANT_TO_CANCEL change what the dialog
     * shows.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;

    /**
     * Pixels the finger may move above or below the button before a move counts as a cancel
     * gesture.
     */
    private static final int DISTANCE_Y_CANCEL = 50;

    /**
     * Set on the main thread when recording starts and cleared by reset; the level thread polls it
     * to know when to stop.
     */
    private boolean isRecording = false;

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGE = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    private static final int MSG_AUDIO_TIMEOUT = 0x113;
    private static final int MSG_AUDIO_COUNTDOWN = 0x114;

    /**
     * Recording length in milliseconds, advanced only by the level thread in 100 ms steps and
     * cleared by reset.
     */
    private long lastRecordTime;

    private long mTime = 0;

    /**
     * The current level thread; an older thread exits on its next check once this points at a
     * newer one.
     */
    private volatile Thread mVoiceLevelThread;

    private List<Integer> decibelLevel = new ArrayList<Integer>();
    private SGMediaObject.Audio mRecordingAudio = null;

    /**
     * Ticks every 100 ms until recording ends or a newer thread replaces this one. mTime advances
     * 100 per normal tick, so it reaches 57000 exactly. At 57000, 58000 and 59000 it posts a
     * countdown instead of a level update, which shows 3, 2, 1. At 60000 mTime stops growing, and
     * the timeout message is re-posted every 2 s until the synthetic lift resets the state.
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {

        @Override
        public void run() {
            while (isRecording && Thread.currentThread() == mVoiceLevelThread) {
                try {
                    //延迟60s自动停止录音
                    if (mTime == 60000) {
                        mhandler.sendEmptyMessage(MSG_AUDIO_TIMEOUT);
                        Thread.sleep(2000);
                        continue;
                    }
                    //当剩余时间小于3秒时开始倒计时
                    if (mTime == 57000 || mTime == 58000 || mTime == 59000) {
                        mTime += 100;
                        mhandler.sendEmptyMessage(MSG_AUDIO_COUNTDOWN);
                        Thread.sleep(100);
                        continue;
                    }
                    //记录当前的录音时长
                    mTime += 100;
                    mhandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the view. All dialog updates go through here instead of the level thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    mAudioDialog.showRecordingDialog();
                    isRecording = true;
                    // Starting a fresh thread replaces mVoiceLevelThread, which also makes any
                    // leftover thread stop.
                    mVoiceLevelThread = new Thread(mGetVoiceLevelRunnable);
                    mVoiceLevelThread.start();
                    break;
                case MSG_VOICE_CHANGE:
                    int level = mAudioManager.getVoiceLevel();
                    mAudioDialog.updateVoiceLevel(level);
                    break;
                case MSG_DIALOG_DIMISS:
                    mAudioDialog.dimissDialog();
                    break;

                case MSG_AUDIO_TIMEOUT://发送消息 自动结束录音
                    // Ends a 60 s recording as if the user lifted the finger. The event goes
                    // through dispatchTouchEvent to onTouchEvent, which saves or cancels based on
                    // the current state.
                    MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_UP, AudioRecordButton.this.getX(), AudioRecordButton.this.getY(), 0);
                    dispatchTouchEvent(motionEvent);
                    break;

                case MSG_AUDIO_COUNTDOWN:
                    // countdown is reset to 3 on each long press, so the dialog shows 3, 2, 1.
                    mAudioDialog.countDown(countdown);
                    countdown--;
                    break;
            }
        }
    };

    private AudioDialog mAudioDialog;
    private AudioManager mAudioManager;

    private int mCurrentState = STATE_NORMAL;
    private boolean mReady;

    private long mDialogId;
    private boolean mGroupFlag;
    private int countdown;

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dialog and recorder belong to this view; the recorder reports readiness back through
        // wellPrepared.
        mAudioDialog = new AudioDialog(context);
        mAudioManager = new AudioManager();
        mAudioManager.setOnAudioStageListener(this);

        // 该方法回调在 当按钮被长按时触发 说明已经进入了录音状态
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press during a voice call, so no file is
                // prepared and mReady stays false.
                if (VoiceCallService.isRunning()) {
                    Toast.makeText(SGApplication.getInstance(), LocaleController.getString(R.string.voice_chat_running_try_later), Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (VoiceManager.getInstance().isPlaying()) {
                    VoiceManager.getInstance().stopCurrentTask();
                }
                try {
                    Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    mVibrator.vibrate(50);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //先进入可录音状态，但是还没有开始录音
                mReady = true;
                countdown = 3;

                mRecordingAudio = new SGMediaObject.Audio();
                mRecordingAudio.extension = ".ogg";
                // A timestamp plus a random UUID makes the file key unique even for two presses in
                // the same millisecond.
                mRecordingAudio.audioObjectKey = String.valueOf(System.currentTimeMillis()) + "_" + UUID.randomUUID().toString();
                mRecordingAudio.length = 0;

                String path = SGFileLoader.getInstance().getMediaFilePath(AudioRecordButton.this.mDialogId, 2, mRecordingAudio.audioObjectKey);

                mAudioManager.prepareAudio(path);

                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling still runs.
                return false;
            }
        });
    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public void setDialogIdAndGourp(long dialogId, boolean groupFlag) {
        this.mDialogId = dialogId;
        this.mGroupFlag = groupFlag;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public void wellPrepared() {
        decibelLevel.clear();
        mhandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            // The state is set before isRecording turns true, so no recording() dialog update
            // happens here.
            case MotionEvent.ACTION_DOWN:
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // A lift with no long press before it (a plain tap) just resets the state.
                if (!mReady) {
                    reset();
                    return super.onTouchEvent(event);
                }

                // mTime below 1000 means fewer than ten 100 ms ticks. The partial file is
                // cancelled, and the "too short" dialog closes after 1 s.
                if (!isRecording || mTime < 1000) //时间太短
                {
                    mAudioDialog.tooShort();
                    mAudioManager.cancel();
                    mRecordingAudio = null;
                    mhandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1000);
                } else if (mCurrentState == STATE_RECORDING) //正常录制结束
                {
                    mAudioDialog.dimissDialog();
                    mAudioManager.release();

                    if (mListener != null) {
                        File audioFile = new File(mAudioManager.getCurrentFilePath());
                        // The listener gets the file only if it exists and is not empty; an empty
                        // file is deleted.
                        if (audioFile.exists() && audioFile.length() > 0) {
                            mListener.onFinished(mTime, mAudioManager.getCurrentFilePath(), mRecordingAudio);
                        } else {
                            audioFile.delete();
                        }
                    }

                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    mAudioManager.cancel();
                    mAudioDialog.dimissDialog();
                    mRecordingAudio = null;
                }
                // reset clears isRecording, which makes the level thread leave its loop.
                reset();
                break;
        }

        return super.onTouchEvent(event);
    }

    private void initVoiceDecibel() {
        StringBuilder decible = new StringBuilder();
        for (int i = 0; i < decibelLevel.size(); i++) {
            decible.append(decibelLevel.get(i));
            if (i < decibelLevel.size() - 1) {
                decible.append(",");
            }
        }
    }


    /**
     * For a 120 px tall button, y = -60 is outside the 50 px margin and cancels, while y = 160 is
     * within 120 + 50 and does not.
     */
    private boolean wantToCancel(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        // 判断手指移出按钮上下50像素以外
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    private void reset() {
        isRecording = false;
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
        decibelLevel.clear();
    }

    /**
     * Does nothing when the state is unchanged, so repeated move events do not redraw the dialog.
     */
    private void changeState(int state) {
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    break;
                case STATE_RECORDING:

                    if (isRecording) {
                        mAudioDialog.recording();
                    }

                    break;
                case STATE_WANT_TO_CANCEL:
                    mAudioDialog.wantToCancel();
                    break;
            }
        }
    }

    /**
     * Aborts the recording from outside, but only while it is running in the plain recording
     * state; in the want-to-cancel state it does nothing.
     */
    public void cancelRecord() {
        if (mCurrentState == STATE_RECORDING && isRecording) {
            mAudioManager.cancel();
            mAudioDialog.dimissDialog();
            mRecordingAudio = null;
            reset();
        }
    }


    @Override
    public boolean onPreDraw() {
        return super.onPreDraw();
    }

    private AudioFinishRecorderListener mListener;

    /**
     * time is mTime in milliseconds; audio is the object created on the long press.
     */
    public interface AudioFinishRecorderListener {
        void onFinished(long time, String path, SGMediaObject.Audio audio);
    }

    private void updateColor(boolean isIdleState) {
        if (isIdleState) {
            setBackgroundResource(R.drawable.chatting_voice_bg);
            setTextColor(getResources().getColor(R.color.textcolor_edittext_idle));
        } else {
            setBackgroundResource(R.drawable.chatting_voice_press_bg);
            setTextColor(getResources().getColor(R.color.textcolor_edittext_pressed));
        }
    }
}
