// Stand-in for DanMuku (com.anbetter.danmuku), which the registry does not serve: one danmu: avatar, text on a background, and an optional tap action.
package com.anbetter.danmuku.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class DanMuModel {

    public interface OnTouchCallBackListener {
        void callBack(DanMuModel danMuModel);
    }

    /** Space before the item in its line. */
    public int marginLeft;
    public int avatarWidth;
    public int avatarHeight;
    public Bitmap avatar;
    public float textSize;
    public int textColor;
    /** Space between avatar and text. */
    public int textMarginLeft;
    public CharSequence text;
    public Drawable textBackground;
    /** The background starts this far from the item's left edge, behind the avatar. */
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingRight;
    private int displayType;
    private int priority;
    private boolean touchEnabled;
    private OnTouchCallBackListener onTouchCallBackListener;
    private boolean alive;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void enableTouch(boolean enable) {
        touchEnabled = enable;
    }

    public void setOnTouchCallBackListener(OnTouchCallBackListener listener) {
        onTouchCallBackListener = listener;
    }

    /** True from being added to a DanMuView until it has scrolled off or been cleared. */
    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    /** Runs the tap action; false when touch is off or there is none. */
    public boolean performTouch() {
        if (!touchEnabled || onTouchCallBackListener == null) {
            return false;
        }
        onTouchCallBackListener.callBack(this);
        return true;
    }
}
