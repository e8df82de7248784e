/*
 * Builds a fixed-height settings row on a FrameLayout: a label that fills the row and a wrapped
 * grey value at the opposite side, with both sides flipped for right-to-left locales.
 * setTextAndValue sets both texts and the divider flag together. onMeasure then adds one pixel of
 * height when the divider is on, and onDraw draws it between the paddings. The divider paint is
 * static and shared by all instances.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.utils.ColorUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

/**
 * One-line row: text at the start, a grey value at the end, an optional bottom divider inside the
 * padding.
 */
public class TextSettingsCell extends FrameLayout {

    private TextView textView;
    private TextView valueTextView;
    private static Paint paint;
    private boolean needDivider;

    public TextSettingsCell(Context context) {
        super(context);
        if (paint == null) {
            paint = new Paint();
            paint.setStrokeWidth(AndroidUtilities.dp(0.5f));
            paint.setColor(ColorUtil.getAttrColor(context, R.attr.listDividerColor));
        }
        setBackgroundResource(R.drawable.list_selector_white);

        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setSingleLine(true);
        // In right-to-left locales the label aligns right and the value aligns left.
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // MATCH_PARENT in both directions with CENTER_VERTICAL gravity centres the label's text in
        // the 48 dp height.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 0, 70, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Color.GRAY);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        valueTextView.setSingleLine(true);
        valueTextView.setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        // WRAP_CONTENT width with MATCH_PARENT height, plus the vertical text gravity, keeps the
        // value centred at the row's end edge.
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored, and the height is forced to exactly 48 dp, plus 1
        // px when a divider shows, so the line gets its own pixel row; at density 2 that is 96 or
        // 97 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        needDivider = divider;
        // FrameLayout skips onDraw unless will-not-draw is cleared, so drawing is turned on only
        // for rows that show a divider.
        setWillNotDraw(!divider);
        // Needed because the measured height depends on needDivider.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line runs between the left and right padding; this class sets no padding, so it
            // spans the full width unless a caller adds some.
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, paint);
        }
    }
}
