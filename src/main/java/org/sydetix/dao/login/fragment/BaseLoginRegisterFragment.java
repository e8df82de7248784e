/*
 * Builds the shared login/register form on top of BaseFragment. initData runs three steps in
 * order: the toolbar sign-up item, the listeners, then the saved or default country and the terms
 * text. Those steps dereference mTvCountry, mEtPhone, mEtCode and mTvPrivacyPolicy without null
 * checks, so the subclass's setupView must have assigned them first. mCurrentCountryName is the
 * state shared with subclasses. It is set here and by the country picker, and subclasses read it
 * to look up the country code they send. Submitting goes through checkPermissionIsAllGranted,
 * which calls the subclass hooks checkCodeValidate and then sendRequest.
 */
package org.sydetix.dao.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.login.CountryActivity;
import org.sydetix.dao.login.UserSPManager;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLoginRpc;

/**
 * Shared part of the login and register screens: country picker, phone and code inputs, error
 * text, the terms check box and the permission check before sendRequest. Subclasses look the views
 * up in setupView.
 */
public abstract class BaseLoginRegisterFragment extends BaseFragment {
    /**
     * Ties the country picker launch to its reply in onActivityResult.
     */
    private static final int REQUEST_CODE_COUNTRY = 1;

    protected TextView mTvCountry;
    protected EditText mEtPhone;
    protected EditText mEtCode;
    protected TextView mTvErrorTips;
    protected Button mBtnNext;
    protected TextView mTvPrivacyPolicy;
    protected CheckBox mCbSure;
    protected FrameLayout fl_password;
    protected EditText et_login_password_code;
    protected CheckBox switch_password;

    /**
     * Starts as the model's default, then is replaced by a saved non-empty name in setupData and
     * by each picker choice.
     */
    protected String mCurrentCountryName = CountryModel.getDefaultCountry();

    /**
     * Must fill the protected view fields; every later step uses them as set here.
     */
    protected abstract void setupView(View rootView);

    /**
     * Runs only after the phone check has passed; a false result stops the submit before the terms
     * and permission steps.
     */
    protected abstract boolean checkCodeValidate();

    /**
     * Reached only when the inputs are valid, the terms box is checked and the permission callback
     * reports granted.
     */
    protected abstract void sendRequest();

    @Override
    public void initData() {
        initMenu();
        setupListener();
        setupData();
    }

    protected void initMenu() {
        // Reuses the right-hand menu item as a text button: its icon is cleared and its title
        // becomes the localized "SignUp".
        mHeaderView.inflateMenu(R.menu.header_right_btn);
        MenuItem item = mHeaderView.getMenu().findItem(R.id.toolbar_right_icon);
        item.setIcon(null);
        item.setTitle(LocaleController.getString("SignUp", R.string.SignUp));
        mHeaderView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.toolbar_right_icon) {
                    startActivity(new SGIntent("org.sydetix.dao.login.RegisterActivity"));
                }
                return false;
            }
        });
    }

    protected void setupData() {
        // A saved country name wins over the default only when it is non-empty.
        if (!TextUtils.isEmpty(UserSPManager.getCountryName())) {
            mCurrentCountryName = UserSPManager.getCountryName();
        }
        // The lookup can return null for a name the model doesn't know; the country text is then
        // left as laid out.
        SGLoginRpc.GetCountryListResp.Country country = CountryModel.getInstance().getCountryByCountryName(mCurrentCountryName);
        if (country != null) {
            // Shows the lang code after a plus sign, e.g. lang code "44" gives "+ 44".
            mTvCountry.setText("+ " + country.getLangCode());
        }
        mTvPrivacyPolicy.setText(getTermPolicy());
    }

    private void setupListener() {
        mTvCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen country comes back through onActivityResult under
                // REQUEST_CODE_COUNTRY.
                startActivityForResult(new Intent(getActivity(), CountryActivity.class), REQUEST_CODE_COUNTRY);
                getActivity().overridePendingTransition(R.anim.contry_open_enter, R.anim.contry_open_exit);
            }
        });
        // Any edit clears the last error.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateErrorText("");
            }
        };
        // One watcher serves both fields, so typing in either one clears the error text.
        mEtPhone.addTextChangedListener(watcher);
        mEtCode.addTextChangedListener(watcher);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and a fragment whose country view is not yet set
        // are all ignored.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == Activity.RESULT_OK && mTvCountry != null) {
            // The picker returns a whole Country as the serializable "result" extra; its English
            // name becomes the key that subclasses pass to getCodeByCountryName.
            SGLoginRpc.GetCountryListResp.Country country = (SGLoginRpc.GetCountryListResp.Country) data.getSerializableExtra("result");
            mCurrentCountryName = country.getEnglishName();
            mTvCountry.setText("+ " + country.getLangCode());
        }
    }

    /**
     * Overridable hook; setupData puts its text into the privacy-policy view.
     */
    protected String getTermPolicy() {
        return LocaleController.getString(R.string.login_privacy_policy);
    }

    protected boolean checkPhoneValidate() {
        // Trimmed first, so a phone of only spaces counts as empty.
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            updateErrorText(LocaleController.getString("PhoneEmpty", R.string.PhoneEmpty));
            return false;
        }
        return true;
    }

    protected void updateErrorText(String msg) {
        // Every error message goes through here; the text watcher passes an empty string.
        ChatWidgetColorUtil.updateErrorText(mTvErrorTips, msg);
    }

    /**
     * Checks the inputs and the terms box, then asks for the login permissions; sendRequest runs
     * only when all are granted.
     */
    protected void checkPermissionIsAllGranted() {
        // Short-circuits: the code check is skipped when the phone fails, so only one error
        // message is set per attempt.
        if (!checkPhoneValidate() || !checkCodeValidate()) {
            return;
        }
        // The terms box is checked only after both inputs pass.
        if (!mCbSure.isChecked()) {
            updateErrorText(LocaleController.getString("PrivacyNotAgreed", R.string.PrivacyNotAgreed));
            return;
        }
        // Asks for all four permissions in one request; toSetting supplies the texts for the
        // go-to-settings prompt.
        PermissionRequestManager.request(getActivity(),
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS)
                .toSetting(getLocalString(R.string.PermissionLogin), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean granted, List<String> grantedPermissions, List<String> deniedPermissions) {
                        // When the callback reports not granted, nothing happens here: no request
                        // is sent and no error text is set.
                        if (granted) {
                            sendRequest();
                        }
                    }
                });
    }
}
