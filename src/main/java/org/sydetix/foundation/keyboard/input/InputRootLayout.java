/*
 * A FrameLayout whose height is forced to currentHeight while it trades height with a separate
 * activity view. The first measure records the natural height as both minHeight and currentHeight.
 * spreadView and packUpView run animators whose per-frame callbacks move currentHeight and the
 * activity view's layout height in opposite directions and request layout on both.
 * activityDefaultHeight links the two animations: spreadView records it, and packUpView and
 * resetWidthAndHeight restore it, so a spread must come before them.
 */
package org.sydetix.foundation.keyboard.input;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

/**
 * @description 根布局可伸缩布局
 */
public class InputRootLayout extends FrameLayout {

    private static final String TAG = "ScalableLayout";

    private static final int SCALABLE_NORMAL = 0;
    private static final int SCALABLE_SPREADING = 1;

    // view 原始高度
    private int activityDefaultHeight;

    // 预设的最小高度
    private int minHeight = -1;

    /**
     * Height forced on this view in onMeasure; -1 means not yet measured, so the first pass uses
     * the parent's spec.
     */
    private int currentHeight = -1;

    /**
     * Target of the animators' property writes through setBackgroundAlpha; the update listeners,
     * not this value, do the resizing.
     */
    private float backgroundAlpha = 1.0f;

    /**
     * The view whose layout height shrinks and grows against this layout; it must already have
     * layout params when an animation or reset runs.
     */
    private View activityLayout;

    public InputRootLayout(Context context, View activityLayout) {
        super(context);
        this.activityLayout = activityLayout;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once currentHeight is set, the parent's height spec is replaced with an exact one, so
        // animation frames resize this view.
        if (currentHeight == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY));
        }
        // 如果高度未设置，设置预设的最小高度为自身高度
        if (currentHeight == -1) {
            // Reached only while currentHeight is still -1: the natural height becomes the resting
            // size, and later passes measure at currentHeight.
            currentHeight = minHeight = getMeasuredHeight();
        }
    }

    /**
     * 设置预设最小高度
     *
     * @param minHeight 最小高度
     */
    public void setMinHeight(int minHeight) {
        // Skips the relayout when both values already match, so repeated calls with the same
        // height cost nothing; otherwise any spread height is dropped.
        if (this.minHeight != minHeight || currentHeight != minHeight) {
            this.minHeight = minHeight;
            currentHeight = minHeight;
            requestLayout();
        }
    }

    /**
     * 更新activity view 和输入框根布局的高度
     */
    public void updateWidthAndHeight(boolean packUp) {
        // true spreads and false packs up.
        if (!packUp) {
            packUpView();
        } else {
            spreadView();
        }
    }

    /**
     * 重置布局高度
     */
    public void resetWidthAndHeight() {
        // Jumps straight back to the resting size with no animation, restoring the activity height
        // recorded by the last spreadView.
        currentHeight = minHeight;
        activityLayout.getLayoutParams().height = activityDefaultHeight;
        activityLayout.requestLayout();
        requestLayout();
    }

    /**
     * 展开动画显示
     */
    private void spreadView() {
        // The animator drives the backgroundAlpha property from 0 to 1, and the update listener
        // maps that fraction onto both heights over 200 ms.
        ObjectAnimator moveObjectAnimator = ObjectAnimator.ofFloat(this, "backgroundAlpha", 0.0f, 1.0f);
        activityDefaultHeight = activityLayout.getHeight();
        // Target height is the midpoint of minHeight and the activity height; e.g. minHeight 300
        // and activity 1500 give maxHeight 900, offset 600 from a resting 300 and offsetActivity
        // 600, so at fraction 0.5 this view is 600 and the activity 1200.
        int maxHeight = (minHeight + activityDefaultHeight) / 2;
        final int offset = maxHeight - currentHeight;
        final int offsetActivity = activityDefaultHeight - maxHeight;
        moveObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float currentValue = (Float) animator.getAnimatedValue();
                // Interpolates from minHeight rather than from the starting currentHeight, so the
                // end value equals maxHeight when the spread starts at rest.
                currentHeight = (int) (minHeight + offset * currentValue);
                activityLayout.getLayoutParams().height = (int) (activityDefaultHeight - offsetActivity * currentValue);
                activityLayout.requestLayout();
                requestLayout();
            }
        });
        moveObjectAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        moveObjectAnimator.setDuration(200);
        moveObjectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        moveObjectAnimator.start();
    }

    /**
     * 收起输入框动画
     */
    private void packUpView() {
        // The fraction runs from 1 down to 0, so (1 - value) rises from 0 to 1 and both heights
        // move from their present values back to the resting ones over 300 ms.
        ObjectAnimator moveObjectAnimator = ObjectAnimator.ofFloat(this, "backgroundAlpha", 1.0f, 0.0f);
        // With currentHeight 900 and minHeight 300, offset is 600; at value 0.25 the factor is
        // 0.75 and currentHeight becomes 900 - 450 = 450.
        final int offset = currentHeight - minHeight;
        final int baseHeight = currentHeight;
        final int activityLayoutHeight = activityLayout.getHeight();
        // Gap between the height recorded at spread time and the activity view's present height;
        // the last frame adds it back in full.
        final int offsetActivity = activityDefaultHeight - activityLayout.getHeight();
        moveObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float currentValue = (Float) animator.getAnimatedValue();
                currentHeight = (int) (baseHeight - offset * (1 - currentValue));
                activityLayout.getLayoutParams().height = (int) (activityLayoutHeight + offsetActivity * (1 - currentValue));
                activityLayout.requestLayout();
                requestLayout();
            }
        });
        moveObjectAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Snaps to the exact resting height, since the int casts in the update frames can
                // stop short of it.
                currentHeight = minHeight;
            }
        });
        moveObjectAnimator.setDuration(300);
        moveObjectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        moveObjectAnimator.start();
    }

    @Keep
    public void setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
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
