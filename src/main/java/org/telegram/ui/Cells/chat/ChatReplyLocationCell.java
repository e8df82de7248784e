/*
 * Draws a reply bubble quoting a location message: the quoted line is the referenced message's
 * text, or a localized location subtitle when that text is empty. onCreateView inflates the shared
 * reply-text layout and keeps its views in fields, some inherited from ChatReplyBaseCell;
 * onBindView relies on those fields and must therefore be called afterwards. onBindView fills the
 * author, quote and linkified body, then colours and state. onContentLongClicked builds a context
 * menu from the message's flags without the Collection entry the sibling reply cells add.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.text.TextUtils;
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

public class ChatReplyLocationCell extends ChatReplyBaseCell {

    private EmojiTextView tvContent;
    private ImageView imgMsgState;

    public ChatReplyLocationCell(Context context, boolean isChat) {
        super(context, isChat);
    }

    @Override
    protected TextView getSpanClickView() {
        // Exposes the body view to the base class; it returns null until onCreateView has run.
        return tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // The layout is inflated without a parent, so its root layout parameters are not applied
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_reply_text, null);

        tvReplyAuthor = (TextView) view.findViewById(R.id.tv_chat_reply_text_reply_author);
        tvReplyContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_reply_content);

        contentLayout = view.findViewById(R.id.layout_chat_reply_text_content);
        tvContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_content);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);

        // Limits the bubble to 80 percent of the screen width, truncated to an int: a 1000-pixel
        // screen allows 800.
        setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.8));

        return view;
    }

    @Override
    public void onBindView(int position, LMessage messageObject) {
        // Chooses the link colour from the message direction; the same choice is applied again
        // after the body text is set.
        if (messageObject.isOut) {
            tvContent.setLinkTextColor(getContext().getResources().getColor(R.color.text_link));
        } else {
            tvContent.setLinkTextColor(getContext().getResources().getColor(R.color.text_link_in));
        }

        // Requires a non-null referenceMsg and a non-null name from getUserName, which gets a
        // trailing colon, as in "Ann:".
        tvReplyAuthor.setText(DistributionCenter.getInstance().getUserName(messageObject.dialogId, messageObject.referenceMsg.srcUin).concat(":"));

        CharSequence replayContent = messageObject.referenceMsg.msgPostContent;
        // TextUtils.isEmpty treats null and the empty string alike, so both fall back to the
        // location subtitle.
        if (TextUtils.isEmpty(replayContent)) {
            tvReplyContent.setText(LocaleController.getString("Location", R.string.location_reply_subTitle));
        } else {
            tvReplyContent.setText(replayContent);
        }

        // The reply's own text is linkified through ClickableUtil.getLinkText, with the
        // burn-after-reading flag passed along.
        tvContent.setText(ClickableUtil.getLinkText(getContext(), messageObject.msgPostContent, messageObject.burnAfterReadingFlag));
        if (messageObject.isOut) {
            tvContent.setLinkTextColor(getContext().getResources().getColor(R.color.text_link));
        } else {
            tvContent.setLinkTextColor(getContext().getResources().getColor(R.color.text_link_in));
        }

        configView(messageObject);

        setContentDefaultBackground();
        UIUtils.updateMsgStateIcon(messageObject, imgMsgState);
        updateMsgState(messageObject);
        ChatWidgetColorUtil.setChatTextColor(messageObject.isOut, tvContent);
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage lMessage, ChatDiaLogBuilder builder) {
        // Only Reply and Forward are gated here; this cell adds no Collection entry.
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
        }

        // Copy is offered for any message that is not burn-after-reading.
        if (!lMessage.burnAfterReadingFlag) {
            builder.addCopy();
        }

        // Recall is for outgoing messages with send state 1, and Detail also needs
        // isEnableCheckMsgDetail to return true.
        if (lMessage.isOut && lMessage.sendState == 1) {
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        // Delete is unconditional; a burn-after-reading message with neither state equal to 1
        // shows Delete only.
        builder.addDelete();
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addMore();
        }
        // The builder is built on the content root after all additions, and true is returned on
        // every path.
        builder.build(getCellContentRootView());
        return true;
    }

}
