/*
 * Hosts RechargeMoneyFragment in the container layout. It passes the launching intent's extras on
 * as the fragment's arguments and tags the fragment with its class simple name.
 */
package org.sydetix.dao.mall;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.mall.fragment.RechargeMoneyFragment;

/**
 * Hosts the recharge screen.
 */
public class RechargeMoneyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        RechargeMoneyFragment fragment = new RechargeMoneyFragment();
        fragment.setArguments(getIntent().getExtras());
        initializeWithFragment(R.id.layout_fragment_container, fragment, RechargeMoneyFragment.class.getSimpleName());
    }
}
