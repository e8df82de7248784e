/*
 * Hosts the safe-password fragment in a single frame container. Other code can switch it on
 * through openSafePsdSwitch, which does nothing if the fragment was never created.
 */
package org.sydetix.dao.setting;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.setting.fragment.privacy.SafePasswordFragment;

public class SafePasswordActivity extends BaseActivity {
    /**
     * Kept so that openSafePsdSwitch can reach the fragment created in onCreate.
     */
    SafePasswordFragment safePasswordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout);
        safePasswordFragment = new SafePasswordFragment();
        initializeWithFragment(R.id.layout_fragment_container, safePasswordFragment, SafePasswordFragment.class.getSimpleName());
    }

    public void openSafePsdSwitch() {
        if (safePasswordFragment != null) {
            safePasswordFragment.updateSafePsdSwitch(true);
        }
    }
}
