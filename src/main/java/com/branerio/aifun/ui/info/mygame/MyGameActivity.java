/*
 * Shows the user's games on two swipeable pages, downloaded and reserved, each a fragment in a
 * ViewPager linked to a TabLayout whose tabs use custom TextViews. The activity loads no data
 * itself. It reaches the fragments only through the default EventBus: it posts a
 * MineGameSearchEvent after every edit of the search box and an AppointmentEvent when the
 * right-hand title is tapped. Selecting a tab shows that title only on the second page and swaps
 * the tab labels between a large bold dark style and a small normal grey one.
 */
package com.branerio.aifun.ui.info.mygame;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.mygame.fragment.AppointmentFragment;
import com.branerio.aifun.ui.info.mygame.fragment.DownloadFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyGameActivity extends BaseActivity {
    private ImageView imgBack;
    private TabLayout tabLayout;
    private TextView tvTitleRight;
    private EditText etSearch;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragmentList;

    @Override
    protected int setContentView() {
        return R.layout.activity_my_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener((v -> {
            finish();
        }));
        tabLayout = findViewById(R.id.tabLayout);
        tvTitleRight = findViewById(R.id.tvTitleRight);
        viewPager = findViewById(R.id.viewPager);
        etSearch = findViewById(R.id.etSearch);
        // List order sets page order: index 0 is the downloaded page and index 1 the reserved
        // page, matching the labels set below and the position check in the tab listener.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new DownloadFragment());
        fragmentList.add(new AppointmentFragment());
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragmentList));
        // setupWithViewPager builds one tab per adapter page, but the adapter gives no page
        // titles, so the labels are set right after; getTabAt(0) and getTabAt(1) rely on exactly
        // two pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("已下载");
        tabLayout.getTabAt(1).setText("已预约");
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tabTextView = new TextView(getContext());
                tab.setCustomView(tabTextView);
                // Layout params are read only after setCustomView has put the TextView into its
                // tab view, which is what gives it params to change.
                tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.setText(tab.getText());
                tabTextView.setTextSize(20);
                //控制需要几行字
                tabTextView.setLines(1);
                tabTextView.setTextColor(Color.parseColor("#111111"));
                tabTextView.setTypeface(tabTextView.getTypeface(), Typeface.BOLD);
                // Every tab is first given the selected look and all but the first are then
                // switched to the unselected one, because page 0 is shown first; updateTabTextView
                // reapplies the same values later.
                if (i != 0) {
                    tabTextView.setTextColor(Color.parseColor("#999999"));
                    tabTextView.setTypeface(Typeface.create(tabTextView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    tabTextView.setTextSize(14);
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the reserved page, position 1, shows the right-hand title, whose tap posts
                // AppointmentEvent.
                if (tab.getPosition() == 1) {
                    tvTitleRight.setVisibility(View.VISIBLE);
                } else {
                    tvTitleRight.setVisibility(View.GONE);
                }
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


        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AppointmentEvent());
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts on every change, including when the box is cleared; the empty string tells
                // each page to drop its filter, so both pages always filter by the same text.
                EventBus.getDefault().post(new MineGameSearchEvent(s.toString()));
            }
        });
    }

    @Override
    public IBasePresenter onBindPresenter() {
        // No presenter is bound here; data is requested by the fragments' own presenters.
        return null;
    }


    /**
     * Serves fragments in the order of the list passed in and keeps that same list object, so
     * getItem and getCount follow its contents.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;

        public PageAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Finds the tab's view by position inside TabLayout's own hierarchy, where child 0 holds the
     * tab views in tab order. Each direct TextView child then gets either the selected style
     * (20sp, bold, #111111) or the unselected one (14sp, normal, #999999).
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
        int tabChildsCount = vgTab.getChildCount();
        if (isSelect) {
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(20);
                    ((TextView) tabViewChild).setTypeface(((TextView) tabViewChild).getTypeface(), Typeface.BOLD);
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#111111"));
                }
            }
        } else {
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(14);
                    ((TextView) tabViewChild).setTypeface(Typeface.create(((TextView) tabViewChild).getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }
}
