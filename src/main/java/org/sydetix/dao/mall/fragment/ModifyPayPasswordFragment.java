/*
 * Collects a new payment password twice through two PIN-style inputs. When both entries match, it
 * sends the password's SHA-256 hash in one of three pay-service requests, chosen by the mode from
 * the fragment arguments: set, reset or modify. Text watchers drive the flow: completing the first
 * field enables the second, and completing the second compares both and dispatches. Each request
 * callback hides the progress dialog, then shows success and finishes the activity after a delay,
 * opens the account lock screen (reset only), or clears both fields and shows an error tip. Back
 * and the home button ask for confirmation before leaving.
 */
package org.sydetix.dao.mall.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.dao.pay.SGPayNetDelegate;
import org.sydetix.dao.setting.util.ToastDialog;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.ui.Components.PasswordInputView;

public class ModifyPayPasswordFragment extends BaseFragment {

    @BindView(R.id.tv_paypassword_pwd1_tips)
    TextView mTvTips1;
    @BindView(R.id.tv_paypassword_pwd2_tips)
    TextView mTvTips2;
    @BindView(R.id.et_paypassword_pwd1)
    PasswordInputView mPassword1;
    @BindView(R.id.et_paypassword_pwd2)
    PasswordInputView mPassword2;
    @BindView(R.id.tv_paypassword_error)
    TextView mTvErrorTips;

    private byte mMode;                                 // 1 set pay password; 3 reset pay password; otherwise modify (2 carries the old password)
    private String mOldPassword;                        // old password
    /**
     * Verification token read from the arguments and sent with set and reset requests; it stays
     * null in mode 2.
     */
    private String mValidStr;

    /**
     * Success dialog, kept so the delayed finish task can dismiss it if it is still showing.
     */
    ToastDialog dialog;

