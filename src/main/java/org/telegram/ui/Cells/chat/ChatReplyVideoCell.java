/*
 * Renders a chat bubble for a text message that quotes a video message. The quoted sender's name
 * and the caption sit above the reply's own linkified text, and a localized video label stands in
 * when the caption is empty. onCreateView inflates the shared reply-text layout and caches its
 * views, including the inherited tvReplyAuthor, tvReplyContent and contentLayout, so it has to run
 * before onBindView fills them from an LMessage. onContentLongClicked assembles the action menu
 * from the message's burn-after-reading flag, direction and state.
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

public class ChatReplyVideoCell extends ChatReplyBaseCell {
    private EmojiTextView tvContent;
    private ImageView imgMsgState;

    public ChatReplyVideoCell(Context context, boolean isGroup) {
        super(context, isGroup);
    }

    /**
     * Hands tvContent to the superclass as the text view whose link spans react to taps.
     */
    @Override
    protected TextView getSpanClickView() {
        return tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.cell_chat_reply_text, null);
        tvReplyAuthor = root.findViewById(R.id.tv_chat_reply_text_reply_author);
        tvReplyContent = root.findViewById(R.id.tv_chat_reply_text_reply_content);
        contentLayout = root.findViewById(R.id.layout_chat_reply_text_content);
        tvContent = root.findViewById(R.id.tv_chat_reply_text_content);
        imgMsgState = root.findViewById(R.id.img_msg_state);
        // Caps the bubble at 80% of the screen width, e.g. 864 px on a 1080 px wide screen; the
        // int cast drops any fraction.
        setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.8));
        return root;
    }

    @Override
    public void onBindView(int position, LMessage model) {
        // The author label is the quoted sender's name, looked up by dialog id and sender id, with
        // a colon appended, e.g. "name:".
        tvReplyAuthor.setText(DistributionCenter.getInstance().getUserName(model.dialogId, model.referenceMsg.srcUin).concat(":"));
        CharSequence replyContent = model.referenceMsg.msgPostContent;
        // A null or empty caption on the quoted message falls back to the localized video
        // subtitle.
        if (TextUtils.isEmpty(replyContent)) {
            tvReplyContent.setText(LocaleController.getString("Video", R.string.video_reply_subTitle));
        } else {
            tvReplyContent.setText(replyContent);
        }

        tvContent.setText(ClickableUtil.getLinkText(getContext(), model.msgPostContent, model.burnAfterReadingFlag));
        // Outgoing and incoming bubbles take separate link colour resources.
        if (model.isOut) {
            tvContent.setLinkTextColor(getContext().getResources().getColor(R.color.text_link));
        } else {
            tvContent.setLinkTextColor(getContext().getResources().getColor(R.color.text_link_in));
        }
        configView(model);

        setContentDefaultBackground();
        UIUtils.updateMsgStateIcon(model, imgMsgState);

        updateMsgState(model);
        // Runs after the background and state updates, so its direction-based colour is the last
        // one applied to tvContent.
        ChatWidgetColorUtil.setChatTextColor(model.isOut, tvContent);
    }


    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage model, ChatDiaLogBuilder builder) {
        // Reply, forward and collect are offered only when the message is not burn-after-reading
        // and its sendState or receiveState is 1; the same test later gates More.
        if (!model.burnAfterReadingFlag && (model.sendState == 1 || model.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
            builder.addCollection(null);
        }

        // Copy is withheld for burn-after-reading messages.
        if (!model.burnAfterReadingFlag) {
            builder.addCopy();
        }

        // Recall, plus detail when the cell enables it, appears only for outgoing messages whose
        // sendState is 1.
        if (model.isOut) {
            if (model.sendState == 1) {
                builder.addRecall();
                if (isEnableCheckMsgDetail()) {
                    builder.addDetail();
                }
            }
        }
        // Delete is added in every case, so the menu always has at least one item.
        builder.addDelete();
        if (!model.burnAfterReadingFlag && (model.sendState == 1 || model.receiveState == 1)) {
            builder.addMore();
        }
        // Shows the menu anchored to the bubble's content view; returning true marks the long
        // click as handled.
        builder.build(getCellContentRootView());
        return true;
    }

}
