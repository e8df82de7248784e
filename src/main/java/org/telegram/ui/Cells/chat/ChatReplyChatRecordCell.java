/*
 * Draws a chat bubble for a message that replies to a forwarded chat record. The quoted subtitle
 * comes from deserializing the referenced message's media into a ChatRecord. For groups it shows a
 * fixed tip, and for private dialogs it shows a tip naming up to two distinct senders. The reply's
 * own text is linkified and coloured by direction. The long-press menu has the same gates as the
 * other reply cells but has no collection entry.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.keyboard.emoji.view.EmojiTextView;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

/**
 * 聊天记录回复消息CELL
 */
public class ChatReplyChatRecordCell extends ChatReplyBaseCell {
    private EmojiTextView tvContent;
    private ImageView imgMsgState;
    /**
     * Scratch list reused by each bind to hold distinct sender nicknames in first-seen order.
     */
    private List<String> senderNickNameList = new ArrayList<>(2);

    public ChatReplyChatRecordCell(Context context, boolean groupFlag) {
        super(context, groupFlag);
    }

    @Override
    protected TextView getSpanClickView() {
        return tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.cell_chat_reply_text, null);
        tvReplyAuthor = contentView.findViewById(R.id.tv_chat_reply_text_reply_author);
        tvReplyContent = contentView.findViewById(R.id.tv_chat_reply_text_reply_content);
        contentLayout = contentView.findViewById(R.id.layout_chat_reply_text_content);
        tvContent = contentView.findViewById(R.id.tv_chat_reply_text_content);
        imgMsgState = contentView.findViewById(R.id.img_msg_state);
        setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.8));

        return contentView;
    }

    @Override
    public void onBindView(int position, LMessage message) {
        // The record comes from the referenced message's media. The subtitle is cleared when
        // deserialization returns no object.
        SGMediaObject.ChatRecord sgMediaObject = (SGMediaObject.ChatRecord) SGMediaStore.Instance().SGdeserialize(message.referenceMsg.mediaConstructor, message.referenceMsg.mediaAttribute, false);
        if (sgMediaObject != null) {
            // Cleared so that names from the previous bind of this cell do not carry over.
            senderNickNameList.clear();
            // dialog ids above this value belong to groups
            boolean isGroupFlag = message.dialogId > DistributionCenter.MIN_GROUP_UIN;
            if (isGroupFlag) {
                // The computed tip is written back into the deserialized object's chatTitle, which
                // is then shown as the subtitle.
                sgMediaObject.chatTitle = LocaleController.getString(R.string.someone_chatrecord_group_tip);
            } else {
                if (sgMediaObject.msgList != null && sgMediaObject.msgList.size() > 0) {
                    // Collects distinct nicknames in first-seen order. For example, senders A, A,
                    // B give [A, B].
                    for (int i = 0, j = sgMediaObject.msgList.size(); i < j; i++) {
                        SGMediaObject.BriefChatMsgItem item = sgMediaObject.msgList.get(i);
                        if (!senderNickNameList.contains(item.senderNickname)) {
                            senderNickNameList.add(item.senderNickname);
                        }
                    }
                }

                // One name fills tip1, and two or more fill tip2 with the first two only. With no
                // names, the record's own chatTitle is shown unchanged.
                if (senderNickNameList.size() == 1) {
                    sgMediaObject.chatTitle = String.format(LocaleController.getString(R.string.someone_chatrecord_private_tip1), senderNickNameList.get(0));
                } else if (senderNickNameList.size() >= 2) {
                    sgMediaObject.chatTitle = String.format(LocaleController.getString(R.string.someone_chatrecord_private_tip2), senderNickNameList.get(0), senderNickNameList.get(1));
                }
            }
            tvReplyContent.setText(sgMediaObject.chatTitle);
        } else {
            tvReplyContent.setText("");
        }

        // The author shown is the referenced message's sender, followed by an ASCII colon.
        tvReplyAuthor.setText(DistributionCenter.getInstance().getUserName(message.dialogId, message.referenceMsg.srcUin).concat(":"));
        tvContent.setText(message.msgPostContent);
        tvContent.setText(ClickableUtil.getLinkText(getContext(), message.msgPostContent, message.burnAfterReadingFlag));

        // configView colours only the reply author and subtitle; the main text is coloured at the
        // end of this method.
        configView(message);
        setContentDefaultBackground();
        // The state icon and the message state are refreshed on every bind for the current
        // message.
        UIUtils.updateMsgStateIcon(message, imgMsgState);
        updateMsgState(message);

        ChatWidgetColorUtil.setChatTextColor(message.isOut, tvContent);
    }


    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage message, ChatDiaLogBuilder builder) {
        // Only reply and forward are added here, and only when the message is not
        // burn-after-reading and its sendState or receiveState equals 1.
        if (!message.burnAfterReadingFlag && (message.sendState == 1 || message.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
        }

        // Copy depends only on the burn-after-reading flag.
        if (!message.burnAfterReadingFlag) {
            builder.addCopy();
        }

        // Recall needs an outgoing message with sendState 1. Detail also needs
        // isEnableCheckMsgDetail.
        if (message.isOut && message.sendState == 1) {
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }

        // Delete is always offered; More has the same gate as reply and forward.
        builder.addDelete();
        if (!message.burnAfterReadingFlag && (message.sendState == 1 || message.receiveState == 1)) {
            builder.addMore();
        }

        builder.build(getCellContentRootView());
        return true;
    }

}
