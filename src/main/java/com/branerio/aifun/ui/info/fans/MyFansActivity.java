/*
 * Shows the current user's following list or fans list in a RecyclerView, filters it by nickname,
 * and lets the user follow or unfollow each row. onCreate reads the intent's type to pick the
 * title and asks the presenter for the list. The presenter answers through accountGet, which keeps
 * the raw users for search, rebuilds the FansBean rows and resets followOverrides. A row tap sends
 * a focus request and records the new state in followOverrides, so convert redraws the right label
 * when rows are rebound, and userFocusGet then toasts the outcome.
 */
package com.branerio.aifun.ui.info.fans;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.fans.contract.FansContract;
import com.branerio.aifun.ui.info.fans.presenter.FansPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGRpcStructure;

public class MyFansActivity extends BaseActivity<FansContract.Presenter> implements FansContract.View {

    /**
     * This is the backing list handed to the adapter at construction. Later loads and searches go
     * through giftAdapter.setList instead.
     */
    private List<FansBean> packList = new ArrayList<>();
    private RecyclerView recyclerView;
    private GiftAdapter giftAdapter;

    private EditText etSearch;
    /**
     * Holds the last unfiltered list from accountGet. It is null until the first load, and while
     * it is null the search watcher does nothing.
     */
    private List<SGRpcStructure.RecommendUserBasicInfo> recommendUserBasicInfoList;
    /** Follow state changed by row taps since the last accountGet, keyed by userId. */
    private final Map<Long, Boolean> followOverrides = new HashMap<>();

