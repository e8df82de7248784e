/*
 * A date picker dialog whose window is sized to 80% of screen width. It shows confirm and cancel
 * texts and fills a timepicker container with a WheelTime that tracks the selected date in the
 * time field. The layout is built in init, which runs from onCreate on first show, so options such
 * as hiding the cancel button must be set before that. Confirm passes the current time string to
 * ConfirmClickListener, while cancel clicks and dialog cancels call CancelClickListener. With no
 * listener set, either path just dismisses the dialog.
 */
package com.branerio.aifun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.branerio.aifun.R;
import com.branerio.aifun.utils.WheelTime;

public class SelectBirthdayDialog extends Dialog {

    private Context context;
    private String title;
    private CharSequence message;
    private String okBtnText;//确定按钮显示的文字
    private String cancelBtnText;//取消按钮显示的文字
    private ConfirmClickListener confirmClickListener;
    private CancelClickListener cancelClickListener;
    private LinearLayout timepicker;
    private WheelTime wheelTime;
    private TextView tvConfirm;
    private TextView tvCancel;
    /**
     * Sent on confirm. It is read from the wheels once they are set up in init and then updated by
     * the select-change callback.
     */
    private String time = "1999-7-6";
    private boolean noCancleBtn;//没有取消按钮

    /**
     * Either listener may be null; the click and cancel handlers then fall back to dismissing the
     * dialog.
     */
    public SelectBirthdayDialog(Context context, String title, CharSequence message, String okBtnText, String cancelBtnText, CancelClickListener cancelOnclickListener, ConfirmClickListener confirmOnclickListener) {
        super(context, R.style.TransparentDialogNoAnimation);
        this.context = context;
        this.title = title;
        this.message = message;
        this.confirmClickListener = confirmOnclickListener;
        this.cancelClickListener = cancelOnclickListener;
        this.okBtnText = okBtnText;
        this.cancelBtnText = cancelBtnText;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The flag is read only in init, which Dialog runs through onCreate the first time the dialog
     * is shown. Calling this after the dialog has already been created shows it without hiding
     * cancel.
     */
    public void showWithoutCancleBtn() {
        this.noCancleBtn = true;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.select_birthday_dialog, null);
        setContentView(view);
        tvConfirm = (TextView) view.findViewById(R.id.confirm);
        tvCancel = (TextView) view.findViewById(R.id.cancel);


        if (!TextUtils.isEmpty(okBtnText)) {
            tvConfirm.setText(okBtnText);
        }
        if (!TextUtils.isEmpty(cancelBtnText)) {
            tvCancel.setText(cancelBtnText);
        }
        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());
        // Fires when the dialog is canceled, for instance by the back key. It routes to the same
        // CancelClickListener as the cancel text, so a listener should expect both.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelClickListener != null) {
                    cancelClickListener.doCancel();
                } else {
                    SelectBirthdayDialog.this.dismiss();
                }
            }
        });
        Window dialogWindow = getWindow();
        // Only width is overridden. For example, a 1080-pixel-wide display gives 864 pixels, with
        // the cast truncating any fraction.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
        if (noCancleBtn) {
            tvCancel.setVisibility(View.GONE);
        }
        timepicker = (LinearLayout) view.findViewById(R.id.timepicker);
        // time is read right after setPicker, so the field's initializer value is replaced as soon
        // as init runs. Until a wheel moves, confirm sends this value.
        wheelTime = new WheelTime(timepicker);
        wheelTime.setPicker(1990, 6, 6);
        time = wheelTime.getTime();
        wheelTime.setCyclic(false);
        wheelTime.setItemsVisible(3);
        wheelTime.setLineSpacingMultiplier(2.5f);
        wheelTime.setTypeface(Typeface.DEFAULT_BOLD);
        wheelTime.setDividerColor(Color.parseColor("#eeeeee"));
        wheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
            @Override
            public void onTimeSelectChanged() {
                // Keeps time in step with the wheels after each change.
                time = wheelTime.getTime();
                Log.d("dbg=====", "onTimeSelectChanged: " + time);
            }
        });
    }

    /**
     * One instance is made per button, and onClick tells them apart by identity against tvConfirm
     * and tvCancel. When a listener is set, the dialog is left open, and closing it is up to the
     * listener.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == tvConfirm) {
                if (confirmClickListener != null) {
                    confirmClickListener.doConfirm(time);
                } else {
                    SelectBirthdayDialog.this.dismiss();
                }
            } else if (v == tvCancel) {
                if (cancelClickListener != null) {
                    cancelClickListener.doCancel();
                } else {
                    SelectBirthdayDialog.this.dismiss();
                }

            }

        }
    }

    public interface ConfirmClickListener {
        void doConfirm(String s);
    }

    public interface CancelClickListener {
        void doCancel();
    }
}
