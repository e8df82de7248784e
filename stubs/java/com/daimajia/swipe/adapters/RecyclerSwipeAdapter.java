// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which the registry does not serve: an adapter that tracks which rows' SwipeLayouts are open; in Single mode opening one closes the rest.
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Attributes.Mode mode = Attributes.Mode.Multiple;
    protected final ItemManager mItemManger = new ItemManager();

    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    public List<Integer> getOpenItems() {
        return new ArrayList<>(mItemManger.openPositions);
    }

    public void closeAllItems() {
        for (SwipeLayout layout : mItemManger.layouts.keySet()) {
            layout.close();
        }
        mItemManger.openPositions.clear();
    }

    public class ItemManager {
        public static final int INVALID_POSITION = -1;
        private final Set<Integer> openPositions = new HashSet<>();
        private final Map<SwipeLayout, Integer> layouts = new WeakHashMap<>();

        public void bindView(View view, int position) {
            // A row with no SwipeLayout of that id is skipped here, whereas the library throws an
            // IllegalStateException.
            SwipeLayout layout = view.findViewById(getSwipeLayoutResourceId(position));
            if (layout == null) {
                return;
            }
            if (!layouts.containsKey(layout)) {
                layout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout opened) {
                        if (mode == Attributes.Mode.Single) {
                            for (SwipeLayout other : layouts.keySet()) {
                                if (other != opened) {
                                    other.close();
                                }
                            }
                        }
                        openPositions.add(layouts.get(opened));
                    }

                    @Override
                    public void onClose(SwipeLayout closed) {
                        openPositions.remove(layouts.get(closed));
                    }
                });
            }
            Integer previous = layouts.put(layout, position);
            if (previous != null && previous != position) {
                openPositions.remove(previous);
            }
            if (!openPositions.contains(position)) {
                layout.close();
            }
        }
    }
}
