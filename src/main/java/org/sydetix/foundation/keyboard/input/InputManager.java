/*
 * Contract to open or close the keyboard for a view, close or query the panel, and show by tag.
 */
package org.sydetix.foundation.keyboard.input;

import android.view.View;

/**
 * @description: 输入框事件控制
 */
public interface InputManager {

    void openKeyboard(View view);

    void closeKeyboard(View view);

    void closePanel();

    boolean isKeyboardShowing();

    boolean isOpenPanel();

    void showByTag(String tag);

}
