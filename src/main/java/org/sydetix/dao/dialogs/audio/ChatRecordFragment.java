/*
 * Runs the voice-message record button inside a chat screen. Pressing the button claims audio
 * focus, adds a full-screen RecordContainerLayout overlay to the activity's decor view and starts
 * recording. Lifting the finger, or a cancel gesture reported by the overlay, removes the overlay
 * with an animation. A save passes the file to the listener. AudioHandler is tied to the fragment
 * through a weak reference: it times the recording from the moment AudioManager reports readiness,
 * updates the clock and volume level, counts down the last ten seconds and forces a finger lift at
 * 60 s. Hiding or stopping the fragment cancels a recording in progress.
 */
package org.sydetix.dao.dialogs.audio;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.view.RecordContainerLayout;
import org.sydetix.dao.dialogs.AudioFocusManager;
import org.sydetix.dao.dialogs.voice.VoiceManager;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.keyboard.input.Utils;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

public class ChatRecordFragment extends BaseFragment implements AudioManager.AudioStageListener, RecordContainerLayout.OnTouchCallback {
    public static ChatRecordFragment newInstance() {
        return new ChatRecordFragment();
    }

    /**
     * The package's own recorder, created lazily on the first recording and reused after that.
     */
    private AudioManager mAudioManager;
    private AudioHandler audioHandler;
    /**
     * recordingStarted covers the press itself. recordMode stays RECORDING until the overlay's
     * finish animation ends, which blocks a new press during the animation.
     */
    private boolean recordingStarted;
    private RecordContainerLayout mContainerLayout;
    /**
     * Set by ACTION_CANCEL so that touchUp discards the clip and the following ACTION_UP is
     * ignored once.
     */
    private boolean isCancel = false;
    private static final int MODE_NORMAL = 0;
    private static final int MODE_RECORDING = 1;

