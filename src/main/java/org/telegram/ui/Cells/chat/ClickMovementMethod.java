/*
 * Routes touches on a TextView to the LongClickableSpan under the finger, giving each span both a
 * click and a long press. On ACTION_DOWN over a span it schedules a callback after the system
 * long-press timeout. ACTION_UP cancels that callback and clicks the span only if the long press
 * has not fired, and ACTION_CANCEL just cancels it. With chatCell set, onTouch returns false so
 * the widget's own handlers still run, and the touched span is recorded in clickedSpan for
 * onViewClicked to deliver, while onViewLongClicked discards it.
 */
package org.telegram.ui.Cells.chat;

import android.text.Layout;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class ClickMovementMethod implements View.OnTouchListener {
    private LinkClickListener linkClickListener;
    private boolean chatCell;

    /**
     * Leaves the listener null and chatCell false, so touches on spans are consumed and nothing is
     * recorded for onViewClicked.
     */
    public ClickMovementMethod() {
    }

    public ClickMovementMethod(boolean chatCell) {
        this.chatCell = chatCell;
        // Called on both DOWN and UP over a span, so clickedSpan always holds the most recently
        // touched span.
        linkClickListener = new LinkClickListener() {
            @Override
            public void onLinkClick(int action, LongClickableSpan link) {
                if (link != null) {
                    clickedSpan = link;
                }
            }
        };
    }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        if (longClickCallback == null) {
            // Created once, and it keeps the widget from the first touch as the view passed to
            // onLongClick.
            longClickCallback = new LongClickCallback(widget);
        }
        int action = event.getAction();

        TextView textView = (TextView) widget;
        textView.setMovementMethod(null);
        CharSequence text = textView.getText();
        // A Spannable view of the text lets the spans under the touch offset be queried.
        Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates. For example, a touch at x 50 with
            // 12 px total left padding and no scroll gives x 38.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            // Finds the line under y first, then the character offset under x on that line.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns the spans covering that offset, and only the first one
            // is used.
            LongClickableSpan[] link = buffer.getSpans(off, off, LongClickableSpan.class);

            if (action == MotionEvent.ACTION_UP) {
                // UP cancels a pending long press even when the finger is not over a span.
                widget.removeCallbacks(longClickCallback);
            }

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_DOWN) {
                    // Clears the flag so that a long press from an earlier gesture cannot suppress
                    // this click.
                    longClickCallback.resetConsumeEventFlag();
                    longClickCallback.setLongClickableSpan(link[0]);

                    if (linkClickListener != null) {
                        linkClickListener.onLinkClick(action, link[0]);
                    }
                    widget.postDelayed(longClickCallback, ViewConfiguration.getLongPressTimeout());
                } else {if (linkClickListener != null) {
                    linkClickListener.onLinkClick(action, link[0]);
                }
                    // If the long press already ran during this gesture, UP does not also click.
                    if (!longClickCallback.getConsumeEventFlag()) {
                        widget.removeCallbacks(longClickCallback);
                        link[0].onClick(textView);
                    }
                }
                // Without chatCell the event is consumed; with it the event passes on to the
                // widget's click handling.
                return !chatCell;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            widget.removeCallbacks(longClickCallback);
        }
        // Touches outside any span, and every other action, are left unconsumed.
        return false;
    }

    LongClickableSpan clickedSpan;

    /**
     * Delivers a click to the span recorded by the last touch, if any.
     */
    public void onViewClicked(View view) {
        if (clickedSpan != null) {
            // Clearing the span after delivery means one recorded touch yields at most one click
            // here.
            clickedSpan.onClick(view);
            clickedSpan = null;
        }
    }

    public void onViewLongClicked() {
        // Discards the recorded span so that the next onViewClicked does nothing.
        clickedSpan = null;
    }

    private LongClickCallback longClickCallback;

    private static class LongClickCallback implements Runnable {
        private LongClickableSpan clickableSpan;
        private boolean consumeEventFlag = false;
        private View view;

        LongClickCallback(View view) {
            this.view = view;
        }

        public void setLongClickableSpan(LongClickableSpan clickableSpan) {
            this.clickableSpan = clickableSpan;
        }

        public void resetConsumeEventFlag() {
            this.consumeEventFlag = false;
        }

        public boolean getConsumeEventFlag() {
            return consumeEventFlag;
        }

        @Override
        public void run() {
            clickableSpan.onLongClick(view);
            // Set after onLongClick runs, which is how the following ACTION_UP knows to skip the
            // click.
            consumeEventFlag = true;
        }
    }

    interface LinkClickListener {
        void onLinkClick(int action, LongClickableSpan link);
    }

}
