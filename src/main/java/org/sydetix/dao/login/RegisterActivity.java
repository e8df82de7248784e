package org.sydetix.dao.login;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.login.fragment.RegisterBasicFragment;

/**
 * Hosts registration: the login fragment named by the "result" extra (RegisterInfoNewFragment when a
 * signed-in account still lacks a profile), with the intent's extras as its arguments; otherwise
 * RegisterBasicFragment.
 */
public class RegisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setSwipeBackEnable(false);
        String name = getIntent().getStringExtra("result");
        BaseFragment fragment;
        try {
            fragment = (BaseFragment) Class.forName(RegisterBasicFragment.class.getPackage().getName() + "." + name).newInstance();
        } catch (Exception e) {
            fragment = new RegisterBasicFragment();
        }
        fragment.setArguments(getIntent().getExtras());
        initializeWithFragment(R.id.layout_fragment_container, fragment, fragment.getClass().getSimpleName());
    }
}
