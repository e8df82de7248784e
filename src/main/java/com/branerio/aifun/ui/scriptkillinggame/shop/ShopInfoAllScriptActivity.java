/*
 * Activity showing a tab bar over a ViewPager of ShopAllScriptFragments, one per title in
 * choiceItem. A filter icon opens a bottom dialog that lists listPlaySelectBean rows through
 * FilterMoreForShopAdapter. onCreate's order matters: fragments and filter data are built first,
 * and initView assigns the views that ImmersionBar and the click listeners then use. Tabs and
 * pages stay in step through a listener on each side.
 */
package com.branerio.aifun.ui.scriptkillinggame.shop;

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

import com.android.peiwan.adapter.FilterMoreForShopAdapter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.PlaySelectBean;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;
import me.shaohui.bottomdialog.BottomDialog;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.utils.CommonUtil;

public class ShopInfoAllScriptActivity extends BaseActivity {
    private Activity activity;
    private ImageView image_back, image_filter;
    private TabLayout mTabLayout;//导航栏
    private ViewPager mViewPager;
    /**
     * Its length sets both the tab count and the fragment count, six each, and its order is the
     * tab order.
     */
    private String choiceItem[] = {"全部", "科幻", "恐怖", "欢乐", "情感", "阵营"};
    private String choiceTc[] = {"全部", "科幻", "恐怖", "欢乐", "情感", "阵营"};
    /**
     * Filled by setData and handed to a new FilterMoreForShopAdapter each time the filter dialog
     * binds its view.
     */
    private List<PlaySelectBean> listPlaySelectBean = new ArrayList<>();
    /**
     * Indexed by pager position, so fragment i sits under tab i.
     */
    private List<ShopAllScriptFragment> listShopAllScriptFragment = new ArrayList<>();
    MyViewPagerAdapter mAdapter;
    RelativeLayout rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_all_script);
        activity = this;
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);
        // Runs before initView because MyViewPagerAdapter reads this list for its page count as
        // soon as it is set on the pager.
        initFragmentData();
        setData();
        initView();
        // rel is only assigned in initView, so this call must come after it.
        ImmersionBar.with(this)
                .titleBar(rel)
                .init();
        // image_back and image_filter are null until initView runs, so listeners can only be
        // attached here.
        addKeyListener();
    }

    public void initFragmentData() {
        // Clearing first keeps the list at one fragment per title if this runs again. Fragment i
        // is created with type i, giving types 0 to 5.
        listShopAllScriptFragment.clear();
        for (int i = 0; i < choiceItem.length; i++) {
            ShopAllScriptFragment shopAllScriptFragment = ShopAllScriptFragment.getScriptFragmentInstance(i);
            listShopAllScriptFragment.add(shopAllScriptFragment);
        }
    }

    private void initView() {
        rel = (RelativeLayout) findViewById(R.id.rel1);
        image_back = (ImageView) findViewById(R.id.img_back);
        //标题栏导航的tab
        mTabLayout = (TabLayout) findViewById(R.id.main_tablayout);
        image_filter = (ImageView) findViewById(R.id.image_filter);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Tabs are added by hand in choiceItem order, and that matches the pager pages built from
        // the same array, so positions line up.
        setTabs(mTabLayout, layoutInflater, choiceItem);
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one attached. With six pages, going from
        // page 0 to page 3 lets page 0's view be destroyed while FragmentPagerAdapter keeps the
        // fragment instance.
        mViewPager.setOffscreenPageLimit(2);
        // Pager swipes move the tab indicator; the tab-selected listener below does the reverse,
        // so either control drives the other.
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

    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, String[] tabTitlees) {
        for (int i = 0; i < tabTitlees.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitlees[i]);
            tabLayout.addTab(tab);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for that
     * position, so fragments restored after recreation are reused instead of the list entries.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listShopAllScriptFragment.get(position);
        }


        @Override
        public int getCount() {
            return listShopAllScriptFragment.size();
        }
    }

    //ViewPager滑动监听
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

    private void addKeyListener() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        image_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a new dialog and overwrites bottomDialog, so the header's
                // back button dismisses the dialog opened most recently.
                bottomDialog = BottomDialog.create(getSupportFragmentManager());
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        // bindView receives the inflated dialog_bottom_play_select view, which
                        // holds the recycler the rows fill.
                        initChargeBottomView(v);
                    }
                }).setLayoutRes(R.layout.dialog_bottom_play_select)
                        .show();
            }
        });
    }

    FilterMoreForShopAdapter filterMoreForShopAdapter;
    BottomDialog bottomDialog;

    /**
     * Builds a flat list in which the third constructor argument is 0 for the two titled entries,
     * 1 for the count entries and 2 for the theme entries. Clearing first keeps the list from
     * growing if this is called again.
     */
    public void setData() {
        listPlaySelectBean.clear();
        listPlaySelectBean.add(new PlaySelectBean("组局人数", "1", 0));
        // i runs from 2 to 12, adding 11 entries "2" to "12". With one "组局人数" entry, one "题材"
        // entry and six theme entries, the list holds 19 items.
        for (int i = 2; i < 13; i++) {
            listPlaySelectBean.add(new PlaySelectBean("", i + "", 1));
        }
        listPlaySelectBean.add(new PlaySelectBean("题材", "1", 0));
        listPlaySelectBean.add(new PlaySelectBean("", "全部", 2));
        listPlaySelectBean.add(new PlaySelectBean("", "玄幻", 2));
        listPlaySelectBean.add(new PlaySelectBean("", "恐怖", 2));
        listPlaySelectBean.add(new PlaySelectBean("", "全部", 2));
        listPlaySelectBean.add(new PlaySelectBean("", "玄幻", 2));
    }

    private void initChargeBottomView(View v) {
        ByRecyclerView recycle_play_select = (ByRecyclerView) v.findViewById(R.id.recycle_play_select);
        // Inflating with the recycler as parent but attachToRoot false gives the header matching
        // layout params while leaving it unattached, so addHeaderView can add it.
        View header = LayoutInflater.from(this).inflate(R.layout.item_select_play_header, recycle_play_select, false);
        ImageView imgBack = (ImageView) header.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        recycle_play_select.addHeaderView(header);
        recycle_play_select.addFooterView(R.layout.item_select_play_footer);
        // A fresh adapter is made each time the dialog opens, and the field always refers to the
        // one most recently shown.
        recycle_play_select.setAdapter(filterMoreForShopAdapter = new FilterMoreForShopAdapter());
        filterMoreForShopAdapter.setNewData(listPlaySelectBean);
    }
}
