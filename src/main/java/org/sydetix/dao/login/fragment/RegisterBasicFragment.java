/*
 * Extends BaseLoginRegisterSmsFragment, reusing its setup and fields. It changes the next button's
 * label, hides the password-login link, and replaces the header menu with one text item that acts
 * like back. It also toggles visibility of the base's password field and supplies its own policy
 * text from a string resource.
 */
package org.sydetix.dao.login.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnCheckedChanged;

import org.sydetix.R;
import org.telegram.messenger.LocaleController;

//执行注册界面
public class RegisterBasicFragment extends BaseLoginRegisterSmsFragment {
    @Override
    protected void setupData() {
        // The base setup runs first, and the label and visibility changes come after it so they
        // take effect last.
        super.setupData();

        // The label is a fixed literal rather than a LocaleController lookup, so it does not
        // change with the app language.
        mBtnNext.setText("立即注册");
        mTvLoginByPwd.setVisibility(View.GONE);
    }

    @Override
    protected void initMenu() {
        mHeaderView.inflateMenu(R.menu.header_right_btn);
        MenuItem menuItem = mHeaderView.getMenu().findItem(R.id.toolbar_right_icon);
        // Removing the icon makes the item show its literal title as text.
        menuItem.setIcon(null);
        menuItem.setTitle("登录已有账号");
        mHeaderView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.toolbar_right_icon) {
                    onBackPressed();
                }
                // Returning false reports the click as not consumed, even after onBackPressed has
                // run.
                return false;
            }
        });
    }

    @OnCheckedChanged(R.id.switch_password)
    public void onPasswordSwitch(CompoundButton buttonView, boolean isChecked) {
        et_login_password_code.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Changing the transformation can move the cursor, so it is placed back at the end of the
        // text.
        et_login_password_code.setSelection(et_login_password_code.getText().length());
    }

    @Override
    protected String getTermPolicy() {
        return LocaleController.getString(R.string.register_privacy_policy);
    }
}
