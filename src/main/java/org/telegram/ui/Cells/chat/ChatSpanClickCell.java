/*
 * Base for chat cells whose text view holds clickable spans. The subclass names that view, and
 * initCellLayout attaches a ClickMovementMethod to it as the touch listener. Content clicks and
 * the start of long clicks are then forwarded to that same object. initCellLayout must therefore
 * run with a non-null view before either click handler.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.widget.TextView;

import org.sydetix.foundation.db.greendao.bean.LMessage;

public abstract class ChatSpanClickCell extends ChatMsgCellWrapper {
    private ClickMovementMethod movementMethod;

    protected abstract TextView getSpanClickView();

    public ChatSpanClickCell(Context context, boolean isGroup) {
        super(context, isGroup);
    }

    @Override
    public void initCellLayout(int position, LMessage model) {
        super.initCellLayout(position, model);
        if (getSpanClickView() != null) {
            // A fresh movement method is created on every layout init and replaces the previous
            // touch listener.
            movementMethod = new ClickMovementMethod(true);
            getSpanClickView().setOnTouchListener(movementMethod);
        }
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage model) {
        super.onContentClicked(context, position, model);
        movementMethod.onViewClicked(getSpanClickView());
    }

    @Override
    public void beganContentLongClicked() {
        super.beganContentLongClicked();
        movementMethod.onViewLongClicked();
    }
}
