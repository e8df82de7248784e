/*
 * Main store screen. A bottom navigation bar switches a non-swipeable ViewPager between three
 * fragments: home, orders and me. The fragments are created once in initFragments and served by
 * position through a FragmentStatePagerAdapter. Navigation item ids map to pages 0, 1 and 2.
 */
package org.sydetix.dao.mall;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.mall.fragment.MallHomeFragment;
import org.sydetix.dao.mall.fragment.MallMeFragment;
import org.sydetix.dao.mall.fragment.MallOrderFragment;
import org.sydetix.foundation.ui.widget.NoScrollViewPager;

public class MallMainActivity extends BaseActivity {

    /**
     * The order here must match the page numbers used in the navigation listener: home 0, orders
     * 1, me 2.
     */
    private List<Fragment> mFragments;

    private NoScrollViewPager mViewPager;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mViewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_dashboard:
                    mViewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_notifications:
                    mViewPager.setCurrentItem(2);
                    return true;
            }
            // Returning false for an unknown id tells BottomNavigationView not to mark that item
            // as selected.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_main);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A null tint list keeps the icons' own colours instead of the default selected/unselected
        // tint.
        navigation.setItemIconTintList(null);
        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_mall_main);
        mViewPager.setNoScroll(true);
        // Keeping two pages on each side of the current one means all three fragments stay alive
        // while the user moves between tabs.
        mViewPager.setOffscreenPageLimit(2);
        initFragments();
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(new MallHomeFragment());
        mFragments.add(new MallOrderFragment());
        mFragments.add(new MallMeFragment());
        mViewPager.setAdapter(new MallMainTabAdapter(getSupportFragmentManager()));
        // Page 0 is shown first, to match the home item, which is selected by default in the
        // navigation bar.
        mViewPager.setCurrentItem(0);
    }

    private class MallMainTabAdapter extends FragmentStatePagerAdapter {

        private MallMainTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter hands out the same pre-built instances from mFragments instead of
            // creating new ones, so getCount and getItem depend on initFragments having run.
            return mFragments.get(position);
        }

    }
}
