/*
 * Holds the views shared by reply bubbles and styles them by message direction. Subclasses assign
 * tvReplyAuthor, tvReplyContent and contentLayout in their onCreateView, then call configView
 * while binding.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.AndroidUtilities;

public abstract class ChatReplyBaseCell extends ChatSpanClickCell {
    protected TextView tvReplyAuthor;
    protected TextView tvReplyContent;
    protected View contentLayout;
    protected LinearLayout.LayoutParams contentLayoutP;

    public ChatReplyBaseCell(Context context, boolean groupFlag) {
        super(context, groupFlag);
    }


    protected void configView(LMessage message) {
        // The params are fetched once and cached, so every later call changes the same object;
        // contentLayout must already be set.
        if (null == contentLayoutP) {
            contentLayoutP = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        }
        // Outgoing messages align right/end and incoming ones left/start.
        if (message.isOut) {
            contentLayoutP.gravity = Gravity.RIGHT | Gravity.END;
        } else {
            contentLayoutP.gravity = Gravity.LEFT | Gravity.START;
        }
        contentLayout.setLayoutParams(contentLayoutP);
        // Padding in dp is left 8, top 9, right 6, bottom 9.
        contentLayout.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(9), AndroidUtilities.dp(6), AndroidUtilities.dp(9));
        setContentDefaultBackground();
        ChatWidgetColorUtil.setChatReplyTextColor(message.isOut, tvReplyAuthor, tvReplyContent);
    }
}
