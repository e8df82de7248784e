/*
 * Shows a reply bubble for a message quoting an image, using the image reply layout rather than
 * the text one. The quote is the referenced message's text, or a localized photo subtitle when
 * that is empty, and the body is set as plain text with no link processing or link colour.
 * onCreateView must precede onBindView, since it fills the view fields, some inherited from
 * ChatReplyBaseCell. onContentLongClicked chooses menu entries from the message flags and builds
 * the menu.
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
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.keyboard.emoji.view.EmojiTextView;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;

public class ChatReplyThirdImgCell extends ChatReplyBaseCell {

    private EmojiTextView tvContent;
    private ImageView imgMsgState;

    public ChatReplyThirdImgCell(Context context, boolean isChat) {
        super(context, isChat);
    }

    @Override
    protected TextView getSpanClickView() {
        // The base class gets the body view through this; it is null until onCreateView runs.
        return tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflates cell_chat_reply_image but looks up the same view ids the text reply layout
        // uses.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_reply_image, null);

        tvReplyAuthor = (TextView) view.findViewById(R.id.tv_chat_reply_text_reply_author);
        tvReplyContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_reply_content);

        contentLayout = view.findViewById(R.id.layout_chat_reply_text_content);
        tvContent = (EmojiTextView) view.findViewById(R.id.tv_chat_reply_text_content);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);

        // Caps the width at 80 percent of the screen, truncated: 1001 pixels times 0.8 gives 800.
        setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.8));

        return view;
    }

    @Override
    public void onBindView(int position, LMessage messageObject) {
        // Throws if referenceMsg or the name returned by getUserName is null; the name gets a
        // trailing colon.
        tvReplyAuthor.setText(DistributionCenter.getInstance().getUserName(messageObject.dialogId, messageObject.referenceMsg.srcUin).concat(":"));

        CharSequence replayContent = messageObject.referenceMsg.msgPostContent;
        // Null and empty text both fall back to the photo subtitle string.
        if (TextUtils.isEmpty(replayContent)) {
            tvReplyContent.setText(LocaleController.getString("Photo", R.string.image_reply_subTitle));
        } else {
            tvReplyContent.setText(replayContent);
        }

        // The body is set directly, without ClickableUtil.getLinkText and without a link colour.
        tvContent.setText(messageObject.msgPostContent);

        // Unlike the other reply cells, binding here does not call setContentDefaultBackground
        // after configView.
        configView(messageObject);

        ChatWidgetColorUtil.setChatTextColor(messageObject.isOut, tvContent);
        UIUtils.updateMsgStateIcon(messageObject, imgMsgState);
        updateMsgState(messageObject);

    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage lMessage, ChatDiaLogBuilder builder) {
        // Reply, Forward and Collection require not burn-after-reading and a send or receive state
        // equal to 1.
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
            builder.addCollection(null);
        }
        if (!lMessage.burnAfterReadingFlag) {
            builder.addCopy();
        }
        if (lMessage.isOut && lMessage.sendState == 1) { //app消息撤回
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        // Delete is always present, and More repeats the first block's condition.
        builder.addDelete();
        if (!lMessage.burnAfterReadingFlag && (lMessage.sendState == 1 || lMessage.receiveState == 1)) {
            builder.addMore();
        }
        // The menu is built on the content root after every entry is added; the method always
        // returns true.
        builder.build(getCellContentRootView());
        return true;
    }
}
