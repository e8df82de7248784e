/*
 * Header row that sets its own height and holds one centred TextView in a 54dp column at the left.
 * setLetter changes the text, and setCellHeight changes the height and requests a new layout.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Section header showing one big letter in a column at the start of the row.
 */
public class LetterSectionCell extends FrameLayout {

    private TextView textView;
    private int cellHeight;

    public LetterSectionCell(Context context) {
        super(context);
        cellHeight = AndroidUtilities.dp(54);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        addView(textView, LayoutHelper.createFrame(54, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
    }

    public void setLetter(String letter) {
        textView.setText(letter);
    }

    public void setCellHeight(int height) {
        cellHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always exactly cellHeight (54dp unless set), whatever the parent offers.
        // Only the width follows the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
    }
}
