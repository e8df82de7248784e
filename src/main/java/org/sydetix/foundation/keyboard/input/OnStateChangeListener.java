/*
 * Callbacks for the keyboard opening and closing and the panel closing.
 */
package org.sydetix.foundation.keyboard.input;

/**
 * @description: 监听已开始键盘、表情、两套面板，及禁止状态
 */
public interface OnStateChangeListener {

    void onKeyboardOpen();

    void onKeyboardClose();

    void onPanelClose();
}
