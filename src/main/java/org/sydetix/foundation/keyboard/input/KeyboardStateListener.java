/*
 * Detects the soft keyboard and navigation bar state from the window's visible display frame on
 * each global layout of a view tree. The constructor records the initial bar sizes and frame
 * bottom, then registers itself, so callbacks start once it is built. Each layout whose visible
 * height differs from the last recomputes the usable screen height, compares it with the visible
 * height, and reports open, close or a full-screen change to the optional onStateChange.
 * onNavigationBarStatusChanged updates the bar fields that globalLayout reads, so it runs before
 * the height comparison.
 */
package org.sydetix.foundation.keyboard.input;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * @description Listener to detect whether keyboard is visible or not
 */
public class KeyboardStateListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "KeyboardStateListener";

    private View activityLayout;

    /**
     * -1 until the first processed layout; getScreenHeight falls back to the visible height until
     * then.
     */
    private int screenHeight = -1;

    private boolean keyboardOpen = false;

    /**
     * Replaced in the constructor by Utils.getKeyboardHeight() and later by each measured open
     * height.
     */
    private int keyboardHeight = 450;

    private int statusBarHeight;

    private int navigationBarHeight;

    /**
     * Bottom of the visible frame at the previous check, not a layout height;
     * onNavigationBarStatusChanged compares against it and then overwrites it.
     */
    private int activityLayoutHeight;

    /**
     * True when the visible frame reaches the root view's bottom, leaving no bar space below it.
     */
    private boolean isFull = false;

    private onStateChange stateChange;

    public KeyboardStateListener(View activityLayout) {
        this(activityLayout, null);
    }

    /**
     * Starts at 0, so the first layout callback always runs the full check.
     */
    private int usableHeightPrevious;

    public KeyboardStateListener(View activityLayout, onStateChange stateChange) {
        this.activityLayout = activityLayout;
        this.stateChange = stateChange;
        statusBarHeight = Utils.getStatusBarHeight();
        // The space between the visible frame's bottom and the root view's bottom is taken as the
        // navigation bar height; zero means full screen, as isFull records below.
        navigationBarHeight = activityLayout.getRootView().getHeight() - computeUsableRect().bottom;
        activityLayoutHeight = computeUsableRect().bottom;
        isFull = activityLayout.getRootView().getHeight() - computeUsableRect().bottom == 0;
        keyboardHeight = Utils.getKeyboardHeight();
        activityLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // 布局完成后的监听回调
    @Override
    public void onGlobalLayout() {
        globalLayout();
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    private void globalLayout() {
        int usableHeightNow = computeUsableHeight();
        // Layouts that leave the visible height unchanged are skipped, so each callback fires at
        // most once per change.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = activityLayout.getRootView().getHeight();
            if (usableHeightSansKeyboard != screenHeight) {
                screenHeight = usableHeightSansKeyboard;
            }
            boolean isFullChange = false;
            boolean[] results = onNavigationBarStatusChanged();
            boolean tempFull = results[0];
            if (tempFull != isFull) {
                isFullChange = true;
            }
            if(isFullChange){
                isFull = tempFull;
            }else {
                // Without a flip, a bottom move within the system bar height still counts as a
                // change to report.
                isFullChange = results[1];
            }
            // screenHeight starts as the root height; outside full screen the bar is removed, and
            // the status bar is removed too unless the visible height already matches.
            if (!isFull) {
                screenHeight -= navigationBarHeight;
            }
            if (usableHeightNow != screenHeight) {
                screenHeight = screenHeight - statusBarHeight;
            }
            // Example: root 2340, bar 130, status bar 80 and visible height 1300 give 2340 - 130 -
            // 80 = 2130 and a difference of 830, above 2130 / 4 = 532, so the keyboard counts as
            // open with height 830.
            int heightDifference = screenHeight - (usableHeightNow);
            if (heightDifference > (screenHeight / 4)) {
                keyboardHeight = heightDifference;
                Utils.setKeyboardHeight(heightDifference);
                keyboardOpen = true;
                // onOpen fires on every qualifying change, also while already open, so a resized
                // keyboard reports its new height.
                if (stateChange != null) {
                    stateChange.onOpen(screenHeight, keyboardHeight);
                }
            } else if (keyboardOpen) {
                keyboardOpen = false;
                if (stateChange != null) {
                    stateChange.onClose(screenHeight, keyboardHeight);
                }
            }else if(isFullChange){
                if(stateChange!=null){
                    stateChange.fullScreenChange(isFull);
                }
            }
            usableHeightPrevious = usableHeightNow;
        }
    }

    public int getScreenHeight() {
        return screenHeight == -1 ?  computeUsableHeight() : screenHeight;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    private Rect computeUsableRect() {
        Rect r = new Rect();
        activityLayout.getWindowVisibleDisplayFrame(r);
        return r;
    }

    /**
     * 键盘状态回调
     */
    public interface onStateChange {

        // 键盘打开回调
        void onOpen(int screenHeight, int keyboardHeight);

        // 键盘关闭回调
        void onClose(int screenHeight, int keyboardHeight);

        // 全面屏切换的回调
        void fullScreenChange(boolean isFull);

    }

    /**
     * 获取可用的空间高度
     *
     * @return int userHeight
     */
    private int computeUsableHeight() {
        Rect r = computeUsableRect();
        // Height of the window's visible display frame.
        return (r.bottom - r.top);
    }

    /**
     * 检测导航栏状态变化，同时更新导航栏高度
     *
     * @return 0：是否全屏 1：高度变化是否在导航栏高度以内
     */
    private boolean[] onNavigationBarStatusChanged() {
        boolean[] results = new boolean[2];
        int tempHeight = computeUsableRect().bottom;
        boolean isFull = this.isFull;
        int systemNavigationBarHeight = Utils.getNavigationBarHeight();
        isFull = activityLayout.getRootView().getHeight() - tempHeight == 0;
        // Only gaps under 200 px are stored as the bar height; a larger gap leaves
        // navigationBarHeight unchanged.
        if(activityLayout.getRootView().getHeight() - tempHeight < 200){
            navigationBarHeight =  activityLayout.getRootView().getHeight() - tempHeight;
        }
        // results[1]: the frame bottom moved by no more than the system bar height since the last
        // check.
        results[1] = Math.abs(tempHeight - activityLayoutHeight) <= systemNavigationBarHeight;
        if(activityLayoutHeight != tempHeight){
            // Example: with a 130 px bar, a bottom moving from 2210 to 2340 grows by exactly 130,
            // so isFull becomes true; a shrink of 130 makes it false.
            if(Math.abs(tempHeight - activityLayoutHeight) <= systemNavigationBarHeight){// 如果这种情况就是连同导航栏一起
                // 进入全面屏
                isFull = tempHeight > activityLayoutHeight
                        && tempHeight - activityLayoutHeight == systemNavigationBarHeight;
            }
        }
        // Stored for the next call's comparison.
        activityLayoutHeight = tempHeight;
        results[0] = isFull;
        return results;
    }
}
