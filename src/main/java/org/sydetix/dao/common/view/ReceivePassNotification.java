/*
 * Shows a short banner at the top of the screen in a window of its own, added through the
 * WindowManager rather than into the activity's layout. The constructor inflates the banner and
 * fixes its window parameters once. Callers set the text and time, then show adds the window and
 * starts a Timer that removes it after 2000 ms. A tap removes it early. Both paths check that it
 * is still attached before removing it, and both clear the shared mTimer.
 */
package org.sydetix.dao.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import org.sydetix.R;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;

public class ReceivePassNotification {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;

    private Context mContext;

    private View rootView;

    private TextView notificationContent;
    private TextView notificationTime;
    private Timer mTimer;

    /**
     * An Activity is required because the window position is read from its decor view.
     */
    public ReceivePassNotification(Activity context){
        init(context);
    }

    private void init(Activity context){
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_receive_pass_notification, null);
        notificationContent = rootView.findViewById(R.id.notificationContent);
        notificationTime = rootView.findViewById(R.id.notificationTime);

        mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        mWindowParams = new WindowManager.LayoutParams();

        Window window = context.getWindow();
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        mWindowParams.x = 0;
        // y is the top of the activity's visible display frame, measured once here, so the banner
        // sits just below whatever covered the top of the screen at construction time.
        mWindowParams.y = rect.top;

        mWindowParams.width = CommonUtil.getScreenWidth(context);
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mWindowParams.windowAnimations = R.style.ChatActionWindowAnimationBottom;

        /*设置flag*/
        mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_STARTING;
        // Not focusable, so key input stays with the activity; not touch modal, so touches outside
        // the banner go to the windows behind it.
        mWindowParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mWindowParams.gravity = Gravity.TOP;
        mWindowParams.format = PixelFormat.RGBA_8888;

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer may already have removed the banner, so removeView runs only while it
                // still has a parent.
                if(rootView.getParent() != null) {
                    mWindowManager.removeView(rootView);
                }
                Timer timer = mTimer;
                if(timer != null){
                    timer.cancel();
                    mTimer = null;
                }
            }
        });

    }

    public void setNotificationContent(String text){
        if(notificationContent != null){
            notificationContent.setText(text);
        }
    }

    public void setNotificationTime(long time){
        // Any time no more than 2000 ms ahead of the clock, including every past time, shows the
        // fixed literal; later times are formatted after dividing the milliseconds down to
        // seconds.
        if(time - System.currentTimeMillis() <= 2000){
            notificationTime.setText("现在");
        }else{
            notificationTime.setText(LocaleController.formatDate(time / 1000));
        }
    }

    //显示
    public void show() {
        if(rootView == null) return;
        try {
            // If addView throws, for instance because the banner is already showing, the catch
            // skips creating a new timer, so any earlier timer stays in charge of removal.
            mWindowManager.addView(rootView, mWindowParams);
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A tap may already have removed the banner, so the check keeps removeView
                    // from running on a detached view.
                    if(rootView.getParent() != null) {
                        mWindowManager.removeView(rootView);
                    }
                    Timer timer = mTimer;
                    if(timer != null) {
                        timer.cancel();
                    }
                    mTimer = null;
                }
            }, 2000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
