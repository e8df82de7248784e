/*
 * Draws a voice-message bubble and controls its playback through the shared VoiceManager
 * singleton. onCreateView inflates the layout and keeps its views, so it must run before any
 * binding. onBindView decodes the audio attachment, styles and sizes the seek bar, and starts a
 * download when the local file is missing. It also reattaches this cell to a task that is already
 * playing or paused for the same message. A tap builds a VoiceTask for the local file and passes
 * it to VoiceManager. Each ChatAudioAgent callback first compares a message id stored in a view
 * tag, so a recycled cell ignores updates meant for another message.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.common.view.TouchSeekBar;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.dialogs.voice.VoiceError;
import org.sydetix.dao.dialogs.voice.VoiceListener;
import org.sydetix.dao.dialogs.voice.VoiceManager;
import org.sydetix.dao.dialogs.voice.VoiceTask;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.ui.Cells.chat.interfaces.ChatAudioAgent;

public class ChatAudioMessageCell extends ChatMsgCellWrapper implements ChatAudioAgent {

    /**
     * Set in onCreateView; used to reach SGChatActivity and to read the "audio_mode" preference.
     */
    private Context mContext;

    private ImageView ivIcon;
    private TextView tvLength;
    private TouchSeekBar mAudioSeek;
    /**
     * Local media path computed in onBindView. Taps and long presses do nothing useful until a
     * file exists here.
     */
    private String path;
    private boolean isOut;
    private ImageView imgMsgState;
    private LinearLayout mLayoutAudio;
    private Drawable thumbDrawableIn;
    private Drawable thumbDrawableOut;
    private Drawable progressDrawableIn;
    private Drawable progressDrawableOut;
    /**
     * Set on each tap: true only for an incoming clip with readState 2. The task listener reads
     * these fields when playback starts and completes.
     */
    private boolean needPlayAudio = false;
    private LMessage message = null;
    /**
     * The seek bar width grows with clip length: 12dp plus 5% of the 135dp maximum per second,
     * capped at 135dp.
     */
    private int minSeekWidth = AndroidUtilities.dp(12);
    private int maxSeekWidth = AndroidUtilities.dp(135);
    private float widthOffset = maxSeekWidth * 0.05f;


    /**
     * Loads the in and out drawables once, so each bind only swaps references.
     */
    public ChatAudioMessageCell(Context context, boolean groupFlag) {
        super(context, groupFlag);
        thumbDrawableIn = ContextCompat.getDrawable(context, R.drawable.seekbar_thumb_chat_audio_in_new);
        thumbDrawableOut = ContextCompat.getDrawable(context, R.drawable.seekbar_thumb_chat_audio);
        progressDrawableIn = ContextCompat.getDrawable(context, R.drawable.seekbar_chat_audio_in);
        progressDrawableOut = ContextCompat.getDrawable(context, R.drawable.seekbar_chat_audio_new);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_audio_message, parent, false);
        mAudioSeek = (TouchSeekBar) view.findViewById(R.id.sb_audio);
        tvLength = (TextView) view.findViewById(R.id.tv_chat_audio_length);
        ivIcon = (ImageView) view.findViewById(R.id.iv_chat_audio_icon);
        mLayoutAudio = (LinearLayout) view.findViewById(R.id.layout_audio);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);
        return view;
    }

    @Override
    public void onBindView(final int position, final LMessage message) {
        // Decodes the stored attachment. When it cannot be decoded, binding stops here and the
        // tags keep their previous values.
        final SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        if (audio == null) {
            // Cleared so a tap does not play the clip of the message this cell showed before.
            path = null;
            tvLength.setText("");
            return;
        }

        this.isOut = message.isOut;
        // Both views are tagged with the local message id. The agent callbacks unbox these tags as
        // long and drop calls for other ids, so the tags must be set before any callback reaches
        // this cell.
        ivIcon.setTag(message.localId);
        mAudioSeek.setTag(message.localId);

        // audio.length is in milliseconds. For example, 83000 shows as 1:23.
        tvLength.setText(CommonUtil.getTimeString(audio.length, "m:ss"));

        mAudioSeek.setLongPressListener(new AudioSeekLongPress());
        ChatWidgetColorUtil.setChatTextColor(isOut, tvLength);

        mAudioSeek.setThumb(isOut ? thumbDrawableOut : thumbDrawableIn);

        mAudioSeek.setProgressDrawable(isOut ? progressDrawableOut : progressDrawableIn);
        // The seek range equals the clip length in milliseconds, so progress is a millisecond
        // position. Example: max 8000 and progress 2000 give percent 0.25.
        mAudioSeek.setMax((int) audio.length);
        mAudioSeek.setThumbOffset(0);

        mAudioSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded. Progress set by playback arrives with fromUser
                // false, which avoids feeding it back into seekTo.
                if (fromUser) {
                    float percent = progress / (seekBar.getMax() * 1.0f);
                    VoiceManager.getInstance().seekTo(percent);
                    if (mContext instanceof SGChatActivity) {
                        ((SGChatActivity) mContext).setAudioProgress(percent);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused while the thumb is dragged and resumed in
                // onStopTrackingTouch. The popup receives the length rounded to whole seconds.
                VoiceManager.getInstance().pauseCurrentTask(true);
                if (mContext instanceof SGChatActivity) {
                    ((SGChatActivity) mContext).showAudioProgressWindow(getCellContentRootView(), Math.round(audio.length / 1000f), tvLength.getText().toString(), isOut);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                VoiceManager.getInstance().resumeCurrentTask();
                if (mContext instanceof SGChatActivity) {
                    ((SGChatActivity) mContext).dismissAudioProgressWindow();
                }
            }
        });

        // Rounds up, so 1200 ms counts as 2 seconds. Traced at density 1: widthOffset is 6.75, and
        // a 10 s clip gives 12 + 67.5 = 79px. A 19 s clip gives 140.25, which is capped to 135.
        int seconds = (int) Math.ceil(audio.length / 1000.0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAudioSeek.getLayoutParams();
        int width = (int) (minSeekWidth + widthOffset * seconds);
        layoutParams.width = Math.min(maxSeekWidth, width);
        mAudioSeek.setLayoutParams(layoutParams);

        UIUtils.updateMsgStateIcon(message, imgMsgState);
        updateMsgState(message);

        // Download the audio file when it is not stored locally yet
        path = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 2, audio.audioObjectKey);
        if (!FileUtil.isFileExist(path)) {
            String audioUrl = audio.audioObjectKey;
            // The download target is built from the local path, the message's encryption key and
            // the object key. The callbacks below fire later, possibly after this cell was
            // rebound.
            CryptoImage cryptoImage = CryptoImageAdapter.getDefaultCryptoImage(path, audio.encryptKey, audioUrl, false);
            // Both outcomes set receive and send state to the same value, refresh the icon while
            // this cell still shows the message, then persist the state asynchronously.
            cryptoImage.setLoadCallback(new CryptoImage.SampleDownLoadCallback() {
                @Override
                public void onSuccess() {
                    message.receiveState = 1;
                    message.sendState = 1;
                    if ((long) mAudioSeek.getTag() == message.localId) {
                        updateMsgState(message.receiveState);
                    }
                    DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 1);
                }

                @Override
                public void onFailed(Exception e) {
                    message.receiveState = 2;
                    message.sendState = 2;
                    if ((long) mAudioSeek.getTag() == message.localId) {
                        updateMsgState(message.receiveState);
                    }
                    DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 2);
                }
            });
            ImageLoader.getInstance().preloadFile(getContext(), cryptoImage);
        }

        if (message.isOut) {
            setContentBackgroundResource(R.drawable.background_chatbubble_message_out_new);
        } else {
            setContentBackgroundResource(R.drawable.background_chatbubble_message_in_new);
        }

        // When VoiceManager's current task is this message, the icon, the enabled seek bar and the
        // progress (a fraction times the max) are restored. Otherwise the cell is reset to its
        // stopped look.
        if (VoiceManager.getInstance().isCurrentTaskPlayingOrPause(message.dialogId, message.localId)) {
            startAnimation(VoiceManager.getInstance().isCurrentTaskPause(message.dialogId, message.localId), message.localId);
            mAudioSeek.setProgress((int) (VoiceManager.getInstance().getPlayProgress() * mAudioSeek.getMax()));

            // Rebind the playing task to this recycled cell
            VoiceManager.getInstance().setChatAudioCell(this);
        } else {
            stopAnimation(message.localId);
        }
    }

    /**
     * Handles a tap on the bubble: either toggles the task already playing in this dialog, or sets
     * the audio route and starts a new task for this message.
     */
    @Override
    public void onContentClicked(Context context, int position, final LMessage message) {
        // No playback is started while the voice call service runs; the user gets a centered toast
        // instead.
        if (VoiceCallService.isRunning()) {
            Toast toast = Toast.makeText(context, LocaleController.getString(R.string.voice_chat_running_try_later), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Nothing happens until the downloaded file exists at path.
        if (!FileUtil.isFileExist(path)) {
            return;
        }

        // With a task playing in this dialog, the tap pauses this clip if it is the one playing,
        // or resumes it if it is paused. For any other clip it only stops the current task and
        // returns without starting this one.
        if (VoiceManager.getInstance().isCurrentTaskPlaying(message.dialogId)) {
            if (VoiceManager.getInstance().isCurrentTaskPlaying(message.dialogId, message.localId)) {
                VoiceManager.getInstance().pauseCurrentTask(false);
            } else if (VoiceManager.getInstance().isCurrentTaskPause(message.dialogId, message.localId)) {
                VoiceManager.getInstance().resumeCurrentTask();
            } else {
                VoiceManager.getInstance().stopCurrentTask();
            }
            return;
        } else {
            // When "audio_mode" is true, the activity is told and the earpiece mode is set unless
            // currentMode is already 3. When it is false, speaker mode is set only when
            // currentMode is 0.
            boolean isSpeaker = SharedpreferencesUtil.getBoolean(mContext, "audio_mode", false);
            if (isSpeaker) {
                if (mContext instanceof SGChatActivity) {
                    ((SGChatActivity) mContext).switchSpeakerOrHeader(true);
                }
                if (3 != VoiceManager.getInstance().currentMode) {
                    VoiceManager.getInstance().changeToFocusEarpieceMode();
                }
            } else {
                if (VoiceManager.getInstance().currentMode == 0) {
                    VoiceManager.getInstance().changeToSpeakerMode();
                }
            }
        }

        // Returns null only when the message has no media flag.
        SGLocalRPC.LAudio laudio = fetchAudioInfoFromMessage(message);
        if (laudio == null) return;

        // Unplayed incoming audio: remember it so it is marked read and the next one plays afterwards
        if (!message.isOut && message.readState == 2) {
            needPlayAudio = true;
            this.message = message;
        } else {
            needPlayAudio = false;
            this.message = null;
        }

        // The task is keyed by dialog and message id. The adapter position is kept so that
        // completion can ask the activity to play the next clip.
        VoiceTask task = new VoiceTask();
        task.setId(message.dialogId);
        task.setLocalMsgId(message.localId);
        task.setUrl(path);
        task.setEncryptKey(laudio.audio.encryptKey);
        task.setPosition(position);

        task.setListener(new VoiceListener() {

            @Override
            public boolean onCompleted(VoiceTask task) {
                VoiceManager.getInstance().stopAnimation();

                boolean isPlayingAudio = false;
                if (needPlayAudio) {
                    if (mContext instanceof SGChatActivity) {
                        isPlayingAudio = ((SGChatActivity) mContext).playNextAudio(task.getPosition());
                    }
                }
                setPlayProgress(0, task.getLocalMsgId());
                return isPlayingAudio;
            }

            @Override
            public void onError(VoiceTask task, VoiceError errorCode) {
                VoiceManager.getInstance().stopAnimation();
            }

            @Override
            public void onStart(VoiceTask task) {
                // Runs only for an unplayed incoming clip. It marks the clip as read (readState
                // 1), saves that in the background, and posts an update event for the dialog.
                if (ChatAudioMessageCell.this.message != null) {
                    ChatAudioMessageCell.this.message.readState = 1;
                    DBOperationCenter.getInstance().asyncUpdateOneMessageReadState(ChatAudioMessageCell.this.message.localId, 1);
                    EventBus.getDefault().post(new SGChatEvent(ChatAudioMessageCell.this.message.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, ChatAudioMessageCell.this.message));
                }
            }

        });
        VoiceManager.getInstance().init(); // the proximity sensor moves the playing clip between speaker and earpiece
        VoiceManager.getInstance().executeNow(task, this);
    }

    /**
     * Always returns true, so the long press is consumed even when the file is missing and no menu
     * is shown. Reply and collection need a successful send or receive state and no
     * burn-after-reading flag. Recall needs an outgoing message that was sent. Delete is always
     * offered.
     */
    @Override
    public boolean onContentLongClicked(Context context, int position, final LMessage message, ChatDiaLogBuilder builder) {
        if (!FileUtil.isFileExist(path)) {
            return true;
        }

        boolean mode = SharedpreferencesUtil.getBoolean(mContext, "audio_mode", false);
        if (mode) {
            builder.addSpeakMode();
        } else {
            builder.addAudioMode();
        }

        if (!message.burnAfterReadingFlag && (message.sendState == 1 || message.receiveState == 1)) {
            builder.addReplay();
            builder.addCollection(null);
        }

        if (message.isOut && message.sendState == 1) {
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }

        builder.addDelete();

        if (!message.burnAfterReadingFlag && (message.sendState == 1 || message.receiveState == 1)) {
            builder.addMore();
        }
        builder.build(getCellContentRootView());
        return true;
    }

    /**
     * Enables dragging and sets the play or pause icon, but only when this cell still shows msgId.
     */
    @Override
    public void startAnimation(boolean isPause, long msgId) {
        if ((long) mAudioSeek.getTag() != msgId) return;
        mAudioSeek.setEnabled(true);
        switchPlatStatus(isPause, msgId);
    }

    /**
     * Disables the seek bar and returns the icon and progress to the start, but only when this
     * cell still shows msgId.
     */
    @Override
    public void stopAnimation(long msgId) {
        if ((long) mAudioSeek.getTag() != msgId) return;
        ivIcon.setImageResource(isOut ? R.drawable.icon_chat_audio_playing_new : R.drawable.icon_chat_audio_playing_in_new);
        mAudioSeek.setEnabled(false);
        setPlayProgress(0, msgId);
    }

    /**
     * Checks the icon's tag rather than the seek bar's; onBindView sets both to the same id. A
     * paused clip shows the "playing" drawable, and a running clip shows the "pause" drawable.
     */
    @Override
    public void switchPlatStatus(boolean isPause, long msgId) {
        if ((long) ivIcon.getTag() != msgId) return;
        if (isPause) {
            ivIcon.setImageResource(isOut ? R.drawable.icon_chat_audio_playing_new : R.drawable.icon_chat_audio_playing_in_new);
        } else {
            ivIcon.setImageResource(isOut ? R.drawable.icon_chat_audio_pause_new : R.drawable.icon_chat_audio_pause_in_new);
        }
    }

    /**
     * value is a fraction of the clip. Example: max 8000 and value 0.5 give progress 4000. On API
     * 24 and later the change is animated.
     */
    @Override
    public void setPlayProgress(float value, long msgId) {
        if ((long) mAudioSeek.getTag() != msgId) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mAudioSeek.setProgress((int) (mAudioSeek.getMax() * value), true);
        } else {
            mAudioSeek.setProgress((int) (mAudioSeek.getMax() * value));
        }
    }

    /**
     * Packs the decoded attachment with its message and dialog ids. The audio field is whatever
     * decoding returns.
     */
    private SGLocalRPC.LAudio fetchAudioInfoFromMessage(LMessage message) {
        if (!message.mediaFlag) {
            return null;
        }
        SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        SGLocalRPC.LAudio laudio = new SGLocalRPC.LAudio();
        laudio.msgLocalId = message.localId;
        laudio.audio = audio;
        laudio.dialogId = message.dialogId;

        return laudio;
    }

    /**
     * Turns a long press on the seek bar into the cell's normal long-click handling. It does
     * nothing while the content root view is null.
     */
    private class AudioSeekLongPress implements TouchSeekBar.OnLongPressListener {

        @Override
        public void onLongPress(View v) {
            final View rootView = getCellContentRootView();
            if (rootView == null) {
                return;
            }
            ChatAudioMessageCell.this.onLongClick(rootView);
        }
    }
}
