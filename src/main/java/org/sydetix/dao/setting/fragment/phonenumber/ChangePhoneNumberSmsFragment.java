/*
 * Drives the screen where the user confirms a phone number change with an SMS code. It reads the
 * number, language code and countdown length from the fragment arguments, shows the formatted
 * number in a tip, and starts a countdown that hides the "get code" button until it runs out.
 * Requesting a code goes through SettingModel and restarts the countdown with the timeout from the
 * server. Confirming sends an UpdateUserPhoneNumReq carrying the typed code on an IO thread and
 * handles the reply on the main thread. The mReplaceable flag is shared by the text watcher and
 * the reply handler.
 */
package org.sydetix.dao.setting.fragment.phonenumber;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.setting.model.SettingModel;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/***
 * 修改手机号，短信验证码界面
 */
public class ChangePhoneNumberSmsFragment extends BaseFragment {
    /**
     * Rebuilt on every startCountDown call, so each start uses the duration given on that call.
     */
    private CountDownTimer timer;
    /**
     * While true, every edit to the code field clears the error text and sets the confirm button's
     * state. It becomes false only when the server reports the number already exists; from then on
     * edits leave the error and the button as they are.
     */
    private boolean mReplaceable = true;

    private String mPhoneNum;

    private String mLangCode;

    /**
     * Countdown length in seconds for the first start, read from the "extra" argument;
     * Bundle.getInt gives 0 when that key is absent.
     */
    private int mTimeoutSeconds;

    @BindView(R.id.tv_paypassword_sms_tips)
    TextView tvTip;

    @BindView(R.id.et_paypassword_sms_code)
    EditText etCode;

    @BindView(R.id.btn_paypassword_sms_get)
    Button btnGetCode;

    @BindView(R.id.tv_paypassword_sms_reget_time)
    TextView tvRegetCodeTime;

    @BindView(R.id.tv_paypassword_sms_error)
    TextView tvError;

