/*
 * The discovery screen: a ViewPager with a group-list page and an empty game page, linked to a
 * TabLayout. Each tab gets a custom text view, styled large, bold and dark when selected and
 * smaller, normal and grey otherwise. The create button asks the presenter for the group-owner
 * auth status, and GroupOwnerAuthStatusGet sends the user to verification, a pending toast, group
 * creation or a server message depending on that status. Join results from the presenter open the
 * chat screen keyed by dialogId. The shadow layout sl is hidden while the game tab is selected.
 */
package com.branerio.aifun.ui.discovery.grouplist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.grouplist.bean.AuthStatus;
import com.branerio.aifun.ui.discovery.grouplist.contract.DiscoveryContract;
import com.branerio.aifun.ui.discovery.grouplist.presenter.DiscoveryPresenter;
import com.branerio.aifun.ui.discovery.jgroup.cert.GroupOwnCertActivity;
import com.branerio.aifun.ui.discovery.jgroup.create.CreateGroupActivity;
import com.branerio.aifun.ui.discovery.jgroup.list.GroupListFragment;
import com.branerio.aifun.ui.search.SearchActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.ShadowLayout;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.telegram.sgnet.SGAifunGroupRpc;

public class DiscoveryFragment extends BaseFragment<DiscoveryContract.Presenter>
        implements DiscoveryContract.View {

    private ImageView bg;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragmentList;
    private ConstraintLayout clCreate;
    private ImageView ivSearch;
    /**
     * Hidden while the 游戏 tab is selected and shown for any other tab.
     */
    private ShadowLayout sl;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initView(View mView) {
        bg = (ImageView) mView.findViewById(R.id.bg);
        tabLayout = (TabLayout) mView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);

        // The order of this list is the tab order: the group list is tab 0 and the game page is
        // tab 1.
        fragmentList = new ArrayList<>();
        fragmentList.add(new GroupListFragment());
        fragmentList.add(new GameEmptyFragment());

        viewPager.setAdapter(new PageAdapter(getChildFragmentManager(), fragmentList));
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt returns tabs only after setupWithViewPager has created one tab per page; the
        // two fragments give exactly the two tabs titled here.
        tabLayout.getTabAt(0).setText("群组");
        tabLayout.getTabAt(1).setText("游戏");

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(getContext());
                tab.setCustomView(textView);//给每一个tab设置view
                textView.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                //重新设置了 tab的布局之后，文字就没了，需要重新添加
                textView.setText(tab.getText());
                textView.setTextSize(20);
                textView.setLines(1);
                textView.setTextColor(Color.parseColor("#111111"));
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);//选中后为粗体
                // Tab 0 starts out selected, so it keeps the 20sp bold dark style, and every other
                // tab starts at 16sp normal grey, matching what updateTabTextView applies when the
                // selection changes.
                if (i != 0) {
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));//未选中为常规字体
                    textView.setTextSize(16);
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
                // Matching is done on the tab's text, so changing the 游戏 title set above would
                // stop sl from being hidden.
                if (tab.getText().equals("游戏")) {
                    sl.setVisibility(View.GONE);
                } else {
                    sl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        clCreate = (ConstraintLayout) mView.findViewById(R.id.clCreate);
        // The presenter fetches the auth status and delivers the result to
        // GroupOwnerAuthStatusGet.
        clCreate.setOnClickListener(view -> getPresenter().getGroupOwnerAuthStatus());

        ivSearch = (ImageView) mView.findViewById(R.id.ivSearch);
        ivSearch.setOnClickListener(view ->
                startActivity(new Intent(getActivity(), SearchActivity.class)));

        sl = (ShadowLayout) mView.findViewById(R.id.sl);
    }

    @Override
    public DiscoveryContract.Presenter onBindPresenter() {
        return new DiscoveryPresenter(this);
    }

    @Override
    public void groupListGet(List<SGAifunGroupRpc.GroupDescription> data) {
    }

    /**
     * Serves fragments from the shared list in order, so the page count equals the list size,
     * which is two here.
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


    //修改TabLayout标题文字的样式（颜色，是否加粗）
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {

        // Relies on the TabLayout's inner structure: child 0 holds one view per tab, and the
        // styled TextViews are direct children of the view at tab.getPosition(); any other child
        // type is skipped.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);

        ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());

        int tabChildsCount = vgTab.getChildCount();

        // Applies the same 20sp/16sp, bold/normal and dark/grey values that initView sets, so a
        // tab looks the same whether its style came from setup or from a selection change.
        if (isSelect) {//选中状态
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(20);
                    ((TextView) tabViewChild).setTypeface(((TextView) tabViewChild).getTypeface(), Typeface.BOLD);//选中后为粗体
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#111111"));
                }
            }
        } else {//未选中状态
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(16);
                    ((TextView) tabViewChild).setTypeface(Typeface.create(((TextView) tabViewChild).getTypeface(), Typeface.NORMAL));//未选中为常规字体
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }

    @Override
    public void GroupOwnerAuthStatusGet(AuthStatus status) {
        Gson gson = new Gson();
        Log.d("TAG", "GroupOwnerAuthStatusGet: " + gson.toJson(status));
        // Status 0 starts verification, 1 shows a pending toast, 2 opens group creation and 3
        // shows the server's own text; any other value shows a generic server-error toast.
        switch (status.getAuthStatus()) {
            case 0:
                // The verification route is tried first; only if navigation is interrupted does
                // GroupOwnCertActivity open directly, and the found, lost and arrival callbacks do
                // nothing.
                ARouter.getInstance().build("/info/verify_activity").navigation(getContext(), new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {

                    }

                    @Override
                    public void onArrival(Postcard postcard) {

                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        startActivity(new Intent(getActivity(), GroupOwnCertActivity.class));
                    }
                });
                break;
            case 1:
                ToastUtils.showLong("申请中");
                break;
            case 2:
                startActivity(new Intent(getActivity(), CreateGroupActivity.class));
                break;
            case 3:
                ToastUtils.showLong(status.getAuthStatusText());
                break;
            default:
                ToastUtils.showLong("服务器未知错误");
        }
    }

    @Override
    public void groupJoin(Long dialogId) {
        Intent intent = new Intent(getActivity(), SGChatActivity.class);
        intent.putExtra("dialogId", dialogId);
        startActivity(intent);
    }

    /**
     * Behaves the same as groupJoin: both open the chat screen with the given dialogId as an
     * extra.
     */
    @Override
    public void isAlreadyInGroup(Long dialogId) {
        Intent intent = new Intent(getActivity(), SGChatActivity.class);
        intent.putExtra("dialogId", dialogId);
        startActivity(intent);
    }

    /**
     * Binds GroupDescription items into item_discovery_group rows, and each row's add button asks
     * the presenter to join that group.
     */
    private class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

        private List<SGAifunGroupRpc.GroupDescription> mDataList;

        GroupAdapter(List<SGAifunGroupRpc.GroupDescription> list) {
            mDataList = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery_group, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Glide is tied to the host activity, so image loads follow that activity's lifecycle.
            Glide.with(getActivity()).load(mDataList.get(position).getSmallAvatarUrl()).into(holder.imgAvatar);
            holder.tvGroupName.setText(mDataList.get(position).getGroupTitle());
            // MessageFormat fills {0}; if the value is numeric it gets locale grouping, so 1234
            // shows as 1,234 in an English locale.
            holder.tvGroupOwnName.setText(MessageFormat.format("领主： {0}", mDataList.get(position).getGroupOwnerNickName()));
            holder.tvTotalMemberNumber.setText(MessageFormat.format("人数： {0}", mDataList.get(position).getTotalMemberNumber()));
            holder.tvGroupAnnouncementContent.setText(mDataList.get(position).getGroupAnnouncementContent());
            // The click reads the item at the position it was bound with and sends that group's
            // owner ID and group ID to the presenter.
            holder.clAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPresenter().joinGroup(mDataList.get(position).getGroupOwnerId(),
                            mDataList.get(position).getGroupId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ShapeableImageView imgAvatar;
            TextView tvGroupName;
            TextView tvGroupOwnName;
            TextView tvTotalMemberNumber;
            TextView tvGroupAnnouncementContent;
            ConstraintLayout clAdd;

            /**
             * Caches the row's child views once, so binding does not repeat the lookups.
             */
            public ViewHolder(final View itemView) {
                super(itemView);
                imgAvatar = itemView.findViewById(R.id.imgAvatar);
                tvGroupName = itemView.findViewById(R.id.tvGroupName);
                tvGroupOwnName = itemView.findViewById(R.id.tvGroupOwnName);
                tvTotalMemberNumber = itemView.findViewById(R.id.tvTotalMemberNumber);
                tvGroupAnnouncementContent = itemView.findViewById(R.id.tvGroupAnnouncementContent);
                clAdd = itemView.findViewById(R.id.clAdd);
            }
        }
    }
}
