/*
 * Sets the status icon next to a chat bubble from the message's burn-after-reading flag; media
 * bubbles use the same rule.
 */
package org.sydetix.dao.utils;

import android.view.View;
import android.widget.ImageView;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.LMessage;

/**
 * Shared bits of the chat bubbles: the state icon marks a burn-after-reading message.
 */
public class UIUtils {

    public static void updateMsgStateIcon(LMessage message, ImageView imgMsgState) {
        // Bubble layouts without a state icon pass null, so this returns without touching the
        // message.
        if (imgMsgState == null) {
            return;
        }
        if (message.burnAfterReadingFlag) {
            imgMsgState.setImageResource(R.drawable.icon_chat_fire);
            imgMsgState.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the bubble takes back the icon's space.
            imgMsgState.setVisibility(View.GONE);
        }
    }

    public static void updateMediaMsgStateIcon(LMessage message, ImageView imgMsgState) {
        updateMsgStateIcon(message, imgMsgState);
    }
}
