/*
 * Plays voice messages in a chat bubble and shows their length, delivery state and a playing
 * animation. onBindView decodes the audio object, sizes the bubble by duration and resolves the
 * local file path. When the encrypted file is not yet on disk, it starts a download and records
 * success or failure in the message and the database. A tap hands a VoiceTask to the shared
 * VoiceManager, which calls back into this cell through ChatAudioAgent to start and stop the icon
 * animation. The path, the animation drawable and the message kept for read marking are fields
 * shared by binding, the click handlers and the playback listener, so clicks depend on a prior
 * bind.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.trade.DBOperationCenter;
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
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.ui.Cells.chat.interfaces.ChatAudioAgent;

public class ChatAudioCell extends ChatMsgCellWrapper implements ChatAudioAgent {
    /**
     * Frame animation taken from the icon's background, replaced on every bind and driven by
     * startAnimation and stopAnimation.
     */
    private AnimationDrawable animationDrawable;
    private LinearLayout mLayoutAudio;
    private ImageView ivIcon;
    private TextView tvLength;
    private ImageView imgMsgState;
    private Context mContext;
    /**
     * Local file path of the bound audio; clicks and long presses stop early until a file exists
     * there.
     */
    private String path;
    /**
     * True when the clip being started should, on completion, ask the chat to play the following
     * clip.
     */
    private boolean needPlayAudio = false;
    /**
     * Message to mark as read when playback starts, or null when no marking is needed.
     */
    private LMessage message = null;

    public ChatAudioCell(Context context, boolean isClickFavourite) {
        super(context, isClickFavourite);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_audio, parent, false);
        tvLength = (TextView) view.findViewById(R.id.tv_chat_audio_length);
        ivIcon = (ImageView) view.findViewById(R.id.iv_chat_audio_icon);
        mLayoutAudio = (LinearLayout) view.findViewById(R.id.layout_audio);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);
        return view;
    }

    @Override
    public void onBindView(int position, LMessage message) {
        final SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(
                message.mediaConstructor, message.mediaAttribute, false);
        if (audio == null) {
            return;
        }
        // Rounds the duration to whole seconds, treating length as milliseconds: 2400 becomes 2
        // and 2600 becomes 3, and anything under 500 rounds to 0 and is shown as 1".
        int length = Math.round(1.0f * audio.length / 1000);
        if (length < 1) {
            tvLength.setText("1\"");
        } else {
            tvLength.setText(String.valueOf(length) + "\"");
        }

        UIUtils.updateMsgStateIcon(message, imgMsgState);
        updateMsgState(message);

        ivIcon.setBackground(null);
        if (message.isOut) {
            ivIcon.setBackgroundResource(R.drawable.icon_audio_left);
        } else {
            ivIcon.setBackgroundResource(R.drawable.icon_audio_right);
        }
        // The cast needs the background to be an AnimationDrawable, so both direction-specific
        // drawables must be animation lists.
        animationDrawable = (AnimationDrawable) ivIcon.getBackground();
        // The bubble width grows with duration: 20% of the screen plus 5 dp for each second after
        // the first, so a 4-second clip on a 1080 px screen gets 216 px plus three steps of 5 dp.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLayoutAudio.getLayoutParams();
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.width = (int) (CommonUtil.getScreenWidth(getContext()) * 0.2);
        for (int i = 1; i < length; i++) {
            params.width += CommonUtil.dip2px(getContext(), 5);
        }
        mLayoutAudio.setLayoutParams(params);

        // The path comes from the dialog and the audio's object key, and the same key is passed as
        // the download source.
        path = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 2, audio.audioObjectKey);
        String imageUrl = audio.audioObjectKey;
        // Only a missing file triggers a download; the callbacks write the outcome to both send
        // and receive state, refresh the state icon and persist it asynchronously, 1 on success
        // and 2 on failure.
        if (!FileUtil.isFileExist(path)) {
            CryptoImage cryptoImageMode = CryptoImageAdapter.getDefaultCryptoImage(path, audio.encryptKey, imageUrl, false);
            cryptoImageMode.setLoadCallback(new CryptoImage.SampleDownLoadCallback() {
                @Override
                public void onSuccess() {
                    message.receiveState = 1;
                    message.sendState = 1;
                    updateMsgState(message.receiveState);
                    DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 1);
                }

                @Override
                public void onFailed(Exception exception) {
                    message.receiveState = 2;
                    message.sendState = 2;
                    updateMsgState(message.receiveState);
                    DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 2);
                }
            });
            // The file is fetched through the image loader even though nothing is displayed.
            ImageLoader.getInstance().preloadFile(getContext(), cryptoImageMode);
        }

        // Because cells are reused, each bind matches the animation to the manager's current task:
        // the cell showing the playing clip registers itself as the animation target again, and
        // any other cell is reset to the first frame.
        if (VoiceManager.getInstance().isCurrentTaskPlaying(message.dialogId, message.localId)) {
            VoiceManager.getInstance().setChatAudioCell(this);
            startAnimation(false, message.localId);
        } else {
            stopAnimation(message.localId);
        }
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage message) {
        // Playback is refused with a centred toast while a voice call is running.
        if (VoiceCallService.isRunning()) {
            Toast toast = Toast.makeText(context, LocaleController.getString(R.string.voice_chat_running_try_later), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // Nothing plays until the downloaded file exists.
        if (!FileUtil.isFileExist(path)) {
            return;
        }

        if (VoiceManager.getInstance().isCurrentTaskPlaying(message.dialogId, message.localId)) {
            //如果这段语音存在且正在播放，则停止；
            VoiceManager.getInstance().stopCurrentTask();
        } else {
            // Another clip of this chat that is still playing is stopped before this one starts.
            if (VoiceManager.getInstance().isCurrentTaskPlaying(message.dialogId)) {
                VoiceManager.getInstance().stopCurrentTask();
            }
            // With the audio_mode preference set, the chat activity switches its output indicator
            // and the manager moves to earpiece mode unless its mode is already 3; without it,
            // speaker mode is chosen only when the manager's mode is 0.
            boolean changeMode = SharedpreferencesUtil.getBoolean(mContext, "audio_mode", false);
            if (changeMode) {
                if (ChatAudioCell.this.mContext instanceof SGChatActivity) {
                    ((SGChatActivity) ChatAudioCell.this.mContext).switchSpeakerOrHeader(true);
                }
                if (3 != VoiceManager.getInstance().currentMode) {
                    VoiceManager.getInstance().changeToFocusEarpieceMode();
                }
            } else if (VoiceManager.getInstance().currentMode == 0) {
                VoiceManager.getInstance().changeToSpeakerMode();
            }

            // A message without media yields null here, which ends the click without playing.
            SGLocalRPC.LAudio audioObject = this.fetchAudioInfoFromMessage(message);
            if (audioObject == null) {
                return;
            }

            // Only incoming messages whose readState is 2 are kept for read marking and
            // auto-continue; otherwise both fields are cleared so an earlier message is not marked
            // again.
            if (!message.isOut && message.readState == 2) {
                needPlayAudio = true;
                this.message = message;
            } else {
                needPlayAudio = false;
                this.message = null;
            }

            // The task carries the dialog, message id and list position so the manager can match
            // it in isCurrentTaskPlaying and the activity can locate the next clip.
            VoiceTask task = new VoiceTask();
            task.setId(message.dialogId);
            task.setLocalMsgId(message.localId);
            task.setUrl(path);
            task.setEncryptKey(audioObject.audio.encryptKey);
            task.setPosition(position);
            task.setListener(new VoiceListener() {
                @Override
                public boolean onCompleted(VoiceTask task) {
                    boolean hasNext = false;
                    VoiceManager.getInstance().stopAnimation();
                    if (needPlayAudio && ChatAudioCell.this.mContext instanceof SGChatActivity) {
                        hasNext = ((SGChatActivity) ChatAudioCell.this.mContext).playNextAudio(task.getPosition());
                    }
                    return hasNext;
                }

                @Override
                public void onError(VoiceTask task, VoiceError error) {
                    VoiceManager.getInstance().stopAnimation();
                }

                @Override
                public void onStart(VoiceTask task) {
                    // Marks the message read (state 1) in memory and in the database, then posts
                    // an update event for its dialog so the chat can refresh that message.
                    if (ChatAudioCell.this.message != null) {
                        ChatAudioCell.this.message.readState = 1;
                        DBOperationCenter.getInstance().asyncUpdateOneMessageReadState(ChatAudioCell.this.message.localId, 1);
                        EventBus.getDefault().post(new SGChatEvent(ChatAudioCell.this.message.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, ChatAudioCell.this.message));
                    }
                }
            });

            // Passing this cell lets the manager call back for animation changes.
            VoiceManager.getInstance().executeNow(task, this);
        }
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage message, ChatDiaLogBuilder builder) {
        // Without the file the long press is consumed and no menu is shown.
        if (!FileUtil.isFileExist(path)) {
            return true;
        }
        // The first item offers switching to the other output, depending on the audio_mode
        // preference.
        boolean changeMode = SharedpreferencesUtil.getBoolean(mContext, "audio_mode", false);
        if (changeMode) {
            builder.addSpeakMode();
        } else {
            builder.addAudioMode();
        }

        // Replay and collection need a non-burn message that was delivered either way.
        if (!message.burnAfterReadingFlag && (message.sendState == 1 || message.receiveState == 1)) {
            builder.addReplay();
            builder.addCollection(null);
        }
        // Recall, and detail when enabled, are only for own messages that were sent successfully.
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
     * Both arguments are ignored, since the cell drives only its single icon animation.
     */
    @Override
    public void startAnimation(boolean forceChange, long localId) {
        animationDrawable.start();
    }

    @Override
    public void stopAnimation(long localId) {
        animationDrawable.stop();
        // Selecting frame 0 after stopping resets the icon to its idle image.
        animationDrawable.selectDrawable(0);
    }

    @Override
    public void switchPlatStatus(boolean isPlaying, long localId) {

    }

    @Override
    public void setPlayProgress(float progress, long localId) {

    }

    /**
     * Wraps the decoded audio with the message and dialog ids; the click handler takes the encrypt
     * key for the task from the result.
     */
    private SGLocalRPC.LAudio fetchAudioInfoFromMessage(LMessage message) {
        if (!message.mediaFlag) {
            return null;
        }

        final SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(
                message.mediaConstructor, message.mediaAttribute, false);

        SGLocalRPC.LAudio audioObject = new SGLocalRPC.LAudio();
        audioObject.msgLocalId = message.localId;
        audioObject.audio = audio;
        audioObject.dialogId = message.dialogId;

        return audioObject;
    }
}
