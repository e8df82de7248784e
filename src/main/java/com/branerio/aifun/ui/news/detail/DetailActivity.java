/*
 * Shows one article from the articleId and authorId intent extras. onCreate wires the views and
 * asks the presenter for the article and its comments; the presenter answers through the
 * DetailContract.View callbacks, which fill the views. Taps on comment send, like, collect, join
 * and share go back to the presenter, and each result callback updates the local flags and icons.
 * mArticle is shared state: it is set only by groupArticleGet, and collect and most share targets
 * read it. Two nested adapters draw the comment list and the category chips.
 */
package com.branerio.aifun.ui.news.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.branerio.aifun.R;
import com.branerio.aifun.ShareManager;
import com.branerio.aifun.ui.news.detail.contract.DetailContract;
import com.branerio.aifun.ui.news.detail.presenter.DetailPresenter;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.shaohui.bottomdialog.BottomDialog;

import org.ShadowLayout;
import org.greenrobot.eventbus.EventBus;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public class DetailActivity extends BaseActivity<DetailContract.Presenter> implements DetailContract.View, WbShareCallback {
    /**
     * groupOwnerId and groupId stay -1 until initGroup parses them from a loaded article with a
     * group; a join tap before that sends -1 for both.
     */
    private long groupOwnerId = -1L;
    private long groupId = -1L;
    private WebView webView;
    private long articleId;
    private long authorId;
    private RecyclerView rvDiscuss;
    private RecyclerView rvCategory;
    private ImageView imageView;
    private TextView tvCommentNum;
    private Toolbar toolbar;
    private CollapsingToolbarLayout ctlCollapsingLayout;
    private ImageView imgCardGameIcon;
    private TextView tvCardGameName;
    private TextView tvCardGameContent;
    private ConstraintLayout btnJoin;
    private ConstraintLayout clDownloadGame;
    private ShadowLayout sl;
    private AppCompatImageView ivCollect;
    private ShapeableImageView sbImgAuthor;
    private TextView tvAuthor;
    private TextView tvTime;
    private TextView tvTitle;
    private ImageView ivLike;
    /**
     * Mirror the server's like and collect state for this article; groupArticleGet seeds them and
     * the result callbacks update them.
     */
    private Boolean isLike = false;
    private Boolean isCollected = false;
    /**
     * Holds the like state asked for by the latest tap, so likeSent applies the requested state
     * rather than flipping isLike again.
     */
    private boolean likeRequested;
    private EditText etComment;
    private AppCompatImageView ivShare;
    private BottomDialog shareDialog;
    /**
     * Set by groupArticleGet and null before it runs; the collect and share handlers read it.
     */
    private SGAifunGameRpc.Article mArticle;
    private FloatingActionButton faBtn;


    @Override
    protected int setContentView() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctlCollapsingLayout = findViewById(R.id.ctlCollapsingLayout);
        ctlCollapsingLayout.setCollapsedTitleTextColor(Color.BLACK);
        webView = findViewById(R.id.webView);
        // A WebView loads no images over the network when blocking is on, so it is turned off
        // here; mixed-content compatibility mode exists only from API 21 (LOLLIPOP), hence the
        // version check.
        webView.getSettings().setJavaScriptEnabled(true);  //支持js
        webView.getSettings().setBlockNetworkImage(false);//解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        Intent intent = getIntent();
        // A missing extra gives 0, which is then passed unchanged to every presenter call for this
        // screen.
        articleId = intent.getLongExtra("articleId", 0L);
        authorId = intent.getLongExtra("authorId", 0L);
        rvDiscuss = findViewById(R.id.rvDiscuss);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvDiscuss.setLayoutManager(layoutManager);
        // The article request takes the id as a String, while the comment request takes the long.
        getPresenter().GetGroupArticle("" + articleId);
        getPresenter().getDiscuss(articleId);
        imageView = findViewById(R.id.imageView);
        tvCommentNum = findViewById(R.id.tvCommentNum);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                .init();
        etComment = findViewById(R.id.etComment);
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled: the field text is passed as-is to
                // sendComment, then the keyboard is hidden and the field cleared. Returning true
                // consumes the action, and any other action returns false so the default handling
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String discuss = v.getText().toString();
                    Log.d("SelectModel", "onEditorAction: " + discuss);
                    getPresenter().sendComment(discuss, articleId, authorId);
                    //收起键盘
                    KeyboardUtils.hideSoftInput(DetailActivity.this);
                    etComment.setText("");
                    return true;
                }
                return false;
            }
        });
        rvCategory = findViewById(R.id.rvCategory);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        rvCategory.setLayoutManager(flexboxLayoutManager);
        imgCardGameIcon = findViewById(R.id.imgCardGameIcon);
        tvCardGameName = findViewById(R.id.tvCardGameName);
        tvCardGameContent = findViewById(R.id.tvCardGameContent);
        btnJoin = findViewById(R.id.btnJoin);
        // Uses whatever group ids initGroup has stored; the card holding this button is hidden
        // when the article has no group.
        btnJoin.setOnClickListener(v -> {
            getPresenter().joinGroup(groupOwnerId, groupId);
        });
        clDownloadGame = findViewById(R.id.clDownloadGame);
        sl = findViewById(R.id.sl);
        ivCollect = findViewById(R.id.ivCollect);
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs mArticle, which is assigned only in groupArticleGet; a tap before the
                // article has loaded does nothing.
                if (mArticle == null) return;
                getPresenter().addCollect(UserConfigCenter.getInstance().getClientUserUin(), mArticle.getId());
            }
        });
        sbImgAuthor = findViewById(R.id.sbImgAuthor);
        tvAuthor = findViewById(R.id.tvAuthor);
        tvTime = findViewById(R.id.tvTime);
        tvTitle = findViewById(R.id.tvTitle);
        ivLike = findViewById(R.id.likeButton);
        if (ivLike != null) {
            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries the opposite of the current state, so the button acts as
                    // a toggle. For example, isLike false sends true, and likeSent then shows the
                    // selected icon.
                    likeRequested = !isLike;
                    getPresenter().sendLike(0, articleId, likeRequested);
                }
            });
        }
        ivShare = findViewById(R.id.ivShare);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new BottomDialog is built on each tap, and initShareDialog wires the buttons
                // once the layout is inflated.
                shareDialog = BottomDialog.create(getSupportFragmentManager());
                shareDialog.setViewListener(view -> initShareDialog(view)).setLayoutRes(R.layout.dialog_bottom_share).show();
            }
        });
    }

    /**
     * Targets other than Weibo need mArticle for the URL, so until the article has loaded those
     * taps do nothing; cancel dismisses the dialog stored in shareDialog.
     */
    private void initShareDialog(View view) {
        ConstraintLayout clCancel = view.findViewById(R.id.clCancel);
        clCancel.setOnClickListener(button -> shareDialog.dismiss());
        ConstraintLayout clWeChat = view.findViewById(R.id.clWeChat);
        // This button and the next both call share2Wx with the article URL and differ only in the
        // last argument, 0 here and 1 there.
        clWeChat.setOnClickListener(button -> {
            if (mArticle == null) return;
            ShareManager.Companion.getShareManager().share2Wx(getContext(), mArticle.getUrl(), 0);
        });
        ConstraintLayout clWeChatMoments = view.findViewById(R.id.clWeChatMoments);
        clWeChatMoments.setOnClickListener(button -> {
            if (mArticle == null) return;
            ShareManager.Companion.getShareManager().share2Wx(getContext(), mArticle.getUrl(), 1);
        });
        ConstraintLayout clQQ = view.findViewById(R.id.clQQ);
        clQQ.setOnClickListener(button -> {
            if (mArticle == null) return;
            ShareManager.Companion.getShareManager().share2QQ(this, mArticle.getUrl(), mArticle.getCoverUrl(), mArticle.getTitle(), "");
        });
        ConstraintLayout clWeibo = view.findViewById(R.id.clWeibo);
        // share2Weibo receives only the activity; its outcome comes back through the
        // WbShareCallback methods below.
        clWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.Companion.getShareManager().share2Weibo(DetailActivity.this);
            }
        });
    }


    @Override
    public DetailContract.Presenter onBindPresenter() {
        return new DetailPresenter(this);
    }

    @Override
    public void DiscussGet(List<SGAifunArticleRpc.Comment> discussList) {
        // Each call builds a new adapter over the given list, so a refresh replaces the whole list
        // rather than updating it.
        DiscussAdapter adapter = new DiscussAdapter(discussList);
        rvDiscuss.setAdapter(adapter);
        // MessageFormat formats the count with the default locale's number grouping, so 1234
        // comments shows as "共1,234条评论".
        tvCommentNum.setText(MessageFormat.format("共{0}条评论", discussList.size()));
    }

    @Override
    public void commentSend() {
        ToastUtils.showLong("评论成功");
        // Refetching the comments makes the presenter call DiscussGet again, which redraws the
        // list and the count with the new comment.
        getPresenter().getDiscuss(articleId);
    }

    @Override
    public void groupArticleGet(SGAifunGameRpc.Article article) {
        Log.d("groupArticleGet", "Article: " + new Gson().toJson(article));
        mArticle = article;
        // Categories are a comma-separated string, and each piece becomes one chip. Java's split
        // drops trailing empty pieces, so "a,b," gives two chips, but ",a" gives an empty chip and
        // then "a".
        if (!article.getCategory().equals("") && !article.getCategory().isEmpty() && article.getCategory() != null) {
            String[] strings = article.getCategory().split(",");
            LabelAdapter labelAdapter = new LabelAdapter(strings);
            rvCategory.setAdapter(labelAdapter);
        }
        Glide.with(getContext()).load(article.getGroupPicUrl()).into(imgCardGameIcon);
        tvCardGameName.setText(article.getGroupTitle());
        toolbar.setTitle(article.getTitle());
        Log.e("URL==", "" + EncodeUtils.urlDecode(article.getUrl()));
        // The stored URL is percent-encoded, so it is decoded first (for example %3A becomes :)
        // before the WebView loads it.
        webView.loadUrl(EncodeUtils.urlDecode(article.getUrl()));
        String[] coverUrls = article.getCoverUrl().split(",");
        // Only the first entry of the comma-separated cover list is shown; split always returns at
        // least one element, so index 0 exists.
        String coverUrl = coverUrls[0];
        Log.d("DetailActivity", "groupArticleGet: " + coverUrl);
        Glide.with(this).load(coverUrl).into(imageView);
        // With no author, a fixed avatar drawable and a fixed placeholder name are shown;
        // otherwise a generic avatar is shown with the author's name.
        if (article.getAuthor() == null || article.getAuthor().equals("")) {
            Glide.with(this).load(R.drawable.ark20201210_001246).into(sbImgAuthor);
            tvAuthor.setText("游戏陀螺");
        } else {
            Glide.with(this).load(R.drawable.ellipse_3).into(sbImgAuthor);
            tvAuthor.setText(article.getAuthor());
        }
        tvTitle.setText(article.getTitle());

        // The time string is parsed as epoch milliseconds and formatted as yyyy-MM-dd HH:mm in the
        // default locale; a non-numeric string throws NumberFormatException.
        tvTime.setText(TimeUtils.millis2String(Long.parseLong(article.getTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));

        // Only 0 and 1 are handled; any other value leaves isCollected and the layout's icon as
        // they were.
        if (article.getIsCollected() == 0) {  //未被收藏
            isCollected = false;
            ivCollect.setImageResource(R.drawable.ic_collect_normal);
        } else if (article.getIsCollected() == 1) { //被收藏
            isCollected = true;
            ivCollect.setImageResource(R.drawable.ic_collect_selected);
        }

        // Unlike the collect check, any nonzero value counts as liked.
        if (article.getIsLiked() == 0) {  //未被点赞
            isLike = false;
            ivLike.setImageResource(R.drawable.ic_like_normal);
        } else {
            isLike = true;
            ivLike.setImageResource(R.drawable.ic_like_selected);
        }

        initGroup(article);

    }

    private void initGroup(SGAifunGameRpc.Article article) {
        // An empty group id hides the group card (sl). Otherwise both ids are parsed as longs for
        // the join button, and a non-numeric value throws NumberFormatException.
        if (article.getGroupId().isEmpty()) {
            hideGroup();
        } else {
            sl.setVisibility(View.VISIBLE);
            groupId = Long.parseLong(article.getGroupId());
            groupOwnerId = Long.parseLong(article.getGroupOwnerId());
        }
    }

    private void hideGroup() {
        sl.setVisibility(View.GONE);
    }

    @Override
    public void groupJoin(Long dialogId) {
        // The presenter supplies the dialog id once the join succeeds, and the chat screen
        // receives it under the "dialogId" extra.
        Intent intent = new Intent(this, SGChatActivity.class);
        intent.putExtra("dialogId", dialogId);
        startActivity(intent);
    }

    @Override
    public void collectAdd() {
        // addCollect sends no target state, so this callback flips the local flag and picks the
        // icon and toast from the state before the flip.
        if (isCollected) {
            isCollected = false;
            ivCollect.setImageResource(R.drawable.ic_collect_normal);
            toast("取消收藏成功");

        } else {
            isCollected = true;
            ivCollect.setImageResource(R.drawable.ic_collect_selected);
            toast("收藏成功");
        }
    }

    @Override
    public void likeSent() {
        // Applies the state held in likeRequested rather than flipping, so the icon matches what
        // the last tap asked for.
        if (!likeRequested) {
            isLike = false;
            ivLike.setImageResource(R.drawable.ic_like_normal);
            toast("取消点赞成功");
        } else {
            isLike = true;
            ivLike.setImageResource(R.drawable.ic_like_selected);
            toast("点赞成功");
        }
        // A one-entry map from article id to the new like state is posted on the default EventBus,
        // and any subscriber for HashMap receives it.
        HashMap<Long, Boolean> likeList = new HashMap<>();
        likeList.put(articleId, isLike);
        EventBus.getDefault().post(likeList);
    }

    @Override
    public void onWbShareSuccess() {
        Log.d("DetailActivity", "onWbShareSuccess: ");
    }

    @Override
    public void onWbShareCancel() {
        Log.d("DetailActivity", "onWbShareCancel: ");
    }

    @Override
    public void onWbShareFail() {
        Log.d("DetailActivity", "onWbShareFail: ");
    }


    /**
     * Binds each comment's sender name and content and loads its avatar, with a default avatar as
     * fallback; the list is held by reference, not copied.
     */
    private class DiscussAdapter extends RecyclerView.Adapter<DiscussAdapter.ViewHolder> {
        private List<SGAifunArticleRpc.Comment> mDiscusses;

        DiscussAdapter(List<SGAifunArticleRpc.Comment> discusses) {
            mDiscusses = discusses;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_discuss, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (mDiscusses.size() == 0) {
                ToastUtils.showLong("没有评论");
            }
            SGAifunArticleRpc.Comment comment = mDiscusses.get(position);
            holder.mtvName.setText(comment.getFromUsername());
            holder.mtvContent.setText(comment.getCommContent());
            holder.appCompatImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // ChatUtils loads the small avatar URL into the image and falls back to
            // default_user_avatar.
            ChatUtils.setAvatarData(holder.shapeableImageView, comment.getSmallAvatarUrl(), R.drawable.default_user_avatar);

        }

        @Override
        public int getItemCount() {
            return mDiscusses.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            MaterialTextView mtvName;
            MaterialTextView mtvContent;
            AppCompatImageView appCompatImageView;
            ShapeableImageView shapeableImageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mtvName = itemView.findViewById(R.id.mtvName);
                mtvContent = itemView.findViewById(R.id.mtvContent);
                appCompatImageView = itemView.findViewById(R.id.appCompatImageView);
                shapeableImageView = itemView.findViewById(R.id.shapeableImageView);
            }
        }


    }

    /**
     * Static, so it holds no reference to the activity; it shows one chip per category string in
     * the order given.
     */
    public static class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

        private final String[] category;

        public LabelAdapter(String[] category) {
            this.category = category;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_label, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Position comes from RecyclerView and stays below getItemCount, which is the array
            // length, so indexing stays in bounds.
            holder.tvLabel.setText(category[position]);
        }

        @Override
        public int getItemCount() {
            return category.length;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            MaterialTextView tvLabel;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvLabel = itemView.findViewById(R.id.tvLabel);
            }
        }

    }


}
