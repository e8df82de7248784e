/*
 * A centred popup for entering a payment password. The back image dismisses it. When the password
 * view reports a complete entry, the password is handed to the registered listener if one is set;
 * change and enter-key events are ignored.
 */
package com.branerio.aifun.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.branerio.aifun.R;
import com.branerio.aifun.widget.PasswordView;

public class SetPayPasswordPopup extends CenterPopupView {
    private Context context;
    private ImageView bt_back;
    private PasswordView passwordView;

    public SetPayPasswordPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    public void initView() {
        bt_back = findViewById(R.id.iamge_back);
        bt_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only dismisses the popup; it does not call the listener's back method.
                dismiss();
            }
        });

        passwordView = findViewById(R.id.passwordView);
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String changeText) {

            }

            @Override
            public void passwordComplete(String password) {
                // The listener is optional, so without one a completed password is dropped; the
                // String returned by getPasswordComplete is not used here.
                if (clickLisetenr != null) {
                    clickLisetenr.getPasswordComplete(password);
                }
            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {

            }
        });
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_password;
    }


    public interface ClickLisetenr {
        String getPasswordComplete(String password);

        void back();
    }


    private ClickLisetenr clickLisetenr;

    public void setClickLisetenr(ClickLisetenr clickLisetenr) {
        this.clickLisetenr = clickLisetenr;
    }
}
