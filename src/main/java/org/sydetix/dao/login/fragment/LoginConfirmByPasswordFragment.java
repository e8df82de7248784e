/*
 * Shows the last logged-in user's avatar and nickname and lets them sign in again with a password.
 * Setup runs from initData in a fixed order: event-bus registration, header title, password
 * listeners, user data, then a one-off dialog or action chosen from the logout reason in the
 * fragment arguments. The keyboard's done action and the next button both go through a runtime
 * permission request first. Only when every permission is granted does next() check the password
 * and login() submit it, and any returned error text goes into the shared error label. The other
 * clicks open code login, password recovery, registration or a different account.
 */
package org.sydetix.dao.login.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.dao.utils.FrozenUtil;
import org.sydetix.dao.utils.SafePsdUtil;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.keyboard.emoji.EmojiEvent;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;

public class LoginConfirmByPasswordFragment extends BaseFragment {
    @BindView(R.id.tv_sign)
    TextView mTvSign;

    @BindView(R.id.tv_login_confirm_loginsms)
    TextView mTvLoginBySms;
    @BindView(R.id.iv_login_confirm_avatar)
    ImageView mIvIcon;
    @BindView(R.id.tv_login_confirm_name)
    TextView mTvName;
    @BindView(R.id.tv_login_confirm_forgetPwd)
    TextView mTvForgetPwd;
    @BindView(R.id.et_login_confirm_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_login_confirm_next)
    Button mBtnNext;
    @BindView(R.id.tv_login_confirm_error)
    TextView mTvError;

