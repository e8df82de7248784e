/*
 * Bottom sheet dialog that, each time content is set, sets the sheet container to the height given
 * at construction and opens it expanded, with the peek height set to that same height.
 */
package com.branerio.aifun.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet that opens fully expanded at a fixed height.
 */
public class FixedHeightBottomSheetDialog extends BottomSheetDialog {
    private final int fixHeight;

    public FixedHeightBottomSheetDialog(@NonNull Context context, int fixHeight) {
        super(context);
        this.fixHeight = fixHeight;
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // The container exists only after super.setContentView has wrapped the view, so this
        // parent lookup must follow that call.
        View parent = (View) view.getParent();
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.height = fixHeight;
        parent.setLayoutParams(params);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        // With the peek equal to the full height, the collapsed state shows the same height as the
        // expanded one.
        behavior.setPeekHeight(fixHeight);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
