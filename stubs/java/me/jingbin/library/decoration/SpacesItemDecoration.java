// Stand-in for ByRecyclerView (me.jingbin.library), which the registry does not serve: coloured gaps between the items of a linear list.
package me.jingbin.library.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final int orientation;
    private final int headerNoShowSize;
    private final int footerNoShowSize;
    private final Paint paint = new Paint();
    private int space;

    /** orientation is RecyclerView.HORIZONTAL (0) or VERTICAL (1); the first headerNoShowSize and last footerNoShowSize items get no gap. */
    public SpacesItemDecoration(Context context, int orientation, int headerNoShowSize, int footerNoShowSize) {
        this.context = context;
        this.orientation = orientation;
        this.headerNoShowSize = headerNoShowSize;
        this.footerNoShowSize = footerNoShowSize;
    }

    public SpacesItemDecoration setParam(int colorRes, int space) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        this.space = space;
        return this;
    }

    private boolean noGap(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        return position < headerNoShowSize || position >= parent.getAdapter().getItemCount() - footerNoShowSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (noGap(parent, view)) {
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (noGap(parent, child)) {
                continue;
            }
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            }
        }
    }
}
