package org.sydetix.dao.login;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.login.fragment.RegisterBasicFragment;
import org.sydetix.dao.login.fragment.RegisterInfoNewFragment;

/**
 * Hosts registration: the fragment named by the "result" extra (RegisterInfoNewFragment when a
 * signed-in account still lacks a profile), otherwise RegisterBasicFragment.
 */
public class RegisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setSwipeBackEnable(false);
        String name = getIntent().getStringExtra("result");
        BaseFragment fragment = RegisterInfoNewFragment.class.getSimpleName().equals(name)
                ? new RegisterInfoNewFragment() : new RegisterBasicFragment();
        initializeWithFragment(R.id.layout_fragment_container, fragment, fragment.getClass().getSimpleName());
    }
}
