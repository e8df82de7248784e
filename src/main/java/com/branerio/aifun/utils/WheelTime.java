/*
 * Drives three number wheels, found by id in the given view, that pick a year, a month and a day.
 * setPicker must run before the wheels are read. It sets their ranges and starting date and
 * installs one shared listener that recomputes the day range when the year or month moves, then
 * notifies the optional callback. getTime reads the current values as text. The row, spacing and
 * divider setters do nothing, and setTypeface changes only the text children the wheels hold.
 */
package com.branerio.aifun.utils;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.branerio.aifun.R;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year, month and day wheels (R.id.year, month, day inside the given view) for picking a date;
 * months are 0-based in setPicker and 1-based in getTime ("yyyy-M-d").
 */
public class WheelTime {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private ISelectTimeCallback selectChangeCallback;

    public WheelTime(View view) {
        wvYear = view.findViewById(R.id.year);
        wvMonth = view.findViewById(R.id.month);
        wvDay = view.findViewById(R.id.day);
    }

    public void setPicker(int year, int month, int day) {
        wvYear.setMinValue(START_YEAR);
        wvYear.setMaxValue(END_YEAR);
        wvYear.setValue(year);
        wvMonth.setMinValue(1);
        wvMonth.setMaxValue(12);
        // The month arrives 0-based, as Calendar gives it, and is shown 1-based: 0 for January
        // shows 1.
        wvMonth.setValue(month + 1);
        wvDay.setMinValue(1);
        // The day range depends on the year and month values set just above, so it is computed
        // before the day value is applied.
        updateDays();
        wvDay.setValue(day);
        WheelView.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            // A day change never changes the month's length, so only year and month changes
            // recompute the day range.
            if (picker != wvDay) updateDays();
            if (selectChangeCallback != null) selectChangeCallback.onTimeSelectChanged();
        };
        wvYear.setOnValueChangedListener(listener);
        wvMonth.setOnValueChangedListener(listener);
        wvDay.setOnValueChangedListener(listener);
    }

    private void updateDays() {
        // Calendar months are 0-based, hence the -1. Day 1 avoids any rollover. Year 2024 with
        // month wheel 2 gives February and a maximum of 29; 2023 gives 28.
        wvDay.setMaxValue(new GregorianCalendar(wvYear.getValue(), wvMonth.getValue() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setCyclic(boolean cyclic) {
        wvYear.setWrapSelectorWheel(cyclic);
        wvMonth.setWrapSelectorWheel(cyclic);
        wvDay.setWrapSelectorWheel(cyclic);
    }

    /**
     * The wheels are platform number pickers, which always show three rows.
     */
    public void setItemsVisible(int itemsCount) {
    }

    /**
     * Number pickers keep their own row spacing.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    public void setTypeface(Typeface font) {
        // Only direct children that are TextViews receive the font.
        for (WheelView wheel : new WheelView[]{wvYear, wvMonth, wvDay}) {
            for (int i = 0; i < wheel.getChildCount(); i++) {
                View child = wheel.getChildAt(i);
                if (child instanceof TextView) ((TextView) child).setTypeface(font);
            }
        }
    }

    /**
     * Number pickers draw their dividers in the theme's colour.
     */
    public void setDividerColor(int dividerColor) {
    }

    public void setSelectChangeCallback(ISelectTimeCallback callback) {
        this.selectChangeCallback = callback;
    }

    public String getTime() {
        // Values are not zero-padded: the fifth of March 2024 reads "2024-3-5".
        return wvYear.getValue() + "-" + wvMonth.getValue() + "-" + wvDay.getValue();
    }
}
