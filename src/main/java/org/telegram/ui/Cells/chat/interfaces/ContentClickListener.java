package org.telegram.ui.Cells.chat.interfaces;

import android.content.Context;

import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.foundation.db.greendao.bean.LMessage;

/**
 * Callbacks for a tap and a long press on a cell's content. The long-press handler receives a
 * ChatDiaLogBuilder to fill with actions and returns whether it handled the press.
 */
public interface ContentClickListener {
    void onContentClicked(Context context, int position, LMessage currentMessage);

    boolean onContentLongClicked(Context context, int position, LMessage currentMessage, ChatDiaLogBuilder builder);
}
