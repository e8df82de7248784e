/*
 * Shows the comments returned by the about-me comment query in a paged list and opens the item
 * each comment refers to. initView wires the adapter and its load-more module, then asks
 * DynamicPresenter for page 0 with size 10. Each scroll to the end asks for the next page.
 * aboutMeCommentGet appends each page and ends paging once a page holds fewer than 10 items.
 * Tapping a trend comment first fetches the trend, and trendsGet packs it into a MomentDefaultImg
 * and opens the moment detail page. Game comments open their page directly.
 */
package com.branerio.aifun.ui.info.dynamic.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.dynamic.contract.DynamicContract;
import com.branerio.aifun.ui.info.dynamic.presenter.DynamicPresenter;
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg;
import com.branerio.aifun.utils.Utils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGRpcStructure;

public class MyCommentFragment extends BaseFragment<DynamicContract.Presenter> implements DynamicContract.View {
    private RecyclerView recyclerView;
    private EssayAdapter essayAdapter;
    private OnItemMenuClickListener mItemMenuClickListener;
    private List<SGAifunArticleRpc.CommentBrief> articleBriefList = new ArrayList<>();
    /**
     * Read once when the fragment is created, and later stored as the user id inside the
     * MomentDefaultImg sent to the detail page.
     */
    private Long userId = UserConfigCenter.getInstance().getClientUserUin();


