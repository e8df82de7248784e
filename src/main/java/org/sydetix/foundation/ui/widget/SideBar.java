/*
 * Draws a vertical column of letters, by default A to Z and #, and turns touches on it into a
 * selected letter. Measuring sizes the bar from the first letter's width and from the summed
 * letter heights and gaps. Drawing splits the content height evenly among the letters, records
 * each letter's center in letterCenterPoint and highlights the chosen one. Touch handling maps the
 * y coordinate to a letter index and, when the index changes, notifies the listener and an
 * optional bubble TextView; releasing clears the choice. The center points are filled only by
 * onDraw, so the bubble's anchored position depends on a draw having happened.
 */
package org.sydetix.foundation.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.sydetix.foundation.R;
import org.sydetix.foundation.utils.CommonUtil;

public class SideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 26个字母 ,可以包括奇怪的
    private List<String> letterChars;
    /**
     * These are the default letters; Arrays.asList in the constructor wraps this shared array, so
     * the default list has a fixed size.
     */
    public static String[] bChars = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    // 选中
    private int choose = -1;
    private Paint paint = new Paint();
    private Paint backGroundPaint = new Paint();

    private TextView mTextDialog;

    /**
     * measureHeight sets this from paint.ascent(), so it is negative; the height formula negates
     * it.
     */
    private int mAscent;

    private int DEFAULT_TEXT_SIZE = 20;
    private int DEFAULT_TEXT_COLOR = 0xFF000000;
    private int DEFAULT_TEXT_PRESSED_COLOR = 0xFF888888;
    private int DEFAULT_PRESSED_BACKGROUND_COLOR = 0;
    private int DEFAULT_TEXT_SPACE_DISTANCE = 20;
    private boolean anchorToBar = false;//是否锚定到边侧
    private int textSize;
    private int textColor;
    private int textPressedColor;
    private int pressBackgroundColor;
    private int textSpaceDistance;
    /**
     * This holds one entry per letter and is kept the same size as letterChars, so onDraw and
     * dispatchTouchEvent can index it by letter position.
     */
    private List<Point> letterCenterPoint = new ArrayList<>();

    // 为SideBar设置显示字母的TextView
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /**
     * Replaces the letters, rebuilds one center point per letter, then requests layout because the
     * measured height depends on the letter count. An empty list returns early; onMeasure then
     * reports 0 by 0 and onDraw draws nothing.
     */
    public void setLetterChars(List<String> letters) {
        letterChars = letters;
        if (letterChars.size() == 0) {
            return;
        }
        letterCenterPoint.clear();
        for (int i = 0; i < letterChars.size(); i++) {
            letterCenterPoint.add(new Point());
        }
        requestLayout();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideBar, defStyleAttr, 0);
        textSize = a.getDimensionPixelSize(R.styleable.SideBar_textSize, DEFAULT_TEXT_SIZE);
        textColor = a.getColor(R.styleable.SideBar_textColor, DEFAULT_TEXT_COLOR);
        pressBackgroundColor = a.getColor(R.styleable.SideBar_textColor, DEFAULT_PRESSED_BACKGROUND_COLOR);
        textPressedColor = a.getColor(R.styleable.SideBar_textPressedColor, DEFAULT_TEXT_PRESSED_COLOR);
        textSpaceDistance = a.getDimensionPixelSize(R.styleable.SideBar_textSpaceDistance, DEFAULT_TEXT_SPACE_DISTANCE);
        anchorToBar = a.getBoolean(R.styleable.SideBar_anchorToBar, false);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        backGroundPaint.setAntiAlias(true);
        backGroundPaint.setColor(pressBackgroundColor);
        a.recycle();
        letterChars = Arrays.asList(bChars);
        for (int i = 0; i < letterChars.size(); i++) {
            letterCenterPoint.add(new Point());
        }
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (letterChars.size() > 0) {
            setMeasuredDimension(measureWidth(widthMeasureSpec),
                    measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(0, 0);
        }

    }

    private int measureWidth(int widthMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int result;
        if (specModeWidth == MeasureSpec.EXACTLY)// match_parent , accurate
            result = specSizeWidth;
        else {
            // Without an exact width, the bar is as wide as the first letter plus horizontal
            // padding, capped at the parent's limit under AT_MOST.
            result = (int) paint.measureText(letterChars.get(0));// 字符的宽
            result += getPaddingLeft() + getPaddingRight();
            if (specModeWidth == MeasureSpec.AT_MOST)// wrap_content
                result = Math.min(result, specSizeWidth);// 最大不超过宽度
        }
        return result;
    }

    // 测量高度 onMeasure代码里调用，父类压根没有该方法
    private int measureHeight(int heightMeasureSpec) {
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        mAscent = (int) paint.ascent();//ascent是baseline以上的距离，取值为负
        int result;
        // For example, with ascent -15, descent 4, 27 letters and a 20-pixel gap, a non-exact
        // height is 19 * 27 + 20 * 26 = 1033 pixels plus vertical padding.
        if (specModeHeight == MeasureSpec.EXACTLY)// match_parent , accurate
            result = specSizeHeight;
        else {//每个字符高为-mAscent+paint.descent()，乘以字符个数
            //再加上每个字符间的间隔，总高度加(letterChars.size()-1)*textSpaceDistance
            result = (int) (-mAscent + paint.descent()) * letterChars.size() + textSpaceDistance * (letterChars.size() - 1);
            result += getPaddingTop() + getPaddingBottom();
            if (specModeHeight == MeasureSpec.AT_MOST) {// wrap_content
                result = Math.min(result, specSizeHeight);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letterChars.size() == 0) {
            return;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();// 获取高度
        int width = getWidth();// 获取宽度
        // This is integer division, so leftover pixels gather below the last letter; for example,
        // 540 content pixels and 27 letters give 20 pixels per cell.
        int singleHeight = height / letterChars.size();// 获取每个字所占的高
        for (int i = 0; i < letterChars.size(); i++) {
            paint.setColor(textColor);
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letterChars.get(i)) / 2;
            // y坐标为该字所占格子的底部，作为文字基线
            float yPos = singleHeight * i + singleHeight + getPaddingTop();
            float bcx = width / 2f;
            // The circle center sits a quarter cell above the baseline (5 pixels in a 20-pixel
            // cell) and the radius is half a cell; the same stored point anchors the bubble in
            // dispatchTouchEvent.
            float bcy = yPos - singleHeight / 4f;
            letterCenterPoint.get(i).set(bcx, bcy);
            if (i == choose) {
                paint.setColor(textPressedColor);
                canvas.drawCircle(bcx, bcy, singleHeight / 2f, backGroundPaint);
            }
            canvas.drawText(letterChars.get(i), xPos, yPos, paint);
        }
    }

    private class Point {
        public float x;
        public float y;

        public void set(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * 分发触摸事件
     *
     * @param ev
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        final float y = ev.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;// getHeight()是View高度
        // Maps y to a letter: the offset past the top padding, shifted up by the ascent, as a
        // fraction of the content height, times the letter count. For example, with content height
        // 540, 27 letters, ascent -15 and no padding, y 100 gives 85 / 540 * 27 = 4.25, which is
        // index 4 (E). The int cast truncates toward zero, so y 10 gives -0.25 and still index 0.
        final int c = (int) ((y - getPaddingTop() + paint.ascent()) / (getHeight() - getPaddingBottom() - getPaddingTop()) * letterChars.size());

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel clears the highlight and hides the bubble without calling the
                // listener.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;// 重置
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Only a change of index acts, so dragging within one letter notifies the listener
                // once; indices outside the list are ignored.
                if (oldChoose != c) {
                    if (c >= 0 && c < letterChars.size()) {// 点击Y坐标所占总高度的比例*b数组的长度就等于点击b中的个数.
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letterChars.get(c));
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(letterChars.get(c));
                            if (anchorToBar) {
                                // In anchored mode the bubble sits 20 dp left of the bar and is
                                // centered vertically on the letter's stored circle center; that
                                // center is in this view's coordinates, so getY() is added.
                                mTextDialog.setX(getX() - (mTextDialog.getWidth() + CommonUtil.dip2px(getContext(), 20)));
                                mTextDialog.setY(getY() + letterCenterPoint.get(c).y - mTextDialog.getHeight() / 2f);

                            }
                            mTextDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }

                break;
        }
        // Super is never called, so this view's own onTouchEvent and click listeners never run,
        // and every event is reported as handled.
        return true;
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
