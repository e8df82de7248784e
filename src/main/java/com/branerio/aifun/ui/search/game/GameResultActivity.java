/*
 * Shows one game's details, screenshots and comments, and lets the user play, download, collect,
 * like or comment on it. onCreate reads the "gameId" and "groupId" extras, asks the presenter for
 * the game and its comments, and wires the controls. groupGameGet later fills the views and sets
 * downloadUrl, h5GameUrl, gameName and isCollected, which the button handlers read. A download tap
 * logs a record, then either opens the browser game in PlayGameActivity or downloads the APK to
 * savePath and installs it. Sending a comment or collecting goes through the presenter, whose
 * callbacks refresh the list or flip the collect icon.
 */
package com.branerio.aifun.ui.search.game;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.jakewharton.rxbinding4.view.RxView;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.play.PlayGameActivity;
import com.branerio.aifun.ui.search.game.contract.GameContract;
import com.branerio.aifun.ui.search.game.presenter.GamePresenter;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.utils.InstallApkUtil;
import org.sydetix.foundation.net.http.DownloadFactory;
import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.net.http.download.DownloadInfo;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public class GameResultActivity extends BaseActivity<GameContract.Presenter>
        implements GameContract.View {

    private TextView tvDownloadGame;
    private TextView tvGameName;
    private TextView tvCardGameName;
    private TextView tvGameType;
    private ConstraintLayout btnDownload;
    private ImageView imgBack;
    private ImageView ivLike;
    /**
     * When this is true, the like icon shows its normal state. changeLikeStatus flips it locally
     * without calling the presenter.
     */
    Boolean change = true;
    private TextView tvGameSummaryContent;
    private TextView tvCardGameContent;
    private EditText etComment;
    private ImageView imgGameBg;
    private ImageView imgGameThumbnail;
    private RecyclerView rvGameImg;
    private GameImageAdapter gameImageAdapter;
    private RecyclerView rvDiscuss;

    /**
     * Overwritten from the intent in onCreate and then parsed with Long.parseLong in several
     * places, so it must hold a decimal number.
     */
    private String gameId = "";
    private long groupId = 0;
    /**
     * Both links stay empty until groupGameGet runs. A download tap before then ends in the "empty
     * link" toast branch.
     */
    private String downloadUrl = "";
    private String h5GameUrl = "";
    private String gameName = "";
    private AppCompatImageView ivCollect;
    /**
     * Mirrors the collect icon. It is set from the server value in groupGameGet and flipped
     * locally in collectAdd.
     */
    private Boolean isCollected = false;

    private NotificationManager mNotificationManager;
    /**
     * Set on each download tap, then read by the download's onComplete and by onActivityResult.
     */
    private String savePath;

    @Override
    protected int setContentView() {
        return R.layout.activity_game_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        gameId = intent.getStringExtra("gameId");
        groupId = intent.getLongExtra("groupId", 0);

        // 获取小游戏信息请求
        getPresenter().getGroupGame(gameId);
        // 获取评论列表信息请求
        getPresenter().getGameComments(Long.parseLong(gameId), 0, 10);

        tvDownloadGame = findViewById(R.id.tvDownloadGame);
        tvGameName = findViewById(R.id.tvGameName);
        tvCardGameName = findViewById(R.id.tvCardGameName);
        tvGameType = findViewById(R.id.tvGameType);
        tvGameSummaryContent = findViewById(R.id.tvGameSummaryContent);
        tvCardGameContent = findViewById(R.id.tvCardGameContent);
        etComment = findViewById(R.id.etComment);

        imgGameBg = findViewById(R.id.imgGameBg);
        imgGameThumbnail = findViewById(R.id.imgGameThumbnail);
        rvGameImg = findViewById(R.id.rvGameImg);
        // A horizontal strip for the game's screenshots. rvDiscuss below keeps the default
        // vertical orientation.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGameImg.setLayoutManager(manager);

        rvDiscuss = findViewById(R.id.rvDiscuss);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        rvDiscuss.setLayoutManager(manager1);


        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's send action is handled, and it is consumed with true. The
                // text is sent as is, including when empty. The commentSend callback then
                // refetches the list.
                if (actionId==EditorInfo.IME_ACTION_SEND) {//根据actionId处理相关操作

                    final String keyword = textView.getText().toString();

                    Log.d("SelectModel", "onEditorAction: " + keyword);

                    getPresenter().sendComment(keyword, Long.parseLong(gameId));
                    KeyboardUtils.hideSoftInput(etComment);
                    // The field is cleared and the keyboard is hidden right after the request is
                    // made, without waiting for the server's answer.
                    etComment.setText("");

                    return true;
                }
                return false;
            }
        });

        btnDownload = findViewById(R.id.btnDownload);

        // throttleFirst lets only the first tap in each two-second window through. A quick double
        // tap therefore does not log two records or start two downloads.
        RxView.clicks(btnDownload)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        showLoading();
                        // 添加下载时的记录
                        getPresenter().gameDownload(UserConfigCenter.getInstance().getClientUserUin() + "", String.valueOf(groupId), gameId);

                        // The browser game takes precedence. If both links are set, the download
                        // URL is ignored.
                        if (!h5GameUrl.isEmpty() && !h5GameUrl.equals("")) {
                            tvDownloadGame.setText("开始游戏");
                            Intent h5intent = new Intent(GameResultActivity.this, PlayGameActivity.class);
                            // MessageFormat fills the placeholders in order. With h5GameUrl
                            // "games/run", the result is "games/run?phone=" followed by the user's
                            // phone and "&callingCode=" followed by the user's langCode.
                            String playUrl = MessageFormat.format("{0}?phone={1}&callingCode={2}", h5GameUrl, UserConfigCenter.getInstance().getCurrentUser().phone, UserConfigCenter.getInstance().getCurrentUser().langCode);
                            h5intent.putExtra("h5GameUrl", playUrl);
                            dismissLoading();
                            startActivity(h5intent);
                        } else if (!downloadUrl.isEmpty() && !downloadUrl.equals("")) {
                            Log.d("GameResultActivity", "btnDownload: getDownloadCachePath:= " + PathUtils.getDownloadCachePath());
                            Log.d("GameResultActivity", "btnDownload: downloadUrl:= " + downloadUrl);

                            // Takes the part after the last slash, so "files/v2/game.apk" gives
                            // "game.apk". A URL with no slash gives itself, since lastIndexOf
                            // returns -1 and the substring starts at 0.
                            final String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);

                            // The file name is appended directly to the app's external download
                            // path.
                            savePath = PathUtils.getExternalAppDownloadPath() + fileName;


                            DownloadFactory.getInstance().download(downloadUrl, savePath, new DownLoadObserver() {
                                @Override
                                public void onNext(DownloadInfo downloadInfo) {
                                    super.onNext(downloadInfo);
                                    downloadInfo.getProgress();
                                    downloadInfo.getTotal();
                                }

                                @Override
                                public void onComplete() {
                                    dismissLoading();
                                    // Installation starts from savePath only after the whole file
                                    // has arrived. The loading indicator is dismissed first.
                                    new InstallApkUtil(GameResultActivity.this).installApk(savePath);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissLoading();
                                    toast("下载失败");
                                }
                            });


                        } else {
                            // Neither a browser link nor a download link is set, so the loading
                            // shown above is dismissed and the user is told the link is empty.
                            dismissLoading();
                            toast("下载链接为空");
                        }

                    }
                });

        ivCollect = findViewById(R.id.ivCollect);

        // addCollect is called with the same arguments whether or not the game is already
        // collected. The icon only changes when the presenter calls collectAdd.
        ivCollect.setOnClickListener(view -> {
            // 收藏
            getPresenter().addCollect(UserConfigCenter.getInstance().getClientUserUin(), Long.valueOf(gameId));
        });

        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivLike = findViewById(R.id.ivLike);
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLikeStatus(ivLike);
            }
        });
    }

    /**
     * Each tap swaps between the selected and normal drawables and inverts change. No state is
     * sent anywhere.
     */
    private void changeLikeStatus(ImageView ivLike) {
        if (change) {
            change = false;
            ivLike.setImageResource(R.drawable.ic_like_selected);
        } else {
            change = true;
            ivLike.setImageResource(R.drawable.ic_like_normal);
        }
    }

    private Notification createNotification(Long max, Long progress, String content) {
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_download_apk);
        contentView.setProgressBar(R.id.bar, max.intValue(), progress.intValue(), false);
        contentView.setTextViewText(R.id.tv_des, content);
        contentView.setTextViewText(R.id.tv_progress, String.format(Locale.getDefault(), "%d%%", progress));
        Notification notification;

        // 8.0 及以上需要先创建通知渠道
        if (Build.VERSION.SDK_INT >= 26) {
            @SuppressLint("WrongConstant") NotificationChannel mChannel = new NotificationChannel("1", gameName, 4);
            mNotificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(mContext, "1")
                    .setCustomContentView(contentView)
                    .setSmallIcon(R.drawable.logo)
                    .build();

        } else {
            notification = new NotificationCompat.Builder(this, "1")
                    .setCustomContentView(contentView)
                    .setSmallIcon(R.drawable.logo)
                    .build();
        }
        return notification;
    }


    @Override
    public GameContract.Presenter onBindPresenter() {
        return new GamePresenter(this);
    }

    @Override
    public void groupGameGet(SGAifunGameRpc.Game data) {
        data.getPicUrls();

        // A comma-separated list becomes one image per entry, so "a.jpg,b.jpg" gives two items. An
        // empty string gives a single empty entry.
        final String[] split = data.getPicUrls().split(",");

        // img图片列表初始化
        initRvGameImg(split);

        tvGameName.setText(data.getName());
        tvCardGameName.setText(data.getName());
        tvGameType.setText(data.getTags());
        tvGameSummaryContent.setText(data.getDesc());
        tvCardGameContent.setText(data.getDesc());

        Glide.with(getContext()).load(data.getTopUrl()).into(imgGameBg);
        Glide.with(getContext()).load(data.getIconUrl()).into(imgGameThumbnail);

        // 多个下载地址以逗号分隔，取第一个
        final int commaIndex = data.getDownloadUrl().indexOf(",");
        // For example, "x.apk,y.apk" keeps "x.apk", while a value with no comma is kept whole.
        downloadUrl = commaIndex >= 0 ? data.getDownloadUrl().substring(0, commaIndex) : data.getDownloadUrl();
        h5GameUrl = data.getRedirectUrl();
        gameName = data.getName();

        // Sets only the button label here. Which action runs is decided again on each tap from
        // h5GameUrl.
        if (!h5GameUrl.isEmpty() && !h5GameUrl.equals("")) {
            tvDownloadGame.setText("开始游戏");

        }

        // 根据收藏状态设置图标
        if (data.getIsCollected() == 0) {
            isCollected = false;
            ivCollect.setImageResource(R.drawable.ic_collect_normal);
        } else if (data.getIsCollected() == 1) {
            isCollected = true;
            ivCollect.setImageResource(R.drawable.ic_collect_selected);
        }

    }

    @Override
    public void gameCommentsGet(List<SGAifunArticleRpc.Comment> data) {
        initRvDiscuss(data);
    }

    @Override
    public void commentSend(String msg) {
        ToastUtils.showLong("评论成功");
        // 重新获取评论列表
        getPresenter().getGameComments(Long.parseLong(gameId), 0, 100);
    }

    @Override
    public void collectAdd() {

        // 已经添加了收藏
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
    public void downloadGame() {
        Log.d("downloadGame", "下载记录已上传到服务器");
    }

    /**
     * Each call creates a new adapter and replaces the one on rvGameImg.
     */
    private void initRvGameImg(String[] images) {
        gameImageAdapter = new GameImageAdapter(images);
        rvGameImg.setAdapter(gameImageAdapter);
    }

    private void initRvDiscuss(List<SGAifunArticleRpc.Comment> data) {
        DiscussAdapter discussAdapter = new DiscussAdapter(data);
        rvDiscuss.setAdapter(discussAdapter);
    }

    /**
     * Shows each comment's sender name and text in one row. The list is held by reference and its
     * size drives getItemCount.
     */
    private class DiscussAdapter extends RecyclerView.Adapter<DiscussAdapter.ViewHolder> {

        private List<SGAifunArticleRpc.Comment> mDiscusses;

        DiscussAdapter(List<SGAifunArticleRpc.Comment> discusses) {
            mDiscusses = discusses;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_discuss, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (mDiscusses.size() == 0) {
                ToastUtils.showLong("没有评论");
            } else {
                final SGAifunArticleRpc.Comment comment = mDiscusses.get(position);
                holder.mtvName.setText(comment.getFromUsername());
                holder.mtvContent.setText(comment.getCommContent());

                // 点赞设置
                holder.appCompatImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return mDiscusses.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            MaterialTextView mtvName;
            MaterialTextView mtvContent;
            AppCompatImageView appCompatImageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mtvName = itemView.findViewById(R.id.mtvName);
                mtvContent = itemView.findViewById(R.id.mtvContent);
                appCompatImageView = itemView.findViewById(R.id.appCompatImageView);
            }

        }
    }

    /**
     * Loads each screenshot URL into its row with Glide. The row count is the array length, so an
     * empty URL entry still takes a row.
     */
    private class GameImageAdapter extends RecyclerView.Adapter<GameImageAdapter.ViewHolder> {

        String[] images;

        public GameImageAdapter(String[] images) {
            this.images = images;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_img, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Glide.with(getContext()).load(images[position]).into(holder.img);

        }

        @Override
        public int getItemCount() {
            return images.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView img;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            new InstallApkUtil(this).installApk(savePath);
        }
    }

}
