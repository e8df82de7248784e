// Stand-in for DanMuku (com.anbetter.danmuku), which the registry does not serve: scrolls the added danmu from right to left in lines, one after another.
package com.anbetter.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.view.IDanMuParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Added items wait in a queue. Each frame moves the first waiting items into the first line with
 * room, shifts every shown item left by 2 dp and drops any that have passed the left edge. Nothing
 * is drawn until prepare is called, and the display type and priority set on a model are never
 * read.
 */
public class DanMuView extends View implements IDanMuParent {
    private final List<DanMuModel> waiting = new ArrayList<>();
    private final List<DanMuModel> showing = new ArrayList<>();
    private final List<RectF> bounds = new ArrayList<>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float lineHeight;
    private boolean running;

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
        running = true;
        postInvalidateOnAnimation();
    }

    @Override
    public synchronized void add(DanMuModel danMuModel) {
        danMuModel.setAlive(true);
        waiting.add(danMuModel);
        postInvalidateOnAnimation();
    }

    @Override
    public synchronized void clear() {
        for (DanMuModel model : waiting) {
            model.setAlive(false);
        }
        for (DanMuModel model : showing) {
            model.setAlive(false);
        }
        waiting.clear();
        showing.clear();
        bounds.clear();
        postInvalidate();
    }

    @Override
    public void release() {
        running = false;
        clear();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (!running || getWidth() == 0) {
            return;
        }
        float speed = 2 * density;
        Iterator<DanMuModel> models = showing.iterator();
        Iterator<RectF> rects = bounds.iterator();
        while (models.hasNext()) {
            DanMuModel model = models.next();
            RectF rect = rects.next();
            rect.offset(-speed, 0);
            if (rect.right < 0) {
                model.setAlive(false);
                models.remove();
                rects.remove();
            }
        }
        while (!waiting.isEmpty()) {
            DanMuModel model = waiting.get(0);
            paint.setTextSize(model.textSize);
            float textWidth = model.text == null ? 0 : paint.measureText(model.text, 0, model.text.length());
            float textHeight = paint.descent() - paint.ascent();
            float width = model.avatarWidth + model.textMarginLeft + textWidth + model.textBackgroundPaddingRight;
            float height = Math.max(model.avatarHeight, textHeight + model.textBackgroundPaddingTop + model.textBackgroundPaddingBottom);
            lineHeight = Math.max(lineHeight, height + 6 * density);
            int line = freeLine(model.marginLeft);
            if (line < 0) {
                break;
            }
            waiting.remove(0);
            float left = getWidth() + model.marginLeft;
            showing.add(model);
            bounds.add(new RectF(left, line * lineHeight, left + width, line * lineHeight + height));
        }
        for (int i = 0; i < showing.size(); i++) {
            drawItem(canvas, showing.get(i), bounds.get(i));
        }
        if (!showing.isEmpty() || !waiting.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    /** A line whose last item has fully entered the view, with room for the gap; -1 if none. */
    private int freeLine(int gap) {
        int lines = Math.max(1, (int) (getHeight() / lineHeight));
        for (int line = 0; line < lines; line++) {
            float end = 0;
            for (RectF rect : bounds) {
                if (Math.abs(rect.top - line * lineHeight) < 1) {
                    end = Math.max(end, rect.right);
                }
            }
            if (end + gap <= getWidth()) {
                return line;
            }
        }
        return -1;
    }

    private void drawItem(Canvas canvas, DanMuModel model, RectF rect) {
        paint.setTextSize(model.textSize);
        paint.setColor(model.textColor);
        float centerY = rect.centerY();
        float textLeft = rect.left + model.avatarWidth + model.textMarginLeft;
        float baseline = centerY - (paint.ascent() + paint.descent()) / 2;
        if (model.textBackground != null) {
            float textHeight = paint.descent() - paint.ascent();
            model.textBackground.setBounds((int) (rect.left + model.textBackgroundMarginLeft),
                    (int) (centerY - textHeight / 2 - model.textBackgroundPaddingTop), (int) rect.right,
                    (int) (centerY + textHeight / 2 + model.textBackgroundPaddingBottom));
            model.textBackground.draw(canvas);
        }
        if (model.avatar != null) {
            canvas.drawBitmap(model.avatar, null, new RectF(rect.left, centerY - model.avatarHeight / 2f,
                    rect.left + model.avatarWidth, centerY + model.avatarHeight / 2f), paint);
        }
        if (model.text != null) {
            canvas.drawText(model.text, 0, model.text.length(), textLeft, baseline, paint);
        }
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = showing.size() - 1; i >= 0; i--) {
                if (bounds.get(i).contains(event.getX(), event.getY()) && showing.get(i).performTouch()) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
