/*
 * Builds the chat tab: a three-page ViewPager titled chat, groups and friends under a TabLayout.
 * Each tab uses a custom TextView, styled large, bold and dark when selected, and small, normal
 * and grey otherwise. initView wires everything in one pass, and the tab listener restyles the
 * tabs through updateTabTextView as the selection moves. An add button opens an attached popup for
 * creating a group, adding a friend or scanning a code, the last after a camera permission
 * request. An options menu also offers scan and add-friend, and the search bar opens friend
 * search. The status bar is made transparent with dark icons, and light mode is set again on every
 * resume.
 */
package com.branerio.aifun.ui.chat;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.create.CreateGroupActivity;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.base.fragment.ChatListFragment;
import org.sydetix.base.fragment.ContactsFragment;
import org.sydetix.base.fragment.NewChatListFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.telegram.messenger.LocaleController;

public class ChatFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView imgChatAdd;
    private ConstraintLayout constraintLayoutBase;
    /**
     * The order of this list fixes the tab positions; the three titles set after
     * setupWithViewPager are matched to it by index.
     */
    private ArrayList<Fragment> fragmentList;
    private ConstraintLayout searchLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initView(View mView) {
        fragmentList = new ArrayList<>();
        fragmentList.add(new ChatListFragment());
        fragmentList.add(new NewChatListFragment(true));
        fragmentList.add(new ContactsFragment());

        tabLayout = mView.findViewById(R.id.tabLayout);
        viewPager = mView.findViewById(R.id.viewPager);
        // Uses the child fragment manager because these pages live inside this fragment rather
        // than directly in the activity.
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager(), fragmentList));

        // setupWithViewPager rebuilds the tabs from the adapter, one per page. getTabAt(0) to
        // getTabAt(2) exist only after this call, so the titles must be set after it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("聊天");
        tabLayout.getTabAt(1).setText("群组");
        tabLayout.getTabAt(2).setText("好友");

        // Each tab's title moves into a plain TextView that carries the styling. The selected and
        // unselected values here must stay equal to those in updateTabTextView, or the first tab
        // switch would change the look.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            TextView tabTextView = new TextView(getContext());
            tab.setCustomView(tabTextView);
            // getLayoutParams is non-null only because setCustomView has just added the view to
            // the tab; reading it before that call would throw.
            tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tabTextView.setText(tab.getText());
            tabTextView.setTextSize(20);
            tabTextView.setLines(1);
            tabTextView.setTextColor(Color.parseColor("#111111"));
            tabTextView.setTypeface(tabTextView.getTypeface(), Typeface.BOLD);
            //默认未选中
            if (i != 0) {
                // Tab 0 is the pager's starting page, so it keeps the selected style, and every
                // other tab gets grey 16sp text.
                tabTextView.setTextColor(Color.parseColor("#999999"));
                tabTextView.setTypeface(Typeface.create(tabTextView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                tabTextView.setTextSize(16);
            }
        }

        // onTabReselected does nothing, because a reselected tab already has the selected style.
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

        imgChatAdd = mView.findViewById(R.id.imgChatAdd);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below are not invoked
        // for this fragment.
        setHasOptionsMenu(true);
        imgChatAdd.setOnClickListener(view -> {
            new XPopup.Builder(getActivity())
                .atView(imgChatAdd)
                .asAttachList(new String[]{"创建群组", "添加好友", "扫一扫",},
                    new int[]{R.drawable.ic_chat_pop_create, R.drawable.ic_chat_pop_add_friend, R.drawable.ic_chat_pop_scan},
                    new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            switch (position) {
                                case 0:
                                    startActivity(new Intent(getActivity(), CreateGroupActivity.class));
                                    break;
                                case 1:
                                    Intent intent = new SGIntent("org.sydetix.dao.contacts.view.AddFriendActivity");
                                    startActivity(intent);
                                    break;
                                case 2:
                                    // If the permission is not fully granted, nothing starts. The
                                    // scanner opened here carries type 1, unlike the one opened
                                    // from the options menu.
                                    PermissionRequestManager.request(getActivity(), Manifest.permission.CAMERA).toSetting(LocaleController.getString(R.string.PermissionCamera), LocaleController.getString(R.string.GoSetting)).request(new PermissionCallback() {
                                        @Override
                                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                            if (allGranted) {
                                                Intent intentqr = new SGIntent("org.sydetix.dao.common.ScanCodeActivity");
                                                intentqr.putExtra("type", 1);
                                                startActivity(intentqr);
                                            }
                                        }
                                    });

                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                .show();
            Log.d("imgChatAdd", "onClick: ");
        });

        constraintLayoutBase = mView.findViewById(R.id.constraintLayoutBase);
        // titleBar pads constraintLayoutBase by the status bar height, so its content sits below
        // the now transparent bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(constraintLayoutBase)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor("#FEFEFE")
            .init();

        searchLayout = mView.findViewById(R.id.clSearch);
        searchLayout.setOnClickListener(v -> {
            Intent intent = new SGIntent("org.sydetix.dao.contacts.view.SearchFriendActivity");
            intent.putExtra("search_mode", 1);
            startActivity(intent);
        });

    }

    /**
     * Takes the TabLayout's first child, which holds one view per tab, and picks the view at
     * tab.getPosition(). It then restyles every TextView inside it, including the custom title set
     * in initView. This depends on that view order; a tab view with no TextView child keeps its
     * look.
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
                    ((TextView) tabViewChild).setTextSize(16);
                    ((TextView) tabViewChild).setTypeface(Typeface.create(((TextView) tabViewChild).getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.header_right_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.tb_menu_qrcode) {
            // Same camera request as the popup's scan entry. On grant it goes through
            // permissionGranted, which opens the scanner with no type extra.
            PermissionRequestManager.request(this, Manifest.permission.CAMERA).toSetting(LocaleController.getString(R.string.PermissionCamera), LocaleController.getString(R.string.GoSetting)).request(new PermissionCallback() {
                @Override
                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                    if (allGranted) {
                        ChatFragment.this.permissionGranted();
                    }
                }
            });
        } else if (itemId == R.id.tb_menu_addfriend) {
            Intent intent = new SGIntent("org.sydetix.dao.contacts.view.AddFriendActivity");
            startActivity(intent);
        }
        // Returns whatever the base class returns, even for the two items handled above.
        return super.onOptionsItemSelected(item);
    }

    public void permissionGranted() {
        Intent intent = new SGIntent("org.sydetix.dao.common.ScanCodeActivity");
        startActivity(intent);
    }

    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    /**
     * Unlike the activity's adapter, this is an inner class, so it keeps a reference to the
     * fragment. It serves fragmentList by reference.
     */
    private class PageAdapter extends FragmentPagerSaveAdapter {
        private ArrayList<Fragment> mFragments;

        public PageAdapter(FragmentManager fm, ArrayList<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so light status-bar mode is set again each time the fragment comes
        // back, not only when its view is first built.
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }
}
