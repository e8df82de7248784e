/*
 * Shows the security settings screen: whether a login password is set, a switch that restricts
 * login by SMS code, and a marker for an existing safe password. It reads this state from
 * UserConfigCenter's current user. initData sets the SMS switch and refreshes it again when the
 * privacy config returns 0. onResume refreshes the password views each time the screen comes back.
 * Toggling the SMS switch sends a request on an io thread and changes the switch and the store
 * only after the server answers with errorCode 0. isSetPsd is cached by updateSetPsdView and
 * decides which screen the password rows open.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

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
import org.sydetix.dao.login.UserSPManager;
import org.sydetix.dao.login.fragment.ForgetPwdChoiceFragment;
import org.sydetix.dao.setting.ui.InputPasswordDialog;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.Switch;

public class SecurityFragment extends BaseFragment {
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
    @BindView(R.id.tv_safe_psd_state)
    TextView mTvSafePsd;

    /**
     * Set only by updateSetPsdView, which onResume calls; before the first onResume it is false.
     */
    private boolean isSetPsd;
    private InputPasswordDialog dialog;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_security, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("Security", R.string.Security));
        // Fills the switch from cached config at once, then again once getPrivacyConfig emits 0;
        // any other value leaves it as is.
        updateForbidSmsCodeView();
        ConfigCenter.getPrivacyConfig()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Integer>() {
                    @Override
                    public void onNext(Integer ret) {
                        if (ret == 0) {
                            updateForbidSmsCodeView();
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the set-password or modify-password screen shows
        // the new state without other callbacks.
        updateSetPsdView(UserConfigCenter.getInstance().getCurrentUser().loginPwd);
        updateSafePwdView();
    }

    @OnClick({R.id.lv_set_psd, R.id.tv_friend_verify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_set_psd:
                // isSetPsd chooses the target: the modify screen when a login password exists,
                // otherwise the set screen.
                if (isSetPsd) {
                    startActivity(new SGIntent("org.sydetix.dao.setting.ModifyPasswordActivity"));
                } else {
                    startActivity(new SGIntent("org.sydetix.dao.setting.SetPassWordActivity"));
                }
                break;
            case R.id.tv_friend_verify:
                startActivity(new SGIntent("org.sydetix.dao.setting.FriendConfirmActivity"));
                break;

        }
    }

    @OnClick(R.id.lv_forbid_sms_code)
    public void enableLoginBySms() {
        // Restricting SMS login requires a login password; without one, the dialog only offers to
        // open the set-password screen.
        if (UserConfigCenter.getInstance().getCurrentUser().loginPwd) {
            // enable is the requested new state; the switch itself is not flipped until the server
            // confirms.
            boolean enable = !smsCodeSwitch.isChecked();
            sendUpdateSmsCodeSwitchConfigRequest(enable);
        } else {
            // The cancel listener is null here, unlike SafePasswordFragment's dialogs, so cancel
            // handling is left to showDialog.
            showDialog("", LocaleController.getString("ForbidLoginBySmsSetPwdFirst", R.string.ForbidLoginBySmsSetPwdFirst),
                    LocaleController.getString("GoSetting", R.string.GoSetting),
                    LocaleController.getString("Cancel", R.string.Cancel), null, new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            dismissDialog();
                            startActivity(new SGIntent("org.sydetix.dao.setting.SetPassWordActivity"));
                        }
                    });
        }
    }

    @OnClick(R.id.tv_forget_pwd)
    public void clickForgetPwd() {
        // Uses the value cached by the last onResume rather than reading the store again.
        if (!isSetPsd) {
            ((BaseActivity) getActivity()).showAlertDialog(getString(R.string.can_after_set_pwd));
            return;
        }
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        // If there is no current user, the tap does nothing.
        if (userConfig == null) {
            return;
        }
        Bundle args = new Bundle();
        // Phone and language code travel to ForgetPwdChoiceFragment under these exact keys.
        args.putString("USER.KEY_PHONE", userConfig.phone);
        args.putString("USER.KEY_LANGCODE", userConfig.langCode);
        ForgetPwdChoiceFragment forgetPwdChoiceFragment = new ForgetPwdChoiceFragment();
        forgetPwdChoiceFragment.setArguments(args);
        ((BaseActivity) getActivity()).pushFragment(forgetPwdChoiceFragment, ForgetPwdChoiceFragment.class.getSimpleName());
    }

    private void sendUpdateSmsCodeSwitchConfigRequest(boolean enable) {
        // The loading dialog is hidden only inside the response consumer below, so it stays up
        // until a response arrives.
        showLoadingProgressDialog("");
        // Observable.create wraps the callback-style sendRequest: subscribe runs on Schedulers.io,
        // the NetCallback forwards the response through onNext, and observeOn moves handling to
        // the main thread for view updates.
        Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>>() {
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
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp>>() {
                    @Override
                    public void accept(final Response<SGUserRpc.UpdateFindMeByPhoneNumberConfigResp> response) throws Exception {
                        hideLoadingProgressDialog();
                        // Only errorCode 0 writes the store and moves the switch. Any other code
                        // goes to handleTimeoutException, and the switch keeps its old state
                        // either way.
                        if (response.errorCode == 0) {
                            UserConfigCenter.getInstance().updateRestrictionLoginByPasscodeConfig(enable);
                            smsCodeSwitch.setChecked(enable);
                        } else if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                            return;
                        }
                    }
                });
    }

    @OnClick(R.id.lv_lock_psd)
    public void onClickSafePsd() {
        startActivity(new SGIntent("org.sydetix.dao.setting.SafePasswordActivity"));
    }

    private void updateForbidSmsCodeView() {
        boolean enable = true;
        // With no current user the switch defaults to on; otherwise it mirrors switch1.
        if (UserConfigCenter.getInstance().getCurrentUser() != null) {
            enable = UserConfigCenter.getInstance().getCurrentUser().switch1;
        }
        LogUtil.e("devtag", "switch1 : " + enable);
        smsCodeSwitch.setChecked(enable);
    }

    private void updateSafePwdView() {
        // A missing user or an empty password both hide the safe-password marker.
        String safePsd = "";
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        if (userConfig != null) {
            safePsd = userConfig.getSafePassword();
        }
        if (!TextUtils.isEmpty(safePsd)) {
            mTvSafePsd.setVisibility(View.VISIBLE);
        } else {
            mTvSafePsd.setVisibility(View.GONE);
        }
    }

    /**
     * Public; it caches the flag, shows the notify icon only when no login password is set, and
     * writes the flag to UserSPManager keyed by the client uin as a string.
     */
    public void updateSetPsdView(boolean isSetPsd) {
        this.isSetPsd = isSetPsd;
        if (isSetPsd) {
            imgNotify.setVisibility(View.GONE);
        } else {
            imgNotify.setVisibility(View.VISIBLE);
        }
        UserSPManager.setLoginPassword(String.valueOf(UserConfigCenter.getInstance().getClientUserUin()), isSetPsd);
    }
}
