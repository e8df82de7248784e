/*
 * Entry screen for login. On first launch it also opens the guide. It starts a local load of the
 * country list when CountryModel reports load state 1. It then chooses one of three login
 * fragments from the Intent extras and places it in the shared fragment container.
 */
package org.sydetix.dao.login;

import android.content.Intent;
import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.fragment.LoginBySmsFragment;
import org.sydetix.dao.login.fragment.LoginConfirmByCodeFragment;
import org.sydetix.dao.login.fragment.LoginConfirmByPasswordFragment;
import org.sydetix.dao.login.model.CountryModel;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setSwipeBackEnable(false);
        // The guide is started as a separate activity before setupData, so the login fragment is
        // still set up underneath it and shows once the guide finishes.
        if (UserSPManager.isFirstLogin()) {
            goGuidePageInternal();
        }
        setupData();
    }

    private void setupData() {
        setupCountryList();
        Intent data = getIntent();
        boolean isComeFromRegistered = false;
        Bundle extra = null;
        if (data != null) {
            // "result" true means the caller came from a logout. That opens the code-confirm
            // screen, or with a logout notice in "extra" the password-confirm screen that shows it;
            // any other case opens SMS login.
            isComeFromRegistered = data.getBooleanExtra("result", false);
            extra = data.getBundleExtra("extra");
        }
        if (isComeFromRegistered) {
            // The fragment's runtime class name becomes its tag, so the two confirm screens get
            // different tags.
            BaseFragment fragment = extra != null ? new LoginConfirmByPasswordFragment() : new LoginConfirmByCodeFragment();
            if (extra != null) {
                fragment.setArguments(extra);
            }
            initializeWithFragment(R.id.layout_fragment_container, fragment, fragment.getClass().getSimpleName());
        } else {
            BaseFragment fragment = new LoginBySmsFragment();
            initializeWithFragment(R.id.layout_fragment_container, fragment, LoginBySmsFragment.class.getSimpleName());
        }
    }

    private void setupCountryList() {
        if (CountryModel.getInstance().getLoadState() == 1) {
            // Subscribes with no observer, so the load runs fire-and-forget and this screen does
            // not wait for it.
            CountryModel.getInstance().loadCountryListFromLocal().subscribe();
        }
    }

    private void goGuidePageInternal() {
        // GuidePageActivity's next button calls UserSPManager.setFirstLogin, which isFirstLogin
        // above reads before opening the guide.
        Intent intent = new SGIntent(".guide.GuideActivity");
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
