package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root of a chat message cell. While selecting messages it takes every touch itself, so taps reach
 * its own click listener and not the content views.
 */
public class ChatCellRootLayout extends FrameLayout {

    private boolean interceptTouchEvent;

    public ChatCellRootLayout(Context context) {
        this(context, null);
    }

    public ChatCellRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouchEvent(boolean intercept) {
        interceptTouchEvent = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouchEvent || super.onInterceptTouchEvent(ev);
    }
}
