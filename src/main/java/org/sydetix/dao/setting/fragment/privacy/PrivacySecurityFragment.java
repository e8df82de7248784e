/*
 * Shows and edits the signed-in user's privacy and security settings. It has four server-backed
 * switches: being found by phone number, restricting passcode login, read receipts and online
 * status. It also has rows that open the password, blacklist, friend-verification and
 * forgot-password screens. initData loads each switch from UserConfigCenter's current user, and
 * onResume reloads the password-dependent views and caches whether a login password exists in
 * isSetPsd. A toggle tap sends the opposite of the switch's current state, and only an error code
 * of 0 writes the value back to UserConfigCenter and moves the switch.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import org.sydetix.dao.login.fragment.ForgetPwdChoiceFragment;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.dao.setting.ui.InputPasswordDialog;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.Switch;

public class PrivacySecurityFragment extends BaseFragment {

    @BindView(R.id.switch_search)
    Switch searchSwitch;

    @BindView(R.id.switch_sms_code)
    Switch smsCodeSwitch;

    @BindView(R.id.iv_notify)
    ImageView imgNotify;

    @BindView(R.id.tv_set_psd)
    TextView tvPassword;

    @BindView(R.id.lv_forbid_sms_code)
    LinearLayout lvSmsSwitch;

    @BindView(R.id.tv_sms_tip)
    TextView tvSmsTip;

    @BindView(R.id.switch_receipt)
    Switch mSwitchReceipt;

    @BindView(R.id.switch_onlinestatus)
    Switch mSwitchOnlineStatus;

    @BindView(R.id.tv_safe_psd_state)
    TextView mTvSafePsd;

    /**
     * Created on the first showInputPsdDialog call and reused afterwards, so its callback is
     * registered only once.
     */
    private InputPasswordDialog dialog;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_privacy_security, container, false);
        // Fills every @BindView field and wires the @OnClick methods through
        // PrivacySecurityFragment_ViewBinding; all later view access in this class relies on this
        // having run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("PrivacySettings", R.string.PrivacySettings));
        // Each update method reads the cached user config, so the switches match stored state
        // before any request is sent; updateReceiptStateView runs again in onResume.
        updateFindMeByPhoneView();
        updateForbidSmsCodeView();
        updateReceiptStateView();
        updateOnlineStatusView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up action triggers back navigation, but the event still reaches the superclass,
        // whose return value is what gets reported.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the set-password screen refreshes
        // isSetPsd and the reminder icon; the click handlers that check isSetPsd depend on this
        // refresh.
        updateSetPsdView(UserConfigCenter.getInstance().getCurrentUser().loginPwd);
        updateSafePwdView();
        updateReceiptStateView();
    }

    @OnClick({R.id.tv_black_list, R.id.lv_set_psd, R.id.tv_friend_verify})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_black_list) { // 黑名单
            ((BaseActivity) getActivity()).pushFragment(new BlackListFragment(), BlackListFragment.class.getSimpleName());
        } else if (id == R.id.lv_set_psd) {
            // isSetPsd picks the screen: with a login password (true) the modify screen opens,
            // without one (false) the set screen opens.
            if (isSetPsd) {
                SGIntent intent = new SGIntent("org.sydetix.dao.setting.ModifyPasswordActivity");
                startActivity(intent);
            } else {
                SGIntent intent = new SGIntent("org.sydetix.dao.setting.SetPassWordActivity");
                startActivity(intent);
            }
        } else if (id == R.id.tv_friend_verify) {
            SGIntent intent = new SGIntent("org.sydetix.dao.setting.FriendConfirmActivity");
            startActivity(intent);
        }

    }

    @OnClick(R.id.lv_search_enable)
    public void searchByPhoneEnable() {
        // The requested value is the inverse of what the switch shows, for example a checked
        // switch sends false; the switch itself is flipped only after the server accepts.
        boolean enable = !searchSwitch.isChecked();
        sendUpdateFindMeByPhoneConfigRequest(enable);
    }

    @OnClick(R.id.lv_forbid_sms_code)
    public void enableLoginBySms() {
        // The passcode-login restriction can be changed only after a login password exists;
        // otherwise a confirm dialog offers to open the set-password screen instead.
        if (UserConfigCenter.getInstance().getCurrentUser().loginPwd) {
            boolean enable = !smsCodeSwitch.isChecked();
            sendUpdateSmsCodeSwitchConfigRequest(enable);
        } else {
            showDialog("", LocaleController.getString("ForbidLoginBySmsSetPwdFirst", R.string.ForbidLoginBySmsSetPwdFirst), LocaleController.getString("GoSetting", R.string.GoSetting),
                    LocaleController.getString("Cancel", R.string.Cancel), null,
                    new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            // The dialog is dismissed before the new activity starts, so it is not
                            // left open when the user returns.
                            dismissDialog();
                            startActivity(new SGIntent("org.sydetix.dao.setting.SetPassWordActivity"));
                        }
                    });
        }
    }

    @OnClick(R.id.lv_forget_pwd)
    public void clickForgetPwd() {
        // isSetPsd is false until onResume has stored a true login-password flag, and in that case
        // the user gets an alert rather than the recovery flow.
        if (!isSetPsd) {
            ((org.sydetix.base.core.BaseActivity) getActivity()).showAlertDialog(getString(R.string.can_after_set_pwd));
            return;
        }
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        // Without a current user there is no phone number to recover with, so the tap does
        // nothing.
        if (userConfig == null) {
            return;
        }
        // The recovery screen receives the stored phone number and language code as its fragment
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("USER.KEY_PHONE", userConfig.phone);
        bundle.putString("USER.KEY_LANGCODE", userConfig.langCode);
        ForgetPwdChoiceFragment forgetPwdChoiceFragment = new ForgetPwdChoiceFragment();
        forgetPwdChoiceFragment.setArguments(bundle);
        ((BaseActivity) getActivity()).pushFragment(forgetPwdChoiceFragment, ForgetPwdChoiceFragment.class.getSimpleName());
    }

    /**
     * Wraps the callback-based NettyEndpoint call in an Observable. The create block builds and
     * sends the request, and the network callback hands the single response to the emitter with
     * onNext. A loading dialog is shown first and hidden when the response arrives. On error code
     * 0 the stored restriction flag and the switch are both set to the requested value; for any
     * other code the switch keeps its old state and the code is passed to
     * ChatUtils.handleTimeoutException.
     */
    private void sendUpdateSmsCodeSwitchConfigRequest(final boolean enable) {
        showLoadingProgressDialog("");
        Observable<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>> config = Observable
                .create(new ObservableOnSubscribe<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>> e) throws Exception {
                        SGUserRpc.UpdateRestrictionLoginByPasscodeConfigReq.Builder req = SGUserRpc.UpdateRestrictionLoginByPasscodeConfigReq.newBuilder();
                        req.setRestrictionLoginByPasscodeFlag(enable);
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                e.onNext(response);
                            }
                        });
                    }
                });

        // subscribeOn(io) runs the create block, and so the request send, off the main thread;
        // observeOn(mainThread) delivers the response where the views and dialogs may be touched.
        config.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>>() {
                    @Override
                    public void accept(Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp> response) throws Exception {
                        hideLoadingProgressDialog();
                        // Store and switch are updated together so that later reads from
                        // UserConfigCenter, for example in updateForbidSmsCodeView, agree with
                        // what is shown.
                        if (response.errorCode == 0) {
                            UserConfigCenter.getInstance().updateRestrictionLoginByPasscodeConfig(enable);
                            smsCodeSwitch.setChecked(enable);
                        } else if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                            return;
                        }
                    }
                });
    }

    /**
     * Same pattern as the passcode-login request, but for the find-me-by-phone flag.
     */
    private void sendUpdateFindMeByPhoneConfigRequest(final boolean enable) {
        showLoadingProgressDialog("");
        Observable<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>> config = Observable
                .create(new ObservableOnSubscribe<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>> e) throws Exception {
                        SGUserRpc.UpdateFindMeByPhoneNumberConfigReq.Builder req = SGUserRpc.UpdateFindMeByPhoneNumberConfigReq.newBuilder();
                        req.setFindMeByPhoneNumberFlag(enable);
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                e.onNext(response);
                            }
                        });
                    }
                });

        config.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>>() {
                    @Override
                    public void accept(Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp> response) throws Exception {
                        hideLoadingProgressDialog();
                        // A null response only hides the loading dialog; the switch and stored
                        // state stay as they were.
                        if (response != null) {
                            if (response.errorCode == 0) {
                                // The stored flag is updated first, so updateFindMeByPhoneView
                                // later shows the confirmed value.
                                UserConfigCenter.getInstance().updateFindByPhoneState(enable);
                                searchSwitch.setChecked(enable);
                            } else if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                return;
                            }
                        }

                    }
                });
    }

    /**
     * Sends the inverted read-receipt state through SettingModel.
     */
    @OnClick(R.id.lv_receipt)
    public void clickReadReceiptState() {
        showLoadingProgressDialog("");
        final boolean enable = !mSwitchReceipt.isChecked();
        // The observable is subscribed here with no scheduler operators of its own, so threading
        // comes from whatever SettingModel.changeReceiptState returns.
        SettingModel.getInstance().changeReceiptState(enable).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                hideLoadingProgressDialog();
                // Only error code 0 commits the change to the switch and the store. A timeout code
                // shows the timeout toast, and any other code shows the generic request-failure
                // toast.
                if (response != null && response.errorCode == 0) {
                    mSwitchReceipt.setChecked(enable);
                    UserConfigCenter.getInstance().updateUserReceiptState(enable);
                } else {
                    if (response.errorCode == Consts.NETWORK_TIMEOUT) {
                        Toast.makeText(getActivity(), LocaleController.getString("RequestTimeout", R.string.RequestTimeout), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), LocaleController.getString("network_req_fail", R.string.network_req_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Same flow as the read-receipt toggle, applied to the online-status flag through
     * SettingModel.updateOnlineStatus and UserConfigCenter.updateOnlineStatusState.
     */
    @OnClick(R.id.lv_onlinestatus)
    public void clickOnlineStatus() {
        showLoadingProgressDialog("");
        final boolean enable = !mSwitchOnlineStatus.isChecked();
        SettingModel.getInstance().updateOnlineStatus(enable).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                hideLoadingProgressDialog();
                // As with receipts, the switch moves only after code 0, so a failed request leaves
                // it showing the previous state.
                if (response != null && response.errorCode == 0) {
                    mSwitchOnlineStatus.setChecked(enable);
                    UserConfigCenter.getInstance().updateOnlineStatusState(enable);
                } else {
                    if (response.errorCode == Consts.NETWORK_TIMEOUT) {
                        Toast.makeText(getActivity(), LocaleController.getString("RequestTimeout", R.string.RequestTimeout), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), LocaleController.getString("network_req_fail", R.string.network_req_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @OnClick(R.id.lv_lock_psd)
    public void onClickSafePsd() {
        // Opens the safe-password screen directly, with no password check first.
        SGIntent intent = new SGIntent("org.sydetix.dao.setting.SafePasswordActivity");
        startActivity(intent);
        return;
    }

    /**
     * Asks for a password and submits it to SettingModel.updatePassword, passing the typed text as
     * both arguments. Success opens the safe-password screen. On failure the dialog is reshown if
     * hidden and given an error: NetworkError for a null response or an unlisted code,
     * RequestTimeout for a timeout, and login_psd_error for ERR_PASSWORD_NOT_MATCH.
     */
    private void showInputPsdDialog() {
        if (dialog == null) {
            dialog = new InputPasswordDialog(getActivity());
            dialog.setCallBack(new InputPasswordDialog.CallBack() {
                @Override
                public void finishInput(String psd) {
                    showLoadingProgressDialog("");
                    SettingModel.getInstance().updatePassword(psd, psd)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Response>() {
                                @Override
                                public void accept(Response response) throws Exception {
                                    hideLoadingProgressDialog();
                                    if (response != null && response.errorCode == 0) {
                                        SGIntent intent = new SGIntent("org.sydetix.dao.setting.SafePasswordActivity");
                                        startActivity(intent);
                                    } else {
                                        // The dialog is shown again when closed, so the error text
                                        // set below is visible to the user.
                                        if (dialog != null && !dialog.isShowing()) {
                                            dialog.show();
                                        }
                                        if (response == null) {
                                            dialog.updateError(LocaleController.getString("NetworkError", R.string.NetworkError));
                                        } else if (Consts.NETWORK_TIMEOUT == response.errorCode) {
                                            dialog.updateError(LocaleController.getString("RequestTimeout", R.string.RequestTimeout));
                                        } else if (ErrorCode.ERR_PASSWORD_NOT_MATCH.getErrorCode() == response.errorCode) {
                                            dialog.updateError(LocaleController.getString("login_psd_error", R.string.login_psd_error));
                                        } else {
                                            dialog.updateError(LocaleController.getString("NetworkError", R.string.NetworkError));
                                        }
                                    }
                                }
                            });
                }
            });
        }

        dialog.show();
    }

    private void updateFindMeByPhoneView() {
        // Defaults to true when there is no current user, so the switch then shows as enabled.
        boolean enable = true;
        if (UserConfigCenter.getInstance().getCurrentUser() != null) {
            enable = UserConfigCenter.getInstance().getCurrentUser().getMEnableFindByPhone();
        }
        searchSwitch.setChecked(enable);
    }

    private void updateForbidSmsCodeView() {
        // Reads the user's switch1 field, with the same default of true when there is no current
        // user.
        boolean enable = true;
        if (UserConfigCenter.getInstance().getCurrentUser() != null) {
            enable = UserConfigCenter.getInstance().getCurrentUser().switch1;
        }
        smsCodeSwitch.setChecked(enable);
    }

    private void updateSafePwdView() {
        String safePsd = "";
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        if (userConfig != null) {
            safePsd = userConfig.getSafePassword();
        }

        // TextUtils.isEmpty treats null and "" alike, so the safe-password label shows only when a
        // non-empty safe password is stored.
        if (!TextUtils.isEmpty(safePsd)) {

            mTvSafePsd.setVisibility(View.VISIBLE);


        } else {

            mTvSafePsd.setVisibility(View.GONE);

        }
    }

    private void updateReceiptStateView() {
        // Defaults to true without a current user, the same as the other switch loaders.
        boolean enable = true;
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        if (null != userConfig) {
            enable = userConfig.getUserReceiptState();
        }
        mSwitchReceipt.setChecked(enable);
    }

    private void updateOnlineStatusView() {
        boolean enable = true;
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        if (null != userConfig) {
            enable = userConfig.getOnlineStatusState();
        }
        mSwitchOnlineStatus.setChecked(enable);
    }

    /**
     * Set only by updateSetPsdView; it stays false until onResume first runs.
     */
    private boolean isSetPsd;

    /**
     * Caches the login-password flag for the click handlers and shows the reminder icon only while
     * no login password is set.
     */
    public void updateSetPsdView(boolean isSetPsd) {
        this.isSetPsd = isSetPsd;
        if (isSetPsd) {
            imgNotify.setVisibility(View.GONE);
        } else {
            imgNotify.setVisibility(View.VISIBLE);
        }
    }
}
