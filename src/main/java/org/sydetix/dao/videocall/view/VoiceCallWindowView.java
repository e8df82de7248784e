/*
 * Implements a small floating view, placed through WindowManager, that the user can drag, tap, or
 * release so that it snaps to a side. onTouchEvent moves the window's layout params with the
 * finger and clamps them to the screen. On release it treats zero net movement as a tap for the
 * ClickListener; otherwise it animates x toward one edge through the xPoint property. The screen
 * size is read once, when the view is built, and every clamp and snap uses it.
 */
package org.sydetix.dao.videocall.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Property;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.foundation.utils.LogUtil;

public class VoiceCallWindowView extends LinearLayout {

    private Context mContext;
    private TextView tvDes;

    private final WindowManager mWindowManager;

    private Point screenSize;

    private ClickListener clickListener;

    public interface ClickListener {
        void onClick();
    }

    public VoiceCallWindowView(Context context) {
        super(context);
        this.mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.layout_voice_call_view, this);
        tvDes = findViewById(R.id.tv_des);
        screenSize = new Point();
        mWindowManager.getDefaultDisplay().getSize(screenSize);
    }

    /**
     * Position of the previous touch event, replaced on each move so that dx and dy are per-step
     * deltas.
     */
    private Point preP;

    /**
     * Down position of the current gesture. It starts as the same Point object as preP, but each
     * move assigns preP a new Point instead of changing it, so this field keeps the down
     * coordinates.
     */
    private Point prePCopy;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                preP = new Point((int) event.getRawX(), (int) event.getRawY());
                prePCopy = preP;
                break;
            case MotionEvent.ACTION_MOVE:
                Point curP = new Point((int) event.getRawX(), (int) event.getRawY());
                int dx = curP.x - preP.x;
                int dy = curP.y - preP.y;
                // The horizontal offset changes opposite to the finger: dragging 20 px right
                // lowers x by 20, while y follows the finger.
                mParams.x -= dx;
                mParams.y += dy;

                int maxXPoint = screenSize.x - getWidth();
                int maxYPoint = screenSize.y - getHeight();
                // Keeps the window fully on screen. For example, a screen width of 1080 and a view
                // width of 200 give maxXPoint 880, so an x of 900 becomes 880 and an x of -5
                // becomes 0.
                mParams.x = mParams.x < 0 ? 0 : mParams.x > maxXPoint ? maxXPoint : mParams.x;
                mParams.y = mParams.y < 0 ? 0 : mParams.y > maxYPoint ? maxYPoint : mParams.y;
                mWindowManager.updateViewLayout(this, mParams);
                preP = curP;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Point upPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                int deltaX = upPoint.x - prePCopy.x;
                int deltaY = upPoint.y - prePCopy.y;
                LogUtil.e("rd96", "----voiceCallView up ::" + upPoint.x + "   layoutParams x::" + mParams.x);
                // Movement is measured against the down point, so a drag that ends where it
                // started also counts as a tap.
                if (deltaX == 0 && deltaY == 0) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                } else {
                    // Snaps toward the half that holds the view's centre. With a screen width of
                    // 1080 and a view width of 200, x 500 gives a centre of 600, which is above
                    // 540, so x animates to 850; x 300 gives 400 and animates to 30.
                    if ((mParams.x + getWidth() / 2) > screenSize.x / 2) {
                        startObjectAnimator(mParams.x, screenSize.x - getWidth() - 30);
                    } else {
                        startObjectAnimator(mParams.x, 30);
                    }
                }
                break;
        }
        return false;
    }

    private void startObjectAnimator(int first, int end) {
        ObjectAnimator mAnimatorX = ObjectAnimator.ofInt(this, xPoint, first, end);
        mAnimatorX.setDuration(300);
        mAnimatorX.start();
    }

    Property<VoiceCallWindowView, Integer> xPoint = new Property<VoiceCallWindowView, Integer>(Integer.class, "xPoint") {

        @Override
        public Integer get(VoiceCallWindowView object) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) object.getLayoutParams();
            return params.x;
        }

        @Override
        public void set(VoiceCallWindowView object, Integer value) {
            // isAttachedToWindow exists only from API 19. The check stops an animation that is
            // still running after the view is removed from calling updateViewLayout on a detached
            // view.
            if (Build.VERSION.SDK_INT >= 19) {
                if (!object.isAttachedToWindow()) {
                    return;
                }
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) object.getLayoutParams();
            params.x = value;
            int maxXPoint = screenSize.x - getWidth();
            params.x = params.x < 0 ? 0 : params.x > maxXPoint ? maxXPoint : params.x;
            mWindowManager.updateViewLayout(object, params);
        }
    };

    public void setShowDes(String text) {
        if (tvDes != null) {
            tvDes.setText(text);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
