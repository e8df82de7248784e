/*
 * Shows a screen with two tabs, where a TabLayout and a ViewPager stay in step and each page is an
 * AllScriptFragment built from its index. onCreate fills the fragment list before initView,
 * because the pager adapter reads that list for both its page count and its pages. The tab titles
 * come from choiceItem, so the length of that array sets both the number of tabs and the number of
 * pages. The back image closes the activity.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.branerio.aifun.R;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.utils.CommonUtil;

public class AllScriptActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    MyViewPagerAdapter mAdapter;
    private Activity activity;
    RelativeLayout rel;
    private ImageView image_back;

    /**
     * Tab titles in display order; index i here matches tab i and the fragment built with index i.
     */
    private String choiceItem[] = new String[]{"剧本", "店铺"};

    /**
     * Backs MyViewPagerAdapter; its size is the page count and its order is the page order.
     */
    private List<AllScriptFragment> listShopAllScriptFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_script);
        activity = this;
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);
        // Must run before initView: setAdapter there reads this list, and an empty list would give
        // the pager zero pages.
        initFragmentData();
        initView();
        // Placed after initView because rel is only assigned there; the bar pads this title view
        // below the status bar.
        ImmersionBar.with(this).titleBar(rel).init();
        // image_back is found in initView, so the listener can only be attached after it.
        addKeyListener();
    }

    public void initFragmentData() {
        // Clearing first keeps a repeat call from appending: with two titles the list stays at two
        // fragments, not four.
        listShopAllScriptFragment.clear();
        for (int i = 0; i < choiceItem.length; i++) {
            AllScriptFragment shopAllScriptFragment = AllScriptFragment.getScriptFragmentInstance(i);
            listShopAllScriptFragment.add(shopAllScriptFragment);
        }
    }

    private void initView() {
        rel = findViewById(R.id.rel1);
        image_back = findViewById(R.id.img_back);
        mTabLayout = (TabLayout) findViewById(R.id.main_tablayout);
        LayoutInflater inflater = getLayoutInflater();
        setTabs(mTabLayout, inflater, choiceItem);

        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one, so with only two pages both stay
        // attached while switching.
        mViewPager.setOffscreenPageLimit(2);
        // Together with the tab listener below, this syncs both ways: swiping moves the tab
        // indicator, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        addViewPagerListener();
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void addViewPagerListener() {
        mViewPager.addOnPageChangeListener(new GuidePageChangeListener());
    }


    /**
     * Adds one tab per title in array order, so tab positions line up with pager positions.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, String tabTitlees[]) {
        for (int i = 0; i < tabTitlees.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitlees[i]);
            tabLayout.addTab(tab);
        }
    }

    private void addKeyListener() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int itemIndex) {
        }

    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position i returns the fragment created with index i in initFragmentData.
            return listShopAllScriptFragment.get(position);
        }

        @Override
        public int getCount() {
            return listShopAllScriptFragment.size();
        }
    }
}
