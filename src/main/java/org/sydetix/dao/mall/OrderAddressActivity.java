/*
 * Shows the order address screen: swipe-back is turned off, the layout is set, and an
 * AddressListFragment is placed into its container tagged with the fragment's simple class name.
 */
package org.sydetix.dao.mall;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.mall.fragment.AddressListFragment;

public class OrderAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_order_address);
        initializeWithFragment(R.id.layout_address, new AddressListFragment(), AddressListFragment.class.getSimpleName());

    }
}
