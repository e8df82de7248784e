/*
 * Shows the user's mall orders in three swipeable tabs: all, awaiting payment and cancelled.
 * `initData` sets the header and builds the tab pages. A nested adapter serves the pages from
 * `fragments` and the tab labels from `title`, so the two lists must stay the same length and in
 * the same order. The selected tab's label is coloured orange and the others dark grey, first for
 * tab 0 and then on every page change.
 */
package org.sydetix.dao.mall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;

public class MallOrderFragment extends BaseFragment {
    @BindView(6439)
    PagerSlidingTabStrip mTabStrip;
    @BindView(7289)
    ViewPager mViewPager;
    /**
     * Created in initTabList; index i is the page shown under title[i].
     */
    ArrayList<BaseFragment> fragments;
    /**
     * Tab labels by page index; the adapter returns title[position] for each page.
     */
    String[] title = {"全部", "待支付", "已取消"};

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeader();
        initTabList();
    }

    private void initTabList() {
        fragments = new ArrayList<>();
        fragments.add(new OrderAllFragment());
        fragments.add(new OrderPayFragment());
        fragments.add(new OrderRefundFragment());

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mViewPager.setAdapter(new OrderAdapter(getChildFragmentManager()));
        // With three pages, a limit of 2 keeps every page alive from any position.
        mViewPager.setOffscreenPageLimit(2);
        // Attached after setAdapter, because the strip builds its tabs from the adapter's page
        // titles.
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setTextSize(30);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTextStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected does not fire for the starting page, so tab 0 is styled here.
        updateTextStyle(0);
    }

    private void updateTextStyle(int position) {
        // Assumes the strip's first child is the row holding one TextView per tab.
        LinearLayout tabsContainer = (LinearLayout) mTabStrip.getChildAt(0);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView textView = (TextView) tabsContainer.getChildAt(i);
            if (position == i) {
                textView.setTextColor(Color.parseColor("#FF6600"));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }


    private void setupHeader() {
        mHeaderView.setBackgroundColor(getResources().getColor(R.color.sydetix_mall));
        TextView mTitle=(TextView) mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setText("订单");
    }

    /**
     * Even if the state adapter destroys a page, getItem hands back the same instance from the
     * list.
     */
    private class OrderAdapter extends FragmentStatePagerAdapter {
        private OrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
