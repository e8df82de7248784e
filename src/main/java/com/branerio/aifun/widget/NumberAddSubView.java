/*
 * Horizontal row of three text views built in code, minus, count and plus, whose clicks step the
 * stored count up or down. Every change goes through setValue, which keeps the count at 1 or more
 * and updates the shown number.
 */
package com.branerio.aifun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count with minus and plus buttons; the count never goes below 1.
 */
public class NumberAddSubView extends LinearLayout {
    private int value = 1;
    private final TextView tvValue;

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView btnSub = new TextView(context);
        btnSub.setText("-");
        tvValue = new TextView(context);
        TextView btnAdd = new TextView(context);
        btnAdd.setText("+");
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (TextView v : new TextView[]{btnSub, tvValue, btnAdd}) {
            v.setPadding(pad, 0, pad, 0);
            addView(v);
        }
        // At 1, minus asks for 0, which setValue clamps back to 1, so the count stays 1.
        btnSub.setOnClickListener(v -> setValue(value - 1));
        btnAdd.setOnClickListener(v -> setValue(value + 1));
        // The count view starts empty, so the starting value is shown explicitly.
        setValue(1);
    }

    public int getValue() {
        return value;
    }

    private void setValue(int value) {
        // There is a lower bound of 1 and no upper bound.
        this.value = Math.max(1, value);
        tvValue.setText(String.valueOf(this.value));
    }
}
