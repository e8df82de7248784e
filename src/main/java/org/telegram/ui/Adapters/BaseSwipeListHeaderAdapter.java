/*
 * Adds per-row swipe tracking to a sticky-header adapter. getView builds a row only when there is
 * none to reuse and fills it every time. bindView maps each SwipeLayout to its current position
 * and records open positions from swipe callbacks. getOpenItems and closeAllItems read and reset
 * that shared state.
 */
package org.telegram.ui.Adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Sticky-header list adapter whose rows hold a SwipeLayout. Subclasses make a row in generateView
 * and fill it in fillValues, calling mItemManger.bindView so open rows are tracked by position.
 */
public abstract class BaseSwipeListHeaderAdapter extends BaseListHeaderAdapter {

    protected final ItemManager mItemManger = new ItemManager();
    protected AdapterView.OnItemClickListener onItemClickListener;

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = generateView(position, parent);
        }
        fillValues(position, convertView);
        return convertView;
    }

    public List<Integer> getOpenItems() {
        // Returns a copy, so callers cannot change the tracked set.
        return new ArrayList<>(mItemManger.openPositions);
    }

    public void closeAllItems() {
        // Closes every layout still referenced, then clears the set so no position stays marked
        // open.
        for (SwipeLayout layout : mItemManger.layouts.keySet()) {
            layout.close();
        }
        mItemManger.openPositions.clear();
    }

    public class ItemManager {
        private final Set<Integer> openPositions = new HashSet<>();
        /**
         * Weak keys let layouts drop out once no row view holds them. Each value is the position
         * last bound.
         */
        private final Map<SwipeLayout, Integer> layouts = new WeakHashMap<>();

        public void bindView(View view, int position) {
            SwipeLayout layout = view.findViewById(getSwipeLayoutResourceId(position));
            if (layout == null) {
                return;
            }
            // Adds the listener once per layout, because layouts are bound again when rows are
            // recycled.
            if (!layouts.containsKey(layout)) {
                layout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout opened) {
                        // Looks up the position when the event fires, so a reused layout reports
                        // the row it now shows.
                        openPositions.add(layouts.get(opened));
                    }

                    @Override
                    public void onClose(SwipeLayout closed) {
                        openPositions.remove(layouts.get(closed));
                    }
                });
            }
            Integer previous = layouts.put(layout, position);
            // A layout moved to a new row takes its old row out of the open set, so a row loses
            // its open state once its view is reused.
            if (previous != null && previous != position) {
                openPositions.remove(previous);
            }
            if (!openPositions.contains(position)) {
                // Closes a reused layout whose new row is not open, so it does not show a previous
                // row's open state.
                layout.close();
            }
        }
    }
}
