/*
 * Edit text that shows a clear icon in its right compound slot only while it has focus and holds
 * text, and empties itself when a touch is released over that icon. The focus listener and the
 * text watcher both drive setClearIconVisible; the watcher reads focus from the shared hasFocus
 * flag. onTouchEvent acts only when the right slot holds a drawable.
 */
package com.branerio.aifun.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text with a clear icon at its end while it has focus and text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clearDrawable;
    /**
     * Written by the focus listener so the text watcher can combine focus with the new text
     * length.
     */
    private boolean hasFocus;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Drawables given to setCompoundDrawables need bounds; without them the icon has no size
        // and is not drawn.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // A view holds one focus listener, so a listener set later by a caller replaces this one
        // and the icon stops following focus.
        setOnFocusChangeListener((v, focus) -> {
            hasFocus = focus;
            setClearIconVisible(focus && length() > 0);
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit band lies between the end of the text area and the right padding, where the icon
        // sits: with width 400, total right padding 80 and right padding 16, a release at x
        // between 320 and 384 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        // The event is still passed on, so normal cursor and click handling runs even when the
        // text was cleared.
        return super.onTouchEvent(event);
    }
}
