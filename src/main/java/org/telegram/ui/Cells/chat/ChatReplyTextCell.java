/*
 * Renders a reply to a plain text message, quoting the referenced message's text exactly as stored
 * above the reply's own linkified text. onCreateView inflates the shared reply layout and stores
 * the views in fields, some inherited from ChatReplyBaseCell, so it must run before onBindView
 * fills them. onContentLongClicked adds menu entries according to the burn-after-reading flag, the
 * send and receive states and the direction, then builds the menu on the content root.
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

public class ChatReplyTextCell extends ChatReplyBaseCell {

    private EmojiTextView tvContent;
    private ImageView imgMsgState;

    public ChatReplyTextCell(Context context, boolean isChat) {
        super(context, isChat);
    }

    @Override
    protected TextView getSpanClickView() {
        // Supplies the body view to the base class; null until onCreateView assigns it.
        return tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated with no parent, so the root's XML layout parameters are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_reply_text, null);

        tvReplyAuthor = (TextView) view.findViewById(R.id.tv_chat_reply_text_reply_author);
        tvReplyContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_reply_content);

        contentLayout = view.findViewById(R.id.layout_chat_reply_text_content);
        tvContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_content);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);

        // This cell is narrower than the other reply cells, capped at 70 percent of the screen: a
        // 1000-pixel screen allows 700 pixels.
        setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.7));

        return view;
    }

    @Override
    public void onBindView(int position, LMessage messageObject) {
        // Needs referenceMsg and the name returned by getUserName to be non-null; "Ann" is shown
        // as "Ann:".
        tvReplyAuthor.setText(DistributionCenter.getInstance().getUserName(messageObject.dialogId, messageObject.referenceMsg.srcUin).concat(":"));
        // The quoted text is shown as it is, with no fallback string, so an empty quote leaves the
        // line empty.
        CharSequence replayContent = messageObject.referenceMsg.msgPostContent;
        tvReplyContent.setText(replayContent);

        // The body goes through ClickableUtil.getLinkText together with the burn-after-reading
        // flag.
        tvContent.setText(ClickableUtil.getLinkText(getContext(), messageObject.msgPostContent, messageObject.burnAfterReadingFlag));
        // Link colour follows the message direction, one colour for outgoing and another for
        // incoming.
        if (messageObject.isOut) {
            tvContent.setLinkTextColor(getContext().getResources().getColor(R.color.text_link));
        } else {
            tvContent.setLinkTextColor(getContext().getResources().getColor(R.color.text_link_in));
        }

        configView(messageObject);

        setContentDefaultBackground();
        ChatWidgetColorUtil.setChatTextColor(messageObject.isOut, tvContent);
        UIUtils.updateMsgStateIcon(messageObject, imgMsgState);
        updateMsgState(messageObject);
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage lMessage, ChatDiaLogBuilder builder) {
        // Reply, Forward and Collection require the message not to be burn-after-reading and
        // either its send or receive state to equal 1.
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
            builder.addCollection(null);
        }
        if (!lMessage.burnAfterReadingFlag) {
            builder.addCopy();
        }

        // Recall requires an outgoing message with send state 1; Detail is added inside that
        // branch only if isEnableCheckMsgDetail is true.
        if (lMessage.isOut && lMessage.sendState == 1) {
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        // Delete is always added; More then repeats the condition of the first block.
        builder.addDelete();
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addMore();
        }
        // Build runs after all entries are in place, and the method returns true in every case.
        builder.build(getCellContentRootView());
        return true;
    }

}
