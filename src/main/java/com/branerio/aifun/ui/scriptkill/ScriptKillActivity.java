/*
 * A detail screen with two tabs, 简介 and 拼团, paged by a ViewPager whose pages are a
 * DownloadFragment and an AppointmentFragment. Each tab gets a custom TextView styled for the
 * selected state (20sp, bold, #111111) or the unselected state (14sp, normal, #999999). A tab
 * listener then restyles tabs as the selection changes. BaseActivity takes the layout from
 * setContentView() and the presenter from onBindPresenter(). userIdentityAuthResult does nothing.
 */
package com.branerio.aifun.ui.scriptkill;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.mygame.fragment.AppointmentFragment;
import com.branerio.aifun.ui.info.mygame.fragment.DownloadFragment;
import com.branerio.aifun.ui.scriptkill.contract.ScriptKillContract;
import com.branerio.aifun.ui.scriptkill.presenter.ScriptKillPresenter;

import java.util.ArrayList;

/**
 * @des 剧本杀详情
 */
public class ScriptKillActivity extends BaseActivity<ScriptKillContract.Presenter> implements ScriptKillContract.View {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar back button just finishes the activity.
        findViewById(R.id.toolbarBack).setOnClickListener(view -> finish());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        fragmentList = new ArrayList<>();
        fragmentList.add(new DownloadFragment());
        fragmentList.add(new AppointmentFragment());
        // Page order follows this list: index 0 is DownloadFragment and index 1 is
        // AppointmentFragment.
        viewPager.setAdapter(new ScriptKillActivity.PageAdapter(getSupportFragmentManager(), fragmentList));
        // setupWithViewPager creates one tab per adapter page. PageAdapter has no page titles, so
        // these tabs start without text until the two setText calls below. Those calls assume
        // exactly two pages.
        tabLayout.setupWithViewPager(viewPager);

        // 设置标签名
        tabLayout.getTabAt(0).setText("简介");
        tabLayout.getTabAt(1).setText("拼团");

        // Runs after the labels are set, because each custom TextView copies the tab's current
        // text.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tabTextView = new TextView(getContext());
                // A new TextView has no layout params; reading them below only works after
                // setCustomView has added the view to the tab.
                tab.setCustomView(tabTextView);
                tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.setText(tab.getText());
                tabTextView.setTextSize(20);
                tabTextView.setLines(1);
                tabTextView.setTextColor(Color.parseColor("#111111"));
                tabTextView.setTypeface(tabTextView.getTypeface(), Typeface.BOLD);
                // Tab 0 is assumed to be the one selected at start, so every other tab starts in
                // the unselected style.
                if (i != 0) {
                    tabTextView.setTextColor(Color.parseColor("#999999"));
                    tabTextView.setTypeface(Typeface.create(tabTextView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    tabTextView.setTextSize(14);
                }
            }
        }
        // Selecting tab 1 calls onTabUnselected for tab 0, then onTabSelected for tab 1.
        // Reselecting a tab leaves its style as it is.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_scriptkill_detail;
    }


    /**
     * 更新 tab 文字
     *
     * @param tab
     * @param isSelect
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Walks TabLayout's view hierarchy: child 0 is the strip holding one view per tab, in
        // position order. Every direct TextView child of that tab view is restyled, including the
        // custom view set in onCreate.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
        int tabChildsCount = vgTab.getChildCount();
        if (isSelect) {
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Matches the selected style set in onCreate; change both together.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(20);
                    ((TextView) tabViewChild).setTypeface(((TextView) tabViewChild).getTypeface(), Typeface.BOLD);
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#111111"));
                }
            }
        } else {
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Matches the unselected style set for tabs other than 0 in onCreate.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(14);
                    ((TextView) tabViewChild).setTypeface(Typeface.create(((TextView) tabViewChild).getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }

    @Override
    public ScriptKillContract.Presenter onBindPresenter() {
        return new ScriptKillPresenter(this);
    }

    @Override
    public void userIdentityAuthResult() {
    }


    /**
     * Returns fragments from the list it was given, so the pager uses the same instances the
     * activity created instead of building new ones per page.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;

        public PageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            mFragments = list;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            // The page count, and so the tab count, is the list size, which is two here.
            return mFragments.size();
        }
    }
}
