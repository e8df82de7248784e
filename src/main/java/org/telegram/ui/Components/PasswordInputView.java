/*
 * Turns an EditText into a PIN-style display that draws its own cells instead of its text. The
 * width is split into passwordLength equal cells. Each entered character shows as a filled dot,
 * and each empty cell shows a short underline. With isHoldBorder it draws a framed box with
 * separator lines instead of underlines. onTextChanged stores the trimmed text length and
 * invalidates, and onDraw uses that length to decide how many dots to draw.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import org.sydetix.R;

public class PasswordInputView extends EditText {
    /**
     * Default cell count; the pivPasswordLength attribute overrides it.
     */
    private int passwordLength = 6;
    /**
     * Dot radius and half the underline length, in dp until the constructor converts it.
     */
    private float passwordWidth = 8F;
    private float borderWidth = 3F;  //外边框宽度
    private boolean isHoldBorder = false;  //是否控件自带边框
    private Paint passwordPaint;
    private int textLength;
    private int bgColor = 0xFFFFFFFF;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dp defaults become whole pixels here. They then serve as fallbacks for getDimension,
        // which returns pixels.
        passwordWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, passwordWidth, dm);
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, dm);
        // 自定义属性值的处理
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.PasswordInputView, 0, 0);
        passwordLength = a.getInt(R.styleable.PasswordInputView_pivPasswordLength, passwordLength);
        passwordWidth = a.getDimension(R.styleable.PasswordInputView_pivPasswordWidth, passwordWidth);
        isHoldBorder = a.getBoolean(R.styleable.PasswordInputView_isHoldBorder, false);
        borderWidth = a.getDimension(R.styleable.PasswordInputView_borderWidth, borderWidth);
        bgColor = a.getColor(R.styleable.PasswordInputView_bgColor, bgColor);
        a.recycle();

        // The stroke width set from borderWidth also sets the thickness of every drawLine below.
        passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        passwordPaint.setAntiAlias(true);
        passwordPaint.setStrokeWidth(borderWidth);
        passwordPaint.setStyle(Paint.Style.FILL);
        // Removes the default EditText background so only the custom drawing shows.
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        float startX, stopX;
        float startY, stopY;
        // Uses integer division. For example, height 100 and paddingTop 20 give 20 + 80/2 = 60.
        startY = stopY = getPaddingTop() + (height - getPaddingTop()) / 2;  //圆心Y为控件Y轴一半
        // Uses integer division and needs passwordLength > 0. For example, width 300 and length 6
        // give 300/6 = 50, then 50/2 = 25.
        float center = width / passwordLength / 2;  //分割的等分的一半
        if (isHoldBorder) {
            //画边框
            updatePaint(true);
            RectF rect = new RectF(0, getPaddingTop(), width, height);
            // The outer rectangle is filled with the border gray. The inner one, inset by
            // borderWidth and filled with bgColor, leaves a frame borderWidth thick.
            canvas.drawRoundRect(rect, 0, 0, passwordPaint);
            passwordPaint.setColor(bgColor);
            rect = new RectF(rect.left + borderWidth, rect.top + borderWidth, rect.right - borderWidth, rect.bottom - borderWidth);
            canvas.drawRoundRect(rect, 0, 0, passwordPaint);

            //画分割线
            passwordPaint.setColor(Color.parseColor("#dfdfdd"));
            // Separators sit at width*i/length. For width 300 and length 6 that is x = 50, 100,
            // 150, 200, 250.
            for (int i = 1; i < passwordLength; i++) {
                startX = width * i / passwordLength;
                stopX = width * i / passwordLength;
                canvas.drawLine(startX, rect.top, stopX, rect.bottom, passwordPaint);
            }
            // Switches back to the text color so the dots drawn below use it.
            updatePaint(false);
        } else {
            //画初始的横线
            updatePaint(false);
            // Underlines go only in the cells not yet filled, each 2*passwordWidth long and
            // centered in its cell.
            for (int i = textLength; i < passwordLength; i++) {
                startX = width * i / passwordLength + center - passwordWidth;
                stopX = width * i / passwordLength + center + passwordWidth;
                canvas.drawLine(startX, startY, stopX, stopY, passwordPaint);
            }
        }

        //原点
        for (int i = 0; i < textLength; i++) {
            // Dot centers: width 300, length 6, i = 2 gives 300*2/6 + 25 = 125.
            float cx = width * i / passwordLength + center;
            canvas.drawCircle(cx, startY, passwordWidth, passwordPaint);
        }
    }

    private void updatePaint(boolean isBorderType) {
        if (isBorderType) {
            passwordPaint.setColor(Color.parseColor("#8d8d8d"));
        } else {
            passwordPaint.setColor(getCurrentTextColor());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Trimmed, so leading and trailing spaces do not produce dots.
        String textStr = text.toString().trim();
        textLength = textStr.length();
        invalidate();
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    /**
     * Only the cell count used by onDraw changes.
     */
    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        invalidate();
    }
}
