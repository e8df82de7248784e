/*
 * Edit field whose constructors each attach one TextWatcher. After every change, that watcher
 * rewrites the emoji in the editable text into emoji images through Emoji.replaceEmoji. This
 * happens only while innerTextChange is on, the text is not empty and the emoji asset folder is
 * present.
 */
package org.sydetix.foundation.keyboard.emoji.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import org.sydetix.foundation.keyboard.emoji.Emoji;

/**
 * EditText that turns typed or pasted emoji into emoji images. setInnerTextChange(false) marks
 * text set by the emoji keyboard, which has already been replaced.
 */
public class EmojiEditText extends AppCompatEditText {
    /**
     * Starts true, so typed and pasted text is converted until a caller turns it off; nothing here
     * resets it, so it stays as last set.
     */
    private boolean innerTextChange = true;

    public EmojiEditText(Context context) {
        super(context);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The asset check result is cached by EmojiTextView, so the asset folder is listed
                // only on the first call in the process.
                if (innerTextChange && s.length() > 0 && EmojiTextView.hasEmojiAssets(getContext())) {
                    // The font metrics and text size are read at each change, so a later change of
                    // text size is reflected in the next replacement.
                    Emoji.replaceEmoji(s, getPaint().getFontMetricsInt(), (int) getTextSize(), false);
                }
            }
        });
    }

    public void setInnerTextChange(boolean innerTextChange) {
        this.innerTextChange = innerTextChange;
    }
}
