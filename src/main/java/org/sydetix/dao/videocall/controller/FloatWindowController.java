/*
 * Shows and hides a single floating VoiceCallWindowView over other apps through the WindowManager;
 * tapping it asks VoiceCallService to show the call activity again, and updateText forwards status
 * text to the view while it exists.
 */
package org.sydetix.dao.videocall.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.dao.videocall.view.VoiceCallWindowView;
import org.sydetix.foundation.utils.CommonUtil;

public class FloatWindowController {
    private Context mContext;
    private WindowManager mWindowManager;
    private VoiceCallWindowView voiceCallWindowView;
    /**
     * Built once in the static block and shared by every instance: wrap-content size, placed 30
     * pixels in from the top-right corner.
     */
    private static final WindowManager.LayoutParams LAYOUT_PARAMS;

    public FloatWindowController(Context context) {
        this.mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    static {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = 30;
        params.y = 30;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        // Android O and later require the overlay window type; older versions use the phone type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.RGBA_8888;
        // The window never takes key focus and lets touches outside its bounds reach the windows
        // behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        LAYOUT_PARAMS = params;
    }

    public void addFloatView() {
        // Removing any existing view first keeps at most one floating view attached.
        if (voiceCallWindowView != null) removeFloatView();
        voiceCallWindowView = new VoiceCallWindowView(mContext);
        voiceCallWindowView.setClickListener(new VoiceCallWindowView.ClickListener() {
            @Override
            public void onClick() {
                // Rapid repeated taps are ignored.
                if (CommonUtil.isButtonDoubleClick()) return;
                Intent intent = new Intent(mContext, VoiceCallService.class);
                intent.putExtra("key_show_voiceCallActivity", true);
                mContext.startService(intent);
            }
        });
        try {
            mWindowManager.addView(voiceCallWindowView, LAYOUT_PARAMS);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the field on failure keeps removeFloatView and updateText from acting on a
            // view that was never attached.
            voiceCallWindowView = null;
        }
    }

    public void removeFloatView() {
        if (voiceCallWindowView == null) return;
        try {
            mWindowManager.removeView(voiceCallWindowView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The field is cleared even if removal throws, so the next addFloatView starts fresh.
        voiceCallWindowView = null;
    }

    public void updateText(String des) {
        if (voiceCallWindowView != null) {
            voiceCallWindowView.setShowDes(des);
        }
    }
}
