/*
 * Hosts one pay-password fragment, picked from the intent extras. A mode byte of 2 shows the
 * check-password fragment, and any other mode shows the SMS fragment. With no extras at all, the
 * activity closes at once.
 */
package org.sydetix.dao.mall;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.mall.fragment.CheckPayPasswordFragment;
import org.sydetix.dao.mall.fragment.PayPasswordSmsFragment;

public class PayPsdActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setup();
    }

    private void setup() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // getByte returns 0 when the key is missing, so extras without a mode take the SMS
            // branch.
            byte what = arguments.getByte("PayPasswordParams.Mode");
            // mode 2: only verify the existing pay password
            if (what == 2) {
                CheckPayPasswordFragment fragment = new CheckPayPasswordFragment();
                initializeWithFragment(R.id.layout_fragment_container, fragment, CheckPayPasswordFragment.class.getSimpleName());
            } else {
                PayPasswordSmsFragment fragment = new PayPasswordSmsFragment();
                // Only the SMS fragment receives the full extras bundle as its arguments.
                fragment.setArguments(arguments);
                initializeWithFragment(R.id.layout_fragment_container, fragment, PayPasswordSmsFragment.class.getSimpleName());
            }
        } else {
            finish();
        }
    }


}
