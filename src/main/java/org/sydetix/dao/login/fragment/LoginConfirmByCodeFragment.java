/*
 * A login screen that confirms the last signed-in user with a one-time code. initView inflates the
 * layout and binds the views, then initData sets up the header menu and input listeners and loads
 * the stored user and saved country. Requesting a code validates the phone field, resolves the
 * dial code from mCurrentCountryName and, on success, starts a 60-second countdown through a
 * reused GetCodeBean. Submitting, by the Next button or the keyboard's Done action, goes through a
 * permission request, and only a granted result reaches next() and then sendRequest. The countdown
 * object is released in onDestroy.
 */
package org.sydetix.dao.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.CountryActivity;
import org.sydetix.dao.login.UserSPManager;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.dao.login.model.GetCodeBean;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.tgnet.Response;

public class LoginConfirmByCodeFragment extends BaseFragment {

    /**
     * Matched in onActivityResult so that only results from the country picker are read.
     */
    private static final int REQUEST_CODE_COUNTRY = 1;
    @BindView(R.id.iv_login_confirm_avatar)
    ImageView mIvIcon;

    @BindView(R.id.tv_login_confirm_name)
    TextView mTvName;

    @BindView(R.id.et_login_confirm_code_code)
    EditText mEtCode;

    @BindView(R.id.btn_login_confirm_next)
    Button mBtnNext;

    @BindView(R.id.tv_login_confirm_loginpassword)
    TextView mTvLoginByPassword;

    @BindView(R.id.tv_login_confirm_code_getcode)
    TextView mTvGetCode;

    @BindView(R.id.tv_login_confirm_code_regetcode)
    TextView mTvRegetCode;

    @BindView(R.id.tv_login_confirm_error)
    TextView mTvError;

    @BindView(R.id.tv_login_register_sms_country)
    TextView mTvCountry;

    @BindView(R.id.et_login_register_sms_phone)
    EditText mEtPhone;

    /**
     * Set in setupData; sendRequest takes the phone and langCode from this stored user, not from
     * the phone field or the picked country.
     */
    private User mCurrentUser;
    /**
     * Created on the first successful code request, reused by later requests, and destroyed and
     * cleared in onDestroy.
     */
    private GetCodeBean mGetCodeBean;

