/*
 * Draws a five-step size slider (a horizontal track with five evenly spaced ticks, a round cursor
 * on the selected tick and labels above it) and lets the user tap or drag the cursor between
 * ticks. onMeasure fixes the geometry once, onDraw paints from it and records the cursor's x, and
 * the touch handlers test finger positions against that recorded x and the baseline. Every change
 * of tick goes through updateCursorIndex, which clamps the index to 0..4 and reports the matching
 * level, 1 to 5, to the listener. The cursor starts on the second tick.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.sydetix.dao.common.model.TextSizeUtil;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;

public class ScaleSeekBar extends View {

    private final String sizeLabel = "A";
    private final String STANDARD = "100%";

    /**
     * Ticks map one-to-one onto mLevel; the cursor index picks a level, so index 1 means level 2.
     */
    private final int mCount = 5;
    private final int[] mLevel = new int[]{1, 2, 3, 4, 5};
    /**
     * Field initializers run after the View constructor has stored the context, so getContext()
     * works here. The first, second and fifth level sizes style the left, middle and right labels.
     */
    private final float TEXTSIZE_MIN = CommonUtil.dip2px(getContext(), TextSizeUtil.getChatTextSize(mLevel[0]));
    private final float TEXTSIZE_STANDARD = CommonUtil.dip2px(getContext(), TextSizeUtil.getChatTextSize(mLevel[1]));
    private final float TEXTSIZE_MAX = CommonUtil.dip2px(getContext(), TextSizeUtil.getChatTextSize(mLevel[4]));

    private int horizontalPadding;
    private int mWidth;
    private int mEachWidth;
    private int mCircleRadius;
    /**
     * Cursor x as of the last draw; both the press hit test and the drag step threshold measure
     * against it.
     */
    private int mLastCursorX;
    private int mCursorIndex = 1;
    private int mHeight;
    private int mBaseLine;
    private int mScaleHeight;
    /**
     * Set by a press on the cursor or track and cleared on release or cancel; while set, the
     * cursor is drawn grey and moves step the cursor.
     */
    private boolean mIsScrolling = false;

    private TextPaint mWordPaint;
    private Paint mLinePaint;
    private Paint mCirclePaint;

    public ScaleSeekBar(Context context) {
        this(context, null);
    }

    public ScaleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = AndroidUtilities.dp(50);
        init();
    }

    private void init() {
        // Software rendering lets the shadow layer on the cursor paint show, since hardware
        // acceleration does not draw shadow layers on shapes on older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(false);

        mWordPaint = new TextPaint();
        mWordPaint.setAntiAlias(true);

        mLinePaint = new Paint();
        mLinePaint.setColor(0xff989898);
        mLinePaint.setStrokeWidth(AndroidUtilities.dp(1f));
        mLinePaint.setAntiAlias(true);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setShadowLayer(10, 0, 0, 0xffcacaca);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        int baseX = horizontalPadding;
        int baseY = mBaseLine;

        // 绘制基线, 范围: 向左偏移horizontalPadding至向右偏移horizontalPadding
        canvas.drawLine(baseX, baseY, mWidth - baseX, baseY, mLinePaint);

        // 绘制刻度线, 范围: 向上偏移(mScaleHeight / 2)至向下偏移(mScaleHeight / 2)
        int baseSY = baseY - mScaleHeight / 2;
        // Ticks start at the left end and step by mEachWidth, so the fifth lands at left plus 4 *
        // mEachWidth, the right end less any leftover from the integer division in onMeasure.
        int baseEY = baseY + mScaleHeight / 2;
        int baseSX = baseX;
        for (int i = 0; i < mCount; i++) {
            canvas.drawLine(baseSX, baseSY, baseSX, baseEY, mLinePaint);
            baseSX += mEachWidth;
        }

        // 绘制当前光标位置
        int currentCursorX = horizontalPadding + mCursorIndex * mEachWidth;
        // Recorded during drawing so touch handling compares against the position actually on
        // screen.
        mLastCursorX = currentCursorX;
        if (mIsScrolling) {
            mCirclePaint.setColor(0xffe9e9e9);
        } else {
            mCirclePaint.setColor(Color.WHITE);
        }
        canvas.drawCircle(currentCursorX, baseY, mCircleRadius, mCirclePaint);

        // Labels sit two radii above the baseline, clear of the cursor circle, which reaches one
        // radius up.
        int variableWordY = baseY - mCircleRadius * 2;
        // 绘制刻度字符A, 范围: 基线左侧
        mWordPaint.setColor(0xff000000);
        mWordPaint.setTextSize(TEXTSIZE_MIN);
        // Subtracting half the measured text width centers each label on its tick.
        float startX = horizontalPadding - mWordPaint.measureText(sizeLabel) / 2f;
        canvas.drawText(sizeLabel, startX, variableWordY, mWordPaint);
        // 绘制刻度字符A, 范围: 基线右侧
        mWordPaint.setTextSize(TEXTSIZE_MAX);
        startX = mWidth - horizontalPadding - mWordPaint.measureText(sizeLabel) / 2f;
        canvas.drawText(sizeLabel, startX, variableWordY, mWordPaint);
        // 绘制刻度字符100%, 范围: 过中
        mWordPaint.setColor(0xff888888);
        mWordPaint.setTextSize(TEXTSIZE_STANDARD);
        // The percentage label is centered on the second tick, the default cursor position.
        startX = horizontalPadding + mEachWidth - mWordPaint.measureText(STANDARD) / 2f;
        canvas.drawText(STANDARD, startX, variableWordY, mWordPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = widthMeasureSpec;
        // Height is always 150dp, whatever the parent offers.
        int height = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(150), MeasureSpec.EXACTLY);
        setMeasuredDimension(width, height);

        // Geometry is computed only on the first measure pass; later passes with another width
        // keep the first values.
        if (mWidth == 0) {
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
            mHeight = AndroidUtilities.dp(150);
            mBaseLine = AndroidUtilities.dp(10) + mHeight / 2;
            // Example: width 1080 px and padding 150 px (50dp at density 3) give spacing (1080 -
            // 300) / 4 = 195 and radius 39, so ticks fall at 150, 345, 540, 735 and 930.
            mEachWidth = (mWidth - horizontalPadding * 2) / 4;
            mCircleRadius = mEachWidth / 5;
            mScaleHeight = AndroidUtilities.dp(10);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks the ancestors not to intercept this gesture, so a scrolling parent does not take
        // over a horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = ev.getX();
                float downY = ev.getY();

                // A press on the cursor starts a drag without moving it; a press elsewhere on the
                // track band jumps to the nearest tick first and then drags from there.
                if (isValid(downX, downY)) {
                    mIsScrolling = true;
                    invalidate();
                } else if (isValidRect(downX, downY)) {
                    int cursorIndex = getCursorIndex(downX);
                    updateCursorIndex(cursorIndex);
                    mIsScrolling = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsScrolling) {
                    float moveX = ev.getX();
                    int dy = mEachWidth;
                    float offset = 0.75f;
                    // The cursor moves one tick per event once the finger is at least three
                    // quarters of a spacing from the last drawn cursor: with spacing 195 the
                    // threshold is 146.25 px. Steps past either end are ignored.
                    if (Math.abs(moveX - mLastCursorX) >= dy * offset) {

                        boolean cursorChanged = false;
                        int targetIndex = mCursorIndex;
                        if (moveX - mLastCursorX > 0) {
                            if (mCursorIndex != mCount - 1) {
                                targetIndex ++;
                                cursorChanged = true;
                            }
                        } else {
                            if (mCursorIndex != 0) {
                                targetIndex --;
                                cursorChanged = true;
                            }
                        }

                        if (cursorChanged) {
                            // Invalidating first is fine because the redraw happens later and
                            // reads the updated index.
                            invalidate();
                            updateCursorIndex(targetIndex);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsScrolling) {
                    mIsScrolling = false;
                    invalidate();
                }
                break;
        }
        // Every event is consumed, including presses outside the cursor and track, which change
        // nothing.
        return true;
    }

    private boolean isValid(float downX, float downY) {

        // The hit area is a square of side 2 * radius around the cursor, not the circle itself.
        float cy = Math.abs(downY - mBaseLine);
        if (cy > mCircleRadius) {
            return false;
        }

        float cx = Math.abs(downX - mLastCursorX);
        if (cx > mCircleRadius) {
            return false;
        }

        return true;
    }

    private boolean isValidRect(float downX, float downY) {

        // The track band spans both ends inclusive horizontally and one radius above and below the
        // baseline.
        if (downX < horizontalPadding || downX > mWidth - horizontalPadding) {
            return false;
        }

        float cy = Math.abs(downY - mBaseLine);
        if (cy > mCircleRadius) {
            return false;
        }

        return true;
    }

    private int getCursorIndex(float downX) {

        // Rounds up once the remainder past a tick reaches half the radius, not half the spacing.
        // With spacing 195 and radius 39: offset 215 gives 1 rem 20, and 20 >= 19 gives 2; offset
        // 210 gives rem 15 and stays at 1. Near the right end the result can be 5, which
        // updateCursorIndex clamps.
        float targetX = downX - horizontalPadding;
        int div = (int)targetX / mEachWidth;
        int mod = (int)targetX % mEachWidth;

        if (mod >= mCircleRadius / 2) {
            div += 1;
        }

        return div;
    }

    private void updateCursorIndex(int value) {
        // An unchanged index returns early, so the listener only hears about real moves.
        if (value == mCursorIndex) {
            return;
        }

        int targetValue = value;
        // The index is kept in 0..4, the valid positions of mLevel.
        if (targetValue > 4) {
            targetValue = 4;
        }

        if (targetValue < 0) {
            targetValue = 0;
        }
        mCursorIndex = targetValue;

        if (listener != null) {
            // The listener receives the level, 1 to 5, not the index.
            listener.onProgressChanged(mLevel[mCursorIndex]);
        }
    }

    public void setTextSize(int textSize) {
        // Only a value present in mLevel moves the cursor; any other value leaves it unchanged,
        // and the listener fires only if the index changes.
        for (int i = 0; i < 5; i ++) {
            if (mLevel[i] == textSize) {
                updateCursorIndex(i);
                break;
            }
        }
    }

    public int getLevel() {
        return mLevel[mCursorIndex];
    }

    /**
     * One listener at a time; setting a new one replaces it, and null stops callbacks.
     */
    private OnSeekBarChangeListener listener;

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSeekBarChangeListener{
        void onProgressChanged(int level);
    }
}
