// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: a centred dialog with title, text and cancel/confirm buttons, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setMinimumWidth((int) (280 * dp));
        box.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (8 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        if (!TextUtils.isEmpty(title)) {
            box.addView(text(title, 18, Color.BLACK));
        }
        // Content is added here even when it is empty, while XPopup hides its content text when
        // none is given.
        box.addView(text(content, 15, Color.DKGRAY));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (!isHideCancel) {
            // A null cancelText or confirmText leaves that button blank in this stub, while XPopup
            // keeps its default labels.
            TextView cancel = text(cancelText, 15, Color.GRAY);
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
            buttons.addView(cancel);
        }
        TextView confirm = text(confirmText, 15, 0xFFFA4E39);
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        });
        buttons.addView(confirm);
        box.addView(buttons);
        contentView = box;
    }

    private TextView text(CharSequence s, int sp, int color) {
        TextView view = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad / 2, pad / 2, pad / 2, pad);
        view.setText(s);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }

    @Override
    protected void addInnerContent() {
        centerPopupContainer.addView(contentView);
    }
}
