package org.sydetix.dao.common.browsepic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the image browser page; the fragment fades its background while the image is dragged.
 */
public class InterceptView extends FrameLayout {

    public InterceptView(Context context) {
        super(context);
    }

    public InterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
