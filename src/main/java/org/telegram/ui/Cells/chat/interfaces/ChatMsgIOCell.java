package org.telegram.ui.Cells.chat.interfaces;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.ui.Cells.chat.ChatCellRootLayout;
import org.telegram.ui.Components.WidthLimitFrameLayout;

/**
 * Extends BaseCell for incoming and outgoing message cells. It exposes the avatar, failure and
 * more views, the width-limited content root, the row root layout and the send-time view, and it
 * shows or hides the fire and multi-select flags. updateMsgState is overloaded to take either a
 * send-state code or a whole message.
 */
public interface ChatMsgIOCell extends BaseCell {
    /**
     * 头像容器
     */
    View getAvatarView();

    View getFailView();

    ImageView getMoreView();

    void setMessage(int position, LMessage currentMessage);

    @Override
    void updateMsgState(int sendState);

    void updateMsgState(LMessage message);

    /**
     * 内容根布局 限制宽度
     */
    WidthLimitFrameLayout getCellContentRootView_2();

    void addContentView(View view);

    ChatCellRootLayout getCellRootView();

    TextView getSendTimeView();

    /**
     * 摧毁模式
     */
    void hideFireFlag();

    void showFireFlag();

    /**
     * 多选模式
     */
    void hideMoreModeFlag();

    void showAvatarAndName();
}
