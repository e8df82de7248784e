/*
 * Asks the user to re-enter the current payment password before it can be changed, and submits
 * automatically as soon as the entry reaches the input's fixed length. The entry is hashed with
 * SHA-256 and sent in a validation request, and a loading dialog stays up until the reply arrives.
 * The reply's error code picks the next step: on success the next screen opens with the raw
 * password, a wrong password clears the input and shows the tries left, either lock code opens the
 * account lock screen, and any other result shows a toast. The error label is emptied before every
 * edit, so an old message disappears as soon as the user retypes.
 */
package org.sydetix.dao.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.ui.Components.PasswordInputView;

/**
 * 钱包更改支付密码时检查原支付密码
 */
public class CheckPayPasswordFragment extends BaseFragment {
    /**
     * Fixed-length entry field; its getPasswordLength() decides when afterTextChanged sends the
     * request.
     */
    @BindView(R.id.etPsd)
    PasswordInputView etPsd;
    @BindView(R.id.tvError)
    TextView tvError;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_modify_pay_password, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("ModifyPayPassword", R.string.ModifyPayPassword));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the soft keyboard on the password field 50 ms after every resume, so the user can
        // type without tapping the field first.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                AndroidUtilities.showKeyboard(etPsd);
            }
        }, 50);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A home tap goes through onBackPressed, then still falls through to the superclass
        // result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnTextChanged(value = R.id.etPsd, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    public void beforeTextChanged() {
        tvError.setText("");
    }

    @OnTextChanged(value = R.id.etPsd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Nothing is sent until the text is full length: with a length of 6, five characters
        // return here and the sixth triggers the request. Clearing the field also lands here with
        // length 0 and returns, so clearing never sends a request.
        if (s.length() < etPsd.getPasswordLength()) {
            return;
        }
        String psd = s.toString().trim();
        validatePayPasswdReq(psd);
    }

    private void validatePayPasswdReq(final String pwd) {
        // Every branch of the callback hides this dialog first, including a null response.
        showLoadingProgressDialog("");
        SGOpayNetworkRequest.ValidatePayPasswdReq req = new SGOpayNetworkRequest.ValidatePayPasswdReq();
        // Only the SHA-256 hash goes to the server; the plain text in pwd is kept for the next
        // screen.
        req.oldPasswd = CryptUtils.EncryptBySHA256(pwd);
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                hideLoadingProgressDialog();
                if (response != null) {
                    // Cast before the code is checked: the wrong-password branch reads
                    // leftPasswdTryTimes and the lock branches read unlockTime from it.
                    SGOpayNetworkResponse.ValidatePayPasswdResp resp = (SGOpayNetworkResponse.ValidatePayPasswdResp) response;
                    if (response.errorCode == 0) {
                        ModifyPayPasswordFragment modifyPayPasswordFragment = new ModifyPayPasswordFragment();
                        Bundle bundle = new Bundle();
                        // The raw password travels under "data", together with the mode byte 2, to
                        // ModifyPayPasswordFragment.
                        bundle.putString("data", pwd);
                        bundle.putByte("PayPasswordParams.Mode", (byte) 2);
                        modifyPayPasswordFragment.setArguments(bundle);
                        ((BaseActivity) getActivity()).pushFragment(modifyPayPasswordFragment, ModifyPayPasswordFragment.class.getSimpleName());
                    } else if (ErrorCode.ERR_PACKET_PAYPASSWD_WRONG.getErrorCode() == response.errorCode) {
                        // Clearing the field fires the text callbacks again; afterTextChanged sees
                        // length 0 and returns.
                        etPsd.setText("");
                        // The tries left are inserted as text, so a value of 2 becomes "2" inside
                        // the localized tip.
                        tvError.setText(String.format(LocaleController.getString("OriginalPayPwdErrorTips", R.string.OriginalPayPwdErrorTips), String.valueOf(resp.leftPasswdTryTimes)));
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                AndroidUtilities.showKeyboard(etPsd);
                            }
                        }, 50);
                    } else if (ErrorCode.ERR_PACKET_PASSWD_WRONG_LOCK.getErrorCode() == response.errorCode) {
                        // Hard lock opens the lock activity with the formatted unlock time and no
                        // "type" extra, then finishes this activity.
                        Intent intent = new SGIntent("org.sydetix.dao.money.account.AccountLockActivity");
                        intent.putExtra("PayPasswordParams.unlockTime", LocaleController.formatAllTime(resp.unlockTime));
                        startActivity(intent);
                        getActivity().finish();
                    } else if (ErrorCode.ERR_PACKET_PASSWD_RESET_LOCK.getErrorCode() == response.errorCode) {
                        // Reset lock goes through toLockFragment, which sends type 1 in addition
                        // to the unlock time.
                        toLockFragment(1, resp.unlockTime);
                    } else {
                        // Unknown error codes get the same busy toast as a null response.
                        Toast.makeText(getActivity(), LocaleController.getString("NetworkBusy", R.string.NetworkBusy), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), LocaleController.getString("NetworkBusy", R.string.NetworkBusy), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void toLockFragment(int type, long unlockTime) {
        // The host activity is finished before the lock activity starts; the intent matches the
        // hard-lock branch except for the added "type" extra.
        getActivity().finish();
        Intent intent = new SGIntent("org.sydetix.dao.money.account.AccountLockActivity");
        intent.putExtra("type", type);
        intent.putExtra("PayPasswordParams.unlockTime", LocaleController.formatAllTime(unlockTime));
        startActivity(intent);
    }
}
