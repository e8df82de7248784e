/*
 * Abstract base for the chat message cells. It handles the shared per-message work: bubble sizing
 * and background, the send-time label, the burn-after-reading flag, the status indicator and the
 * multi-select icon. It does this only through abstract view getters that each subclass supplies
 * from its own inflated layout. setMessage must run before any click reaches onClick, because
 * onClick reads the message it stores. Selection clicks flip the message's moreModeState and keep
 * the static MoreModeHelper.selectedMsgCount in step, and every cell shares that count.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.dialogs.model.bean.MoreModeHelper;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.MoreMode;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.chat.interfaces.ChatMsgIOCell;

public abstract class ChatMsgIOCellImpl implements ChatMsgIOCell, View.OnClickListener {
    /**
     * Cast to BaseActivity in onClick to show the selection-limit dialog, so it must be a
     * BaseActivity whenever selection clicks can happen.
     */
    protected Context mContext;
    protected int mPosition;
    /**
     * Set by setMessage. onClick and the subclasses' showAvatarAndName read it, so it must be
     * non-null before either runs.
     */
    protected LMessage mCurrentMessage;
    /**
     * Read by subclasses. The incoming cell shows the sender name only when this is true.
     */
    protected boolean isGroup;

    public ChatMsgIOCellImpl(Context context, boolean isGroup) {
        mContext = context;
        this.isGroup = isGroup;
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        // The setters below all go to the subclass's content container, so they only work after
        // the subclass has bound that container.
        getCellContentRootView_2().setMaxWidth(maxWidth);
    }

    @Override
    public void setContentBackgroundColor(int color) {
        getCellContentRootView_2().setBackgroundColor(color);
    }

    @Override
    public void setContentBackgroundResource(int resId) {
        getCellContentRootView_2().setBackgroundResource(resId);
    }

    @Override
    public void addContentView(View view) {
        getCellContentRootView_2().addView(view);
    }

    @Override
    public void displaySendTime(String time) {
        TextView dataText = getSendTimeView();
        // The null check lets a subclass return no time view, in which case the call does nothing.
        if (dataText != null) {
            dataText.setText(time);
            dataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideSendTime() {
        TextView dataText = getSendTimeView();
        if (dataText != null) {
            dataText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMessage(int position, LMessage currentMessage) {
        mCurrentMessage = currentMessage;
        mPosition = position;

        if (currentMessage.burnAfterReadingFlag) {
            showFireFlag();
        } else {
            hideFireFlag();
        }


        // Outgoing messages report sendState and incoming ones receiveState. Both reach the same
        // int-coded updateMsgState, and each subclass reads those codes its own way.
        if (currentMessage.isOut) {
            updateMsgState(mCurrentMessage.sendState);
        } else {
            updateMsgState(mCurrentMessage.receiveState);
        }


        // NORMAL and SELECTED show the matching choice icon and route root clicks to onClick so a
        // tap toggles selection. BAN shows the ban icon but clears the listener, so taps do
        // nothing. Any other state hides the icon and stops root click handling.
        switch (currentMessage.moreModeState) {
            case NORMAL:
                getMoreView().setImageResource(R.drawable.ic_choice_white);
                forceCellRootClick();
                break;
            case SELECTED:
                getMoreView().setImageResource(R.drawable.ic_choice_pressed);
                forceCellRootClick();
                break;
            case BAN:
                getMoreView().setImageResource(R.drawable.ic_chat_select_ban);
                banCellRootClick();
                break;
            default:
                hideMoreModeFlag();
                cancelCellRootClick();
                break;

        }
    }

    /**
     * On Android, setOnClickListener also makes the root clickable again, which undoes an earlier
     * cancelCellRootClick when a recycled cell re-enters select mode.
     */
    private void forceCellRootClick() {
        getMoreView().setVisibility(View.VISIBLE);
        getCellRootView().setInterceptTouchEvent(true);
        getCellRootView().setOnClickListener(this);
    }

    /**
     * The listener is left in place. setClickable(false) alone is what stops the root from
     * handling clicks.
     */
    private void cancelCellRootClick() {
        getCellRootView().setInterceptTouchEvent(false);
        getCellRootView().setClickable(false);
    }

    /**
     * Turns touch interception on like the selectable states, but with a null listener no handler
     * runs for the tap.
     */
    private void banCellRootClick() {
        getMoreView().setVisibility(View.VISIBLE);
        getCellRootView().setInterceptTouchEvent(true);
        getCellRootView().setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the cell root are handled. This listener is never attached to other views
        // here.
        if (v == getCellRootView()) {
            if (mCurrentMessage.moreModeState == MoreMode.NORMAL) {
                // At the limit the state stays NORMAL and the count is unchanged, and only a
                // confirm dialog with the limit message appears.
                if (MoreModeHelper.isSelectedLimit()) {
                    ((BaseActivity) mContext).showDialogOnlyConfirm(null, MoreModeHelper.getSelectedLimitMsg(), LocaleController.getString("OK", R.string.OK), null);
                } else {
                    mCurrentMessage.moreModeState = MoreMode.SELECTED;
                    getMoreView().setImageResource(R.drawable.ic_choice_pressed);
                    // The count is static and shared by every cell. Each select here pairs with
                    // the decrement below, so select then deselect nets to zero.
                    MoreModeHelper.selectedMsgCount++;
                }
            } else {
                // Any non-NORMAL state lands here. In practice that is SELECTED, since BAN cells
                // have no click listener.
                mCurrentMessage.moreModeState = MoreMode.NORMAL;
                getMoreView().setImageResource(R.drawable.ic_choice_white);
                MoreModeHelper.selectedMsgCount--;
            }
        }

    }
}