    private AudioFocusManager audioFocusManager;
    private SGMediaObject.Audio mRecordingAudio = null;
    private long mDialogId;
    private boolean mGroupFlag;
    private int recordMode = MODE_NORMAL;
    private AudioFinishRecorderListener mListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideHeaderView(false);
    }

    @BindView(R.id.btn_record)
    ImageButton recordButton;

    @BindView(R.id.btn_record_hint)
    TextView hintView1;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_record, container, false);
        ButterKnife.bind(this, view);
        audioFocusManager = new AudioFocusManager();
        this.initView();
        return view;
    }

    @Override
    public void initData() {

    }

    private void initView() {
        audioHandler = new AudioHandler(this);
        // Always consumes events while visible, so the button receives the whole gesture. Moves
        // are forwarded to the overlay, which decides whether the finger is in the cancel area.
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isHidden()) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDown();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (mContainerLayout != null && recordingStarted) {
                            mContainerLayout.onTouchEvent(event);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        LogUtil.e("czhen", "ACTION_UP : " + isCancel);
                        // After a cancel has already ended the recording, the next lift only
                        // clears the flag.
                        if (!isCancel) {
                            touchUp();
                        } else {
                            isCancel = false;
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        if (recordingStarted) {
                            isCancel = true;
                            LogUtil.e("czhen", "ACTION_CANCEL : ");
                            touchUp();
                        }
                        break;
                }
                return true;
            }
        });
    }


    private void touchDown() {
        // Ignores presses while a recording or its closing animation is still active.
        if (getContext() == null || recordingStarted || recordMode == MODE_RECORDING) {
            return;
        }
        if (VoiceCallService.isRunning()) {
            showToast(LocaleController.getString(R.string.voice_chat_running_try_later));
            return;
        }
        if (CommonUtil.isPhoneStateCallingAndRinging(getContext())) {
            showToast(LocaleController.getString(R.string.on_the_phone));
            return;
        }
        if (getDecorView() == null) {
            showToast(LocaleController.getString(R.string.recording_failure));
            return;
        }
        // Focus is abandoned in touchUp or fragmentHidden.
        audioFocusManager.requestFocus(getContext());

        recordingStarted = true;
        recordMode = MODE_RECORDING;
        // The overlay is created once and reused; this fragment receives its onTouchUp callback.
        if (mContainerLayout == null) {
            mContainerLayout = new RecordContainerLayout(getContext());
            mContainerLayout.setTouchCallback(this);
        }

        hintView1.setVisibility(View.INVISIBLE);
        startRecord();
        recordButton.setImageResource(R.drawable.icon_audio_record_new);
        // The overlay covers the whole decor view, so its bottom padding keeps its content above
        // the system bar area.
        mContainerLayout.setPadding(0, 0, 0, calculatePaddingBottom());
        getDecorView().addView(mContainerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainerLayout.setPlaceholderViewHeight(Utils.dip2px(194));
        mContainerLayout.start();
    }

    /**
     * The result is decor height minus display height. For example, 2400 − 2232 = 168. If the
     * navigation bar is 168 px, that is kept. If it is 126 px and the status bar is 63 px, the
     * result is 168 − 63 = 105. A zero or negative difference is returned as is.
     */
    private int calculatePaddingBottom() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        int bottom = getDecorView().getHeight() - point.y;
        if (bottom != Utils.getNavigationBarHeight() && bottom > 0) {
            bottom -= Utils.getStatusBarHeight();
        }
        return bottom;
    }

    private void touchUp() {
        if (!recordingStarted || recordMode == MODE_NORMAL) {
            return;
        }
        LogUtil.e("czhen", "touchUp : " + getDecorView());
        // Without a decor view the press state is left unchanged, since the overlay cannot be
        // removed.
        if (getDecorView() == null) {
            return;
        }
        recordingStarted = false;
        audioFocusManager.abandonAudioFocus();
        hintView1.setVisibility(View.VISIBLE);
        recordButton.setImageResource(R.drawable.icon_audio_record_new);
        // Either the overlay's cancel gesture or a system ACTION_CANCEL discards the recording.
        if (mContainerLayout.isCancelSend() || isCancel) {
            cancelRecord();
        } else {
            endRecord();
        }
        mContainerLayout.finishWithAnimation(getDecorView(), new RecordContainerLayout.FinishCallback() {
            @Override
            public void finished() {
                // Runs after the animation, so recordMode returns to normal and new presses are
                // accepted only from this point.
                if (getDecorView() != null) {
                    getDecorView().removeView(mContainerLayout);
                }
                recordMode = MODE_NORMAL;
                isCancel = false;
                LogUtil.e("czhen", "finished finished : ");
            }
        });
    }

    private ViewGroup getDecorView() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            return (ViewGroup) getActivity().getWindow().getDecorView();
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("czhen", "onHiddenChanged : " + hidden);
        LogUtil.e("czhen", "onHiddenChanged : " + recordingStarted);
        // Both hiding and stopping discard an active recording instead of saving it.
        if (hidden && recordingStarted) {
            fragmentHidden();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("czhen", "onStop : ");
        if (recordingStarted) {
            fragmentHidden();
        }
    }

    private void fragmentHidden() {
        // With no window nothing is reset, so the fragment still counts as recording.
        if (getDecorView() != null) {
            recordingStarted = false;
            recordMode = MODE_NORMAL;
            audioFocusManager.abandonAudioFocus();
            hintView1.setVisibility(View.VISIBLE);
            recordButton.setImageResource(R.drawable.icon_audio_record_new);
            cancelRecord();
            mContainerLayout.resetView(getDecorView());
        }
    }

    public void setDialogIdAndGroup(long dialogId, boolean groupFlag) {
        this.mDialogId = dialogId;
        this.mGroupFlag = groupFlag;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.mListener = listener;
    }


    private void startRecord() {
        // Current playback is stopped and the speaker is switched before recording, and the press
        // is confirmed with a vibration.
        if (VoiceManager.getInstance().isPlaying()) {
            VoiceManager.getInstance().stopCurrentTask();
            VoiceManager.getInstance().releaseScreenLock();
        }
        VoiceManager.getInstance().changeToSpeakerMode();
        playVibrate();
        mRecordingAudio = new SGMediaObject.Audio();
        mRecordingAudio.extension = ".ogg";
        mRecordingAudio.audioObjectKey = String.valueOf(System.currentTimeMillis()) + "_" + UUID.randomUUID().toString();
        mRecordingAudio.length = 0;
        // The file path is built from the dialog id, media type 2 and the unique key, in the same
        // way as AudioRecordButton.
        String path = SGFileLoader.getInstance().getMediaFilePath(this.mDialogId, 2, mRecordingAudio.audioObjectKey);

        if (mAudioManager == null) {
            mAudioManager = new AudioManager();
            mAudioManager.setOnAudioStageListener(this);
        }
        mAudioManager.prepareAudio(path);
    }

    private void endRecord() {
        // Elapsed time comes from AudioHandler and is -1 if readiness was never reported, which
        // always counts as too short. Nothing is released or reported when no listener is set.
        if (mAudioManager != null && mListener != null) {
            long time = audioHandler.getRecordTime();
            if (mAudioManager.isPrepared() && time > 1000) {
                mAudioManager.release();
                File audioFile = new File(mAudioManager.getCurrentFilePath());
                if (audioFile.exists() && audioFile.length() > 0) {
                    mListener.onFinished(time, mAudioManager.getCurrentFilePath(), mRecordingAudio);
                } else {
                    audioFile.delete();
                }
            } else {
                mAudioManager.cancel();
                Toast.makeText(this.getContext(), LocaleController.getString("hold_button_short", R.string.hold_button_short), Toast.LENGTH_SHORT).show();
            }
        }
        // Clears the start time, and removing the pending messages stops the clock and level
        // loops, since each reschedules itself.
        audioHandler.sendEmptyMessage(AudioHandler.MSG_AUDIO_OVER);
        audioHandler.removeMessages(AudioHandler.MSG_AUDIO_PREPARED);
        audioHandler.removeMessages(AudioHandler.MSG_AUDIO_TIME);
        audioHandler.removeMessages(AudioHandler.MSG_VOICE_CHANGE);
    }

    private void cancelRecord() {
        if (mAudioManager != null) {
            mAudioManager.cancel();
        }
        audioHandler.sendEmptyMessage(AudioHandler.MSG_AUDIO_OVER);
        audioHandler.removeMessages(AudioHandler.MSG_AUDIO_PREPARED);
        audioHandler.removeMessages(AudioHandler.MSG_AUDIO_TIME);
        audioHandler.removeMessages(AudioHandler.MSG_VOICE_CHANGE);
    }

    @Override
    public void wellPrepared() {
        // Level polling begins 150 ms after readiness; the clock starts at once.
        audioHandler.sendEmptyMessage(AudioHandler.MSG_AUDIO_PREPARED);
        audioHandler.sendEmptyMessageDelayed(AudioHandler.MSG_VOICE_CHANGE, 150);
    }

    public void setAudioTimeText(String timeText) {
        if (mContainerLayout != null) {
            mContainerLayout.setAudioTimeText(timeText);
        }
    }

    public void updateVoiceLevel() {
        // Falls back to level 1 until the recorder exists.
        int voiceLevel = 1;
        if (mAudioManager != null) {
            voiceLevel = mAudioManager.getVoiceLevel();
        }
        if (mContainerLayout != null) {
            mContainerLayout.updateVoiceLevel(voiceLevel);
        }
    }

    public void setAudioTimeCountDown(int num) {
        if (mContainerLayout != null) {
            mContainerLayout.setAudioTimeCountDown(num);
        }
    }

    public void playVibrate() {
        Vibrator mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator != null && mVibrator.hasVibrator()) {
            // The pattern waits 200 ms, then vibrates for 50 ms; -1 means it does not repeat.
            long[] mVibratorPattern = {200, 50};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes att = new AudioAttributes.Builder().setLegacyStreamType(android.media.AudioManager.STREAM_VOICE_CALL)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build();
                VibrationEffect vibrationEffect = VibrationEffect.createWaveform(mVibratorPattern, -1);
                mVibrator.vibrate(vibrationEffect, att);
            } else {
                mVibrator.vibrate(mVibratorPattern, -1);
            }
        }
    }

    /**
     * Forces the normal lift path. The listener sees ACTION_UP, isCancel is false after a normal
     * press, so touchUp saves the recording.
     */
    public void audioTimeOut() {
        MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 0, 0, 0);
        recordButton.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onTouchUp() {
        if (recordingStarted) {
            touchUp();
        }
    }

    /**
     * The toast is centered and moved 100 px down.
     */
    public void showToast(String str) {
        Toast toast = Toast.makeText(getContext(), str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 100);
        toast.show();
    }

    /**
     * Static, with only a weak reference to the fragment, so pending delayed messages do not keep
     * a destroyed fragment alive; messages arriving after collection are dropped.
     */
    private static class AudioHandler extends Handler {
        private static final int MSG_AUDIO_OVER = 274;
        private static final int MSG_AUDIO_PREPARED = 272;
        private static final int MSG_VOICE_CHANGE = 273;
        private static final int MSG_AUDIO_TIMEOUT = 275;
        private static final int MSG_AUDIO_TIME = 277;

        private WeakReference<ChatRecordFragment> reference;
        /**
         * Wall-clock time when recording became ready; 0 means no recording is being timed.
         */
        private long startTime;

        public AudioHandler(ChatRecordFragment recordFragment) {
            reference = new WeakReference<>(recordFragment);
        }

        public long getRecordTime() {
            return startTime == 0 ? -1 : System.currentTimeMillis() - startTime;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChatRecordFragment fragment = reference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    startTime = System.currentTimeMillis();
                    fragment.setAudioTimeText(CommonUtil.getTimeString(System.currentTimeMillis() - startTime, "mm:ss"));
                    this.sendEmptyMessageDelayed(MSG_AUDIO_TIME, 1000L);
                    break;
                case MSG_VOICE_CHANGE:
                    fragment.updateVoiceLevel();
                    // Repeats every 200 ms until endRecord or cancelRecord removes it.
                    this.sendEmptyMessageDelayed(MSG_VOICE_CHANGE, 200L);
                    break;
                case MSG_AUDIO_OVER:
                    startTime = 0;
                    break;
                case MSG_AUDIO_TIMEOUT:
                    fragment.audioTimeOut();
                    break;
                case MSG_AUDIO_TIME:
                    LogUtil.e("czhen", "MSG_AUDIO_TIME");
                    // Elapsed time is capped at 60000 ms, so the clock never shows more than
                    // 01:00.
                    long time = System.currentTimeMillis() - startTime;
                    time = Math.min(time, 60 * 1000);
                    fragment.setAudioTimeText(CommonUtil.getTimeString(time, "mm:ss"));
                    // Aligns the next tick to the next whole second. For example, 3012 ms elapsed
                    // leaves a remainder of 12, so the next tick comes in 988 ms.
                    long remainder = time % 1000;
                    // Equality is possible because of the cap above; at 60 s the loop stops and a
                    // forced lift follows.
                    if (time == 60 * 1000) {
                        this.sendEmptyMessage(MSG_AUDIO_TIMEOUT);
                    } else {
                        this.sendEmptyMessageDelayed(MSG_AUDIO_TIME, 1000L - remainder);
                    }
                    int timeInt = (int) (time / 1000);
                    // From 50 s on, each tick shows the seconds left and vibrates. For example, 52
                    // s elapsed shows 8.
                    if (timeInt >= 50) {
                        fragment.setAudioTimeCountDown(60 - timeInt);
                        fragment.playVibrate();
                    }
                    break;
            }
        }
    }

    public interface AudioFinishRecorderListener {
        /**
         * second receives the millisecond value from getRecordTime; audio is the object made in
         * startRecord.
         */
        void onFinished(long second, String filePath, SGMediaObject.Audio audio);
    }
}
