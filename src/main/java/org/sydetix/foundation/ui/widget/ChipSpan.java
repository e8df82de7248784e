package org.sydetix.foundation.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A contact chip drawn as an image in text (selected members, @mentions).
 */
public class ChipSpan extends ImageSpan {

    public ChipSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public ChipSpan(Context context, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
