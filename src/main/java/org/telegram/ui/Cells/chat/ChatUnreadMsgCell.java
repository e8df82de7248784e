/*
 * Anchor row that marks where unread messages begin in the chat list. It carries no message
 * content: binding ignores the LMessage and only widens the row to the full screen width.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;

/**
 * 未读消息锚点
 */
public class ChatUnreadMsgCell extends NotificationBaseCellImpl {
    public ChatUnreadMsgCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated with the cell's own context rather than the passed one, and without a parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_chat_unread_msg, null);
    }

    @Override
    public void onBindView(int position, LMessage message) {
        // The cap is the full screen width, not the 70% used by message bubbles.
        setMaxWidth(CommonUtil.getScreenWidth(getContext()));
    }
}
