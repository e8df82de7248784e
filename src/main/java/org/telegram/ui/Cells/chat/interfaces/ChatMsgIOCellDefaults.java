package org.telegram.ui.Cells.chat.interfaces;

import android.view.View;

/**
 * Static helper that answers getCellContentRootView for a ChatMsgIOCell by returning its
 * width-limited content root.
 */
public final class ChatMsgIOCellDefaults {
    public static View getCellContentRootView(ChatMsgIOCell cell) {
        return cell.getCellContentRootView_2();
    }
}
