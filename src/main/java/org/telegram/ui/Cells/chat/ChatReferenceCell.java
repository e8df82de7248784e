/*
 * Shows a preview of the message being referenced, with the sender's name as a title, a one-line
 * summary of the content and a close icon. setData stores the message, clears the old summary,
 * then picks the summary text from the display type that ChatUtils computes. For media types it
 * deserializes the message's media attributes and joins a localized prefix with a field such as a
 * title or nickname. A click on the close icon goes to the callback set through setOnCallback.
 * getMessage returns the message most recently passed to setData.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.keyboard.emoji.view.EmojiTextView;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.ui.Components.LayoutHelper;

public class ChatReferenceCell extends FrameLayout {
    /**
     * Last message bound by setData; it is null until the first call.
     */
    private LMessage message;
    private OnCloseCallback mCallback;

    private TextView mTvTitle;
    private EmojiTextView mTvContent;
    private ImageView mIvClose;
    /**
     * Scratch list reused by each CHAT_RECORD bind to hold distinct sender nicknames in first-seen
     * order.
     */
    private List<String> senderNickNameList = new ArrayList<>(2);

    public ChatReferenceCell(Context context) {
        super(context);
        // Inflated with a null parent, so the XML root's layout attributes are ignored and the
        // params given to addView below apply instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.cell_reference_msg, null);

        mTvTitle = rootView.findViewById(R.id.tv_cell_reference_msg_title);
        mTvContent = rootView.findViewById(R.id.tv_cell_reference_msg_content);
        mIvClose = rootView.findViewById(R.id.iv_cell_reference_msg_close);
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional: before setOnCallback is called, a click on the close
                // icon does nothing.
                if (null != mCallback)
                    mCallback.onCloseClick();
            }
        });
        addView(rootView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public LMessage getMessage() {
        return message;
    }

    public void setData(LMessage message, boolean isForward) {
        this.message = message;

        // Clearing first means a display type that matches no branch below shows an empty summary,
        // not the previous message's text.
        reset();

        // The title is the sender's name for this dialog plus a full-width colon, while the reply
        // cells append an ASCII colon.
        mTvTitle.setText(DistributionCenter.getInstance().getUserName(message.dialogId, message.srcUin).concat("："));

        // The branches test the display type from ChatUtils, not a raw field of the message.
        int type = ChatUtils.getMessageDisplayType(message);
        if (type == Consts.MsgType.TEXT) {
            mTvContent.setText(message.msgPostContent);
        } else if (type == Consts.MsgType.TEXT_FORWARD
                || type == Consts.MsgType.TEXT_REPLY
                || type == Consts.MsgType.IMAGE_REPLY
                || type == Consts.MsgType.AUDIO_REPLY
                || type == Consts.MsgType.CONTACT_REPLY
                || type == Consts.MsgType.LINK_REPLY
                || type == Consts.MsgType.FILE_REPLY
                || type == Consts.MsgType.VIDEO_REPLY
                || type == Consts.MsgType.CHAT_RECORD_REPLY
                || type == Consts.MsgType.LOCATION_REPLY) {
            final String content;
            // A forwarded text shows the referenced message's post text, and every reply type
            // shows this message's own post text.
            if (type == Consts.MsgType.TEXT_FORWARD) {
                content = message.referenceMsg.msgPostContent;
            } else {
                content = message.msgPostContent;
            }
            mTvContent.setText(content);
        } else if (type == Consts.MsgType.FILE) {
            // Each media branch deserializes the message's own constructor and attributes and
            // casts the result to the subclass that matches the branch.
            SGMediaObject.File sgMediaObject = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
            CharSequence title = sgMediaObject.title;
            mTvContent.setText(LocaleController.getString("file_reply_subTitle",R.string.file_reply_subTitle).concat(title.toString()));
        } else if (type == Consts.MsgType.LINK) {
            SGMediaObject.Link sgMediaObject = (SGMediaObject.Link) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
            // TextUtils.isEmpty treats null and "" alike, so a link whose title is empty falls
            // back to its content text.
            CharSequence title = TextUtils.isEmpty(sgMediaObject.title) ? sgMediaObject.content : sgMediaObject.title;
            mTvContent.setText(LocaleController.getString("link_reply_subTitle",R.string.link_reply_subTitle).concat(title.toString()));
        } else if (type == Consts.MsgType.LOCATION) {
            SGMediaObject.Location sgMediaObject = (SGMediaObject.Location) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);

            mTvContent.setText(LocaleController.getString("location_reply_subTitle",R.string.location_reply_subTitle).concat(sgMediaObject.title));
        } else if (type == Consts.MsgType.CONTACT) {
            SGMediaObject.Contact sgMediaObject = (SGMediaObject.Contact) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
            mTvContent.setText(LocaleController.getString("contact_reply_subTitle",R.string.contact_reply_subTitle).concat(sgMediaObject.nickname));
        } else if (type == Consts.MsgType.IMAGE || type == Consts.MsgType.IMAGE_FORWARD || type == Consts.MsgType.THIRD_IMAGE) {
            // Image, video and voice previews show only a fixed localized label and read no media
            // data.
            mTvContent.setText(LocaleController.getString("image_reply_subTitle",R.string.image_reply_subTitle));
        } else if (type == Consts.MsgType.VIDEO) {
            mTvContent.setText(LocaleController.getString("video_reply_subTitle",R.string.video_reply_subTitle));
        } else if (type == Consts.MsgType.AUDIO) {
            mTvContent.setText(LocaleController.getString("voice_reply_subTitle",R.string.voice_reply_subTitle));
        } else if (type == Consts.MsgType.CHAT_RECORD) {
            SGMediaObject.ChatRecord sgMediaObject = (SGMediaObject.ChatRecord) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
            CharSequence title = sgMediaObject.chatTitle;
            // Cleared so that nicknames from an earlier chat-record bind do not carry over.
            senderNickNameList.clear();
            // dialog ids above this value belong to groups
            boolean isGroupFlag = message.dialogId > DistributionCenter.MIN_GROUP_UIN;
            // Group dialogs get a fixed group tip; private dialogs build the tip from the record's
            // sender names.
            if (isGroupFlag) {
                title = LocaleController.getString(R.string.someone_chatrecord_group_tip);
            } else {
                if (sgMediaObject.msgList != null && sgMediaObject.msgList.size() > 0) {
                    // Collects distinct nicknames in first-seen order. For example, senders A, B,
                    // A, C give [A, B, C].
                    for (int i = 0, j = sgMediaObject.msgList.size(); i < j; i++) {
                        SGMediaObject.BriefChatMsgItem item = sgMediaObject.msgList.get(i);
                        if (!senderNickNameList.contains(item.senderNickname)) {
                            senderNickNameList.add(item.senderNickname);
                        }
                    }
                }

                // One distinct name fills tip1. Two or more fill tip2 with only the first two, so
                // [A, B, C] uses A and B. An empty list keeps the record's own chatTitle.
                if (senderNickNameList.size() == 1) {
                    title = String.format(LocaleController.getString(R.string.someone_chatrecord_private_tip1), senderNickNameList.get(0));
                } else if (senderNickNameList.size() >= 2) {
                    title = String.format(LocaleController.getString(R.string.someone_chatrecord_private_tip2), senderNickNameList.get(0), senderNickNameList.get(1));
                }
            }

            // The final summary is the localized chat-record prefix followed by the chosen title.
            mTvContent.setText(LocaleController.getString("chat_record_reply_subTitle",R.string.chat_record_reply_subTitle).concat(title.toString()));
        }
    }

    /**
     * Only the summary is cleared, because setData always overwrites the title.
     */
    private void reset() {
        mTvContent.setText("");
    }

    public void setOnCallback(OnCloseCallback callback) {
        mCallback = callback;
    }


    /**
     * Lets the owner react to the close icon, for example by hiding this preview.
     */
    public interface OnCloseCallback {
        void onCloseClick();
    }
}
