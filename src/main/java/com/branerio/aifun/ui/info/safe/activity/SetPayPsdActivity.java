/*
 * Sets a new payment password, or changes it after an SMS check. The password is entered twice in
 * a PasswordView, and its SHA-256 hash is sent to the server. The type extra picks the mode: 0,
 * the default, maps to request type 1, and any other value maps to request type 2 together with
 * the phone, code and language code extras. passwordComplete stores the first entry, clears the
 * view and compares the second. On success the server response records a flag in SPUtils and
 * either goes back or shows a success dialog for about a second, ticked by handler and time.
 */
package com.branerio.aifun.ui.info.safe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.dialog.ChangePayPsdDialog;
import com.branerio.aifun.widget.PasswordView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.dialogs.group.DeleteGroupDialog;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class SetPayPsdActivity extends BaseActivity {

    private Activity activity;
    /**
     * Stays 0 unless the extra is given; initView and the next button branch only on type == 0,
     * while the extras are read only for type 1.
     */
    private int type;
    private PasswordView passwordView;
    private Button btn_login_register_sms_next;
    private ImageView img_back;
    private TextView tv_title, tv_psd_tips, tv_psd_warn;
    /**
     * Rebuilt each time showNotifyDialog runs.
     */
    private DeleteGroupDialog deleteGroupDialog;
    private ChangePayPsdDialog changePayPsdDialog;
    /**
     * time counts handler ticks down to 0; times counts completed entries, where 1 means the first
     * entry has been stored.
     */
    private int time = 0, times = 0;
    /**
     * Both stay empty until entered; the back button checks them to decide whether to ask before
     * leaving.
     */
    private String firstPsd = "", secondPsd = "";
    /**
     * These stay empty in set mode and are sent only with request type 2.
     */
    private String phone = "", code = "", langCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_psd);
        activity = this;
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
            langCode = getIntent().getStringExtra("mCurrentLangCode");
        }
        findViewById();
        initView();
        addKeyListener();
    }

    private void addKeyListener() {
        img_back.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Once either entry exists, back asks through the dialog instead of leaving at
                // once.
                if (!TextUtils.isEmpty(firstPsd) || !TextUtils.isEmpty(secondPsd)) {
                    showNotifyDialog();
                } else {
                    finish();
                }
            }
        });
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String text) {

            }

            @Override
            public void passwordComplete(String password) {
                // Only the first completion stores firstPsd. Later completions are all compared
                // with it, so "123456", then "654321" (mismatch, button disabled), then "123456"
                // enables the button.
                times++;
                if (passwordView != null && times == 1) {
                    firstPsd = password;
                    passwordView.resetPassword();
                    tv_psd_tips.setText("再次输入支付密码");
                    return;
                }
                secondPsd = password;
                if (!secondPsd.equals(firstPsd)) {
                    tv_psd_warn.setVisibility(View.VISIBLE);
                    tv_psd_warn.setText("您两次输入的密码不同，请重新输入。");
                    btn_login_register_sms_next.setEnabled(false);
                    return;
                }
                // The button is enabled only here, when the second entry matches the first.
                btn_login_register_sms_next.setEnabled(true);
            }

            @Override
            public void keyEnterPress(String password, boolean isTextInputed) {

            }
        });
        btn_login_register_sms_next.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // In set mode both entries must be present before sending request type 1; in
                // change mode request type 2 is sent directly.
                if(type==0){
                    if(TextUtils.isEmpty(firstPsd) || TextUtils.isEmpty(secondPsd)){
                        ToastUtils.showShort("密码不能为空");
                    }else {
                        setPayPsd(1);
                    }
                }else {
                    setPayPsd(2);
                }
            }
        });
    }

    private void showNotifyDialog() {
        dismissDialog();
        deleteGroupDialog = new DeleteGroupDialog(SetPayPsdActivity.this, "", "是否放弃设置支付密码", "否", "是",
                new DeleteGroupDialog.CancelClickListener() {
                    @Override
                    public void doCancel() {
                        // The cancel callback leaves the screen, while the confirm callback below
                        // only closes the dialog and stays.
                        finish();
                        deleteGroupDialog.dismiss();
                    }
                },
                new DeleteGroupDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        deleteGroupDialog.dismiss();
                    }
                });
        deleteGroupDialog.show();
    }

    private void findViewById() {
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        tv_psd_tips = findViewById(R.id.tv_psd_tips);
        tv_psd_warn = findViewById(R.id.tv_psd_warn);
        passwordView = findViewById(R.id.passwordView);
        btn_login_register_sms_next = findViewById(R.id.btn_login_register_sms_next);
    }

    private void initView() {
        tv_title.setVisibility(View.VISIBLE);
        if (type == 0) {
            tv_title.setText("设置密码");
            tv_psd_tips.setText("设置支付密码");
        }else {
            tv_title.setText("修改密码");
            tv_psd_tips.setText("修改支付密码");
        }
        // Created once here, so the success path in setPayPsd finds it non-null and reuses it.
        changePayPsdDialog = new ChangePayPsdDialog(activity);
    }

    /**
     * The parameter type hides the field: here it is the request type 1 or 2, not the screen's 0
     * or 1.
     */
    private void setPayPsd(int type) {

                Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response> e) throws Exception {
                        SGUserRpc.SetPayPswReq.Builder req = SGUserRpc.SetPayPswReq.newBuilder();
                        req.setType(type);
                        // Only firstPsd is hashed and sent; secondPsd serves only the equality
                        // check.
                        req.setPwd(CryptUtils.EncryptBySHA256(firstPsd));
                        if (type == 2) {
                            req.setPasscode(code);
                            req.setPhoneNum(phone);
                            req.setLangCode(langCode);
                        }
                        // Each callback response is passed on with onNext; the stream is never
                        // completed here, so the DESTROY binding is what ends it.
                        NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                e.onNext(response);
                            }

                        });
                    }
                });

                // The request is built and sent on the io scheduler, and the result is handled on
                // the main thread for the views and toasts.
                observable.subscribeOn(Schedulers.io())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            // as the login records it, for PasswordInterceptor
                            SPUtils.getInstance().put("setPayPassword" + UserConfigCenter.getInstance().getClientUserUin(), true);
                            // Request type 1 shows a toast and goes back at once, with no dialog.
                            if (type == 1) {
                                ToastUtils.showShort("支付密码设置成功");
                                onBackPressed();
                            } else {
                                if (changePayPsdDialog != null) {
                                    // With time at 2 and a first tick after 200 ms, the handler
                                    // reaches 0 on its second tick. The screen goes back at 1 s
                                    // and closes the dialog and stops the handler first.
                                    time = 2;
                                    handler.sendEmptyMessageDelayed(0, 200);
                                    changePayPsdDialog.showRecordingDialog();
                                    changePayPsdDialog.setTextView("支付密码修改成功！");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.removeMessages(0);
                                            changePayPsdDialog.dimissDialog();
                                            onBackPressed();
                                        }
                                    }, 1000);
                                }
                                // Null when the SMS screen is not open. Otherwise it is finished
                                // right away, before the one-second timer goes back.
                                if (ForgetPayPsdActivity.is_instance != null) {
                                    ForgetPayPsdActivity.is_instance.finish();
                                }

                            }
                        } else if (!ChatUtils.handleTimeoutException(activity, response.errorCode)) {
                            SGUserRpc.SetPayPswResp setPayPswResp = (SGUserRpc.SetPayPswResp) response.resp;
                            Log.d("paypsd====", "accept: " + setPayPswResp.getErrorMessage());
                            ToastUtils.showShort(setPayPswResp.getErrorMessage());
                        }
                    }
                });

    }

    /**
     * Created as a field on the main thread, so its messages run there. Each message lowers time
     * by one and either stops or schedules the next tick one second later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            time--;
            // Starting from 2, the first tick leaves 1 and reschedules; the second reaches 0,
            // closes the dialog and resets time to 2 for the next use.
            if (time == 0) {
                handler.removeMessages(0);
                if (changePayPsdDialog != null) {
                    changePayPsdDialog.dimissDialog();
                    time = 2;
                }
                return;
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

}
