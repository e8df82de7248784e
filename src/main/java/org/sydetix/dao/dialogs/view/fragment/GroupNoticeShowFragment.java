/*
 * Displays a group's current notice with its poster's avatar, name and post time, all taken from
 * the fragment arguments. When no notice text is given, an empty layout is shown instead. Admins
 * get an Edit menu item that opens GroupNoticeEditFragment with the dialog id and notice text.
 * Back navigation finishes the host activity with RESULT_CANCELED. initData reads the arguments
 * first because the header, view and data setup, and the admin-only menu, all depend on those
 * fields.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DistributionCenter;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;

public class GroupNoticeShowFragment extends BaseFragment {

    @BindView(R.id.layout_groupnotice_show_empty)
    View mLayoutEmpty;
    @BindView(R.id.layout_groupnotice_show_content)
    View mLayoutContent;
    @BindView(R.id.iv_groupnotice_show_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_groupnotice_show_name)
    TextView mTvName;
    @BindView(R.id.tv_groupnotice_show_time)
    TextView mTvTime;
    @BindView(R.id.tv_groupnotice_show_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_groupnotice_show_adminedittips)
    TextView mTvAdminEditTips;

    /**
     * Missing argument keys leave these at 0 and mIsAdmin at false, so a call without arguments
     * shows the empty layout and no Edit item.
     */
    private long mDialogId, mPostUin, mPostTime;
    private String mPostName, mPostUserAvatar, mNotice;
    private boolean mIsAdmin;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置标题不可显示
        setHideHeaderView(true);
        // 加载布局
        View fragmentView = inflater.inflate(R.layout.fragment_groupnotice_show, container, false);
        // 控件绑定
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void initData() {
        // 读取参数
        readParam();
        // 初始化头部
        setupHeaderView();
        setupView();
        // 设置数据
        setupData();
    }

    private void readParam(){
        Bundle data = getArguments();
        if (data != null) {
            mIsAdmin = data.getBoolean("isAdmin");
            mDialogId = data.getLong("dialogId");
            mNotice = data.getString("notice");
            mPostUin = data.getLong("notice.postUin");
            mPostTime = data.getLong("notice.postTime");
            mPostUserAvatar = data.getString("notice.postAvatar");
        }
    }

    private void setupHeaderView(){
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = mHeaderView.findViewById(R.id.tv_header_title);
        tvTitle.setText(R.string.GroupNotice);
        setHasOptionsMenu(true);
        // 设置菜单不显示标题
        ((AppCompatActivity) getActivity()).setSupportActionBar(mHeaderView);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupView(){
        // The edit tip stays visible only for non-admins; admins get the Edit menu item instead.
        if(mIsAdmin){
            // 隐藏编辑提示
            mTvAdminEditTips.setVisibility(View.GONE);
        }
    }

    private void setupData(){
        // Covers both null and "", e.g. when there is no "notice" key at all.
        if(TextUtils.isEmpty(mNotice)){
            // 显示空布局
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mLayoutContent.setVisibility(View.GONE);
        }else {
            // 显示群公告详情
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            // 显示群公告部分
            mTvNotice.setText(mNotice);
            // 显示发布者头像
            ChatUtils.setAvatarData(mIvAvatar, mPostUserAvatar, R.drawable.default_user_icon);
            // 显示群公告作者
            SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(mPostUin);
            if (user != null) {
                mTvName.setText(user.name);
            } else {
                mTvName.setText(ChatUtils.getEncryptUin(mPostUin));
            }
            // 显示发布时间
            mTvTime.setText(LocaleController.formatAllTimeToMinute(mPostTime));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Non-admins get no right-hand item, so the toolbar_right_icon branch in
        // onOptionsItemSelected can only be reached by admins.
        if(mIsAdmin){
            // 加载右边菜单布局
            menuInflater.inflate(R.menu.header_right_btn, menu);
            MenuItem menuItem = menu.findItem(R.id.toolbar_right_icon);
            // 显示编辑按钮
            menuItem.setIcon(null);
            menuItem.setTitle(R.string.Edit);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int index = item.getItemId();
        if (index == android.R.id.home) {
            // 返回上一页
            getActivity().setResult(Activity.RESULT_CANCELED, null);
            getActivity().finish();
            return true;
        }else if(index == R.id.toolbar_right_icon){
            // 点击编辑按钮
            Bundle mBundle = new Bundle();
            mBundle.putLong("dialogId", mDialogId);
            mBundle.putString("notice", mNotice);
            GroupNoticeEditFragment mGroupNoticeEditFragment = new GroupNoticeEditFragment();
            // 设置参数
            mGroupNoticeEditFragment.setArguments(mBundle);
            // 打开新的页面
            ((BaseActivity)getActivity()).pushFragment(mGroupNoticeEditFragment, GroupNoticeEditFragment.class.getSimpleName());
        }
        return super.onOptionsItemSelected(item);
    }

}