    /**
     * Posted 1500 ms after a successful set or modify; it closes the success dialog and finishes
     * the host activity.
     */
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            getActivity().finish();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending finish task so it cannot run against this fragment after its view is
        // gone.
        AndroidUtilities.cancelRunOnUIThread(taskRunnable);
        // Nulling the first input makes clearAllInput return early for network callbacks that
        // arrive after the view is destroyed.
        if (mPassword1 != null) {
            mPassword1 = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted with a 50 ms delay instead of being called directly, so the keyboard request runs
        // after the current resume pass.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                AndroidUtilities.showKeyboard(mPassword1);
            }
        }, 50);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_paypassword, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initData() {
        // The header starts with the set title; updateView below replaces it according to the
        // mode.
        setupHeaderView(LocaleController.getString("SetPayPassword", R.string.SetPayPassword));

        Bundle args = getArguments();
        // Without arguments the activity is finished, but updateView still runs with mMode at 0,
        // which takes the modify branches.
        if (args == null) {
            LogUtil.e("ModifyPayPasswordFragment", "\u7f3a\u5c11\u5fc5\u987b\u7684\u53c2\u6570");
            getActivity().finish();
        } else {
            // Mode 2 reads the old password under "data"; every other mode reads the verification
            // token instead.
            mMode = args.getByte("PayPasswordParams.Mode");
            if (mMode == 2)
                mOldPassword = args.getString("data");
            else
                mValidStr = args.getString("PayPasswordParams.validStr");
        }
        updateView();
    }

    @OnTextChanged(
            value = {R.id.et_paypassword_pwd1, R.id.et_paypassword_pwd2},
            callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED
    )
    public void beforeTextChanged() {
        // Any edit in either field hides the error tip. Clearing the fields via setText also fires
        // this, so callers must show a new tip only after clearing.
        updateErrorTips(null);
    }

    @OnTextChanged(
            value = R.id.et_paypassword_pwd1,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
    )
    public void passwordOneFinish(Editable s) {
        String pwd1 = s.toString().trim();
        // Completion of the first field is measured against the second field's password length.
        // For example, with a length of 6, typing the sixth digit enables and focuses the second
        // field. Shorter or empty text, including the empty text set by clearAllInput, does
        // nothing.
        if (TextUtils.isEmpty(pwd1) || pwd1.length() < mPassword2.getPasswordLength()) {
            return;
        }
        updateSecondPwdValid(true);
        AndroidUtilities.showKeyboard(mPassword2);
    }

    @OnTextChanged(
            value = R.id.et_paypassword_pwd2,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
    )
    public void passwordTwoFinish(Editable s) {
        String pwd2 = s.toString().trim();
        // Empty or short text returns early, so the setText("") in clearAllInput never dispatches
        // a request.
        if (TextUtils.isEmpty(pwd2) || pwd2.length() < mPassword2.getPasswordLength()) {
            return;
        }

        String pwd1 = mPassword1.getText().toString().trim();
        // On mismatch both fields are cleared first and the tip is set afterwards; the reverse
        // order would let the clear's before-change callback hide the tip at once.
        if (!pwd1.equals(pwd2)) {
            clearAllInput();
            updateErrorTips(LocaleController.getString("PasswordDifferenceReInput", R.string.PasswordDifferenceReInput));
        } else {
            // Mode 1 sets, mode 3 resets, and any other value, including 2 and 0, modifies.
            if (mMode == 1) {
                setPayPassword(pwd1);
            } else if (mMode == 3) {
                resetPayPassword(pwd1);
            } else {
                modifyPayPasswordReq(pwd1);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through the same confirmation as back, and super is still called with the
            // item.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        showConfirmDialog();
        // Returning true consumes back, so the screen closes only through the confirm dialog or a
        // successful request.
        return true;
    }

    private void updateTitle() {
        if (mMode == 1) {
            updateTitle(LocaleController.getString("SetPayPassword", R.string.SetPayPassword));
        } else if (mMode == 3) {
            updateTitle(LocaleController.getString("resetPayPassword", R.string.resetPayPassword));
        } else {
            updateTitle(LocaleController.getString("ModifyPayPassword", R.string.ModifyPayPassword));
        }
    }

    /**
     * Resets the whole screen for the current mode; clearAllInput at the end also disables the
     * second field and focuses the first.
     */
    private void updateView() {
        updateTitle();
        updateErrorTips(null);
        updateTips();
        clearAllInput();
    }

    private void updateTips() {
        // Only mode 1 uses the first-time prompts; reset and modify both ask for a new password
        // and its confirmation.
        if (mMode == 1) {
            mTvTips1.setText(LocaleController.getString("InputPayPwd", R.string.InputPayPwd));
            mTvTips2.setText(LocaleController.getString("InputPayPwdAgain", R.string.InputPayPwdAgain));
        } else {
            mTvTips1.setText(LocaleController.getString("InputNewPayPwd", R.string.InputNewPayPwd));
            mTvTips2.setText(LocaleController.getString("InputConfirmPayPwd", R.string.InputConfirmPayPwd));
        }
    }

    /**
     * Shows the success dialog; cancelling it finishes the activity at once instead of waiting for
     * taskRunnable.
     */
    private void createDialog(String title) {
        dialog = new ToastDialog(getActivity(), R.string.setSuccess, R.drawable.set_success);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });

        dialog.show();
    }

    /**
     * While invalid, the second field is greyed and disabled, so it cannot be typed into before
     * the first is complete.
     */
    private void updateSecondPwdValid(boolean valid) {
        if (valid) {
            mTvTips2.setTextColor(Color.BLACK);
            mPassword2.setTextColor(Color.BLACK);
        } else {
            mTvTips2.setTextColor(0xffa4a4a4);
            mPassword2.setTextColor(0xffbfbfbf);
        }
        mPassword2.setEnabled(valid);
    }

    private void updateErrorTips(String tip) {
        // Null or empty text hides the tip; any other text is shown as given.
        if (TextUtils.isEmpty(tip)) {
            mTvErrorTips.setVisibility(View.GONE);
        } else {
            mTvErrorTips.setText(tip);
            mTvErrorTips.setVisibility(View.VISIBLE);
        }
    }

    private void clearAllInput() {
        // Returns when the views are gone, which is the case once onDestroyView or unbinding has
        // nulled the first field.
        if (mPassword1 == null)
            return;
        mPassword1.setText("");
        mPassword2.setText("");

        // Clearing also disables the second field again, so the user always restarts from the
        // first.
        updateSecondPwdValid(false);
        AndroidUtilities.showKeyboard(mPassword1);
    }

    private void setPayPassword(final String inputPassword) {
        showLoadingProgressDialog("");
        SGOpayNetworkRequest.SetPaymentPasswordReq req = new SGOpayNetworkRequest.SetPaymentPasswordReq();
        // Only the SHA-256 hash of the password is sent, together with the verification token from
        // the arguments.
        req.targetPaymentPassword = CryptUtils.EncryptBySHA256(inputPassword);
        req.validStr = mValidStr;
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                hideLoadingProgressDialog();
                if (response != null) {
                    if (response.errorCode == 0) {
                        AndroidUtilities.hideKeyboard(mPassword2);
                        createDialog(getString(R.string.setSuccess));
                        // Only this set path records in shared preferences that a pay password
                        // exists. The finish task then runs 1500 ms later unless the dialog is
                        // cancelled first.
                        SharedpreferencesUtil.putBoolean(getActivity(), "isPayPwdSet", true);
                        AndroidUtilities.runOnUIThread(taskRunnable, 1500);
                    } else {
                        // The already-set code gets its own message; every other nonzero code gets
                        // the generic set-failure text.
                        if (response.errorCode == ErrorCode.ERR_PACKET_PAYPASSWD_ALREADY_SET.getErrorCode()) {
                            clearAllInput();
                            updateErrorTips(LocaleController.getString("AlreadySetPayPassword", R.string.AlreadySetPayPassword));
                        } else {
                            clearAllInput();
                            updateErrorTips(LocaleController.getString("SetPayPasswordError", R.string.SetPayPasswordError));
                        }
                    }
                } else {
                    // A null response is treated as a network failure.
                    clearAllInput();
                    updateErrorTips(LocaleController.getString("NetworkBusy", R.string.NetworkBusy));
                }

            }
        });
    }

    private void modifyPayPasswordReq(final String newPassword) {
        showLoadingProgressDialog("");
        SGOpayNetworkRequest.UpdatePayPasswdReq req = new SGOpayNetworkRequest.UpdatePayPasswdReq();
        // The old password from the arguments and the new one are both hashed with SHA-256 before
        // sending; no verification token is used here.
        req.oldPasswd = CryptUtils.EncryptBySHA256(mOldPassword);
        req.targetPasswd = CryptUtils.EncryptBySHA256(newPassword);
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                hideLoadingProgressDialog();
                if (response != null) {
                    // Uses the same error mapping as setPayPassword, but success does not write
                    // the preferences flag.
                    if (response.errorCode == 0) {
                        createDialog(getString(R.string.setSuccess));
                        AndroidUtilities.runOnUIThread(taskRunnable, 1500);
                    } else {
                        if (ErrorCode.ERR_PACKET_PAYPASSWD_ALREADY_SET.getErrorCode() == response.errorCode) {
                            clearAllInput();
                            updateErrorTips(LocaleController.getString("AlreadySetPayPassword", R.string.AlreadySetPayPassword));
                        } else {
                            clearAllInput();
                            updateErrorTips(LocaleController.getString("SetPayPasswordError", R.string.SetPayPasswordError));
                        }
                    }
                } else {
                    clearAllInput();
                    updateErrorTips(LocaleController.getString("NetworkBusy", R.string.NetworkBusy));
                }
            }
        });
    }

    private void resetPayPassword(String newPassword) {
        showLoadingProgressDialog("");
        SGOpayNetworkRequest.ResetPaymentPasswordReq req = new SGOpayNetworkRequest.ResetPaymentPasswordReq();
        req.targetPaymentPassword = CryptUtils.EncryptBySHA256(newPassword);
        req.validStr = mValidStr;
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                hideLoadingProgressDialog();
                // The response is cast to the reset type before the null check; casting null is
                // allowed, so a null response still reaches the network-busy branch.
                SGOpayNetworkResponse.ResetPaymentPasswordResp resp = (SGOpayNetworkResponse.ResetPaymentPasswordResp) response;
                if (resp != null) {
                    if (resp.errorCode == 0) {
                        // Success and the locked error both leave for the lock screen, with type 1
                        // and type 2 respectively, carrying the server's unlock time.
                        toLockFragment(1, resp.unlockTime);
                    } else {
                        if (resp.errorCode == ErrorCode.ERR_PACKET_PASSWD_WRONG_LOCK.getErrorCode()) {
                            toLockFragment(2, resp.unlockTime);
                        } else {
                            clearAllInput();
                            // For other errors the server's message is preferred, falling back to
                            // the localized reset-failure text when that message is empty.
                            if (TextUtils.isEmpty(resp.errorMessage))
                                updateErrorTips(LocaleController.getString("resetpayPasswordFail", R.string.resetpayPasswordFail));
                            else
                                updateErrorTips(resp.errorMessage);
                        }
                    }
                } else {
                    clearAllInput();
                    updateErrorTips(LocaleController.getString("NetworkBusy", R.string.NetworkBusy));
                }
            }
        });
    }

    private void toLockFragment(int type, long unlockTime) {
        // Finishes the current activity and starts the lock activity by its class name string;
        // unlockTime is formatted by LocaleController and passed as a string extra.
        getActivity().finish();

        Intent intent = new SGIntent("org.sydetix.dao.money.account.AccountLockActivity");

        intent.putExtra("type", type);
        intent.putExtra("PayPasswordParams.unlockTime", LocaleController.formatAllTime(unlockTime));
        startActivity(intent);
    }

    private void showConfirmDialog() {
        String content;
        // Mode 1 asks about abandoning setup; reset and modify share the modify wording.
        if (mMode == 1) {
            content = LocaleController.getString("GiveUpSetPayPassword", R.string.GiveUpSetPayPassword);
        } else {
            content = LocaleController.getString("GiveUpModifyPayPassword", R.string.GiveUpModifyPayPassword);
        }
        ((BaseActivity) getActivity()).showDialog(
                "",
                content,
                LocaleController.getString("Confirm", R.string.Confirm),
                LocaleController.getString("Cancel", R.string.Cancel),
                null,
                new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        // Confirming dismisses the dialog and finishes the activity.
                        dismissDialog();
                        getActivity().finish();
                    }
                });
    }
}