    /**
     * Index of the next page to request. It is incremented as soon as a request is sent, so it is
     * 1 after initView.
     */
    private int pageIndex = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_comment;
    }

    @Override
    protected void initView(View mView) {
        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        initEssayAdapter();
        // Load-more hooks are installed before the first request, so the first reply can already
        // call loadMoreEnd or loadMoreComplete.
        initEssayAdapterLoadMore();
        getPresenter().getAboutMeComment(pageIndex,10);
        pageIndex++;
    }

    private void initEssayAdapterLoadMore() {
        // With this off, a first page too short to fill the screen does not trigger an automatic
        // load of the next page.
        essayAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        essayAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Called by the load-more module when the end of the list is reached. It asks for the page at
     * pageIndex, then advances it.
     */
    private void loadMore() {
        getPresenter().getAboutMeComment(pageIndex,10);
        pageIndex++;
    }

    private void initEssayAdapter() {
        essayAdapter = new EssayAdapter(articleBriefList);
        recyclerView.setAdapter(essayAdapter);
        // The empty view shows while there are no comments, including before the first reply.
        essayAdapter.setEmptyView(getEmptyDataView());
    }
    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_collect_essay, recyclerView, false);
        Button btnGoLook = notDataView.findViewById(R.id.btnGoLook);
        btnGoLook.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The empty-state button closes the hosting activity instead of opening another
                // screen.
                getActivity().finish() ;
            }
        });
        return notDataView;
    }
    @Override
    public DynamicContract.Presenter onBindPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    public void aboutMeCommentGet(List<SGAifunArticleRpc.CommentBrief> data) {
        // Appends to the existing rows, and the 10 below must match the page size passed with each
        // request.
        essayAdapter.addData(data);
        // Example: a page of 7 comments ends paging through loadMoreEnd. A page of exactly 10
        // calls loadMoreComplete and waits for another scroll, and if that scroll returns an empty
        // page, the empty page ends paging.
        if (data.isEmpty() || data.size() < 10) {
            essayAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            essayAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void aboutMeLikeGet(List<SGRpcStructure.RecommendUserBasicInfo> data) {

    }

    @Override
    public void trendsGet(SGAifunTrendsRpc.Trends data) {
        // Closes the loading indicator opened by the title tap before anything else, so it is
        // closed even on the early return below.
        dismissLoading();
        // A reply without a body gives an empty trend, which has no detail page to open.
        if (data.getId() == 0) {
            return;
        }
        // groupOwnerId arrives as a string. For example, "123" becomes 123, and an empty string
        // leaves 0.
        long groupId = 0;
        if (!TextUtils.isEmpty(data.getGroupOwnerId())) {
            groupId = Long.parseLong(data.getGroupOwnerId());
        }

        // Arguments follow MomentDefaultImg's constructor order. The groupId variable here is the
        // parsed owner id, while data.getGroupId() fills an earlier slot.
        MomentDefaultImg momentDefaultImg = new MomentDefaultImg(data.getId(), userId, data.getTrendsContent(), data.getBigImageUrl(), data.getThumbnailUrl(), data.getPkeys(), data.getGroupId(), data.getTrendsTag(), data.getStatus(), data.getCreateTime(), data.getUpdateTime(), data.getNickName(), data.getSmallAvatarUrl(), data.getGroupSmallAvatarUrl(), data.getGroupTitle(), data.getTotalMemberNumber(), groupId, data.getIsLike(), data.getIsMine(), data.getVideoUrl(), data.getTrendsType(), data.getTrendsTitle(), data.getLikeNum());

        Gson gson = new Gson();
        // The whole moment travels as a JSON string extra under sMomentDefaultImg, so the detail
        // screen has to parse it back with a matching class.
        ARouter.getInstance().build("/news/MomentDetailActivity").withString("sMomentDefaultImg", gson.toJson(momentDefaultImg)).navigation();

    }

    /**
     * Implementing LoadMoreModule is what gives this adapter a working getLoadMoreModule().
     */
    private class EssayAdapter extends BaseQuickAdapter<SGAifunArticleRpc.CommentBrief, BaseViewHolder> implements LoadMoreModule {

        public EssayAdapter(@Nullable List<SGAifunArticleRpc.CommentBrief> data) {
            super(R.layout.item_my_comment, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, SGAifunArticleRpc.CommentBrief commentBrief) {
            // Each bind sets the avatar, the texts and both click listeners again, so a recycled
            // row never keeps an earlier comment's handlers.
            ShapeableImageView sbImg = baseViewHolder.findView(R.id.sbImg);
            ChatUtils.setNewAvatarData(sbImg, commentBrief.getSmallAvatarUrl());
            TextView tvName = baseViewHolder.findView(R.id.tvName);
            tvName.setText(commentBrief.getFromUsername());
            baseViewHolder.setText(R.id.tv_reply, commentBrief.getCommContent());
            TextView tvTitle = baseViewHolder.findView(R.id.tvTitle);
            tvTitle.setText(commentBrief.getContent());
            tvTitle.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(android.view.View v) {
                   // commType picks the target. 3 fetches the trend and waits for trendsGet, and 2
                   // opens the game page with commTypeId as gameId. 1 and 0 only show a short
                   // toast, and any other value does nothing.
                   int type = commentBrief.getCommType();
                    if (type == 3) {
                        showLoading();
                        // Pairs with dismissLoading in trendsGet. The trend is looked up by
                        // getFromUserId together with commTypeId as the trend id.
                        getPresenter().getTrends(commentBrief.getFromUserId(),commentBrief.getCommTypeId());
                    } else if (type == 2) {
                        ARouter.getInstance().build("/discovery/GameDetailActivity")
                                .withLong("gameId", commentBrief.getCommTypeId())
                                .navigation();
                    } else if (type == 1) {
                        //评论
                        ToastUtils.showShort("评论");
                    } else if (type == 0) {
                        //文章
                        ToastUtils.showShort("文章");
                    }
                }
            });
            sbImg.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(android.view.View v) {
                    // An avatar tap opens the user page for the comment's fromUserId.
                    ARouter.getInstance().build("/news/UserActivity")
                            .withLong("userId",commentBrief.getFromUserId())
                            .navigation();
                }
            });

            // Concatenating with an empty string turns whatever getTranslateTime returns into text
            // for setText.
            baseViewHolder.setText(R.id.tvTime, "" + Utils.getTranslateTime(commentBrief.getPostTime()));
        }
    }
}