    /**
     * Filled from the last logged-in user in setupData. Its phone and langCode are reused for the
     * login request and passed to password recovery.
     */
    private User mCurrentUser;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.fragment_login_confirm_password, container, false);
        //点击空白地方使键盘消失

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).hideKeyboard(mEtPwd);
            }
        });
        // Binding fills the @BindView fields and wires the @OnClick and @OnCheckedChanged
        // handlers. The returned unbinder is not kept here.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // Registered so that notifyEmojiState can receive EmojiEvent posts on the main thread.
        EventBus.getDefault().register(this);
        initMenu();
        setupListener();
        setupData();
        // Runs after setupData because the logout-by-other-device branch reads mCurrentUser.phone.
        checkIsSessionKilled();
    }

    protected void initMenu() {
        mHeaderView.setTitle(LocaleController.getString("AppName", R.string.AppName));
        mHeaderView.setPadding(CommonUtil.dip2px(getContext(), 15), 0, 0, 0);
    }

    private void setupListener() {
        mEtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME done action is consumed. Returning false for any other action lets
                // the default editor handling proceed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    checkPhoneStoragePermission();
                    return true;
                }
                return false;
            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The next button is enabled only when the trimmed text is non-empty, so a password of
            // only spaces keeps it disabled.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = mEtPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }
            }

            // Any edit clears a previous error by passing an empty string, which hides the label.
            public void afterTextChanged(Editable s) {
                updateErrorText("");
            }
        });
    }

    @OnClick(R.id.btn_login_confirm_next)
    public void clickLogin() {
        // Returns early when CommonUtil reports a double click, so one tap starts at most one
        // permission request and login.
        if (CommonUtil.isButtonDoubleClick()) {
            return;
        }
        checkPhoneStoragePermission();
    }

    @OnClick(R.id.tv_login_confirm_loginsms)
    public void clickLoginBySms() {
        // If a login password is set, code login is pushed on top of this fragment. Otherwise this
        // fragment is popped, returning to the screen beneath it.
        if (UserConfigCenter.hasSetLoginPassword()) {
            ((BaseActivity) getActivity()).pushFragment(new LoginConfirmByCodeFragment(), LoginConfirmByCodeFragment.class.getSimpleName());
        } else {
            ((BaseActivity) getActivity()).popFragment();
        }
    }

    @OnClick(R.id.tv_login_confirm_forgetPwd)
    public void clickForgetPwd() {
        // The recovery screen is started by an action-name intent. The current user's langCode and
        // phone are attached only when a user was loaded.
        Intent intent = new SGIntent("org.sydetix.dao.login.ForgetPasswordActivity");
        if (mCurrentUser != null) {
            intent.putExtra("USER.KEY_LANGCODE", mCurrentUser.langCode);
            intent.putExtra("USER.KEY_PHONE", mCurrentUser.phone);
        }
        startActivity(intent);
    }


    @OnClick(R.id.tv_sign)
    public void clickSign() {
        startActivity(new SGIntent("org.sydetix.dao.login.RegisterActivity"));
    }

    @OnClick(R.id.tv_switch_account)
    public void switchAccount() {
        // An existing fragment found under the simple class name tag is shown again. A new one is
        // pushed under that same tag only when none exists, so later lookups find it.
        String tag = LoginBySmsFragment.class.getSimpleName();
        BaseFragment fragment = ((BaseActivity) getActivity()).findFragmentByTag(tag);
        if (fragment != null) {
            ((BaseActivity) getActivity()).showFragment(tag);
        } else {
            ((BaseActivity) getActivity()).pushFragment(new LoginBySmsFragment(), tag);
        }
    }

    @OnCheckedChanged(R.id.switch_password)
    public void onPasswordSwitch(CompoundButton buttonView, boolean isChecked) {
        // Checked shows plain text and unchecked masks it. Swapping the transformation can move
        // the cursor, so it is set back to the end of the text.
        mEtPwd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        mEtPwd.setSelection(mEtPwd.getText().length());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEmojiState(EmojiEvent emojiEvent) {
    }

    private void setupData() {
        mCurrentUser = UserConfigCenter.getLastLoginUser();

        ChatUtils.setAvatarData(mIvIcon, mCurrentUser.smallAvatarUrl, R.drawable.default_user_icon);
        mTvName.setText(mCurrentUser.nickName);
    }

    private void checkIsSessionKilled() {
        Bundle data = getArguments();
        if (data != null) {
            // The type byte selects at most one reaction from the chain below. A value that
            // matches no constant does nothing.
            byte type = data.getByte("type");
            if (type == Consts.LogoutParams.TYPE_PSD_ERROR) {
                ((BaseActivity) getActivity()).showAlertDialog(LocaleController.getString(R.string.safe_psd_tip1));
            }
            else if (type == Consts.LogoutParams.TYPE_SAFE_PROTECT) {
                SafePsdUtil.clearChatMsg((BaseActivity) getActivity());
            }
            else if (type == Consts.LogoutParams.LOGOUT_BY_OTHER_DEVICE) {
                String newPhoneBrand = data.getString("key.NEW_LOGIN_PHONE_BRAND");
                String newPhoneModel = data.getString("key.NEW_LOGIN_PHONE_MODEL");
                // The dialog shows only if brand or model is present. The two are joined with no
                // separator, so "AB" and "C1" become "ABC1" in the message beside the user's
                // phone.
                if (!TextUtils.isEmpty(newPhoneBrand) || !TextUtils.isEmpty(newPhoneModel)) {
                    String sessionKilledTips = LocaleController.getString(R.string.SessionKilledTips, mCurrentUser.phone, newPhoneBrand + newPhoneModel);
                    ((BaseActivity) getActivity()).showAlertDialog(sessionKilledTips);
                }
            } else if (type == Consts.LogoutParams.LOGOUT_BY_RESETPWD) {
                ((BaseActivity) getActivity()).showAlertDialog(LocaleController.getString(R.string.relogin_tip));
            } else if (type == Consts.LogoutParams.LOGOUT_BY_FROZEN) {
                // The frozen type is handed to FrozenUtil. getInt yields 0 when the key is absent.
                int frozenType = data.getInt("key.KEY_FROZEN_TYPE");
                FrozenUtil.frozenUser((BaseActivity) getActivity(), frozenType);
            } else if (type == Consts.LogoutParams.LOGOUT_BY_FREEZING) {
                ((BaseActivity) getActivity()).showAlertDialog(LocaleController.getString(R.string.relogin_tip));
            }
        }
    }


    /**
     * Final gate before login. It re-checks the trimmed password because the keyboard done action
     * reaches here even while the button is disabled, shows an error for empty input, then hides
     * the keyboard and submits.
     */
    private void next() {
        String pwd = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            updateErrorText(LocaleController.getString("PasswordEmpty", R.string.PasswordEmpty));
            return;
        }
        ((BaseActivity) getActivity()).hideKeyboard(mEtPwd);
        login(pwd);
    }

    private void login(String pwd) {
        // The subscription is disposed at the fragment's DESTROY event, and results arrive on the
        // main thread so the label can be updated. An empty result string is treated as no error
        // and leaves the label as it is.
        LoginModel.loginByPassword((BaseActivity) getActivity(), mCurrentUser.phone, mCurrentUser.langCode, pwd)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String errorText) throws Exception {
                        if (!TextUtils.isEmpty(errorText)) {
                            updateErrorText(errorText);
                        }
                    }
                });
    }

    private void updateErrorText(String text) {
        // Skips calls that come after unbinding has set the bound field to null, for example a
        // late login result.
        if (mTvError == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            mTvError.setVisibility(View.GONE);
        } else {
            mTvError.setText(text);
            mTvError.setVisibility(View.VISIBLE);
        }
    }

    private void checkPhoneStoragePermission() {
        // All four permissions are requested together. next() runs only when allGranted is true,
        // so any denial ends the flow here without an error message.
        PermissionRequestManager.request(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS)
                .toSetting(getLocalString(R.string.PermissionLogin), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedPermission) {
                        if (allGranted) {
                            next();
                        }
                    }
                });
    }

    private void handleCheckResult(int phoneState, int telState, int storageState) {
        if (checkMultPermission(getString(R.string.PermissionLogin), phoneState, telState, storageState)) {
            next();
        }
    }
}
