/*
 * Hosts the news screen, a ViewPager with three fixed pages followed by one page per user tag,
 * plus a search entry, a tag editor and a bottom sheet for posting. initView wires the views and
 * asks the presenter for tags. userTagsGet then builds the page list, installs or refreshes the
 * adapter and restyles the tabs. mCurrentItem tracks the selected page so that a tag reload
 * returns to it, clamped to the new page count. Results from the tag editor and the video picker
 * come back through onActivityResult.
 */
package com.branerio.aifun.ui.news;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.protobuf.ProtocolStringList;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.news.default_.DefaultFragment;
import com.branerio.aifun.ui.news.follow.FollowingFragment;
import com.branerio.aifun.ui.news.post.GlideEngine;
import com.branerio.aifun.ui.news.recommend.RecommendFragment;
import com.branerio.aifun.ui.news.selection.SelectionFragment;
import com.branerio.aifun.ui.news.tag.EditTagActivity;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.PlaySkillActivity;
import com.branerio.aifun.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * Description: 动态
 */
public class NewsFragment extends BaseFragment<NewsContract.Presenter> implements NewsContract.View{
    private static final String TAG = "NewsFragment";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PageAdapter mPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> nameList;
    private ImageView ivSearch;
    private ImageView ivMore;
    private ShapeableImageView sImgPost;
    private ConstraintLayout clSearch;

    /**
     * Index of the selected page, updated by the page-change listener; it starts at 1 so the
     * second fixed page opens first, and it survives tag reloads so the pager returns to the same
     * position.
     */
    private int mCurrentItem = 1;

