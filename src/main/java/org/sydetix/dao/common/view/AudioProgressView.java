/*
 * Draws a row of vertical rounded bars whose heights come from integer levels, then tints the bars
 * left of a progress fraction in a second color. setAudioDecibel converts the levels to pixel
 * heights and fixes the view width to fit exactly that many bars. onMeasure forces that width.
 * onDraw paints the bars into an offscreen layer and then recolors the played part with SRC_IN.
 */
package org.sydetix.dao.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AudioProgressView extends View {
    private static final String TAG = "AudioProgressView";
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineWidth;
    private int spacing;
    private int maxHeight;
    private int minHeight;
    private float minimumMeanHeight;
    private List<Float> decibelHeightList = new ArrayList<>();
    private int viewWidth = -1;
    private Xfermode xfermode;
    private float progress = 0.0f;

    public AudioProgressView(Context context) {
        super(context);
        init(context);
    }

    public AudioProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        maxHeight = dp(context, 14.5f);
        minHeight = dp(context, 5f);
        // Height added per level step: a bar is minHeight + level * minimumMeanHeight tall, so
        // level 8 reaches maxHeight. At density 2, minHeight is 10px and maxHeight is 29px, giving
        // 2.375px per step, so level 7 is 26.625px.
        minimumMeanHeight = (maxHeight - minHeight) / 8f;
        lineWidth = dp(context, 2.0f);
        spacing = dp(context, 3.3f);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.WHITE);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The offscreen layer limits SRC_IN to the bars drawn in this pass. The tint rectangle
        // therefore colors only bar pixels and leaves the gaps and anything beneath the view
        // untouched.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // Starting half a stroke in keeps the first bar's left edge at 0; x then steps by
        // lineWidth + spacing.
        float  x = lineWidth / 2f;
        mPaint.setColor(Color.WHITE);
        for (int i = 0; i < decibelHeightList.size(); i++) {
            float startY = getHeight() / 2f - decibelHeightList.get(i) / 2;
            float stopY = getHeight() / 2f + decibelHeightList.get(i) / 2;
            canvas.drawLine(x, startY, x, stopY, mPaint);
            x += lineWidth + spacing;
        }

        // tint the already drawn bars up to the played fraction
        if (progress > 0) {
            mPaint.setXfermode(xfermode);
            mPaint.setColor(Color.parseColor("#0A7EF2"));
            // Values of progress above 1 tint every bar, because they are not clamped.
            canvas.drawRect(0, 0, getWidth() * progress, getHeight(), mPaint);
            mPaint.setXfermode(null);
        }

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once setAudioDecibel has run, the width spec is replaced with an exact one; the height
        // spec passes through unchanged.
        if (viewWidth != -1) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setAudioDecibel(List<Integer> decibelList) {

        decibelHeightList.clear();

        for (int i = 0; i < decibelList.size(); i++) {
            decibelHeightList.add(minHeight + minimumMeanHeight * decibelList.get(i));
        }
        viewWidth = calculateWidth(decibelList.size());
        // A width change needs a new layout pass; otherwise a redraw is enough.
        if (getWidth() != viewWidth) {
            requestLayout();
        } else {
            invalidate();
        }
    }

    private int calculateWidth(int lineCount) {
        // n bars with n - 1 gaps. Example at density 2 (lineWidth 4, spacing 7): 48 bars give 11 *
        // 48 - 7 = 521px. The last bar's center at 2 + 47 * 11 = 519, plus half its stroke,
        // reaches that edge. An empty list gives -spacing.
        return (lineWidth + spacing) * lineCount - spacing;
    }

    private int dp(Context context, float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(context.getResources().getDisplayMetrics().density * value);
    }
}
