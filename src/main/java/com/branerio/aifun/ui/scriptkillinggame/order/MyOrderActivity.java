/*
 * Builds a five-tab order screen in which a TabLayout and a ViewPager stay in step, each page
 * being an OrderFragment made with a type from 1 to 5 in tab order. onCreate first builds the
 * fragment array, then initView creates custom tab views, links tab taps to page changes and page
 * swipes to tab selection, and restyles the tabs on each selection. TAB_TITLES and TAB_FRAGMENTS
 * share indexes, so they must keep the same length and order. Tapping the back image finishes the
 * activity.
 */
package com.branerio.aifun.ui.scriptkillinggame.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branerio.aifun.R;
import com.tencent.mars.xlog.Log;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.utils.CommonUtil;

public class MyOrderActivity extends BaseActivity {
    private Activity activity;
    private ImageView image_back;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private final int[] TAB_TITLES = new int[]{
            R.string.order_all,
            R.string.order_pre_pay,
            R.string.order_pre_use,
            R.string.order_pre_comment,
            R.string.order_back_money};
    /**
     * Stays null until initFragmentData runs; the pager adapter reads it for its count and its
     * pages, so initFragmentData must come before initView.
     */
    private Fragment[] TAB_FRAGMENTS = null;
    MyViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        this.activity = this;
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);

        initFragmentData();
        initView();
        addKeyListener();
    }

    public void initFragmentData(){
        // Types follow tab order, so the first tab gets type 1 and the fifth type 5; OrderFragment
        // passes the type on to its list adapter.
        Fragment fragment1 = OrderFragment.getOrderFragmentInstance(1);
        Fragment fragment2 = OrderFragment.getOrderFragmentInstance(2);
        Fragment fragment3 = OrderFragment.getOrderFragmentInstance(3);
        Fragment fragment4 = OrderFragment.getOrderFragmentInstance(4);
        Fragment fragment5 = OrderFragment.getOrderFragmentInstance(5);
        TAB_FRAGMENTS = new Fragment[]{fragment1, fragment2, fragment3, fragment4, fragment5};
    }

    private void initView() {
        image_back = findViewById(R.id.img_back);
        mTabLayout = (TabLayout) findViewById(R.id.main_tablayout);
        //tablayout初始化
        LayoutInflater inflater = getLayoutInflater();
        // Tabs are added before the selection listener below is registered, so TabLayout's
        // automatic selection of the first tab does no styling; updataTablaytoutTextFirst at the
        // end of initView supplies it.
        setTabs(mTabLayout, inflater, TAB_TITLES);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // Resetting every tab first and then styling the chosen one leaves exactly one tab
                // dark, 20sp and underlined; in the other order the reset would undo the
                // highlight.
                updataTablaytoutText(view);//更新头部tab的字体大小及颜色
                TextView txt_title = view.findViewById(R.id.txt_title);
                ImageView img_title = view.findViewById(R.id.img_title);
                txt_title.setTextColor(getResources().getColor(R.color.color_111111));
                txt_title.setTextSize(20);
                img_title.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("onTabReselected", "3");
            }
        });
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(mAdapter);
        // With five pages, a limit of 5 keeps every page's fragment alive while swiping, since no
        // page is more than four away.
        mViewPager.setOffscreenPageLimit(5);
        // Swiping the pager selects the matching tab, and the listener set on the tab layout below
        // moves the pager when a tab is tapped, so the two stay in step both ways.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        addViewPagerListener();
        // This replaces only a listener set through this same method, so the styling listener
        // added with addOnTabSelectedListener keeps running alongside it.
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        updataTablaytoutTextFirst();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void addViewPagerListener() {
        mViewPager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {


        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position; FragmentPagerAdapter asks for it
            // only when it does not already hold a fragment for that page.
            return TAB_FRAGMENTS[position];
        }

        @Override
        public int getCount() {
            return TAB_FRAGMENTS.length;
        }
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

    /**
     * Each tab's view comes from getTabView, which reads labels from TAB_TITLES by index, so
     * tabTitlees only decides how many tabs are made.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitlees) {

        for (int i = 0; i < tabTitlees.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();

            TextView textView = new TextView(this);
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.color_111111));
                textView.setTextSize(20);
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_999999));
                textView.setTextSize(14);
            }
            textView.setText(tabTitlees[i]);
            tab.setCustomView(getTabView(i));
            tabLayout.addTab(tab);
        }
    }

    // Resets every tab to the unselected look
    public void updataTablaytoutText(View view) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View customView = mTabLayout.getTabAt(i).getCustomView();
            TextView txt_title = (TextView) customView.findViewById(R.id.txt_title);
            ImageView img_title = (ImageView) customView.findViewById(R.id.img_title);
            txt_title.setTextColor(getResources().getColor(R.color.color_999999));
            txt_title.setTextSize(14);
            img_title.setVisibility(View.GONE);
        }
    }

    /**
     * Gives tab 0 the selected look, dark 20sp text with the underline image shown, matching what
     * onTabSelected applies to later choices.
     */
    public void updataTablaytoutTextFirst() {
        View view = mTabLayout.getTabAt(0).getCustomView();
        TextView txt_title = view.findViewById(R.id.txt_title);
        ImageView img_title = view.findViewById(R.id.img_title);
        txt_title.setTextColor(getResources().getColor(R.color.color_111111));
        txt_title.setTextSize(20);
        img_title.setVisibility(View.VISIBLE);
    }


    private void addKeyListener() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public View getTabView(int position) {
        // Inflated without a parent; the title and the underline drawable are set here, and the
        // selection handlers later toggle the underline's visibility.
        View v = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tv_title = (TextView) v.findViewById(R.id.txt_title);

        tv_title.setText(TAB_TITLES[position]);
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        img.setImageResource(R.drawable.af_nav_line_tablayout);
        return v;
    }

}
