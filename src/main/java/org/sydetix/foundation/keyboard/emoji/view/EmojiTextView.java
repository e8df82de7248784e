/*
 * Text view that passes every text set on it through Emoji.replaceEmoji, using its own font
 * metrics and text size, but only when the app ships emoji images. hasEmojiAssets checks the
 * "emoji" asset folder once and keeps the answer in a static field. That answer is shared by all
 * instances and by the other emoji views in this package.
 */
package org.sydetix.foundation.keyboard.emoji.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.sydetix.foundation.keyboard.emoji.Emoji;

/**
 * TextView that draws emoji from the bundled emoji images. Without those assets it keeps the
 * font's own emoji, so the text always shows.
 */
public class EmojiTextView extends AppCompatTextView {
    /**
     * null means not checked yet; after the first call it holds the answer for the life of the
     * process.
     */
    private static Boolean hasEmojiAssets;

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    static boolean hasEmojiAssets(Context context) {
        if (hasEmojiAssets == null) {
            try {
                // An exception and an empty folder both count as no assets.
                String[] files = context.getAssets().list("emoji");
                hasEmojiAssets = files != null && files.length > 0;
            } catch (Exception e) {
                hasEmojiAssets = false;
            }
        }
        return hasEmojiAssets;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && hasEmojiAssets(getContext())) {
            text = Emoji.replaceEmoji(text, getPaint().getFontMetricsInt(), (int) getTextSize(), false);
        }
        // Without assets the text reaches the base class unchanged.
        super.setText(text, type);
    }
}
