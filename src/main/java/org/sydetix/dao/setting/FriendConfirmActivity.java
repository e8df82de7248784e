package org.sydetix.dao.setting;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.setting.fragment.privacy.FriendConfirmChooseFragment;

/**
 * Helping a friend recover a password: choose the friend, send the code, see the result. The
 * fragments push one another and the last one closes this screen.
 */
public class FriendConfirmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout);
        initializeWithFragment(R.id.layout_fragment_container, new FriendConfirmChooseFragment(), FriendConfirmChooseFragment.class.getSimpleName());
    }
}
