/*
 * Hosts three fragments in a ViewPager with a TabLayout: comments, likes, and the signed-in user's
 * moments, which PublicFragment.newInstance builds from the current uin. The adapter supplies no
 * page titles, so the tab texts are written by index after setupWithViewPager has created one tab
 * per fragment.
 */
package com.branerio.aifun.ui.info.dynamic;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.dynamic.fragment.GiveLikeFragment;
import com.branerio.aifun.ui.info.dynamic.fragment.MyCommentFragment;
import com.branerio.aifun.ui.info.dynamic.fragment.PublicFragment;

import java.util.ArrayList;

import org.sydetix.business.trade.UserConfigCenter;

/**
 * "My moments" screen opened from the Me tab: comments on my content, likes I received and my own
 * moments, one tab each. Tab order matches fragmentList.
 */
public class DynamicActivity extends BaseActivity {
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int setContentView() {
        // Layout id for the base activity. It must contain imgBack, tabLayout and viewPager, or
        // the lookups below return null.
        return R.layout.activity_dynamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> finish());
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The order here fixes the page order and must match the three labels set below, so tab 0
        // shows MyCommentFragment.
        fragmentList.add(new MyCommentFragment());
        fragmentList.add(new GiveLikeFragment());
        fragmentList.add(PublicFragment.Companion.newInstance(UserConfigCenter.getInstance().getClientUserUin()));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null past the last tab. Indices 0 to 2 exist because three fragments
        // were added before the adapter was set.
        tabLayout.getTabAt(0).setText("评论");
        tabLayout.getTabAt(1).setText("点赞");
        tabLayout.getTabAt(2).setText("动态");
    }

    @Override
    public IBasePresenter onBindPresenter() {
        // The fragments bind their own presenters.
        return null;
    }
}
