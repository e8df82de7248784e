/*
 * Builds the main screen's three pages and three tab labels, which share the positions 0 to 2. A
 * tab click passes its index to selectTab, which moves the pager without animation and recolours
 * the labels. The mine tab's notify dot is only ever hidden here, when MineFragment reports that
 * both of the dots it passes are no longer visible.
 */
package org.sydetix.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.fragment.ChatListFragment;
import org.sydetix.base.fragment.ContactsFragment;
import org.sydetix.base.fragment.MineFragment;
import org.sydetix.foundation.ui.widget.NoScrollViewPager;

/**
 * Main screen: chats, contacts and mine tabs, switched from the bottom bar. The mine tab carries a
 * red dot while one of the account notify dots inside it shows.
 */
public class MainActivity extends BaseActivity {

    private NoScrollViewPager mViewPager;
    private TextView[] mTabs;
    private ImageView mMineNotify;
    /**
     * Filled in onCreate before the adapter is set, and the adapter reads from it, so index i is
     * the page shown for mTabs[i].
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSwipeBackEnable(false);
        mViewPager = findViewById(R.id.vp_main);
        // With paging by swipe turned off, pages change only through selectTab.
        mViewPager.setNoScroll(true);
        mMineNotify = findViewById(R.id.iv_mine_notify);
        mTabs = new TextView[]{findViewById(R.id.tab_chats), findViewById(R.id.tab_contacts), findViewById(R.id.tab_mine)};
        // Page order matches the tab order.
        mFragments.add(new ChatListFragment());
        mFragments.add(new ContactsFragment());
        mFragments.add(new MineFragment());
        // A limit of 2 keeps both other pages alive whichever page shows, since there are only
        // three.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        for (int i = 0; i < mTabs.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            mTabs[i].setOnClickListener(v -> selectTab(position));
        }
        // Starts on the chats page and sets the first label colours.
        selectTab(0);
    }

    private void selectTab(int position) {
        mViewPager.setCurrentItem(position, false);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == position ? Color.parseColor("#111111") : Color.parseColor("#999999"));
        }
    }

    /**
     * Called by MineFragment after it hid one of its dots; the tab dot goes once neither shows.
     */
    public void hideAccountNotify(ImageView first, ImageView second) {
        // GONE and INVISIBLE both count as hidden; one visible dot keeps the tab dot.
        if (first.getVisibility() != View.VISIBLE && second.getVisibility() != View.VISIBLE) {
            mMineNotify.setVisibility(View.GONE);
        }
    }
}
