package org.telegram.ui.Cells.chat.interfaces;

import android.view.View;

/**
 * Common contract for chat cells: it exposes the content root and lets callers set a maximum
 * width, the send state, and a content background (default, color or resource), hide the avatar
 * and name, and show or hide the send-time label.
 */
public interface BaseCell {
    View getCellContentRootView();

    /**
     * Cell最大宽度
     */
    void setMaxWidth(int maxWidth);

    /**
     * 设置发送状态
     */
    void updateMsgState(int sendState);

    /**
     * 设置默认背景图片
     */
    void setContentDefaultBackground();

    /**
     * 设置背景
     */
    void setContentBackgroundColor(int color);

    void setContentBackgroundResource(int resId);

    void hideAvatarAndNameView();

    void displaySendTime(String time);

    void hideSendTime();
}
