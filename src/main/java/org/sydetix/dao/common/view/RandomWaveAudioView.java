/*
 * Draws a row of vertical round-capped bars centred on the view's mid-height, with heights
 * rerolled at random each time a voice level arrives. onSizeChanged fixes how many bars fit and
 * the tallest allowed height. updateVoiceLevel turns a level into a target height and refills
 * nextHeight, and onDraw just replays that list. While the view is detached, level updates change
 * the target height but not the bars.
 */
package org.sydetix.dao.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 随机波形动画View
 */
public class RandomWaveAudioView extends View {
    private static final String TAG = "RandomWaveAudioView";

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //每个lin的间隔
    private int spacing;

    //每个线条的宽度
    private int lineWidth;

    //线的个数
    private int lineCount;

    //最大的线高度
    private int maxLineHeight;

    //最小的线高度
    private int minLineHeight;


    /**
     * Bar heights in pixels, left to right; empty until the first level update while attached, so
     * nothing is drawn before then.
     */
    private List<Integer> nextHeight = new ArrayList<>();
    private int voiceLineHeight;
    private boolean onAttached = false;

    public RandomWaveAudioView(Context context) {
        super(context);
        init(context);
    }

    public RandomWaveAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RandomWaveAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        spacing = dp(context, 1.51f);
        lineWidth = dp(context, 1.08f);
        voiceLineHeight = minLineHeight = dp(context, 0.86f);

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.FILL);
        //设置线条末端
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bars are placed by their centre x: lineWidth 4 and spacing 5 put the first at 7 and each
        // next one 9 px further right.
        float x = lineWidth / 2f + spacing;
        for (int i = 0; i < nextHeight.size(); i++) {
            float startY = getHeight() / 2f - nextHeight.get(i) / 2f;
            float stopY = getHeight() / 2f + nextHeight.get(i) / 2f;
            canvas.drawLine(x, startY, x, stopY, linePaint);
            x += spacing + lineWidth;
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With w 300, spacing 5 and lineWidth 4, integer division (300 - 5) / 9 gives 32 bars.
        lineCount = (w - spacing) / (lineWidth + spacing);
        //最大为 View 高度的 70%
        maxLineHeight = (int) (h * 0.7);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onAttached = false;
    }

    public void updateVoiceLevel(int level) {
        // Level 7 reaches the full span above the minimum: with maxLineHeight 70 and minLineHeight
        // 3, level 7 gives 67 / 7 * 7 = 67, and level 0 gives 0.
        voiceLineHeight = (int) ((maxLineHeight - minLineHeight) / 7f * level);
        invalidateWave();
    }

    private void invalidateWave() {
        if (!onAttached) return;
        Random random = new Random();
        nextHeight.clear();
        int step = lineCount / 3;
        for (int i = 0; i < lineCount; i++) {
            int halfHeight;
            // With 32 bars step is 10, so indices 10 to 20 form the taller middle band and the
            // rest stay lower.
            if (i < step || i > step * 2) {
                // For level 7 above, outer bars get max(33 - 3, 3) = 30 and middle bars 64, so
                // heights fall in 3..32 and 3..66.
                halfHeight = Math.max(voiceLineHeight / 2 - minLineHeight, minLineHeight);
            } else {
                halfHeight = voiceLineHeight - minLineHeight;
            }
            // nextInt needs a positive bound, low levels can make it zero or negative
            int currentHeight = random.nextInt(Math.max(halfHeight, 1)) + minLineHeight;
            nextHeight.add(currentHeight);
        }
        invalidate();
    }

    private int dp(Context context, float value) {
        if (value == 0) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Rounding up keeps small sizes from truncating to zero: 0.86 dp at density 3 is 2.58 and
        // becomes 3 px.
        return (int) Math.ceil(density * value);
    }
}
