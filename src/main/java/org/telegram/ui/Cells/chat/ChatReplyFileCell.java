/*
 * Renders a chat bubble for a message that replies to another one: the quoted author, a fixed
 * localized subtitle standing for the quoted file, and the reply's own text below. onCreateView
 * inflates the shared reply layout and stores its views in fields, some inherited from
 * ChatReplyBaseCell, which onBindView later fills from an LMessage, so creation must come before
 * binding. onContentLongClicked fills a ChatDiaLogBuilder with menu entries chosen from the
 * message's flags and builds it on the cell's content root.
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

public class ChatReplyFileCell extends ChatReplyBaseCell {

    private EmojiTextView tvContent;
    private ImageView imgMsgState;

    public ChatReplyFileCell(Context context, boolean isChat) {
        super(context, isChat);
    }

    @Override
    protected TextView getSpanClickView() {
        // Gives the base class the body text view; it stays null until onCreateView has run.
        return tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied at
        // this point.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_reply_text, null);

        tvReplyAuthor = (TextView) view.findViewById(R.id.tv_chat_reply_text_reply_author);
        tvReplyContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_reply_content);

        contentLayout = view.findViewById(R.id.layout_chat_reply_text_content);
        tvContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_content);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);

        // Caps the bubble at 80 percent of the screen width, truncated to whole pixels: a
        // 1001-pixel screen gives 800.8, kept as 800.
        setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.8));

        return view;
    }

    @Override
    public void onBindView(int position, LMessage messageObject) {
        // Needs referenceMsg to be non-null and getUserName to return non-null, because concat
        // runs on its result; a name "Ann" is shown as "Ann:".
        tvReplyAuthor.setText(DistributionCenter.getInstance().getUserName(messageObject.dialogId, messageObject.referenceMsg.srcUin).concat(":"));
        // The quoted file's content is not read; a fixed string resource is shown in its place.
        tvReplyContent.setText(LocaleController.getString(R.string.file_reply_subTitle));

        // The body text goes through ClickableUtil.getLinkText, with the burn-after-reading flag
        // passed along.
        tvContent.setText(ClickableUtil.getLinkText(getContext(), messageObject.msgPostContent, messageObject.burnAfterReadingFlag));
        // Outgoing and incoming messages get different link colours.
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
        // Reply, Forward and Collection appear only when the message is not burn-after-reading and
        // either its send state or its receive state equals 1.
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
            builder.addCollection(null);
        }

        if (!lMessage.burnAfterReadingFlag) {
            builder.addCopy();
        }

        // Recall needs an outgoing message whose send state is 1, and Detail additionally needs
        // isEnableCheckMsgDetail to return true.
        if (lMessage.isOut && lMessage.sendState == 1) { //app消息撤回
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        // Delete is added on every path, so a burn-after-reading outgoing message with send state
        // 1 gets only Recall, an optional Detail, and Delete.
        builder.addDelete();
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addMore();
        }
        // Build runs only after every entry has been added, and the method returns true on every
        // path.
        builder.build(getCellContentRootView());
        return true;
    }

}
