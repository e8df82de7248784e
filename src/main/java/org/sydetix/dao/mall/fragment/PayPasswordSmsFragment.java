/*
 * Handles the SMS verification step before a pay password is set or reset. Tapping get-code calls
 * sendSmsCodeRequest; on success it starts a countdown, using the reply's timeout, that swaps the
 * get-code button for a timer label. Typing enables confirm, and checkCode sends the trimmed code
 * for validation. On success, the reply's validStr and the mode from the arguments are passed to a
 * ModifyPayPasswordFragment pushed onto the host BaseActivity. Known code errors appear inline;
 * other errors appear as toasts.
 */
package org.sydetix.dao.mall.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import butterknife.OnTextChanged;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.dao.pay.SGPayNetDelegate;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;

public class PayPasswordSmsFragment extends BaseFragment {

    private static final int REGET_CODE_SECOND = 120;

    @BindView(R.id.tv_set_pay_pwd_first_tips)
    TextView mTvSetPayPwdFirstTips;
    @BindView(R.id.tv_reset_pay_password_error_tips)
    TextView mTvErrorTips;
    @BindView(R.id.tv_forget_pay_password_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.tv_forget_pay_password_reget_code)
    TextView mTvRegetCodeTime;
    @BindView(R.id.tv_forget_pay_password_tips)
    TextView mTvTips;
    @BindView(R.id.et_check_password_input)
    EditText mEtCode;
    @BindView(R.id.btn_pay_password_confirm)
    Button mBtnConfirm;

    /**
     * Created on the first successful code request and cancelled when the view is destroyed.
     */
    private CountDownTimer timer;
    /**
     * Mode read from the arguments: 1 selects the set-password title and 3 the forget-password
     * title. It is forwarded unchanged to the next fragment.
     */
    private byte mModel;

    @Override
    public void onResume() {
        super.onResume();
        showKeyBoard();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_phone_sms, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // Any other mode value leaves the header title unset. Without arguments, neither the
            // title nor the first-tips view is changed.
            mModel = args.getByte("PayPasswordParams.Mode");
            if (mModel == 1) {
                setupHeaderView(LocaleController.getString("SetPayPassword", R.string.SetPayPassword));
            } else if (mModel == 3) {
                setupHeaderView(LocaleController.getString("ForgetPayPassword", R.string.ForgetPayPassword));
            }

            // The key is read with this exact spelling, so the caller must store it under the same
            // string.
            byte from = args.getByte("PayPassowrdParams.From");
            // Any nonzero from value shows the tip. Only 5 replaces its text with the recharge
            // message; other values keep the text from the layout.
            if (from != 0) {
                mTvSetPayPwdFirstTips.setVisibility(View.VISIBLE);
            }

            if (5 == from) {
                mTvSetPayPwdFirstTips.setText(LocaleController.getString("PleaseSetPayPasswordFirstRecharge", R.string.PleaseSetPayPasswordFirstRecharge));
            }
        }

