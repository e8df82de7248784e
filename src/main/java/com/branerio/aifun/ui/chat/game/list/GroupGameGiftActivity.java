/*
 * Hosts two pages, group games and group gifts, in a ViewPager linked to a TabLayout, with one
 * search box shared by both. Both fragments receive one Bundle holding the dialog id and groupFlag
 * from the intent. Each tab gets a custom TextView, so updateTabTextView can switch it between a
 * selected style (16sp, bold, #111111) and an unselected style (14sp, normal, #666666) as the tab
 * listener fires. Typing in the search box posts the current text on the default EventBus instead
 * of calling the fragments directly. The "index" extra picks the starting page.
 */
package com.branerio.aifun.ui.chat.game.list;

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

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GroupGameGiftActivity extends BaseActivity {
    private long mDialogId;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragmentList;
    private TextView tvTitle;
    /**
     * Starting page from the "index" extra, 0 when absent. It must be 0 or 1, because getTabAt
     * returns null for any other value.
     */
    private int mIndex;
    private ImageView imgBack;
    private EditText etSearch;

    @Override
    protected int setContentView() {
        return R.layout.activity_group_game_gift;
    }

    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tvTitle = findViewById(R.id.tvTitle);
        etSearch = findViewById(R.id.etSearch);
        fragmentList = new ArrayList<Fragment>();
        GroupGameListFragment fragment1 = new GroupGameListFragment();
        GroupGiftListFragment fragment2 = new  GroupGiftListFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        // List order sets page order: position 0 is the game list and position 1 is the gift list,
        // matching the titles set below.
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after setupWithViewPager because that call builds the tabs from the
        // adapter, which supplies no page titles.
        tabLayout.getTabAt(0).setText("群内游戏");
        tabLayout.getTabAt(1).setText("群内礼包");

        mDialogId = getIntent().getLongExtra("dialogId",0);
        tvTitle.setText(getIntent().getStringExtra("dialogTitle"));
        mIndex = getIntent().getIntExtra("index",0);
        Bundle bundle = new Bundle();
        bundle.putLong("mDialogId",mDialogId);
        // groupFlag defaults to true when the caller omits it, and the same Bundle object is given
        // to both fragments.
        bundle.putBoolean("groupFlag",getIntent().getBooleanExtra("groupFlag",true));
        fragment1.setArguments(bundle);
        fragment2.setArguments(bundle);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tabTextView = new TextView(getContext());
                // setCustomView must come before getLayoutParams. A new TextView has no layout
                // params until the tab adds it to its view, so the next two lines would fail
                // otherwise.
                tab.setCustomView(tabTextView);
                tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // 设置tab的text
                tabTextView.setText(tab.getText());
                // 设置第一个tab的选中状态
                tabTextView.setTextSize(16);
                tabTextView.setLines(1);
                tabTextView.setTextColor(Color.parseColor("#111111"));
                tabTextView.setTypeface(tabTextView.getTypeface(), Typeface.BOLD);
                // The loop first styles every tab as selected, then downgrades all tabs except tab
                // 0, which matches the tab TabLayout selects by default.
                if (i != 0) {
                    tabTextView.setTextColor(Color.parseColor("#666666"));
                    tabTextView.setTypeface(Typeface.create(tabTextView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    tabTextView.setTextSize(14);
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                updateTabTextView(tab,true);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                updateTabTextView(tab,false);
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });

       // Only afterTextChanged acts. After every edit, including clearing the box, it posts the
       // whole current text as a GroupGameGifeSearchEvent, so an empty box posts an empty string.
       etSearch.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               //发送搜索事件
               EventBus.getDefault().post(new GroupGameGifeSearchEvent(s.toString()));
           }
       });
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> finish());

        // The tab listener is already registered, so a move away from tab 0 here restyles both
        // tabs through it.
        viewPager.setCurrentItem(mIndex);
        tabLayout.getTabAt(mIndex).select();

        // Restyles the starting tab explicitly because, when mIndex is 0, that tab is already
        // selected and no listener callback fires.
        updateTabTextView(tabLayout.getTabAt(mIndex),true);
    }

    /**
     * Walks the TabLayout's view tree, where child 0 holds one view per tab in position order.
     * Every TextView directly inside the chosen tab's view gets the selected or unselected style,
     * and that includes the custom TextView. This relies on TabLayout's internal view layout.
     */
    private void updateTabTextView(@NonNull TabLayout.Tab tab,boolean isSelect) {
        // 拿到tab的父容器，这个容器的类型为LinearLayout
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // 获取tab容器
        ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
        // 获取当前tab下有多少个子tab
        int tabChildsCount = vgTab.getChildCount();
        if (isSelect){
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    // 字体
                    ((TextView) tabViewChild).setTextSize(16);
                    // 设置粗体
                    ((TextView) tabViewChild).setTypeface(((TextView) tabViewChild).getTypeface(), Typeface.BOLD);
                    // 设置黑色
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#111111"));
                }
            }
        }else {
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    // 字体
                    ((TextView) tabViewChild).setTextSize(14);
                    // 设置常规字体
                    ((TextView) tabViewChild).setTypeface(Typeface.create(((TextView) tabViewChild).getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    // 设置灰色
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#666666"));
                }
            }
        }
    }

    private class PageAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        public PageAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instances built in onCreate instead of creating new ones.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
