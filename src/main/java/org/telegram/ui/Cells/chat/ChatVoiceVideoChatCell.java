/*
 * Renders a chat message that records a voice or video call, and starts a voice call when the
 * message is tapped. onCreateView inflates the layout and keeps the icon and text views, so it
 * must run before onBindView, which deserializes the message's media into a VoiceChat or VideoChat
 * object and fills those views. A click first asks for microphone permission. Once it is granted,
 * the click either starts the call at once when the call service is running, or checks the phone
 * state, asks the user to confirm, checks the network and then starts the call for the message's
 * dialog.
 */
package org.telegram.ui.Cells.chat;

import android.Manifest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.dao.videocall.controller.VoiceCallController;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatVoiceVideoChatCell extends ChatMsgCellWrapper {

    private ImageView ivIcon;
    private TextView tvContent;

    public ChatVoiceVideoChatCell(Context context, boolean wrapContent) {
        super(context, wrapContent);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated with a null parent, so the layout params on the XML root are not applied by
        // inflation itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.cell_chat_voice_video_chat,null);
        ivIcon = contentView.findViewById(R.id.iv_chat_voice_video_icon);
        tvContent = contentView.findViewById(R.id.tv_chat_voice_video_content);
        return contentView;
    }

    @Override
    public void onBindView(int position, LMessage currentMessage) {
        // The media is rebuilt from the constructor and attribute fields stored on the message,
        // and the result's runtime type picks the branch below.
        SGMediaObject mediaObject = SGMediaStore.Instance().SGdeserialize(currentMessage.mediaConstructor,currentMessage.mediaAttribute,false);
        if (mediaObject instanceof SGMediaObject.VoiceChat) {
            SGMediaObject.VoiceChat voiceChat = (SGMediaObject.VoiceChat) mediaObject;
            // stringId doubles as an index into the CallType constants. For example, 1 picks the
            // second constant, and that constant's localized string is put in front of the text.
            // An index past the last constant clears the text, and a negative one shows the raw
            // text alone.
            if (voiceChat.stringId >= 0) {
                VoiceCallService.CallType[] callTypes = VoiceCallService.CallType.values();
                if (voiceChat.stringId < callTypes.length) {
                    VoiceCallService.CallType voiceCallType = callTypes[voiceChat.stringId];
                    tvContent.setText(LocaleController.getString(voiceCallType.stringId) + voiceChat.text);
                } else {
                    tvContent.setText("");
                }
            } else {
                tvContent.setText(voiceChat.text);
            }

            ivIcon.setImageResource(R.drawable.icon_voice_chat);
        } else if (mediaObject instanceof SGMediaObject.VideoChat) {
            SGMediaObject.VideoChat videoChat = (SGMediaObject.VideoChat) mediaObject;
            tvContent.setText(videoChat.text);
        }
    }

    @Override
    public void onContentClicked(final Context context, int position, final LMessage currentMessage) {
        super.onContentClicked(context, position, currentMessage);
        // The context must be a BaseActivity or this cast throws, and both dialogs below use the
        // same cast.
        final BaseActivity activity = (BaseActivity) context;
        PermissionRequestManager.request(activity, Manifest.permission.RECORD_AUDIO)
                .toSetting(LocaleController.getString(R.string.PermissionNoAudio), LocaleController.getString(R.string.GoSetting)).request(new PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // The callback does nothing unless every requested permission was granted.
                if (allGranted) {
                    // With the service already running, the call starts immediately, skipping the
                    // phone-state check, the confirmation and the network check.
                    if (VoiceCallService.isRunning()) {
                        VoiceCallController.startVoiceCall(currentMessage.dialogId);
                    } else {
                        // An ongoing phone call blocks a new voice call, so the code shows a toast
                        // and stops.
                        if (CommonUtil.isPhoneStateCalling(context)) {
                            Toast.makeText(context, LocaleController.getString(R.string.on_the_phone), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        ((BaseActivity) context).showDialog("", LocaleController.getString("is_to_open_voice_phone", R.string.is_to_open_voice_phone),
                                LocaleController.getString("Confirm", R.string.Confirm),
                                LocaleController.getString("Cancel", R.string.Cancel),
                                null, new ConfirmDialog.ConfirmClickListener() {
                                    @Override
                                    public void doConfirm() {
                                        ((BaseActivity) context).dismissDialog();
                                        // The network is checked only after the user confirms.
                                        // When offline, a toast is shown and no call starts.
                                        if (!CommonUtil.isNetworkOnline(context)) {
                                            Toast.makeText(context, LocaleController.getString("NetworkDisableTitle", R.string.NetworkDisableTitle), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        long dialogId = currentMessage.dialogId;
                                        // Uses the dialog of the tapped message, then sets the
                                        // activity transition to slide in from the bottom.
                                        VoiceCallController.startVoiceCall(dialogId);
                                        ((BaseActivity) context).overridePendingTransition(org.sydetix.foundation.R.anim.slide_bottom_in, 0);
                                    }
                                });
                    }
                }
            }
        });

    }
}