        String strPhone = UserConfigCenter.getInstance().getCurrentUser().phone;
        String phone = LocaleController.formatPhone(3, 4, strPhone);
        mTvTips.setText(String.format(LocaleController.getString("InputPayPwdSmsCodeTips", R.string.InputPayPwdSmsCodeTips), phone));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The parent's result is returned even when home was handled here.
        return super.onOptionsItemSelected(item);
    }

    @OnTextChanged(value = R.id.et_check_password_input,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit hides an earlier error. Confirm is enabled only when the trimmed text is not
        // empty, so a code made only of spaces keeps it disabled.
        updateErrorTips("");
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            mBtnConfirm.setEnabled(false);
        } else {
            mBtnConfirm.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_pay_password_confirm)
    public void clickConfirm() {
        checkCode();
    }

    @OnClick(R.id.tv_forget_pay_password_get_code)
    public void clickGetCode() {
        sendSmsCodeRequest();
    }

    private void startCountDown(final int timeTotal) {
        if (timer == null) {
            // The timer is built only on the first call, so its length comes from that call's
            // timeTotal; later calls restart the same timer. For example, a timeout of 60 gives
            // 60000 ms with a tick every 1000 ms.
            timer = new CountDownTimer(timeTotal * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The first tick hides the get-code button and shows the label; later ticks
                    // only update its text.
                    if (mBtnGetCode.getVisibility() == View.VISIBLE) {
                        mBtnGetCode.setVisibility(View.GONE);
                        mTvRegetCodeTime.setVisibility(View.VISIBLE);
                    }
                    // Integer division truncates, so 59400 ms left shows as 59.
                    mTvRegetCodeTime.setText(getString(R.string.ReGetSmsCode, "" + (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    mBtnGetCode.setVisibility(View.VISIBLE);
                    mTvRegetCodeTime.setVisibility(View.GONE);
                }
            };
        }
        timer.start();
    }

    private void checkCode() {
        // The dialog is shown before the empty check, so the early-return path has to hide it
        // again.
        showLoadingProgressDialog("");
        final String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            hideLoadingProgressDialog();
            updateErrorTips(LocaleController.getString("PassCodeEmpty", R.string.PassCodeEmpty));
            return;
        }

        sendValidateSmsCodeRequest();
    }

    private void sendValidateSmsCodeRequest() {
        String smsCode = mEtCode.getText().toString().trim();
        SGOpayNetworkRequest.ValidateSmsCodeReq req = new SGOpayNetworkRequest.ValidateSmsCodeReq();
        req.smsCode = smsCode;
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                hideLoadingProgressDialog();
                // Casting a null reference is legal in Java, and resp is used only after response
                // has been checked for null.
                SGOpayNetworkResponse.ValidateSmsCodeResp resp = (SGOpayNetworkResponse.ValidateSmsCodeResp) response;
                if (response != null) {
                    // Here an errorCode of 0 is taken as success.
                    if (response.errorCode == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PayPasswordParams.validStr", resp.validStr);
                        bundle.putByte("PayPasswordParams.Mode", mModel);
                        ModifyPayPasswordFragment passwordFragment = new ModifyPayPasswordFragment();
                        passwordFragment.setArguments(bundle);
                        ((BaseActivity) getActivity()).pushFragment(passwordFragment, ModifyPayPasswordFragment.class.getSimpleName());
                    } else {
                        if (ErrorCode.ERR_PASSCODE_NOT_MATCH.getErrorCode() == response.errorCode) {
                            updateErrorTips(LocaleController.getString("PassCodeError", R.string.PassCodeError));
                        } else if (ErrorCode.ERR_PASSCODE_EXPIRED.getErrorCode() == response.errorCode) {
                            updateErrorTips(LocaleController.getString("PassCodeExpired", R.string.PassCodeExpired));
                        } else if (ErrorCode.ERR_PASSCODE_INVALID.getErrorCode() == response.errorCode) {
                            updateErrorTips(LocaleController.getString("PassCodeInvalid", R.string.PassCodeInvalid));
                        } else {
                            // Errors other than the three code errors show the server's message as
                            // a toast.
                            Toast.makeText(getActivity(), resp.errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateErrorTips(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTvErrorTips.setText(text);
            mTvErrorTips.setVisibility(View.VISIBLE);
        } else {
            mTvErrorTips.setVisibility(View.GONE);
        }
    }

    private void sendSmsCodeRequest() {
        showLoadingProgressDialog("");
        SGOpayNetworkRequest.SendSmsCodeReq req = new SGOpayNetworkRequest.SendSmsCodeReq();
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                hideLoadingProgressDialog();
                // A null reply is reported as a network error. A failure with an empty message
                // falls back to the generic busy text.
                if (response == null) {
                    Toast.makeText(getActivity(), getString(R.string.NetworkError), Toast.LENGTH_SHORT).show();
                } else if (response.errorCode == 0) {
                    Toast.makeText(getActivity(), R.string.sms_code_sended, Toast.LENGTH_SHORT).show();
                    SGOpayNetworkResponse.SendSmsCodeResp resp = (SGOpayNetworkResponse.SendSmsCodeResp) response;
                    // The countdown starts only after a successful send, so after a failure the
                    // get-code button stays visible and can be tapped again.
                    startCountDown(resp.timeout);
                } else if (TextUtils.isEmpty(response.errorMessage)) {
                    Toast.makeText(getActivity(), R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showKeyBoard() {
        // Runs after a 50 ms delay on the UI thread, on every resume, to focus the code field and
        // open the keyboard.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mEtCode.requestFocus();
                AndroidUtilities.showKeyboard(mEtCode);
            }
        }, 50);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick from updating views after they are destroyed. timer is null if
        // no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
    }
}