    @BindView(R.id.btn_paypassword_sms_confirm)
    Button btnExchange;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_paypassword_sms, container, false);
        // Fills the @BindView fields through the generated binding class; initData and both click
        // handlers rely on them being set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("VerifyPhoneNumber", R.string.VerifyPhoneNumber));
        // getArguments() must be non-null here; these two strings are later sent with the SMS
        // request and with the update request.
        mPhoneNum = getArguments().getString("USER.KEY_PHONE");
        mLangCode = getArguments().getString("USER.KEY_LANGCODE");
        mTimeoutSeconds = getArguments().getInt("extra");

        String formatPhone = LocaleController.formatPhone(3, 4, mPhoneNum);
        // The localized tip has a format slot that receives the formatted phone number.
        tvTip.setText(String.format(LocaleController.getString("InputSmsCodeTips", R.string.InputSmsCodeTips), formatPhone));
        btnExchange.setText(R.string.ConfirmExchange);
        etCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once a phone-exists error has set mReplaceable to false, typing changes nothing,
                // so that error stays visible.
                if (mReplaceable) {
                    ChatWidgetColorUtil.updateErrorText(tvError, "");
                    // Emptying the field disables confirm, and typing any character enables it
                    // again, so an empty passcode cannot be submitted through the button.
                    if (TextUtils.isEmpty(s.toString())) {
                        btnExchange.setEnabled(false);
                    } else {
                        btnExchange.setEnabled(true);
                    }
                }
            }
        });
        // The countdown starts at once, so with a timeout of 60 the "get code" button stays hidden
        // for the first minute.
        startCountDown(mTimeoutSeconds);
    }

    private void startCountDown(int timeoutSeconds) {
        // Cancels the old timer so two timers never write to the same views together.
        if (timer != null) {
            timer.cancel();
        }
        {
            // Converts seconds to milliseconds and ticks once per second; for example, 60 becomes
            // 60000 ms.
            timer = new CountDownTimer(timeoutSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The swap happens only on the first tick, while the button is still visible;
                    // later ticks only update the label.
                    if (btnGetCode.getVisibility() == View.VISIBLE) {
                        btnGetCode.setVisibility(View.GONE);
                        tvRegetCodeTime.setVisibility(View.VISIBLE);
                    }
                    // Integer division rounds down, so 59999 ms left is shown as 59.
                    tvRegetCodeTime.setText(getString(R.string.ReGetSmsCode, millisUntilFinished / 1000 + ""));
                }

                @Override
                public void onFinish() {
                    // When time runs out, the button returns so the user can request a new code.
                    btnGetCode.setVisibility(View.VISIBLE);
                    tvRegetCodeTime.setVisibility(View.GONE);
                }
            };
        }
        timer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops tick and finish callbacks from touching views after the view has been
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow pops this fragment; the item is still passed on to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            ((BaseActivity) getActivity()).popFragment();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_paypassword_sms_get)
    public void clickBtnGetCode() {
        // The progress dialog stays up until the response arrives on the main thread.
        showLoadingProgressDialog("");
        SettingModel.getInstance().requestSmsCode(mLangCode, mPhoneNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        // An errorCode of 0 counts as success; any other code only shows a generic
                        // network failure toast.
                        if (response.errorCode == 0) {
                            Toast.makeText(getActivity(), R.string.SmsSendCode, Toast.LENGTH_SHORT).show();
                            // On success the response is expected to carry this type. Its timeout
                            // starts a new countdown.
                            SGUserRpc.SendCodeWithSignInStatusResp resp = (SGUserRpc.SendCodeWithSignInStatusResp) response.resp;
                            // The server's timeout replaces the current countdown, and
                            // startCountDown cancels the timer that was running.
                            startCountDown(resp.getTimeout());
                        } else {
                            Toast.makeText(getActivity(), R.string.network_req_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_paypassword_sms_confirm)
    public void clickBtnChange() {
        ((BaseActivity) getActivity()).hideKeyboard(etCode);
        showLoadingProgressDialog("");
        // Wraps the callback-based sendRequest in an Observable; subscribeOn(Schedulers.io()) runs
        // this block, including reading etCode, on an IO thread.
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.UpdateUserPhoneNumReq.Builder req = SGUserRpc.UpdateUserPhoneNumReq.newBuilder();
                req.setLangCode(mLangCode);
                req.setPhoneNum(mPhoneNum);
                req.setPasscode(etCode.getText().toString());
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Each network callback emits its response, which observeOn delivers to
                        // the consumer below on the main thread.
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            //更新本地的数据
                            UserConfigCenter.getInstance().updateLangCodeAndPhone(mLangCode, mPhoneNum);
                            if (getActivity() == null) {
                                return;
                            }
                            Toast.makeText(getContext(), R.string.ExchangeSuccess, Toast.LENGTH_LONG).show();
                            // The screen switch waits 1500 ms after the toast. The activity is
                            // checked again because it may be finishing by the time the delay
                            // ends.
                            AndroidUtilities.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Activity activity = getActivity();
                                    if (activity == null || activity.isFinishing()) {
                                        return;
                                    }
                                    // Opens the screen named by this intent string, then finishes
                                    // the current activity.
                                    startActivity(new SGIntent("org.sydetix.dao.setting.ChangePhoneNumberActivity"));
                                    activity.finish();
                                }
                            }, 1500);
                        } else if (getActivity() == null) {
                            return;
                        } else if (ErrorCode.ERR_PASSCODE_NOT_MATCH.getErrorCode() == response.errorCode) {
                            //验证码错误
                            ChatWidgetColorUtil.updateErrorText(tvError, LocaleController.getString("PassCodeError", R.string.PassCodeError));
                        } else if (ErrorCode.ERR_PASSCODE_INVALID.getErrorCode() == response.errorCode) {
                            //验证码已失效
                            ChatWidgetColorUtil.updateErrorText(tvError, LocaleController.getString("PassCodeInvalid", R.string.PassCodeInvalid));
                        } else if (ErrorCode.ERR_PHONENUM_EXIST.getErrorCode() == response.errorCode) {
                            //手机号已存在
                            mReplaceable = false;
                            // Sets mReplaceable to false above, so this message outlasts later
                            // edits and the confirm button's state is frozen.
                            ChatWidgetColorUtil.updateErrorText(tvError, LocaleController.getString("ExchangePhoneNumberError", R.string.ExchangePhoneNumberError));
                        } else {
                            // Any other error code shows a confirm-only dialog asking the user to
                            // try again later.
                            showDialogOnlyConfirm("", LocaleController.getString("ExchangeFailTryLater", R.string.ExchangeFailTryLater), LocaleController.getString("Confirm", R.string.Confirm), null);
                        }

                    }
                });

    }
}
