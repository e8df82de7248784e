/*
 * Second step of changing the bound phone: it requests a verification SMS for the number from the
 * previous screen, collects the code, and submits the change. An SMS request runs on create and
 * again from the resend link, and each successful request starts a 60-second countdown. Next is
 * enabled only while the typed code equals the last completed one. A successful change shows a
 * dialog, finishes the earlier screens through their static instances, starts a logout, and closes
 * this screen a second later; the Handler and the time field drive the dialog's auto-dismiss.
 */
package com.branerio.aifun.ui.info.safe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.dialog.ChangePayPsdDialog;
import com.branerio.aifun.utils.PhoneCode;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.login.model.GetCodeBean;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.dao.setting.model.SettingModel;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.Response;

public class ChangePhoneCodeActivity extends BaseActivity {
    private Activity activity;
    private String mCurrentLangCode;
    private String phone;
    private String phoneShow;
    private Button btn_login_register_sms_next;
    private GetCodeBean mGetCodeBean;
    private TextView tv_show_phone,tv_has_send,tv_again_send;
    private String sCode;
    private ChangePayPsdDialog changePayPsdDialog;
    /**
     * Tick counter for the Handler: it is set to 2 before the first tick and decremented on each
     * tick, and reaching 0 dismisses the dialog.
     */
    private int time = 0;
    PhoneCode pc_1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_code);
        activity = this;
        // Both extras come from ChangePhoneActivity; phone must have at least 11 characters for
        // the masking in initView.
        phone = getIntent().getStringExtra("phone");
        mCurrentLangCode = getIntent().getStringExtra("mCurrentLangCode");
        findViewById();
        addKeyListener();
        initView();
        // The first code is requested as soon as the screen opens, before any user action.
        requestSmsCodeSignInStatue();
    }

    private void initView() {
        changePayPsdDialog = new ChangePayPsdDialog(activity);
        // Masks the middle four characters, so "12345678901" becomes "123****8901". A number
        // shorter than 11 characters throws StringIndexOutOfBoundsException.
        phoneShow = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        tv_show_phone.setText("验证码已发送至您的手机号" + phoneShow);
    }

    private void findViewById() {
        pc_1 = (PhoneCode) findViewById(R.id.pc_1);
        tv_show_phone= (TextView) findViewById(R.id.tv_show_phone);
        tv_has_send= (TextView) findViewById(R.id.tv_has_send);
        tv_again_send= (TextView) findViewById(R.id.tv_again_send);
        btn_login_register_sms_next = (Button) findViewById(R.id.btn_login_register_sms_next);
    }

    private void addKeyListener() {
        btn_login_register_sms_next.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                requestSubmitBindPhone();
            }
        });

        pc_1.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                btn_login_register_sms_next.setEnabled(true);
                // The completed code is stored for submission by requestSubmitBindPhone.
                sCode=code;

            }

            @Override
            public void onInput() {
                // Any edit after completion disables Next until the view again shows exactly the
                // stored code.
                if(TextUtils.isEmpty(sCode) || !sCode.equals(pc_1.getPhoneCode())){
                    btn_login_register_sms_next.setEnabled(false);
                }else {
                    btn_login_register_sms_next.setEnabled(true);
                }
            }
        });

        tv_again_send.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                requestSmsCodeSignInStatue();
            }
        });
    }

    private void requestSmsCodeSignInStatue() {
        showLoadingProgressDialog("");
        // bindUntilEvent(DESTROY) disposes the request if the screen is destroyed first, so the
        // callback does not touch views after onDestroy.
        SettingModel.getInstance().requestSmsCodeNew(mCurrentLangCode, phone, 3).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        // Only the transport error code is checked here; a nonzero code shows the
                        // network-busy toast and starts no countdown.
                        if (response.errorCode == 0) {
                            Toast.makeText(activity, R.string.sms_code_sended, Toast.LENGTH_SHORT).show();
                            // Restarts the 60-second wait on the resend link every time a code is
                            // sent.
                            startCountDown(60);
                        } else {
                            Toast.makeText(activity, R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    private void requestSubmitBindPhone() {

        showLoadingProgressDialog("");
        // sCode holds the last completed code from the PhoneCode view; Next becomes enabled only
        // after one exists.
        SettingModel.getInstance().changeBindPhone(mCurrentLangCode, phone, sCode).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            if(changePayPsdDialog!=null){
                                // Dialog timing: the first tick, 200 ms later, makes time 1. The
                                // screen closes 1 s after success and dismisses the dialog and
                                // stops the ticks first.
                                time=2;
                                handler.sendEmptyMessageDelayed(0,200);
                                changePayPsdDialog.showRecordingDialog();
                                changePayPsdDialog.setTextView("手机号更换成功！");
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        handler.removeMessages(0);
                                        changePayPsdDialog.dimissDialog();
                                        onBackPressed();
                                    }
                                },1000);
                            }
                            // Earlier screens of this flow are finished through their static
                            // instances while those instances are still set.
                            if(ChangePhoneActivity.in_stance!=null){
                                ChangePhoneActivity.in_stance.finish();
                            }
                            if(ScanPhoneActivity.in_stance!=null){
                                ScanPhoneActivity.in_stance.finish();
                            }
                            // Logout starts right after success; its callback returns early if
                            // this screen is already gone or finishing.
                            LoginModel.performLogout(true, new LoginModel.LogoutCallback() {
                                @Override
                                public void logout(boolean isSuccess) {
                                    if (activity == null || activity.isFinishing()) {
                                        return;
                                    }
                                    hideLoadingProgressDialog();
                                    if (!isSuccess) {
                                        Toast.makeText(activity, R.string.NetworkError, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            // The dialog is created in initView, so this immediate finish applies
                            // only when that dialog is absent; otherwise the delayed onBackPressed
                            // closes the screen.
                            if (changePayPsdDialog == null) {
                                finish();
                            }
                        } else {
                            // On failure the body's message is shown only when a body exists; with
                            // no body nothing is shown.
                            SGUserRpc.ChangePhoneNumResp resp = (SGUserRpc.ChangePhoneNumResp) response.getResp();
                            if (resp != null) {
                                Toast.makeText(activity, resp.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // The logout that follows a change clears the task, which may destroy this screen before
        // the delayed close runs; the dialog and pending ticks are released here.
        handler.removeCallbacksAndMessages(null);
        if (changePayPsdDialog != null) {
            changePayPsdDialog.dimissDialog();
        }
        super.onDestroy();
    }

    protected void startCountDown(int phoneCodeTimeout) {
        // The countdown helper is built once and reused, so a resend restarts the same timer on
        // the same two labels.
        if (mGetCodeBean == null) {
            mGetCodeBean = new GetCodeBean(tv_again_send,tv_has_send, phoneCodeTimeout);
        }
        mGetCodeBean.setupTimer();
        // The resend link is hidden and the sent label is shown as the timer starts.
        tv_again_send.setVisibility(View.GONE);
        tv_has_send.setVisibility(View.VISIBLE);
    }
    /**
     * Each message decrements time. While time is non-zero the handler reschedules itself after 1
     * s; at zero it removes pending ticks, dismisses the dialog and resets time to 2, so the
     * dialog can be shown again with the same timing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            if (time == 0) {
                handler.removeMessages(0);
                if (changePayPsdDialog != null) {
                    changePayPsdDialog.dimissDialog();
                    time=2;
                }
            } else {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
}
