/*
 * Hosts two gift list fragments in a ViewPager with tabs: HaveBuyGiftListFragment at index 0 and
 * LostGiftListFragment at index 1. Both get the dialog id from the intent. Tab titles are custom
 * TextViews, large and bold when selected and small and grey otherwise. The tab listener keeps
 * that styling and shows the title-right action only on the second tab. The search box and that
 * action reach the fragments through EventBus by posting MineGiftSearchEvent and
 * LostGiftClearEvent.
 */
package com.branerio.aifun.ui.info.gift;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.gift.fragment.HaveBuyGiftListFragment;
import com.branerio.aifun.ui.info.gift.fragment.LostGiftListFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MineGiftActivity extends BaseActivity {
    private ImageView imgBack;
    private TextView tvTitleRight;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText etSearch;
    private ArrayList<Fragment> fragmentList;
    /**
     * Read from the "dialogId" extra; it is 0 when the extra is absent.
     */
    private long mDialogId;

    @Override
    protected int setContentView() {
        return R.layout.activity_mine_gift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> finish());
        tabLayout = findViewById(R.id.tabLayout);
        tvTitleRight = findViewById(R.id.tvTitleRight);
        viewPager = findViewById(R.id.viewPager);
        etSearch = findViewById(R.id.etSearch);
        // The order sets the tab positions: HaveBuyGiftListFragment is 0 and LostGiftListFragment
        // is 1.
        fragmentList = new ArrayList<Fragment>();
        HaveBuyGiftListFragment haveBuyGiftListFragment = new HaveBuyGiftListFragment();
        LostGiftListFragment lostGiftListFragment = new LostGiftListFragment();
        fragmentList.add(haveBuyGiftListFragment);
        fragmentList.add(lostGiftListFragment);
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragmentList));
        // setupWithViewPager creates one tab per adapter page, so tabs 0 and 1 exist for the
        // setText calls below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("已购买");
        tabLayout.getTabAt(1).setText("已失效");
        mDialogId = getIntent().getLongExtra("dialogId", 0L);
        // One Bundle is shared by both fragments. It carries the id under "mDialogId", not under
        // the intent's key.
        Bundle bundle = new Bundle();
        bundle.putLong("mDialogId", mDialogId);
        haveBuyGiftListFragment.setArguments(bundle);
        lostGiftListFragment.setArguments(bundle);
        // Replaces each tab's title with a TextView styled to match updateTabTextView. Tab 0
        // starts selected and the rest start unselected.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tabTextView = new TextView(getContext());
                tab.setCustomView(tabTextView);
                // Set after setCustomView, which puts the view into the tab and so gives it layout
                // params.
                tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.setText(tab.getText());
                tabTextView.setTextSize(20);
                tabTextView.setLines(1);
                tabTextView.setTextColor(Color.parseColor("#111111"));
                tabTextView.setTypeface(tabTextView.getTypeface(), Typeface.BOLD);
                // The colour and style set above are overridden for every tab but the first.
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
                // Only the tab at position 1, the LostGiftListFragment page, shows the clear
                // action.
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
                // The event carries nothing, so subscribers act on its type alone.
                EventBus.getDefault().post(new LostGiftClearEvent());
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
                // Posts after every edit with the full current text, including an empty string
                // once the box is cleared.
                EventBus.getDefault().post(new MineGiftSearchEvent(s.toString()));
            }
        });
    }

    @Override
    public IBasePresenter onBindPresenter() {
        // This screen has no presenter of its own.
        return null;
    }

    /**
     * Serves the fixed fragment list by position; getCount gives the number of pages, two here.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        public PageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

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
     * Restyles the tab at this position. It treats tabLayout's first child as the row of tab views
     * and changes every direct TextView child of that tab's view, which includes the custom title
     * set in onCreate. Selected means size 20, bold and dark; unselected means size 14, normal and
     * grey, the same values onCreate applies.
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
                    ((TextView) tabViewChild).setTypeface(((TextView) tabViewChild).getTypeface(), Typeface.BOLD);  //字体粗体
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
