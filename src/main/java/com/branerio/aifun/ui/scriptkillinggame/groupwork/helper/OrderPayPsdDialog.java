/*
 * Shows a pay-password dialog whose texts and two listeners are fixed at construction and applied
 * in onCreate. The confirm listener is reached in two ways: through the confirm button and through
 * a complete password from the PasswordView. The hidden message stays hidden until a password is
 * complete, and any later change to the password hides it again. No code here dismisses the
 * dialog.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.branerio.aifun.databinding.DialogOrderPayPsdBinding;
import com.branerio.aifun.widget.PasswordView;

/**
 * Asks for the pay password of an order. A complete password or the confirm button calls
 * doConfirm; the cancel button, labelled with cancelText, calls doCancel. hideMessage is shown
 * once a password has been entered in full.
 */
public class OrderPayPsdDialog extends Dialog {
    private final String title;
    private final String message;
    private final String hideMessage;
    private final String cancelText;
    /**
     * Both listeners are called without null checks, so both must be given.
     */
    private final CancelClickListener cancelClickListener;
    private final ConfirmClickListener confirmClickListener;

    public interface CancelClickListener {
        void doCancel();
    }

    public interface ConfirmClickListener {
        void doConfirm();
    }

    public OrderPayPsdDialog(Context context, String title, String message, String hideMessage, String cancelText,
                             CancelClickListener cancelClickListener, ConfirmClickListener confirmClickListener) {
        super(context);
        this.title = title;
        this.message = message;
        this.hideMessage = hideMessage;
        this.cancelText = cancelText;
        this.cancelClickListener = cancelClickListener;
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogOrderPayPsdBinding binding = DialogOrderPayPsdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText(title);
        // An empty or null title hides the title view instead of showing a blank line.
        binding.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.message.setText(message);
        binding.hideMessage.setText(hideMessage);
        // The message starts hidden whatever hideMessage holds, and only a complete password shows
        // it.
        binding.hideMessage.setVisibility(View.GONE);
        binding.cancel.setText(cancelText);
        binding.cancel.setOnClickListener(v -> cancelClickListener.doCancel());
        binding.confirm.setOnClickListener(v -> confirmClickListener.doConfirm());
        binding.passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String changeText) {
                // Any edit hides the message again, so it stays visible only after the last
                // complete entry.
                binding.hideMessage.setVisibility(View.GONE);
            }

            @Override
            public void passwordComplete(String password) {
                binding.hideMessage.setVisibility(View.VISIBLE);
                // A complete password confirms at once, just as the confirm button does, and the
                // password itself is not passed on.
                confirmClickListener.doConfirm();
            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {
            }
        });
    }
}
