package org.telegram.ui.Cells.chat.interfaces;

import android.content.Context;

import org.sydetix.foundation.db.greendao.bean.LMessage;

/**
 * Callbacks for a tap and a long press on a message's avatar, each given the context, adapter
 * position and message; the long-press callback returns a boolean.
 */
public interface AvatarClickListener {
    void onAvatarClicked(Context context, int position, LMessage currentMessage);

    boolean onAvatarLongClicked(Context context, int position, LMessage currentMessage);
}
