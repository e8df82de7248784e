/*
 * Vertical picker built on ScrollView. setItems pads the list with offset empty rows at each end,
 * builds one fixed-height TextView per row in a vertical LinearLayout, and sizes the view to show
 * 2 * offset + 1 rows, so the middle row marks the selection. selectedIndex indexes the padded
 * list; each scroll change recomputes it and recolours the rows. Releasing a touch schedules a
 * snap to the nearest row, followed by the listener call. setOffset must come before setItems,
 * since the padding and height use the offset at that time.
 */
package org.sydetix.foundation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: offset blank rows above and below, the middle row is the selection.
 * Scrolling snaps to a row and reports it.
 */
public class WheelView extends ScrollView {
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Index into the padded list, not the caller's list; getSeletedIndex subtracts offset to give
     * the caller's position.
     */
    private int selectedIndex = 1;
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        // Each row is 40 dp; at density 2.0 that is 80 px, and offset 1 then makes the view 240 px
        // tall.
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setText(item);
            views.addView(tv);
        }
        // Needs layout params already set by a parent; the height fits offset rows above, the
        // selected row, and offset rows below.
        getLayoutParams().height = itemHeight * (offset * 2 + 1);
        setLayoutParams(getLayoutParams());
        refreshItems();
    }

    public void setSeletion(final int position) {
        // The index is stored at once, but the scroll is posted so it runs after layout. Example:
        // with offset 1, position 2 scrolls to 2 * itemHeight and selectedIndex becomes 3.
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
                refreshItems();
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Picks the row nearest the scroll offset: itemHeight 80 and t 130 give 1.625, which
        // rounds to 2, and offset is then added.
        selectedIndex = Math.round((float) t / itemHeight) + offset;
        refreshItems();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // The 300 ms delay lets a fling settle before getScrollY is read. The snap uses the
            // same rounding as onScrollChanged and reports the caller's index and item.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    int row = Math.round((float) getScrollY() / itemHeight);
                    smoothScrollTo(0, row * itemHeight);
                    selectedIndex = row + offset;
                    if (onWheelViewListener != null) {
                        onWheelViewListener.onSelected(getSeletedIndex(), getSeletedItem());
                    }
                }
            }, 300);
        }
        return result;
    }

    private void refreshItems() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.BLACK : Color.LTGRAY);
        }
    }
}
