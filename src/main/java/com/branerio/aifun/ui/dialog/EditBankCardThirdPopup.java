/*
 * Bottom sheet for entering an SMS verification code sent to the phone number given in the
 * constructor. A PasswordView listener keeps smsCode and the submit button in step: a completed
 * entry stores the trimmed code and enables submit, and any later change that differs from it
 * clears both. A 50-second CountDownThread started in initView updates the resend label on each
 * tick and is cancelled on dismiss.
 */
package com.branerio.aifun.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.branerio.aifun.R;
import com.branerio.aifun.widget.PasswordView;

public class EditBankCardThirdPopup extends BottomPopupView {
    private ClickLisetenr clickLisetenr;
    private Context context ;
    private Button bt_next ;
    private PasswordView myPasswordView;
    private TextView tv_own_sms_regetcode;
    /**
     * Holds the last completed code, or null once the current input no longer matches it; submit
     * passes this value as is.
     */
    private String smsCode;
    private String  phoneNumber;
    private CountDownThread countDownThread;

    public EditBankCardThirdPopup(@NonNull Context context,String _phoneNumber) {
        super(context);
        this.context=context;
        this.phoneNumber=_phoneNumber;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    public void initView(){
        bt_next=(Button)findViewById(R.id.btnSubmit);
        tv_own_sms_regetcode=(TextView)findViewById(R.id.tv_own_sms_regetcode);
        bt_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap does nothing at all, not even close. With one, the
                // popup closes first and then receives the code.
                if(clickLisetenr!=null){
                    dismiss();
                    clickLisetenr.next(smsCode);
                }
            }
        });
        findViewById(R.id.imgClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.imgBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickLisetenr!=null)clickLisetenr.back();
            }
        });
        TextView tvTip=findViewById(R.id.tvPhoneTip2);
        tvTip.setText("验证码已发送至您的手机号"+phoneNumber);
        myPasswordView = (PasswordView) findViewById(R.id.passwordView);
        myPasswordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String pas) {
                // Editing after completion, for example deleting one character from a complete
                // entry, makes the text differ from smsCode, so the code is dropped and submit
                // stays disabled until passwordComplete fires again.
                if (!pas.trim().equals(smsCode)) {
                    smsCode = null;
                    bt_next.setEnabled(false);
                }
            }

            @Override
            public void passwordComplete(String pas) {
                smsCode = pas.trim();
                bt_next.setEnabled(true);
            }

            @Override
            public void keyEnterPress(String pas, boolean forgetPayword) {

            }
        });

        // 50 seconds becomes 50000 ms with a 1000 ms interval, giving one tick about every second.
        countDownThread = new CountDownThread(50);
        countDownThread.start();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancelling stops further ticks and the onFinish call, so the timer no longer writes to
        // this popup's label after it closes.
        if (countDownThread != null) countDownThread.cancel();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_charge_vercode;
    }

    public void setClickLisetenr(ClickLisetenr clickLisetenr) {
        this.clickLisetenr = clickLisetenr;
    }

    public interface  ClickLisetenr{
        void next(String smsCode);
        void back();
    }

    /**
     * startSeconds counts down separately from millisUntilFinished; the label shows this counter,
     * not the time the timer reports.
     */
    class CountDownThread extends CountDownTimer {
        private int startSeconds;

        public CountDownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public CountDownThread(int startSeconds) {
            super(startSeconds * 1000, 1000);
            this.startSeconds = startSeconds;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The value is shown before it is decremented, so the first tick reads 50S, the next
            // 49S, and so on.
            tv_own_sms_regetcode.setText("(" + startSeconds + "S)"+"重新发送");
            startSeconds--;
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label turns the theme color and gets a click handler.
            // That handler restores the gray color and the 50-second text and goes back to the
            // card details step, whose next sends a new code and opens a new code step with its
            // own countdown.
            tv_own_sms_regetcode.setText("请重新输入");
            tv_own_sms_regetcode.setTextColor(context.getResources().getColor(R.color.theme_color_blue_main));
            tv_own_sms_regetcode.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    tv_own_sms_regetcode.setTextColor(context.getResources().getColor(R.color.color_999999));
                    tv_own_sms_regetcode.setText("(" + 50 + "S)"+"重新发送");
                    if(clickLisetenr!=null)clickLisetenr.back();
                }
            });

        }
    }
}
