/*
 * Sets up the login form of the shared SMS screen: hides the password field, labels the button
 * "LogIn", shows the logo, hides the hint and pre-checks the agreement box.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;

import org.sydetix.R;
import org.telegram.messenger.LocaleController;

public class LoginBySmsFragment extends BaseLoginRegisterSmsFragment {


    @Override
    protected void setupData() {
        super.setupData();
        fl_password.setVisibility(View.GONE); //隐藏密码
        mBtnNext.setText(LocaleController.getString("LogIn", R.string.LogIn));
        avatarView.setImageResource(R.drawable.ic_fun_logo_text);
        // INVISIBLE keeps the hint's layout space, unlike the GONE used for the password field.
        mTvLoginRegisterHint.setVisibility(View.INVISIBLE);
        mCbSure.setChecked(true);
    }

    @Override
    protected void initMenu() {
        super.initMenu();
    }

}
