/*
 * Opens the account-lock screen and hosts one of two fragments in the frame container. The integer
 * extra "type" picks the fragment, and the activity's whole extras bundle is handed on as that
 * fragment's arguments.
 */
package org.sydetix.dao.mall;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.mall.fragment.InputPsdWrongLockedFragment;
import org.sydetix.dao.mall.fragment.ResetPsdLockedFragment;

public class AccountLockActivity extends BaseActivity {

    public static final int TYPE_RESET_PSD = 1;
    public static final int TYPE_INPUT_WRONG_PSD = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout);
        // If the "type" extra is missing, it falls back to TYPE_INPUT_WRONG_PSD, so a plain launch
        // shows the wrong-password fragment.
        int type = getIntent().getIntExtra("type", TYPE_INPUT_WRONG_PSD);
        initFragment(type);
    }

    private void initFragment(int type) {
        switch (type) {
            case TYPE_RESET_PSD:
                ResetPsdLockedFragment resetPsdLockedFragment = new ResetPsdLockedFragment();
                resetPsdLockedFragment.setArguments(getIntent().getExtras());
                initializeWithFragment(R.id.layout_fragment_container, resetPsdLockedFragment, ResetPsdLockedFragment.class.getSimpleName());
                break;
            // The default label falls through into TYPE_INPUT_WRONG_PSD. Any value other than 1,
            // for example 0 or 7, gets the same fragment as 2.
            default:
            case TYPE_INPUT_WRONG_PSD:
                InputPsdWrongLockedFragment inputPsdWrongLockedFragment = new InputPsdWrongLockedFragment();
                inputPsdWrongLockedFragment.setArguments(getIntent().getExtras());
                initializeWithFragment(R.id.layout_fragment_container, inputPsdWrongLockedFragment, InputPsdWrongLockedFragment.class.getSimpleName());
                break;
        }
    }
}
