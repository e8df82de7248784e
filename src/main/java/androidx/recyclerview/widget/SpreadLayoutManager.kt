/*
 * Lays out every adapter item in a grid of spanCount columns, measuring each item to its column
 * width and, when there is more than one item, capping its height at that same width.
 * onLayoutChildren drives the pass: it scraps the attached views, measures each position through
 * the overridden measureChildWithMargins using the column width from calculateItemBorders and
 * getSpaceForSpanRange, then places the view by column and row. The package declaration puts the
 * class beside RecyclerView so it can use the package-level mRecyclerView,
 * getItemDecorInsetsForChild and shouldMeasureChild. computeScrollVectorForPosition tells smooth
 * scrollers which vertical direction to move.
 */
package androidx.recyclerview.widget

import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

class SpreadLayoutManager(private val spanCount: Int = 3) : RecyclerView.LayoutManager(),
    RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Lets RecyclerView size itself with wrap_content by running this layout and wrapping the
     * placed children.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        recycler ?: return
        state ?: return
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // Scrapping first lets getViewForPosition reuse the same views instead of inflating new
        // ones on each pass.
        detachAndScrapAttachedViews(recycler)
        // Row index starts at -1 because the first item, in column 0, raises it to 0.
        var line = -1
        for (i in 0 until state.itemCount) {
            // 从缓存中获取Item，如果没有则新建
            val view = recycler.getViewForPosition(i)
            addView(view)
            var currentSpan: Int = i % spanCount
            // widthSpec is really the width taken by the other columns: the total space minus this
            // column's width. With 300 px and 3 columns the borders are 0, 100, 200, 300, so 200
            // is passed and the child gets at most 100. With a single item 0 is passed, which
            // sends measureChildWithMargins down the plain height path.
            val widthSpec = if (itemCount > 1) {
                val space = getTotalSpace()
                // 若pos为0时则获取 0 -> 1 的间隔（即0左右两侧间隔）
                space - getSpaceForSpanRange(
                    calculateItemBorders(spanCount, space),
                    currentSpan
                )
            } else {
                0
            }
            // 测试 指定Item的View的尺寸
            measureChildWithMargins(view, widthSpec, 0)
            // 通过LayoutManager测量得到Item视图的尺寸，包括设定的margin。最终Item占用的尺寸是Item大小加上margin
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            // 对一行可以放置的 item 格式做一些调整
            if ((itemCount / spanCount == 1) && (itemCount % spanCount == 1)) {
                if (i > 0) {
                    val pageSize = itemCount / 2
                    if (i >= pageSize) {
                        currentSpan = i % pageSize
                    }
                }
            }
            if (currentSpan == 0) {
                line++
            }

            // 使用布局管理器的padding值
            val startX = paddingLeft + currentSpan * width
            val startY = paddingTop + line * height
            val endX = startX + width
            val endY = startY + height
            // 考虑 margin
            layoutDecoratedWithMargins(view, startX, startY, endX, endY)
        }
    }

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        val lp: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
        val decorInsets: Rect = mRecyclerView.getItemDecorInsetsForChild(child)

        // An EXACTLY parent mode with widthUsed as the padding leaves room for one column, so a
        // wrap_content child gets AT_MOST that width.
        val childWidthSpec: Int = getChildMeasureSpec(
            getTotalSpace(),
            if (widthUsed > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST,
            widthUsed + decorInsets.left + decorInsets.right,
            lp.width,
            canScrollHorizontally()
        )
        val childHeightSpec: Int
        // When a column bound exists, the height spec reuses the width spec, which caps the height
        // at the column width. Otherwise the height is measured against the RecyclerView height
        // minus margins and decor insets.
        childHeightSpec = if (widthUsed == 0) {
            getChildMeasureSpec(
                getHeight(),
                getHeightMode(),
                lp.topMargin + lp.bottomMargin +
                        heightUsed + decorInsets.top + decorInsets.bottom,
                lp.height,
                canScrollVertically()
            )
        } else {
            childWidthSpec
        }
        if (shouldMeasureChild(child, childWidthSpec, childHeightSpec, lp)) {
            child.measure(childWidthSpec, childHeightSpec)
        }
    }

    /**
     * 获取指定 span 间距
     */
    private fun getSpaceForSpanRange(cachedBorders: IntArray, startSpan: Int): Int {
        return cachedBorders[startSpan + 1] - cachedBorders[startSpan]
    }

    // Item可占的总宽度
    private fun getTotalSpace(): Int {
        return width - paddingRight - paddingLeft
    }

    /**
     * Splits totalSpace into spanCount columns and spreads the remainder one pixel at a time. For
     * example, 100 px over 3 columns gives 33 each with a remainder of 1; the extra pixel lands on
     * the third step, so the borders are 0, 33, 66, 100.
     */
    private fun calculateItemBorders(spanCount: Int, totalSpace: Int): IntArray {
        val cachedBorders = IntArray(spanCount + 1)
        cachedBorders[0] = 0
        val sizePerSpan: Int = totalSpace / spanCount
        val sizePerSpanRemainder: Int = totalSpace % spanCount
        var consumedPixels = 0
        var additionalSize = 0
        for (i in 1..spanCount) {
            var itemSize = sizePerSpan
            additionalSize += sizePerSpanRemainder
            if (additionalSize > 0 && spanCount - additionalSize < sizePerSpanRemainder) {
                itemSize += 1
                additionalSize -= spanCount
            }
            consumedPixels += itemSize
            cachedBorders[i] = consumedPixels
        }
        return cachedBorders
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) {
            return null
        }
        val child = getChildAt(0) ?: return null
        val firstChildPos = getPosition(child)
        // A target before the first attached child points up (-1) and any other target points
        // down; the reverse flag would flip this. x stays 0 because only vertical movement is
        // reported.
        val direction: Int = if (targetPosition < firstChildPos != mShouldReverseLayout) -1 else 1
        return PointF(0F, direction.toFloat())
    }

    private var mShouldReverseLayout: Boolean = false
}
