/*
 * Image view for an emoji keyboard cell that also carries the emoji string. When the bundled emoji
 * images are absent and a code has been set, onDraw skips the image and draws the string centred
 * in the view with the default typeface.
 */
package org.sydetix.foundation.keyboard.emoji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Emoji keyboard cell. Without the emoji image assets it draws the code as text.
 */
public class EmojiImageView extends AppCompatImageView {
    private String emojiCode;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EmojiImageView(Context context) {
        super(context);
    }

    public EmojiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiCode(String emojiCode) {
        this.emojiCode = emojiCode;
    }

    public String getEmojiCode() {
        return emojiCode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (emojiCode != null && !EmojiTextView.hasEmojiAssets(getContext())) {
            // Text size is 60% of the shorter side: a 100x80 cell gets 48 px text.
            textPaint.setTextSize(Math.min(getWidth(), getHeight()) * 0.6f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative and descent positive, so subtracting their mean from the view's
            // centre puts the middle of the glyphs at the middle of the view.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(emojiCode, getWidth() / 2f, y, textPaint);
            return;
        }
        super.onDraw(canvas);
    }
}
