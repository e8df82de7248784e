/*
 * Renders a shared-text message as an optional title over body text capped at 60% of the screen
 * width. onBindView fills the text only for messages whose media constructor is ShareText. It
 * decodes the payload and falls back to the raw post content when decoding yields null. The
 * background follows the message direction in every case. onContentLongClicked builds a menu of
 * collect, recall, detail, delete and more.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatShareTextCell extends ChatMsgCellWrapper {
    private TextView tvTitle, tvContent;
    private int mMaxWidth;

    public ChatShareTextCell(Context context, boolean isGroup) {
        super(context, isGroup);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.cell_chat_share_text, null);
        tvContent = root.findViewById(R.id.text_content);
        tvTitle = root.findViewById(R.id.text_title);
        // 60% of the screen width, truncated to an int: a 1080 px screen gives 648 px. It is
        // stored in mMaxWidth and applied once to the body text.
        mMaxWidth = (int) (CommonUtil.getScreenWidth(context) * 0.6F);
        tvContent.setMaxWidth(mMaxWidth);
        return root;
    }

    @Override
    public void onBindView(int position, LMessage model) {
        // Other constructors skip this block, and the text views keep whatever they already held.
        if (model.mediaConstructor == SGMediaObject.ShareText.constructor) {
            SGMediaObject.ShareText shareText = (SGMediaObject.ShareText) SGMediaStore.Instance().SGdeserialize(
                    model.mediaConstructor, model.mediaAttribute, false);
            // A null decode result shows msgPostContent in place of shareText.text.
            tvContent.setText(shareText != null ? shareText.text : model.msgPostContent);
            // The title is shown only when a payload exists and its title is non-empty; otherwise
            // it is hidden.
            if (shareText != null && !TextUtils.isEmpty(shareText.title)) {
                tvTitle.setText(shareText.title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
        if (model.isOut) {
            setContentBackgroundResource(R.drawable.selector_bg_chat_out_special);
        } else {
            setContentBackgroundResource(R.drawable.selector_bg_chat_in);
        }
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage model, ChatDiaLogBuilder builder) {
        // Collect requires a message that is not burn-after-reading and has sendState or
        // receiveState equal to 1.
        if (!model.burnAfterReadingFlag && (model.sendState == 1
                || model.receiveState == 1)) {
            builder.addCollection(null);
        }
        if (model.isOut) {
            if (model.sendState == 1) {
                builder.addRecall();
                if (isEnableCheckMsgDetail()) {
                    builder.addDetail();
                }
            }
        }
        builder.addDelete();
        // Unlike collect, More here depends only on the burn-after-reading flag, not on the send
        // or receive state.
        if (!model.burnAfterReadingFlag) {
            builder.addMore();
        }
        builder.build(getCellContentRootView());
        return true;
    }


}