    /**
     * Bottom sheet created on each click of the post button; the cancel button, the moment option
     * and a returned video pick each dismiss it.
     */
    private BottomDialog postDialog;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public NewsContract.Presenter onBindPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected void initView(View mView) {
        Log.d(TAG, "initView: ");
        viewPager = mView.findViewById(R.id.viewPager);
        tabLayout = mView.findViewById(R.id.tabLayout);
        ivSearch = mView.findViewById(R.id.ivSearch);
        sImgPost = mView.findViewById(R.id.sImgPost);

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

        ivSearch.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)));
        mView.findViewById(R.id.ivLogo).setOnClickListener((v) -> PlaySkillActivity.Companion.startAction());
        ConstraintLayout constraintLayoutBase = mView.findViewById(R.id.constraintLayoutBase);
        // Uses constraintLayoutBase as the title bar under a transparent status bar with dark
        // icons, so the header sits below the status bar area.
        ImmersionBar.with(this).transparentStatusBar().titleBar(constraintLayoutBase)
                .statusBarDarkFont(true, 0.2f).statusBarColor("#FEFEFE").init();
        ivMore = mView.findViewById(R.id.ivMore);
        ivMore.setOnClickListener(view -> {
            // Request code 1001 is matched in onActivityResult, and the tags are reloaded only
            // when the editor returns result code 1002.
            startActivityForResult(new Intent(getActivity(), EditTagActivity.class), 1001);
        });
        clSearch = mView.findViewById(R.id.clSearch);
        clSearch.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });
        sImgPost.setOnClickListener(view -> {
            // A new dialog is created on every click and stored in postDialog, so later dismiss
            // calls act on the most recent one.
            postDialog = BottomDialog.create(getParentFragmentManager());
            postDialog.setViewListener(view1 -> initPostDialog(view1))
                    .setLayoutRes(R.layout.dialog_bottom_post)
                    .show();
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Remembered so that userTagsGet can reselect this page after it rebuilds the page
                // list.
                mCurrentItem = position;
            }
        });
        // Tabs take their titles from the adapter's getPageTitle, so there are no tabs until
        // userTagsGet sets an adapter.
        tabLayout.setupWithViewPager(viewPager);
        // The presenter answers through userTagsGet, which fills the pager.
        getPresenter().getUserTags();
    }

    /**
     * Wires the post sheet: cancel and the plain moment option dismiss it straight away, while the
     * video option first checks storage permission.
     */
    private void initPostDialog(View view) {
        ConstraintLayout clPostMoment = view.findViewById(R.id.clPostMoment);
        ConstraintLayout clPostMomentArticle = view.findViewById(R.id.clPostMomentArticle);
        ConstraintLayout clPostMomentVideo = view.findViewById(R.id.clPostMomentVideo);
        ShapeableImageView sImgCancel = view.findViewById(R.id.sImgCancel);
        sImgCancel.setOnClickListener(view1 -> {
            postDialog.dismiss();
        });
        clPostMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/news/PostMomentActivity").navigation();
                postDialog.dismiss();
            }
        });
        //发布视频动态
        clPostMomentVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without write-storage permission, this tap only requests it with code 101 and
                // does not open the picker.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    // Opens the gallery limited to a single video with no camera; the pick returns
                    // through onActivityResult under PictureConfig.CHOOSE_REQUEST, which forwards
                    // it to the video post screen.
                    PictureSelector.create(NewsFragment.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .isCamera(false)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .maxVideoSelectNum(1)
                            .isPreviewEggs(true)
                            .isCompress(true)
                            .isPreviewVideo(true)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
    }

    /**
     * Replaces each tab's view with a single-line TextView that carries the tab title, styled at
     * 20sp dark for the effective current page and 16sp grey for the rest, the same values
     * updateTabTextView applies on selection changes.
     */
    private void initTabView() {
        Log.d(TAG, "tabLayout: " + tabLayout.getTabCount());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            TextView tabTextView = new TextView(getContext());
            tab.setCustomView(tabTextView);
            tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tabTextView.setText(tab.getText());
            tabTextView.setLines(1);

            // Compared with the clamped index so the styling matches the page that setCurrentItem
            // has just selected.
            if (i == getEffectiveCurrentItem()) {
                tabTextView.setTextSize(20.0f);
                tabTextView.setTextColor(Color.parseColor("#111111"));
            } else {
                tabTextView.setTextColor(Color.parseColor("#999999"));
                tabTextView.setTextSize(16.0f);
            }

        }
    }

    @Override
    public void userTagsGet(ProtocolStringList data) {
        // Rebuilt from scratch on every tag load: three fixed pages first, then one
        // DefaultFragment per tag in the order received, with titles in a parallel list at the
        // same indexes; for example, two tags give five pages, with the tags at indexes 3 and 4.
        fragmentList = new ArrayList<>();
        fragmentList.add(new FollowingFragment());
        fragmentList.add(new RecommendFragment());
        fragmentList.add(new SelectionFragment());

        ArrayList<String> nameList = new ArrayList<>();
        nameList.add("关注");
        nameList.add("推荐");
        nameList.add("精选");

        for (String datum : data) {
            Fragment fragment = DefaultFragment.Companion.newInstance(datum);
            fragmentList.add(fragment);
            nameList.add(datum);
        }
        // The first load creates the adapter; later loads swap both lists into the existing
        // adapter and notify it, so the ViewPager keeps the same adapter instance.
        if (mPagerAdapter == null) {
            mPagerAdapter = new PageAdapter(getChildFragmentManager(), fragmentList, nameList);
            viewPager.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.setFragments(fragmentList);
            mPagerAdapter.setTitleData(nameList);
            mPagerAdapter.notifyDataSetChanged();
        }
        // Restores the remembered page; for example, if page 5 was selected and the reload returns
        // one tag, there are four pages and min(5, 3) selects index 3.
        viewPager.setCurrentItem(getEffectiveCurrentItem());
        // Runs after the adapter update so that the tab count reflects the new page list.
        initTabView();
    }

    /**
     * Clamps the remembered page to the last valid index; it is called only from userTagsGet and
     * initTabView, after fragmentList holds at least the three fixed pages.
     */
    private int getEffectiveCurrentItem() {
        return Math.min(mCurrentItem, fragmentList.size() - 1);
    }

    /**
     * Restyles one tab on selection changes by reaching into the TabLayout's first child (the tab
     * strip) and the tab view at the tab's position, then setting every TextView child there to
     * 20sp dark or 16sp grey.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
        int tabChildsCount = vgTab.getChildCount();


        log("updateTabTextView............................." + tab.getPosition());
        if (isSelect) {
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(20.0f);
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#111111"));
                }
            }
        } else {
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(16.0f);
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume so that the status bar keeps dark icons when the user returns
        // from other screens.
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A tag editor result reloads the tags, which rebuilds the pager through userTagsGet.
        if (requestCode == 1001) {
            if (resultCode == 1002) {
                getPresenter().getUserTags();
            }
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker allows at most one video, so only the first entry is used; it is
            // serialized to JSON with Gson and passed under the key LocalMedia.
            List<LocalMedia> video = PictureSelector.obtainMultipleResult(data);
            if (video.size() != 0) {
                ARouter.getInstance()
                        .build("/news/PostMomentVideoActivity")
                        .withString("LocalMedia", new Gson().toJson(video.get(0)))
                        .navigation();
            }
            postDialog.dismiss();
        }
    }

    /**
     * Pager adapter backed by two parallel lists, pages and titles, which must match in length and
     * order; the setters only replace the list references, so callers follow them with
     * notifyDataSetChanged.
     */
    private static class PageAdapter extends FragmentPagerSaveAdapter {

        private ArrayList<Fragment> mFragments;
        private ArrayList<String> data;

        public PageAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> mFragments, ArrayList<String> data) {
            super(fm);
            this.mFragments = mFragments;
            this.data = data;
        }

        public void setFragments(ArrayList<Fragment> mFragments) {
            this.mFragments = mFragments;
        }

        public void setTitleData(ArrayList<String> data) {
            this.data = data;
        }

        @Nullable
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position);
        }

    }
}
