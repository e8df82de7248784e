/*
 * Animates the image view between its thumbnail rect and full view, and handles drag-to-dismiss.
 * transformIn and transformOut get a scale and translation from thumbTransform and run them
 * through one ValueAnimator in animate. That animator also reports background alpha to the alpha
 * listener. The status field tells dispatchTouchEvent when it may take over touches from
 * PhotoView's zoom and pan. On release, the last drag distance decides whether to call the
 * transform-out listener or animate back.
 */
package org.sydetix.dao.common.browsepic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

/**
 * Zoomable image that grows out of its thumbnail's screen rect (transformIn), shrinks back into
 * it (transformOut), and at normal scale can be dragged away: the background alpha follows the
 * drag, and a drag past a fifth of the height asks to leave.
 */
public class SmoothImageView extends PhotoView {
    /**
     * STATE_IN covers both the entering animation and the snap-back after a short drag. Both end
     * in STATE_NORMAL. STATE_OUT is never reset, so after transformOut every touch goes to
     * PhotoView.
     */
    public enum Status {
        STATE_NORMAL, STATE_IN, STATE_OUT, STATE_MOVE
    }

    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    public interface OnAlphaChangeListener {
        void onAlphaChange(int progress);
    }

    public interface OnTransformOutListener {
        void onTransformOut();
    }

