/*
 * Builds a confirmation dialog from the title, message and button labels the caller passes, and
 * hands each button press to its own listener. The dialog never dismisses itself, so a listener
 * that should close it has to call dismiss. A null listener leaves its button doing nothing when
 * pressed.
 */
package org.sydetix.dao.dialogs.group;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.sydetix.R;

/**
 * Asks to confirm removing members or leaving a group. The listeners decide when to dismiss.
 */
public class DeleteGroupDialog extends Dialog {

    public DeleteGroupDialog(Context context, String title, String message, String confirmText, String cancelText,
                             final CancelClickListener cancelClickListener, final ConfirmClickListener confirmClickListener) {
        super(context, R.style.TransparentUpdateDialog);
        // The content view has to be set before the lookups below, because they search this layout
        // for the title, message and button views.
        setContentView(R.layout.dialog_delete_group);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        Button cancel = findViewById(R.id.btn_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.doCancel();
                }
            }
        });
        Button confirm = findViewById(R.id.btn_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.doConfirm();
                }
            }
        });
    }

    /**
     * This runs on every press of the cancel button. The dialog stays open unless the
     * implementation closes it.
     */
    public interface CancelClickListener {
        void doCancel();
    }

    /**
     * This runs on every press of the confirm button, with no argument, so the action to confirm
     * must already be known to the implementation.
     */
    public interface ConfirmClickListener {
        void doConfirm();
    }
}
