/*
 * Draws a chat bubble for a message that replies to a contact card. onCreateView inflates the
 * shared reply-text layout and assigns the base class's view fields. onBindView shows the
 * referenced sender's name, a fixed contact label and the reply's own linkified text.
 * onContentLongClicked builds the long-press menu from the burn-after-reading flag, the send and
 * receive states and the direction.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 联系人卡片回复消息CELL
 */
public class ChatReplyContactCell extends ChatReplyBaseCell {
    private EmojiTextView tvContent;
    private ImageView imgMsgState;

    public ChatReplyContactCell(Context context, boolean groupFlag) {
        super(context, groupFlag);
    }

    /**
     * Span clicks are handled on the reply's own text view.
     */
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
        // Caps the bubble at 80% of the screen width. For example, a 720px screen gives 576px.
        setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.8));

        return contentView;
    }

    @Override
    public void onBindView(int position, LMessage message) {
        // The author is taken from the referenced message's srcUin within this dialog.
        tvReplyAuthor.setText(DistributionCenter.getInstance().getUserName(message.dialogId, message.referenceMsg.srcUin).concat(":"));
        // The quoted part is a fixed localized contact label, and no contact fields are read.
        tvReplyContent.setText(LocaleController.getString(R.string.contact_reply_subTitle));

        // The link text is built with the burn-after-reading flag taken into account.
        tvContent.setText(ClickableUtil.getLinkText(getContext(), message.msgPostContent, message.burnAfterReadingFlag));
        // Outgoing and incoming bubbles use different link colour resources.
        if (message.isOut) {
            tvContent.setLinkTextColor(getContext().getResources().getColor(R.color.text_link));
        } else {
            tvContent.setLinkTextColor(getContext().getResources().getColor(R.color.text_link_in));
        }

        // configView aligns the bubble and colours only the reply author and subtitle.
        configView(message);
        setContentDefaultBackground();
        // The state icon and the message state are refreshed on every bind for the current
        // message.
        UIUtils.updateMsgStateIcon(message, imgMsgState);
        updateMsgState(message);
        // The main text colour is set last, by direction, after configView has styled the quoted
        // part.
        ChatWidgetColorUtil.setChatTextColor(message.isOut, tvContent);
    }


    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage message, ChatDiaLogBuilder builder) {
        // Reply, forward and collection need the message not to be burn-after-reading and its
        // sendState or receiveState to equal 1.
        if (!message.burnAfterReadingFlag && (message.sendState == 1 || message.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
            builder.addCollection(null);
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

        // Delete is added in every case. More has the same gate as reply and forward.
        builder.addDelete();

        if (!message.burnAfterReadingFlag && (message.sendState == 1 || message.receiveState == 1)) {
            builder.addMore();
        }

        // The menu is anchored to the cell's content root view.
        builder.build(getCellContentRootView());
        return true;
    }

}
