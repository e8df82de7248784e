/*
 * Shows a reply bubble whose quoted part is a fixed localized image subtitle and whose body is the
 * reply's own linkified text. The views are looked up once in onCreateView and kept in fields,
 * some inherited from ChatReplyBaseCell, so onBindView depends on that call having happened first.
 * A long press runs onContentLongClicked, which picks menu entries from the burn-after-reading
 * flag, the send and receive states and the message direction, then builds the menu on the content
 * root.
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

public class ChatReplyImageCell extends ChatReplyBaseCell {
    
    private EmojiTextView tvContent;
    private ImageView imgMsgState;

    public ChatReplyImageCell(Context context, boolean isChat) {
        super(context, isChat);
    }

    @Override
    protected TextView getSpanClickView() {
        // The base class receives the body view through this; it returns null before onCreateView.
        return tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Uses the same text-reply layout and view ids as the other reply cells, inflated without
        // a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_reply_text, null);

        tvReplyAuthor = (TextView) view.findViewById(R.id.tv_chat_reply_text_reply_author);
        tvReplyContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_reply_content);

        contentLayout = view.findViewById(R.id.layout_chat_reply_text_content);
        tvContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_content);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);

        // Maximum width is 80 percent of the screen, cast down to an int, so a 1000-pixel screen
        // allows 800 pixels.
        setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.8));

        return view;
    }

    @Override
    public void onBindView(int position, LMessage messageObject) {
        // The author label is the sender name from DistributionCenter with a colon appended, so
        // referenceMsg and the returned name must both be non-null.
        tvReplyAuthor.setText(DistributionCenter.getInstance().getUserName(messageObject.dialogId, messageObject.referenceMsg.srcUin).concat(":"));
        // The quoted image itself is never shown; only this subtitle string represents it.
        tvReplyContent.setText(LocaleController.getString(R.string.image_reply_subTitle));

        // Burn-after-reading state is handed to ClickableUtil.getLinkText along with the raw body
        // content.
        tvContent.setText(ClickableUtil.getLinkText(getContext(), messageObject.msgPostContent, messageObject.burnAfterReadingFlag));
        // Link colour is chosen from the message direction before the base class configures the
        // view.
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
        // The first and last groups share one condition: not burn-after-reading, with send state
        // or receive state equal to 1.
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
            builder.addCollection(null);
        }
        if (!lMessage.burnAfterReadingFlag) {
            builder.addCopy();
        }
        // Only an outgoing message with send state 1 can be recalled; Detail is nested under that
        // and also gated by isEnableCheckMsgDetail.
        if (lMessage.isOut && lMessage.sendState == 1) {
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        // Delete never depends on the flags; a failed incoming burn-after-reading message ends up
        // with Delete alone.
        builder.addDelete();
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addMore();
        }
        // Entries are added in a fixed order before build is called on the cell's content root;
        // the method always returns true.
        builder.build(getCellContentRootView());
        return true;
    }

}