    /**
     * English country name used as the lookup key for the dial code in clickGetCode; replaced by
     * the saved name in setupData and by the picker's result.
     */
    protected String mCurrentCountryName = CountryModel.getDefaultCountry();
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.fragment_login_confirm_code, container, false);
        // Tapping any empty part of the screen dismisses the keyboard opened for the code field.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).hideKeyboard(mEtCode);
            }
        });
        // Fills the @BindView fields and attaches the @OnClick handlers from rootView; every
        // method below that touches a view depends on this having run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        initMenu();
        setupListener();
        setupData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the country label from the saved preference on every resume, in the short form
        // "+ " followed by the dial code.
        if (!TextUtils.isEmpty(UserSPManager.getCountryName())) {
            SGLoginRpc.GetCountryListResp.Country country = CountryModel.getInstance().getCountryByCountryName(UserSPManager.getCountryName());
            // Null when the saved name is not found in the country list; the label is then left
            // unchanged.
            if (country != null) {
                String langCode = country.getLangCode();
                mTvCountry.setText("+ " + langCode);
            }
        }
    }

    protected void initMenu() {
        // Reuses the header's right-icon item as a text-only entry: the icon is cleared so the
        // fixed title shows instead.
        mHeaderView.inflateMenu(R.menu.header_right_btn);
        MenuItem item = mHeaderView.getMenu().findItem(R.id.toolbar_right_icon);
        item.setIcon(null);
        item.setTitle("账号注册");
        mHeaderView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.toolbar_right_icon) {
                    startActivity(new SGIntent("org.sydetix.dao.login.RegisterActivity"));
                }
                // Returning false reports the click as not consumed, for any item.
                return false;
            }
        });
    }

    private void setupListener() {
        mTvCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CountryActivity.class);
                // The chosen country comes back in onActivityResult under REQUEST_CODE_COUNTRY.
                startActivityForResult(intent, REQUEST_CODE_COUNTRY);
                // Must follow startActivityForResult so the custom transition applies to the
                // picker being opened.
                getActivity().overridePendingTransition(R.anim.contry_open_enter, R.anim.contry_open_exit);
            }
        });

        mEtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done takes the same permission path as the Next button; only that action is
                // consumed, so other IME actions keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    checkPhoneStoragePermission();
                    return true;
                }
                return false;
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only while the trimmed code is non-empty, so input of only
                // spaces keeps it disabled.
                String pwd = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    mBtnNext.setEnabled(false);
                } else {
                    mBtnNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit passes an empty message, which hides any earlier error.
                updateErrorText("");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is read only on RESULT_OK; the picker returns the Country as a serializable extra
        // named "result".
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == Activity.RESULT_OK) {
            SGLoginRpc.GetCountryListResp.Country country = (SGLoginRpc.GetCountryListResp.Country) data.getSerializableExtra("result");

            // Guards against the result arriving after unbind has set the view fields to null.
            if (mTvCountry != null) {
                // The English name is kept because the dial code is later looked up by it; the
                // label reads native(english)(+code).
                mCurrentCountryName = country.getEnglishName();
                String nativeName = country.getNativeName();
                String englishName = country.getEnglishName();
                String langCode = country.getLangCode();
                mTvCountry.setText(nativeName + "(" + englishName + ")" + "(+" + langCode + ")");
            }
        }
    }

    @OnClick(R.id.btn_login_confirm_next)
    public void clickLogin() {
        checkPhoneStoragePermission();
    }

    @OnClick(R.id.tv_login_confirm_code_getcode)
    public void clickGetCode() {
        // Only an empty trimmed phone fails; in that case nothing is sent and no message is shown.
        boolean valid = checkPhoneValidate();
        if (!valid) {
            return;
        }
        ((BaseActivity) getActivity()).showLoadingProgressDialog();
        String phone = mEtPhone.getText().toString().trim();
        String langCode = CountryModel.getInstance().getCodeByCountryName(mCurrentCountryName);

        // bindUntilEvent(DESTROY) disposes the request when the fragment is destroyed, and
        // observeOn moves the consumer to the main thread because it updates views.
        LoginModel.getCode(phone, langCode).compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response obj) throws Exception {
                        BaseActivity activity = (BaseActivity) getActivity();
                        // The response can arrive after the fragment has detached or its activity
                        // has begun finishing; then nothing is touched.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.hideLoadingProgressDialog();
                        // Only errorCode 0 starts the countdown and swaps the labels; any other
                        // code just closes the progress dialog.
                        if (obj.errorCode == 0) {
                            SGLoginRpc.SendCodeWithSignOutStatusResp resp = (SGLoginRpc.SendCodeWithSignOutStatusResp) obj.resp;
                            if (mGetCodeBean == null) {
                                mGetCodeBean = new GetCodeBean(mTvGetCode, mTvRegetCode, 60);
                            }
                            mGetCodeBean.setupTimer();

                            // Filled with the full 60-second text at once, so the label is correct
                            // before the first timer tick; INVISIBLE keeps the Get Code label's
                            // space in the layout.
                            mTvRegetCode.setText(String.format(LocaleController.getString("ReGetSmsCode", R.string.ReGetSmsCode), LocaleController.getInstance().getFormatTimeSecond(60 * 1000)));
                            mTvRegetCode.setVisibility(View.VISIBLE);
                            mTvGetCode.setVisibility(View.INVISIBLE);
                            Toast.makeText(getActivity(), R.string.sms_code_sended, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Returns true for any non-empty trimmed phone; protected so a subclass can apply stricter
     * rules.
     */
    protected boolean checkPhoneValidate() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_login_confirm_loginpassword)
    public void clickLoginByPassword() {
        ((BaseActivity) getActivity()).pushFragment(new LoginByPasswordFragment(), LoginByPasswordFragment.class.getSimpleName());
    }

    private void setupData() {
        mCurrentUser = UserConfigCenter.getLastLoginUser();
        ChatUtils.setAvatarData(mIvIcon, mCurrentUser.smallAvatarUrl, R.drawable.default_user_icon2);
        mTvName.setText(mCurrentUser.nickName);
        // A saved country name takes precedence over the default assigned at field initialisation.
        if (!TextUtils.isEmpty(UserSPManager.getCountryName())) {
            mCurrentCountryName = UserSPManager.getCountryName();
        }
    }

    private void next() {
        String pwd = mEtCode.getText().toString().trim();
        // Checked again because the Done action can reach here while the Next button is disabled.
        if (TextUtils.isEmpty(pwd)) {
            updateErrorText(LocaleController.getString("PassCodeEmpty", R.string.PassCodeEmpty));
            return;
        }
        ((BaseActivity) getActivity()).hideKeyboard(mEtCode);
        sendRequest();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it cannot keep updating labels after the fragment is gone.
        super.onDestroy();
        if (mGetCodeBean != null) {
            mGetCodeBean.destroy();
            mGetCodeBean = null;
        }
    }

    protected void sendRequest() {
        ((BaseActivity) getActivity()).hideKeyboard(mEtCode);
        String phone = mCurrentUser.phone;
        String langCode = mCurrentUser.langCode;
        String passcode = mEtCode.getText().toString().trim();
        String smsHash = "";

        LoginModel.loginByCode(((BaseActivity) getActivity()), phone, langCode, passcode, smsHash)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // An empty result means there is no error to show; the restriction code
                        // opens an alert, and any other text is shown as the error.
                        if (!TextUtils.isEmpty(result)) {

                            if (result.equals(LoginModel.ERR_RESTRICTION_LOGIN_BY_PASSCODE)) {
                                LoginModel.showForbidLoginBySmsAlert((BaseActivity) getActivity());
                            } else {
                                updateErrorText(result);
                            }
                        }
                    }
                });
    }

    private void updateErrorText(String msg) {
        // The error view is null after unbind, so late callbacks are ignored.
        if (mTvError != null) {
            if (TextUtils.isEmpty(msg)) {
                mTvError.setVisibility(View.GONE);
            } else {
                mTvError.setText(msg);
                mTvError.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_sign)
    public void clickSign() {
        // Opens the same registration activity as the header menu item.
        startActivity(new SGIntent("org.sydetix.dao.login.RegisterActivity"));
    }

    @OnClick(R.id.tv_switch_account)
    public void switchAccount() {
        String fragmentId = LoginBySmsFragment.class.getSimpleName();
        // Looks up an existing SMS login fragment by its tag and shows it, pushing a new one only
        // when none exists, so at most one instance carries that tag.
        BaseFragment existFragment = ((BaseActivity) getActivity()).findFragmentByTag(fragmentId);
        if (existFragment != null) {
            ((BaseActivity) getActivity()).showFragment(fragmentId);
        } else {
            ((BaseActivity) getActivity()).pushFragment(new LoginBySmsFragment(), fragmentId);
        }
    }

    private void checkPhoneStoragePermission() {
        // Asks for all four permissions together; toSetting passes two localized strings for the
        // settings prompt. The callback calls next() only when granted, so a denial leaves the
        // screen unchanged.
        PermissionRequestManager.request(this,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS)
                .toSetting(
                        getLocalString(R.string.PermissionLogin),
                        getLocalString(R.string.GoSetting)
                )
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean granted, List<String> grantedPermissions, List<String> deniedPermissions) {
                        if (granted) {
                            next();
                        }
                    }
                });
    }
}
