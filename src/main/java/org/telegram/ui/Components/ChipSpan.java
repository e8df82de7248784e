package org.telegram.ui.Components;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A contact chip drawn into a bitmap and shown in place of its text.
 */
public class ChipSpan extends ImageSpan {

    public ChipSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
