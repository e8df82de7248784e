// Stand-in for DanMuku (com.anbetter.danmuku), which the registry does not serve: the container around a DanMuView.
package com.anbetter.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DanMuParentView extends FrameLayout {

    public DanMuParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