    private static final int DURATION = 300;
    private Status status = Status.STATE_NORMAL;
    /**
     * Screen coordinates of the thumbnail. When it is null, transformIn starts at identity and
     * transformOut stays in place, so only alpha changes.
     */
    private Rect thumbRect;
    private OnAlphaChangeListener alphaChangeListener;
    private OnTransformOutListener transformOutListener;
    private float downX;
    private float downY;
    /**
     * The vertical offset of the last drag move. On release it decides between leaving and
     * snapping back.
     */
    private float dragY;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        this.alphaChangeListener = listener;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        this.transformOutListener = listener;
    }

    /**
     * True at the minimum scale; otherwise zooms back to it and returns false.
     */
    public boolean checkMinScale() {
        // Scales are compared exactly. Any zoom, however small, is animated back to the minimum
        // first.
        if (getScale() != getMinimumScale()) {
            setScale(getMinimumScale(), true);
            return false;
        }
        return true;
    }

    public void transformIn(onTransformListener listener) {
        float[] thumb = thumbTransform();
        // With no thumbnail transform, the from and to values are equal, so entering only fades
        // alpha from 0 to 255.
        if (thumb == null) {
            thumb = new float[]{1f, 0f, 0f};
        }
        animate(thumb, new float[]{1f, 0f, 0f}, 0, 255, Status.STATE_IN, listener);
    }

    public void transformOut(onTransformListener listener) {
        float[] thumb = thumbTransform();
        float[] now = {getScaleX(), getTranslationX(), getTranslationY()};
        // With no rect, the image keeps its current transform while alpha runs from 255 to 0.
        animate(now, thumb == null ? now : thumb, 255, 0, Status.STATE_OUT, listener);
    }

    /**
     * Scale and translation that lay the shown image over the thumbnail rect, covering it as a
     * centre crop does; null without a rect or a drawable.
     */
    private float[] thumbTransform() {
        RectF display = getDisplayRect();
        if (thumbRect == null || display == null || display.width() <= 0 || display.height() <= 0) {
            return null;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Example: a 200x200 thumbnail over a 1000x500 display rect gives max(0.2, 0.4) = 0.4. The
        // image then fills the thumbnail's height and overflows its width, as a centre crop does.
        float scale = Math.max(thumbRect.width() / display.width(), thumbRect.height() / display.height());
        // The screen location already includes the current translation, so subtracting it gives
        // the untranslated view origin. With pivot 0, origin + tx + centerX * scale then lands
        // exactly on the thumbnail's centre.
        float tx = thumbRect.exactCenterX() - (location[0] - getTranslationX()) - display.centerX() * scale;
        float ty = thumbRect.exactCenterY() - (location[1] - getTranslationY()) - display.centerY() * scale;
        return new float[]{scale, tx, ty};
    }

    private void animate(final float[] from, final float[] to, final int alphaFrom, final int alphaTo,
                         final Status endStatus, final onTransformListener listener) {
        // status changes before the animation starts, so dispatchTouchEvent hands all touches to
        // PhotoView while it runs.
        status = endStatus;
        // A pivot of 0 matches the translation math in thumbTransform and in the drag handler.
        // Without it, scaling would shift the image off target.
        setPivotX(0);
        setPivotY(0);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // Each value is interpolated linearly in the animator's fraction. ValueAnimator's
                // default interpolator eases that fraction at both ends.
                float scale = from[0] + (to[0] - from[0]) * f;
                setScaleX(scale);
                setScaleY(scale);
                setTranslationX(from[1] + (to[1] - from[1]) * f);
                setTranslationY(from[2] + (to[2] - from[2]) * f);
                if (alphaChangeListener != null) {
                    alphaChangeListener.onAlphaChange((int) (alphaFrom + (alphaTo - alphaFrom) * f));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only STATE_IN returns to NORMAL. The listener still gets the original end
                // status.
                if (endStatus == Status.STATE_IN) {
                    status = Status.STATE_NORMAL;
                }
                if (listener != null) {
                    listener.onTransformCompleted(endStatus);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // && binds tighter than ||, so PhotoView gets the event when status is neither NORMAL nor
        // MOVE, when the image is zoomed, or when more than one finger is down.
        if (status != Status.STATE_NORMAL && status != Status.STATE_MOVE || getScale() != getMinimumScale()
                || event.getPointerCount() > 1) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger during a
                // drag.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A drag starts only on a downward move at least twice as vertical as horizontal.
                // Once in STATE_MOVE, moves in any direction continue it, including back up.
                if (status == Status.STATE_MOVE || dy > 0 && Math.abs(dy) > Math.abs(dx) * 2) {
                    // Dragging down shrinks the image to at most half size and fades the background.
                    status = Status.STATE_MOVE;
                    // Example: height 2000 and dy 500 give fraction 0.25, scale 0.875 and alpha
                    // 191. Any dy of 2000 or more gives half size and alpha 0.
                    float fraction = Math.min(1f, Math.abs(dy) / getHeight());
                    float scale = 1f - fraction / 2;
                    dragY = dy;
                    setPivotX(0);
                    setPivotY(0);
                    setScaleX(scale);
                    setScaleY(scale);
                    // With pivot 0, adding half the lost width and height keeps the shrunken image
                    // centred on the finger's offset.
                    setTranslationX(dx + (1f - scale) * getWidth() / 2);
                    setTranslationY(dy + (1f - scale) * getHeight() / 2);
                    if (alphaChangeListener != null) {
                        alphaChangeListener.onAlphaChange((int) (255 * (1f - fraction)));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == Status.STATE_MOVE) {
                    // Example: with a height of 2000 the threshold is 400. Releasing at dragY 500
                    // leaves, while 300 animates back. Upward drags have a negative dragY and
                    // always snap back, as does any drag when no transform-out listener is set.
                    if (dragY > getHeight() / 5f && transformOutListener != null) {
                        status = Status.STATE_NORMAL;
                        transformOutListener.onTransformOut();
                    } else {
                        // The snap-back starts from the alpha matching the current drag. It reuses
                        // STATE_IN so it ends in NORMAL, with no completion listener.
                        animate(new float[]{getScaleX(), getTranslationX(), getTranslationY()},
                                new float[]{1f, 0f, 0f},
                                (int) (255 * (1f - Math.min(1f, Math.abs(dragY) / getHeight()))), 255,
                                Status.STATE_IN, null);
                    }
                    // Consuming the release keeps PhotoView from handling the end of the drag.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
