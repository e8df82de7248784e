/*
 * Displays a reply whose quoted part is a link message: the referenced message's stored media
 * fields are deserialized into a link object, and its title or content becomes the quote.
 * onCreateView must run first, since it inflates the shared reply layout and fills the view
 * fields, some inherited from ChatReplyBaseCell, that onBindView writes to. onBindView also
 * linkifies the reply body, sets colours and message state. onContentLongClicked chooses menu
 * entries from the burn-after-reading flag, the send and receive states and the direction, then
 * builds the menu.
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
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatReplyLinkCell extends ChatReplyBaseCell {
    
    private EmojiTextView tvContent;
    private ImageView imgMsgState;

    public ChatReplyLinkCell(Context context, boolean isChat) {
        super(context, isChat);
    }

    @Override
    protected TextView getSpanClickView() {
        // Returns the body view to the base class; it is null until onCreateView has assigned it.
        return tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated with a null parent, so the layout root's XML layout parameters are not applied
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_reply_text, null);

        tvReplyAuthor = (TextView) view.findViewById(R.id.tv_chat_reply_text_reply_author);
        tvReplyContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_reply_content);

        contentLayout = view.findViewById(R.id.layout_chat_reply_text_content);
        tvContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_content);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);

        // Width limit is 80 percent of the screen in whole pixels: 1001 pixels times 0.8 is 800.8,
        // truncated to 800.
        setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.8));

        return view;
    }

    @Override
    public void onBindView(int position, LMessage messageObject) {
        // Throws if referenceMsg is null or getUserName returns null; a name "Bob" becomes "Bob:".
        tvReplyAuthor.setText(DistributionCenter.getInstance().getUserName(messageObject.dialogId, messageObject.referenceMsg.srcUin).concat(":"));
        // Deserializes the quoted message's media constructor and attributes; the cast throws if
        // the result is an object of a type other than Link.
        SGMediaObject.Link linkConstructor = (SGMediaObject.Link) SGMediaStore.Instance().SGdeserialize(messageObject.referenceMsg.mediaConstructor, messageObject.referenceMsg.mediaAttribute, false);
        // When deserializing yields null, the quoted text view is cleared.
        if (linkConstructor != null) {
            CharSequence replayContent;
            // The title wins whenever it is non-empty; with an empty or null title the content is
            // shown, even if that is empty too.
            if (TextUtils.isEmpty(linkConstructor.title)) {
                replayContent = linkConstructor.content;
            } else {
                replayContent = linkConstructor.title;
            }
            tvReplyContent.setText(replayContent);
        } else {
            tvReplyContent.setText(null);
        }

        // Unlike the quote, the body is the reply's own msgPostContent passed through
        // ClickableUtil.getLinkText with the burn-after-reading flag.
        tvContent.setText(ClickableUtil.getLinkText(getContext(), messageObject.msgPostContent, messageObject.burnAfterReadingFlag));
        // Outgoing messages use one link colour and incoming messages another.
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
        // Reply, Forward and Collection need a message that is not burn-after-reading and has send
        // state or receive state equal to 1.
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
            builder.addCollection(null);
        }

        // Copy is withheld for every burn-after-reading message, whatever its state.
        if (!lMessage.burnAfterReadingFlag) {
            builder.addCopy();
        }

        // Recall requires an outgoing message with send state 1, and Detail requires that plus
        // isEnableCheckMsgDetail.
        if (lMessage.isOut && lMessage.sendState == 1) {
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        // Delete is always offered; More reuses the first block's condition and so comes last in
        // the menu.
        builder.addDelete();
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addMore();
        }
        // The menu is built only after all entries are added, anchored on the cell's content root;
        // the result is always true.
        builder.build(getCellContentRootView());
        return true;
    }

}
