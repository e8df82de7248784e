// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: a FrameLayout holding the popup content, shown in its own Dialog window.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    public static class PopupInfo {
        public boolean autoDismiss = true;
        public boolean hasShadowBg = true;
        public boolean dismissOnBackPressed = true;
        public boolean dismissOnTouchOutside = true;
        public int maxWidth;
        public View atView;
    }

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected void addInnerContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this);
    }

    protected void onCreate() {
    }

    /** Called once the popup's window has gone, however it was dismissed. */
    protected void onDismiss() {
    }

    /** Sizes and places the window; centred by default. */
    protected void place(Window window) {
        window.setGravity(Gravity.CENTER);
        window.setLayout(getMaxWidth() > 0 ? getMaxWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupView show() {
        if (dialog == null) {
            addInnerContent();
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setOnDismissListener(d -> onDismiss());
        }
        if (!popupInfo.hasShadowBg) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        place(dialog.getWindow());
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isDismiss() {
        return dialog == null || !dialog.isShowing();
    }

    /**
     * Here destroy only dismisses the window; the library's destroy also releases the popup
     * itself.
     */
    public void destroy() {
        dismiss();
    }
}
