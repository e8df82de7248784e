// Stand-in for DiscreteScrollView: a horizontal list that snaps to one item at a time.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DiscreteScrollView extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<ScrollStateChangeListener> scrollListeners = new ArrayList<>();
    private final List<OnItemChangedListener> itemListeners = new ArrayList<>();
    private int current = 0;
    private boolean announced;

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is always horizontal here, whatever the attributes say; the library's own
        // view reads its orientation from the dsv_orientation attribute.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollListeners.add(listener);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The first item counts as chosen once it is laid out.
        if (!announced && getChildCount() > 0) {
            announced = true;
            for (OnItemChangedListener listener : itemListeners) {
                listener.onCurrentItemChanged(findViewHolderForAdapterPosition(current), current);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            for (ScrollStateChangeListener listener : scrollListeners) {
                listener.onScrollStart(findViewHolderForAdapterPosition(current), current);
            }
        } else if (state == SCROLL_STATE_IDLE) {
            View snap = snapHelper.findSnapView(getLayoutManager());
            if (snap == null) return;
            ViewHolder holder = getChildViewHolder(snap);
            int position = holder.getAdapterPosition();
            for (ScrollStateChangeListener listener : scrollListeners) {
                listener.onScrollEnd(holder, position);
            }
            if (position != current) {
                current = position;
                for (OnItemChangedListener listener : itemListeners) {
                    listener.onCurrentItemChanged(holder, position);
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        View view = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(current);
        if (view == null || view.getWidth() == 0) return;
        // How far the current item has left the centre, from -1 to 1; its sign names the neighbour.
        float fraction = ((view.getLeft() + view.getRight()) / 2f - getWidth() / 2f) / view.getWidth();
        fraction = Math.max(-1f, Math.min(1f, fraction));
        int next = fraction < 0 ? current + 1 : current - 1;
        for (ScrollStateChangeListener listener : scrollListeners) {
            listener.onScroll(fraction, current, next, findViewHolderForAdapterPosition(current),
                    findViewHolderForAdapterPosition(next));
        }
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
