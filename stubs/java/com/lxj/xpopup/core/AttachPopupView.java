// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: a popup placed under the view given to atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(Window window) {
        View at = popupInfo.atView;
        if (at == null) {
            super.place(window);
            return;
        }
        int[] loc = new int[2];
        at.getLocationOnScreen(loc);
        Rect frame = new Rect();
        at.getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.y = loc[1] + at.getHeight() - frame.top;
        // A view on the right half gets the popup's right edge under its own right edge.
        if (loc[0] * 2 > frame.width()) {
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.x = frame.right - loc[0] - at.getWidth();
        } else {
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = loc[0] - frame.left;
        }
        window.setAttributes(lp);
    }
}
