/*
 * Frame layout whose size can be forced from code and animated between a 76dp minimum, a
 * caller-given maximum, its first measured size and zero. viewWidth and viewHeight hold the forced
 * size. onMeasure applies it as exact specs and, the first time it runs, records the measured
 * result as the default size. Each transform method either sets the forced size directly or drives
 * it from an ObjectAnimator update listener. Each calls requestLayout so that onMeasure picks up
 * the new values, and transform2Visibility and transform2Done also fade alpha along with the size.
 */
package org.sydetix.foundation.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.sydetix.foundation.utils.CommonUtil;

public class DynamicSizeLayout extends FrameLayout {
    private int minWidth;
    private int minHeight;
    private int defaultWidth = -1;
    private int defaultHeight = -1;
    /**
     * -1 means no forced size; once either is set, onMeasure measures with exact specs built from
     * both.
     */
    private int viewWidth = -1;
    private int viewHeight = -1;

    /**
     * Written by the animators through setAnimationProgress; the sizes themselves are computed
     * from the animated value in each update listener.
     */
    private float animationProgress = 0f;
    private final long ANIMATION_DURATION = 400;

    public DynamicSizeLayout(Context context) {
        super(context);
        init();
    }

    public DynamicSizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicSizeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Minimum size: the start point of transform2MaxSize and the end point of
        // transform2MinSize.
        minWidth = CommonUtil.dip2px(getContext(), 76);
        minHeight = CommonUtil.dip2px(getContext(), 76);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewWidth != -1 || viewHeight != -1) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Defaults are captured only once, on the first measure, and are the targets of
        // transform2Visibility and transform2Done.
        if (defaultWidth == -1 && defaultHeight == -1) {
            defaultWidth = getMeasuredWidth();
            defaultHeight = getMeasuredHeight();
        }
    }


    public void transform2MaxSize(final int maxWidth, final int maxHeight, boolean needAnimation) {
        if (needAnimation) {
            // The property name must match setAnimationProgress for ObjectAnimator to find the
            // setter. Example: minWidth 152, maxWidth 600, progress 0.5 gives 152 + 448 * 0.5 =
            // 376.
            ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(DynamicSizeLayout.this, "animationProgress", 0, 1);
            translateAnimation.setDuration(ANIMATION_DURATION);
            translateAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    viewWidth = (int) (minWidth + (maxWidth - minWidth) * progress);
                    viewHeight = (int) (minHeight + (maxHeight - minHeight) * progress);
                    requestLayout();
                }
            });
            translateAnimation.start();
        } else {
            viewWidth = maxWidth;
            viewHeight = maxHeight;
            requestLayout();
        }
    }

    public void transform2MinSize(boolean needAnimation) {
        // Animates only once a positive size has been forced; otherwise it jumps straight to the
        // minimum.
        if (needAnimation && viewWidth > 0) {
            // Starts from the current laid-out size, so the shrink begins wherever the view is
            // now.
            final int maxWidth = getWidth();
            final int maxHeight = getHeight();
            ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(DynamicSizeLayout.this, "animationProgress", 1, 0);
            translateAnimation.setDuration(ANIMATION_DURATION);
            translateAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    // Progress runs from 1 to 0, taking width from maxWidth to minWidth; e.g.
                    // maxWidth 600, minWidth 152, progress 0.25 gives 600 - 448 * 0.75 = 264.
                    viewWidth = (int) (maxWidth - (maxWidth - minWidth) * (1 - progress));
                    viewHeight = (int) (maxHeight - (maxHeight - minHeight) * (1 - progress));
                    requestLayout();
                }
            });
            translateAnimation.start();
        } else {
            viewWidth = minWidth;
            viewHeight = minHeight;
            requestLayout();
        }

    }

    public void transform2Visibility(boolean needAnimation) {
        // Already at the default size, so no resize or fade is started.
        if (viewWidth == defaultWidth && viewHeight == defaultHeight) {
            return;
        }
        if (needAnimation) {
            ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(DynamicSizeLayout.this, "animationProgress", 0, 1);
            translateAnimation.setDuration(ANIMATION_DURATION);
            translateAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    setAlpha(progress);
                    // Size and alpha grow together from 0; e.g. defaultWidth 400 at progress 0.5
                    // gives width 200 and alpha 0.5.
                    viewWidth = (int) (defaultWidth * progress);
                    viewHeight = (int) (defaultHeight * progress);
                    requestLayout();
                }
            });
            translateAnimation.start();
        } else {
            // Skipped until a measure has recorded a positive default width.
            if (defaultWidth > 0) {
                setAlpha(1);
                viewWidth = defaultWidth;
                viewHeight = defaultHeight;
                requestLayout();
            }
        }
    }

    public void transform2Done(boolean needAnimation) {
        // getWidth() > 0 means the view has been laid out and is not already collapsed; when it is
        // 0, neither branch runs.
        if (needAnimation && getWidth() > 0) {
            ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(DynamicSizeLayout.this, "animationProgress", 1, 0);
            translateAnimation.setDuration(ANIMATION_DURATION);
            translateAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    setAlpha(progress);
                    // Progress runs from 1 to 0, shrinking the size and alpha together to zero.
                    viewWidth = (int) (defaultWidth * progress);
                    viewHeight = (int) (defaultHeight * progress);
                    requestLayout();
                }
            });
            translateAnimation.start();
        } else if (getWidth() > 0) {
            setAlpha(0);
            viewWidth = 0;
            viewHeight = 0;
            requestLayout();
        }
    }

    public void setAnimationProgress(float animationProgress) {
        this.animationProgress = animationProgress;
    }

}
