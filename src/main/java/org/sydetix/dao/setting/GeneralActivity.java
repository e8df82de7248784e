/*
 * Hosts one of five settings fragments, chosen by an int extra read under the key
 * BASE_FRAGMENT_TAG. The chosen fragment is kept in a field so that outside callers can ask it to
 * refresh through updateUserInfo or updateSetPsdState.
 */
package org.sydetix.dao.setting;

import android.os.Bundle;
import android.util.Log;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.setting.fragment.basicsetting.GenderFragment;
import org.sydetix.dao.setting.fragment.notification.NewNotificationFragment;
import org.sydetix.dao.setting.fragment.personalinfo.PersonalInfoFragment;
import org.sydetix.dao.setting.fragment.privacy.PrivacyFragment;
import org.sydetix.dao.setting.fragment.privacy.PrivacySecurityFragment;
import org.sydetix.dao.setting.fragment.privacy.SecurityFragment;

/**
 * 隐私，通知，安全设置，性别设置，个人信息编辑界面（其他信息编辑的界面）
 *
 */
public class GeneralActivity extends BaseActivity {

    /**
     * These are the values callers put in the intent extra. Each maps to exactly one fragment in
     * initBaseFragment, and any other value, including the default 0, maps to none.
     */
    public static final int TYPE_PERSONAL_INFO = 1;
    public static final int TYPE_NOTIFY = 2;
    public static final int TYPE_PRIVACY = 3;
    public static final int TYPE_SECURITY = 4;
    public static final int TYPE_GENDER_SET = 5;

    private BaseFragment fragment;

    public static final String BASE_FRAGMENT_TAG = "GeneralActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout);
        // A missing extra reads as 0, which hits the default branch: an error is logged, no
        // fragment is added, and the fragment field stays null.
        int type = getIntent().getIntExtra(BASE_FRAGMENT_TAG, 0);
        initBaseFragment(type);

    }

    private void initBaseFragment(int type) {
        switch (type) {
            case TYPE_PERSONAL_INFO:
                fragment = new PersonalInfoFragment();
                initializeWithFragment(R.id.layout_fragment_container, fragment, PersonalInfoFragment.class
                        .getSimpleName());
                break;
            case TYPE_NOTIFY:
                fragment = new NewNotificationFragment();
                initializeWithFragment(R.id.layout_fragment_container, fragment, NewNotificationFragment.class.getSimpleName());
                break;
            case TYPE_PRIVACY:
                fragment = new PrivacyFragment();
                initializeWithFragment(R.id.layout_fragment_container, fragment, PrivacyFragment.class.getSimpleName());
                break;
            case TYPE_SECURITY:
                fragment = new SecurityFragment();
                initializeWithFragment(R.id.layout_fragment_container, fragment, SecurityFragment.class.getSimpleName());
                break;
            case TYPE_GENDER_SET:
                fragment = new GenderFragment();
                initializeWithFragment(R.id.layout_fragment_container, fragment, GenderFragment.class.getSimpleName());
                break;
            default:
                Log.e(BASE_FRAGMENT_TAG, "传的值不在范围内");
                break;
        }
    }


    /**
     * Re-runs the hosted fragment's onResume so that PersonalInfoFragment reloads the user's info.
     * When another fragment type is shown, or none, nothing happens.
     */
    public void updateUserInfo() {
        if (fragment != null && fragment instanceof PersonalInfoFragment) fragment.onResume();
    }

    /**
     * Acts only when the hosted fragment is a PrivacySecurityFragment, and tells it to show the
     * password as set.
     */
    public void updateSetPsdState() {
        if (fragment != null && fragment instanceof PrivacySecurityFragment) {
            ((PrivacySecurityFragment) fragment).updateSetPsdView(true);
        }
    }
}
