/*
 * Hosts ChangePhoneNumberInfoFragment in a single fragment container as the first step of changing
 * the account's phone number.
 */
package org.sydetix.dao.setting;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.setting.fragment.phonenumber.ChangePhoneNumberInfoFragment;

public class ChangePhoneNumberActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Swipe-back is turned off, so the screen can't be dismissed by a swipe gesture during the
        // flow.
        setSwipeBackEnable(false);
        setupData();
    }

    private void setupData() {
        initializeWithFragment(R.id.layout_fragment_container, new ChangePhoneNumberInfoFragment(), ChangePhoneNumberInfoFragment.class.getSimpleName());
    }
}