    /**
     * A value of 1 selects the following list, and any other value gets the fans title. convert
     * styles the row button only when the value is 1 or 2.
     */
    private int type;
    private ImageView imgBack;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> finish());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        etSearch = (EditText)findViewById(R.id.etSearch);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        giftAdapter = new GiftAdapter(packList);
        giftAdapter.setEmptyView(getEmptyDataView());
        recyclerView.setAdapter(giftAdapter);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which takes the fans branch for the title.
        type = intent.getIntExtra("type", 0);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (type == 1)
        {
            tvTitle.setText("关注");
        }
        else
        {
            tvTitle.setText("粉丝");
        }

        // The request code is the reverse of type: type 1 (following) sends 0, and any other type
        // sends 1. The signed-in user's uin is sent with it.
        getPresenter().getMyGzOrFens(type==1?0:1, UserConfigCenter.getInstance().getClientUserUin());
        addKeyListener();
    }

    private void addKeyListener()
    {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filter the loaded users by nickname
                String context = etSearch.getText().toString().trim();
                // An empty or unloaded list returns early, so typing before the first response
                // leaves the adapter unchanged.
                int rSize = recommendUserBasicInfoList == null ? 0 : recommendUserBasicInfoList.size();
                if (rSize == 0) return;
                int i,index;
                String name = "";
                List<FansBean> listFans;
                listFans = new ArrayList<>();
                for(i=0;i< recommendUserBasicInfoList.size();i++)
                {
                    name = recommendUserBasicInfoList.get(i).getNickName();
                    // indexOf is case-sensitive. An empty query matches every name because indexOf
                    // of "" is 0. For example, the query "li" on "Alice" gives 1 and keeps that
                    // row.
                    index = name.indexOf(context);
                    if (index != -1) {
                        FansBean fansBean = new FansBean();
                        fansBean.setIsFocus_(recommendUserBasicInfoList.get(i).getIsFocus());
                        fansBean.setUserId_(recommendUserBasicInfoList.get(i).getUserId());
                        fansBean.setNickName_(recommendUserBasicInfoList.get(i).getNickName());
                        fansBean.setSmallAvatarUrl_(recommendUserBasicInfoList.get(i).getSmallAvatarUrl());
                        fansBean.setTime_(recommendUserBasicInfoList.get(i).getTime());
                        listFans.add(fansBean);
                    }
                }
                // Filtered rows still read followOverrides in convert because overrides are keyed
                // by userId, so a tapped follow state survives filtering.
                giftAdapter.setList(listFans);
                giftAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_my_fans;
    }

    @Override
    public FansContract.Presenter onBindPresenter() {
        return new FansPresenter(this);
    }

    /**
     * The adapter shows this view when it has no rows. Its button closes the screen.
     */
    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_collect_gift, recyclerView, false);
        Button btnGoLook = (Button) notDataView.findViewById(R.id.btnGoLook);
        btnGoLook.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        return notDataView;
    }

    /**
     * Holds the fields a row needs, copied from RecommendUserBasicInfo. isFocus_ feeds the
     * fans-list label, and userId_ keys followOverrides and profile navigation.
     */
    class FansBean {
        public long isFocus_;
        public long userId_;
        public String nickName_;
        public String smallAvatarUrl_;
        public long time_;

        public long getIsFocus_() {
            return isFocus_;
        }

        public void setIsFocus_(long isFocus_) {
            this.isFocus_ = isFocus_;
        }

        public long getUserId_() {
            return userId_;
        }

        public void setUserId_(long userId_) {
            this.userId_ = userId_;
        }

        public String getNickName_() {
            return nickName_;
        }

        public void setNickName_(String nickName_) {
            this.nickName_ = nickName_;
        }

        public String getSmallAvatarUrl_() {
            return smallAvatarUrl_;
        }

        public void setSmallAvatarUrl_(String smallAvatarUrl_) {
            this.smallAvatarUrl_ = smallAvatarUrl_;
        }

        public long getTime_() {
            return time_;
        }

        public void setTime_(long time_) {
            this.time_ = time_;
        }
    }

    private class GiftAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {

        public GiftAdapter(List<FansBean> data) {
            super(R.layout.item_fans, data);
        }

        /**
         * Runs on every bind, including when a recycled view is reused while scrolling. That is
         * why each listener and label is set again here from pack and followOverrides.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, FansBean pack) {

            ShapeableImageView shapeableImageView = baseViewHolder.findView(R.id.shapeableImageView);
            Glide.with(shapeableImageView.getContext()).load(pack.getSmallAvatarUrl_()).error(R.drawable.logo).into(shapeableImageView);

            TextView tvTitle = baseViewHolder.findView(R.id.tvTitle);
            tvTitle.setText(pack.getNickName_());

            Button btnCtrlC = baseViewHolder.findView(R.id.btnCtrlC);
            // The tap handler decides by the button's current text rather than by pack or
            // followOverrides, so the label drawn below is the state it toggles from.
            btnCtrlC.setOnClickListener(new PerfectClickListener() {

                @Override
                protected void onNoDoubleClick(View v) {
                    // Following list: "已关注" sends "2" and switches the label to "关注", and any
                    // other text sends "1" and switches back. pack is never changed, so without
                    // the recorded override a rebind would redraw the old label.
                    if (type == 1) {
                        if (btnCtrlC.getText().toString().trim().equals("已关注"))
                        {
                            getPresenter().getUserFocus(pack.getUserId_(), "2");
                            followOverrides.put(pack.getUserId_(), false);
                            btnCtrlC.setText("关注");
                            btnCtrlC.setTextColor(getResources().getColor(R.color.app_color_FA4E39));
                            btnCtrlC.setBackground(getResources().getDrawable(R.drawable.bg_item_concered_cancel));
                        }
                        else
                        {
                            getPresenter().getUserFocus(pack.getUserId_(), "1");
                            followOverrides.put(pack.getUserId_(), true);
                            btnCtrlC.setText("已关注");
                            btnCtrlC.setTextColor(getResources().getColor(R.color.app_color_BFBFBF));
                            btnCtrlC.setBackground(getResources().getDrawable(R.drawable.bg_item_post_group));
                        }
                    }
                    else
                    {
                        // Fans list: "回粉" sends "1" and shows "互相关注", and any other text sends "2"
                        // and shows "回粉" again.
                        if (btnCtrlC.getText().toString().trim().equals("回粉"))
                        {
                            getPresenter().getUserFocus(pack.getUserId_(), "1");
                            followOverrides.put(pack.getUserId_(), true);
                            btnCtrlC.setText("互相关注");
                            btnCtrlC.setTextColor(getResources().getColor(R.color.app_color_FA4E39));
                            btnCtrlC.setBackground(getResources().getDrawable(R.drawable.bg_item_post_group));
                        }
                        else
                        {
                            getPresenter().getUserFocus(pack.getUserId_(), "2");
                            followOverrides.put(pack.getUserId_(), false);
                            btnCtrlC.setText("回粉");
                            btnCtrlC.setTextColor(getResources().getColor(R.color.app_color_FA4E39));
                            btnCtrlC.setBackground(getResources().getDrawable(R.drawable.bg_item_concered_cancel));
                        }
                    }
                }
            });
            // A tap since the last load decides the label. Otherwise the following list shows
            // "已关注" and the fans list uses data: isFocus_ 0 gives "回粉", any other value
            // gives "互相关注".
            Boolean followed = followOverrides.get(pack.getUserId_());
            if (type == 1)
            {
                if (followed != null && !followed)
                {
                    btnCtrlC.setText("关注");
                    btnCtrlC.setTextColor(getResources().getColor(R.color.app_color_FA4E39));
                    btnCtrlC.setBackground(getResources().getDrawable(R.drawable.bg_item_concered_cancel));
                }
                else
                {
                    btnCtrlC.setText("已关注");
                    btnCtrlC.setTextColor(getResources().getColor(R.color.app_color_BFBFBF));
                    btnCtrlC.setBackground(getResources().getDrawable(R.drawable.bg_item_post_group));
                }
            }
            if (type == 2)
            {
                // Example: a fan with nonzero isFocus_ and no override shows "互相关注". After a tap
                // to unfollow, the false override takes precedence and the row shows "回粉" on every
                // later bind.
                if (followed != null ? !followed : pack.isFocus_ == 0)
                {
                    btnCtrlC.setText("回粉");
                    btnCtrlC.setTextColor(getResources().getColor(R.color.app_color_FA4E39));
                    btnCtrlC.setBackground(getResources().getDrawable(R.drawable.bg_item_concered_cancel));
                }
                else
                {
                    btnCtrlC.setText("互相关注");
                    btnCtrlC.setTextColor(getResources().getColor(R.color.app_color_BFBFBF));
                    btnCtrlC.setBackground(getResources().getDrawable(R.drawable.bg_item_concered_cancel));
                }
            }

            LinearLayout line_go_to_person = baseViewHolder.findView(R.id.line_go_to_person);
            line_go_to_person.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Opens the profile route and passes the row's userId_ as the "userId" extra.
                    ARouter.getInstance().build("/news/UserActivity")
                            .withLong("userId", pack.userId_)
                            .navigation();
                }
            });
            // This listener is empty, so the row container takes clicks and does nothing with
            // them.
            ConstraintLayout constraintLayout = baseViewHolder.findView(R.id.constraintLayout);
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void packRecordsGet(List<SGAifunGameRpc.Pack> data) {

    }

    /**
     * Replaces all rows with the response and keeps the raw list for search. Overrides are cleared
     * so that the new data's isFocus values decide the labels again. Any text already in the
     * search box is not reapplied, so every loaded row is shown.
     */
    @Override
    public void accountGet(List<SGRpcStructure.RecommendUserBasicInfo> accounts) {

        recommendUserBasicInfoList = accounts;
        followOverrides.clear();
        List<FansBean> listFans;
        listFans = new ArrayList<>();
        for(int i=0;i<accounts.size();i++)
        {
            FansBean fansBean = new FansBean();
            fansBean.setIsFocus_(accounts.get(i).getIsFocus());
            fansBean.setUserId_(accounts.get(i).getUserId());
            fansBean.setNickName_(accounts.get(i).getNickName());
            fansBean.setSmallAvatarUrl_(accounts.get(i).getSmallAvatarUrl());
            fansBean.setTime_(accounts.get(i).getTime());
            listFans.add(fansBean);
        }
        giftAdapter.setList(listFans);
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * The argument is compared with "2", the same code the row taps send to unfollow. "2" shows
     * the unfollow toast, and any other value shows the follow toast.
     */
    @Override
    public void userFocusGet(String accounts) {

        if (accounts.equals("2"))
        {
            ToastUtils.showShort("取消关注成功！");
        }
        else
        {
            ToastUtils.showShort("关注成功！");
        }
    }
}
