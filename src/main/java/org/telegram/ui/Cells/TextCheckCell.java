/*
 * Builds a settings row either in code or from XML: a weighted text column with a title and an
 * optional subtitle, then a Switch at the end. When the row is inflated, the title and subtitle
 * come from the TextCheckCell styleable attributes. Afterwards setSubTitle changes the subtitle,
 * setChecked sets the switch state, and isChecked reads it back from the switch. Nothing here
 * flips the state on a click; the owner must call setChecked itself.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.Switch;

/**
 * Settings row with a title, an optional subtitle and a switch. The row takes the clicks; the
 * switch only shows the state set in code.
 */
public class TextCheckCell extends LinearLayout {

    private TextView tvTitle;
    private TextView tvSubTitle;
    private Switch checkBox;

    public TextCheckCell(Context context) {
        this(context, null);
    }

    public TextCheckCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(AndroidUtilities.dp(50));
        setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(8), AndroidUtilities.dp(16), AndroidUtilities.dp(8));
        setBackgroundResource(R.drawable.list_selector_white);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        texts.addView(tvTitle, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
        tvSubTitle = new TextView(context);
        tvSubTitle.setTextColor(Color.GRAY);
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Hidden at the start; setSubTitle is the only place that shows it.
        tvSubTitle.setVisibility(GONE);
        texts.addView(tvSubTitle, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 2f, 0f, 0f));
        // Width 0 with weight 1 lets the texts fill the space to the left of the switch, which
        // keeps the switch at the row's end whatever the title length.
        addView(texts, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f));

        checkBox = new Switch(context);
        addView(checkBox, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

        // Read after the child views exist, because setSubTitle touches tvSubTitle. A missing
        // attribute yields null from getString, which setSubTitle turns into a hidden subtitle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextCheckCell);
        tvTitle.setText(typedArray.getString(R.styleable.TextCheckCell_TextCheckCell_title));
        setSubTitle(typedArray.getString(R.styleable.TextCheckCell_TextCheckCell_subtitle));
        // The TypedArray must not be read after recycle.
        typedArray.recycle();
    }

    public void setSubTitle(String subTitle) {
        tvSubTitle.setText(subTitle);
        // Null or empty hides the line, so the title sits alone, centred in the row of at least 50
        // dp.
        tvSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
