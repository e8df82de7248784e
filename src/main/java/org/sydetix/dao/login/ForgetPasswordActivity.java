/*
 * Hosts ForgetPwdPhoneFragment in the shared fragment container with swipe-back turned off. The
 * phone number and language code extras are passed on as fragment arguments only when both are
 * non-empty.
 */
package org.sydetix.dao.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.login.fragment.ForgetPwdPhoneFragment;

public class ForgetPasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Swipe-back is disabled, so the screen closes through its own navigation rather than a
        // swipe.
        setSwipeBackEnable(false);
        setupData();
    }
    

    private void setupData() {
        ForgetPwdPhoneFragment fragment = new ForgetPwdPhoneFragment();
        Intent intent = getIntent();
        if (intent != null) {
            String userName = intent.getStringExtra("USER.KEY_PHONE");
            String code = intent.getStringExtra("USER.KEY_LANGCODE");
            // Both values must be present: a phone without a code, for example, gives the fragment
            // no arguments at all.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(code)) {
                Bundle args = new Bundle();
                args.putString("USER.KEY_PHONE", userName);
                args.putString("USER.KEY_LANGCODE", code);
                fragment.setArguments(args);
            }
        }
        // The fragment is tagged with its simple class name.
        initializeWithFragment(R.id.layout_fragment_container, fragment, ForgetPwdPhoneFragment.class.getSimpleName());
    }



}
