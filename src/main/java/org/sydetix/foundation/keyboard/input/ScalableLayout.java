/*
 * A ViewGroup that shares usableHeight, the sum of both heights taken at its last size change,
 * with a separate activity view, and lets the user drag it taller by a control bar painted across
 * its top. Its height is forced to currentHeight in onMeasure, its children are measured short by
 * the bar height and laid out bottom-aligned, and each change to currentHeight also sets the
 * activity view to usableHeight minus currentHeight. Dragging more than 100 px above minHeight
 * starts an animation to 67% of usableHeight; releasing earlier animates back to minHeight, and
 * scalableState blocks that snap-back while the spread runs.
 */
package org.sydetix.foundation.keyboard.input;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import org.sydetix.foundation.R;

public class ScalableLayout extends ViewGroup {

    private static final String TAG = "ScalableLayout";

    private static final int SCALABLE_NORMAL = 0;
    private static final int SCALABLE_SPREADING = 1;

    private View activityLayout;

    // 预设的最小高度
    private int minHeight = -1;

    private int currentHeight = -1;

    /**
     * Rows reserved at the top for the bar; 0 while not scalable, so children then get the full
     * height.
     */
    private int controlBarHeight = 0;

    // 控制条长度
    private int controlLineWidth = 100;

    private Paint controlBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Non-null exactly when scalable, which onDraw and the hit tests rely on.
     */
    private RectF controlBarRect = null;

    private Paint controlLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Path roundRectPath = new Path();

    /**
     * Corner radii for the bar's path, eight values in Path.addRoundRect order; all zero when
     * first needed, giving square corners.
     */
    private float[] roundRectCorner;

    /**
     * True while a gesture that began on the bar is still handled as a drag.
     */
    private boolean clickControlBar = false;

    private float downY;

    private boolean scalable = false;

    /**
     * SCALABLE_SPREADING from the start of the spread animation until its end, so ACTION_UP and
     * ACTION_CANCEL leave the height alone meanwhile.
     */
    private int scalableState = SCALABLE_NORMAL;

    private float backgroundAlpha = 1.0f;

    /**
     * Sum of the activity view's and this view's heights, taken in onSizeChanged;
     * updateActivityLayoutHeight and getMaxHeight depend on it.
     */
    private int usableHeight;
    private int screenHeight;
    private float touchSlop;

