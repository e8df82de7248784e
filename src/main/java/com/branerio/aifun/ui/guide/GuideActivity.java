/*
 * Pages through three guide fragments in a ViewPager, keeps a row of dot indicators in step with
 * the selected page, and closes itself through goLaunch. onCreate fills fragmentList before both
 * PageAdapter and initPointer read it, so the page count and dot count come from the same list.
 * The page-change listener redraws the dots and shows btnJoin only at position 2, the last page.
 * btnCancel and btnJoin both end in goLaunch, which sets the first-login flag through
 * UserSPManager before finishing with a fade.
 */
package com.branerio.aifun.ui.guide;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding4.view.RxView;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;

import java.util.ArrayList;

import org.sydetix.dao.login.UserSPManager;

public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;
    private ArrayList<Fragment> fragmentList;
    private Button btnCancel;
    private Button btnJoin;
    private LinearLayout linearLayout;
    /**
     * Holds one dot per page, indexed like the pager positions. It is created in initPointer and
     * read on every page selection.
     */
    private ImageView[] imageViews;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        // List order is page order: Guide1 at 0, Guide2 at 1 and Guide4 at 2. The btnJoin check
        // further down relies on this order.
        fragmentList = new ArrayList<>();
        fragmentList.add(new Guide1Fragment());
        fragmentList.add(new Guide2Fragment());
        fragmentList.add(new Guide4Fragment());
        mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragmentList));

        btnJoin = (Button) findViewById(R.id.btnJoin);
        // btnJoin starts hidden because the pager opens on position 0. INVISIBLE rather than GONE
        // keeps the button's space in the layout.
        btnJoin.setVisibility(View.INVISIBLE);

        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        // Must run after fragmentList and linearLayout are assigned, since it sizes the dot array
        // from the list and adds each dot to that layout.
        initPointer();

        RxView.clicks(btnCancel).subscribe(unit -> goLaunch());
        btnJoin.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goLaunch();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置图片滚动指示器背景
                int pointSize = imageViews.length ;
                // Resets every dot and then marks the one at position. For example, position 1
                // leaves dots 0 and 2 unselected and dot 1 selected.
                for (int i = 0; i < pointSize; i++) {
                    imageViews[i].setBackgroundResource(R.drawable.viewpage_unselect);
                    if (position == i) {
                        imageViews[i].setBackgroundResource(R.drawable.viewpage_selected);
                    }
                }
                // Position 2 is the last of the three pages added above. Adding or removing pages
                // means this index has to change with them.
                if (position == 2) {
                    btnJoin.setVisibility(View.VISIBLE);
                } else {
                    btnJoin.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void goLaunch() {
        // Either button reaches this method, so the flag is written whichever one the user
        // presses.
        UserSPManager.setFirstLogin();
        finish();
        // Called right after finish so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_guide;
    }

    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    private void initPointer() {
        // The array length equals the page count, which keeps onPageSelected's loop within the
        // pager's positions.
        imageViews = new ImageView[fragmentList.size()];
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            // Converts 2 points to pixels. On a screen with xdpi 320 that is 2 × 320 / 72 ≈ 8.9,
            // truncated to 8 px per side, so neighbouring dots sit 16 px apart.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 2, getResources().getDisplayMetrics());
            layoutParams.leftMargin = px;
            layoutParams.rightMargin = px;
            imageViews[i] = imageView;
            //设置默认图片
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.viewpage_selected);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.viewpage_unselect);
            }
            //加入到容器
            linearLayout.addView(imageViews[i]);
        }
    }

    /**
     * Serves the given fragment instances by position. It keeps the activity's list reference, so
     * getCount follows that list's size.
     */
    class PageAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        public PageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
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
}
