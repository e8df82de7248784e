/*
 * Builds a dialog without a window title entirely in code: an optional bold title, the message,
 * and a right-aligned row holding cancel and then confirm. Empty button texts fall back to the
 * platform's Cancel and OK strings. The cancel button is kept in a field so that
 * showWithoutCancleBtn can hide it.
 */
package org.sydetix.foundation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, message and a confirm button with an optional cancel button. A button without a listener
 * dismisses the dialog; a listener dismisses it itself.
 */
public class ConfirmDialog extends Dialog {
    private final Button cancelButton;

    public interface ConfirmClickListener {
        void doConfirm();
    }

    public interface CancelClickListener {
        void doCancel();
    }

    public ConfirmDialog(Context context, String title, CharSequence message, String confirmText, String cancelText,
                         final CancelClickListener cancelClickListener, final ConfirmClickListener confirmClickListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp in pixels; at density 3 the padding is 60 px, with 30 px at the bottom and between
        // sections.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        // An empty or null title adds no view, so the message sits at the top.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(0, 0, 0, pad / 2);
            root.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        // END gravity pushes both buttons to the trailing side of the row.
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad / 2, 0, 0);
        cancelButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        cancelButton.setText(TextUtils.isEmpty(cancelText) ? context.getString(android.R.string.cancel) : cancelText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.doCancel();
                } else {
                    dismiss();
                }
            }
        });
        Button confirmButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        confirmButton.setText(TextUtils.isEmpty(confirmText) ? context.getString(android.R.string.ok) : confirmText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.doConfirm();
                } else {
                    dismiss();
                }
            }
        });
        buttons.addView(cancelButton);
        // Confirm is added last, so it sits at the far end of the row.
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
    }

    public void showWithoutCancleBtn() {
        // GONE rather than INVISIBLE, so no empty slot is left beside the confirm button.
        cancelButton.setVisibility(View.GONE);
        show();
    }
}