    public ScalableLayout(Context context, View activityLayout) {
        super(context);
        setWillNotDraw(false);
        this.activityLayout = activityLayout;
        // Applies the default non-scalable state, so no bar is drawn or reserved until
        // setScalable(true).
        setScalable(scalable);
        screenHeight = getResources().getDisplayMetrics().heightPixels - Utils.getStatusBarHeight();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        controlBarPaint.setStyle(Paint.Style.FILL);
        controlBarPaint.setColor(ContextCompat.getColor(context, R.color.input_background_color));
        controlLinePaint.setStyle(Paint.Style.FILL);
        controlLinePaint.setColor(Color.LTGRAY);
        controlLinePaint.setStrokeWidth(Utils.dip2px(5));
        controlLinePaint.setStrokeCap(Paint.Cap.ROUND);
        setClipChildren(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scalable) {
            // The bar starts at getHeight() - currentHeight; once the view has been measured to
            // currentHeight this is 0, its top edge.
            int top = getHeight() - currentHeight;
            controlBarRect.set(0, top, getWidth(), controlBarHeight + top);
            roundRectPath.reset();
            if (roundRectCorner == null) {
                roundRectCorner = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
            }
            roundRectPath.addRoundRect(controlBarRect, roundRectCorner, Path.Direction.CCW);
            canvas.drawPath(roundRectPath, controlBarPaint);
            // Centers a controlLineWidth-long stroke horizontally and at the bar's mid-height; the
            // round cap and 5 dp width come from the constructor.
            float startX = getWidth() / 2.0f - controlLineWidth / 2.0f;
            float startY = top + controlBarHeight / 2.0f;
            canvas.drawLine(startX, startY, startX + controlLineWidth, startY, controlLinePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on each size change of this view, so it reflects the activity view's height
        // at that moment.
        usableHeight = activityLayout.getHeight() + getHeight();
        Log.e(TAG, "onAttachedToWindow: " + usableHeight);
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
        // controlBarHeight and controlBarRect change together, keeping the null checks in onDraw
        // and touch handling in step with scalable.
        if (scalable) {
            controlBarHeight = Utils.dip2px(25);
            controlBarRect = new RectF();
        } else {
            controlBarHeight = 0;
            controlBarRect = null;
        }
    }

    private void updateActivityLayoutHeight() {
        ViewGroup.LayoutParams params = activityLayout.getLayoutParams();
        // Example: usableHeight 2000 and currentHeight 410 give the activity view 1590, so the two
        // heights sum to usableHeight.
        params.height = usableHeight - currentHeight;
        activityLayout.setLayoutParams(params);
        activityLayout.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                // Remembers whether the press landed within the bar's vertical span, so only
                // presses on the bar can start a drag.
                clickControlBar = controlBarRect != null && downY <= controlBarRect.bottom && downY >= controlBarRect.top;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Takes the gesture from the children only once a bar press moves upward by more
                // than touchSlop; taps and downward moves still reach them.
                return clickControlBar && downY - ev.getY() > touchSlop;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = event.getY();
                clickControlBar = controlBarRect != null && downY <= controlBarRect.bottom && downY >= controlBarRect.top;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (clickControlBar) {
                    // downY is set only on ACTION_DOWN, so distance is measured from the press
                    // point, and the compound assignment below truncates it to int.
                    float distance = downY - event.getY();
                    if (distance > 0) {
                        currentHeight += distance;
                        requestLayout();
                        updateActivityLayoutHeight();
                        // Example: minHeight 300 and successive distances 40 then 70 give 340 then
                        // 410; 110 above minHeight exceeds 100, so the drag ends and the spread
                        // animation takes over.
                        if (currentHeight - minHeight > 100) {
                            scalableState = SCALABLE_SPREADING;
                            clickControlBar = false;
                            spreadView();
                        }
                    } else if (distance < 0) {
                        // A downward drag only shrinks while above minHeight and clamps there,
                        // ending the drag.
                        if (currentHeight > minHeight) {
                            currentHeight += distance;
                            if (currentHeight <= minHeight) {
                                clickControlBar = false;
                                currentHeight = minHeight;
                            }
                            requestLayout();
                            updateActivityLayoutHeight();
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A release during a drag that did not reach the spread threshold animates back to
                // minHeight.
                if (clickControlBar && scalableState == SCALABLE_NORMAL && currentHeight > minHeight) {
                    packUpView();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // On cancel the height snaps back without animation, unless a spread is running.
                if (scalableState == SCALABLE_NORMAL) {
                    currentHeight = minHeight;
                    requestLayout();
                    updateActivityLayoutHeight();
                }
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture from ACTION_DOWN on, so MOVE and UP events keep
        // arriving here.
        return true;
    }

    private int getMaxHeight() {
        // Example: usableHeight 2000 gives 1340.
        return (int) (usableHeight * 0.67);
    }

    private void spreadView() {
        ObjectAnimator moveObjectAnimator = ObjectAnimator.ofFloat(this, "backgroundAlpha", 0.0f, 1.0f);
        int maxHeight = getMaxHeight();
        // Interpolates from the height the drag reached: from 410 to 1340 the offset is 930, so at
        // fraction 0.5 currentHeight is 875.
        final int offset = maxHeight - currentHeight;
        final int baseHeight = currentHeight;
        moveObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float currentValue = (Float) animator.getAnimatedValue();
                currentHeight = (int) (baseHeight + offset * currentValue);
                requestLayout();
                updateActivityLayoutHeight();
            }
        });
        moveObjectAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Back to the normal state so a later release or cancel can pack up again.
                scalableState = SCALABLE_NORMAL;
            }
        });
        moveObjectAnimator.setDuration(300);
        moveObjectAnimator.start();
    }

    private void packUpView() {
        // The fraction runs from 1 to 0, so (1 - value) grows from 0 to 1 and currentHeight falls
        // from baseHeight to minHeight; the end listener then snaps to minHeight exactly.
        ObjectAnimator moveObjectAnimator = ObjectAnimator.ofFloat(this, "backgroundAlpha", 1.0f, 0.0f);
        final int offset = currentHeight - minHeight;
        final int baseHeight = currentHeight;
        moveObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float currentValue = (Float) animator.getAnimatedValue();
                currentHeight = (int) (baseHeight - offset * (1 - currentValue));
                requestLayout();
                updateActivityLayoutHeight();
            }
        });
        moveObjectAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                currentHeight = minHeight;
            }
        });
        moveObjectAnimator.setDuration(300);
        moveObjectAnimator.start();
    }

    @Keep
    public void setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child's bottom meets this view's bottom; since onMeasure makes children
        // controlBarHeight shorter, the strip above them is left for the bar.
        int parentBottom = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int childTop = parentBottom - childHeight;
            child.layout(l, childTop, l + childWidth, childTop + childHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(TAG, "onMeasure: currentHeight = " + currentHeight);
        // Once currentHeight is known, the parent's height spec is replaced with an exact one, so
        // drags and animations set the size.
        if (currentHeight == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY));
        }
        // Only the first measure sets minHeight, taking the natural height as the resting size
        // unless setMinHeight ran first.
        if (minHeight == -1) {
            currentHeight = minHeight = getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children fill the width and all but the bar rows of the measured height.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - controlBarHeight, MeasureSpec.EXACTLY);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    public void setMinHeight(int minHeight) {
        // Changing the minimum also drops any dragged or spread height; no layout is requested
        // here.
        if (this.minHeight != minHeight) {
            this.minHeight = minHeight;
            currentHeight = minHeight;
        }
    }

    public int getCurrentHeight() {
        return currentHeight;
    }

    public void resetSize() {
        // Jumps to minHeight without animation and resizes the activity view to match; does
        // nothing when already there.
        if (currentHeight != minHeight) {
            currentHeight = minHeight;
            updateActivityLayoutHeight();
        }
    }

    /**
     * 为避免创建空方法，这里创建一个内部类
     */
    private static class SimpleAnimationListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
