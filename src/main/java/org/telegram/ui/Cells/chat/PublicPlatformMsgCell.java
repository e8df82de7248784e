/*
 * Article-push cell. A single article shows as one card with an image, a title and an optional
 * summary. Several articles show the first as a header with title and image, and the rest as a
 * list of compact rows that are reused across binds. onBindView decodes the stored message, picks
 * the layout by article count and fills it; it ignores any decoded type other than an article
 * push. Taps open the tapped article's jump URL through ChatUtils, and long presses on the card,
 * the image or any row open the base delete dialog for the current message.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.sydetix.R;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.dialogs.model.ChatItemClickModel;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

public class PublicPlatformMsgCell extends NotificationBaseCellImpl {
    private static final String TAG = PublicPlatformMsgCell.class.getSimpleName();
    /**
     * These are kept here for the listeners, which need the message and position from the latest
     * bind.
     */
    private LMessage mCurrentMessage;
    private int mPosition;
    private Context mContext;
    private TextView mTvTitle;
    private TextView mTvTitle2;
    private TextView mTvContent;
    private ImageView mImgContent;
    private org.telegram.xlnet.XLNotificationObject mData;
    private List<XLNotificationObject.Article> mArticles;

    private LinearLayout mLlItemContent;
    private RelativeLayout mRlItemContent2;

    public PublicPlatformMsgCell(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        LayoutInflater lk = LayoutInflater.from(context);
        View view = lk.inflate(R.layout.cell_public_platform, parentView, false);
        mImgContent = (ImageView) view.findViewById(R.id.img_publicplatform_content);
        mTvTitle = (TextView) view.findViewById(R.id.tv_platform_title);
        mTvTitle2 = (TextView) view.findViewById(R.id.tv_platform_title2);
        mTvContent = (TextView) view.findViewById(R.id.tv_platform_content);
        mLlItemContent = (LinearLayout) view.findViewById(R.id.ll_publicplatform_content);
        mRlItemContent2 = (RelativeLayout) view.findViewById(R.id.rl_publicplatform_content2);
        // The no-argument listener keeps position 0, so both the single card and the image open
        // the first article.
        mRlItemContent2.setOnClickListener(new OnItemClickListener());
        mImgContent.setOnClickListener(new OnItemClickListener());
        setMaxWidth(CommonUtil.getScreenWidth(context));
        return view;
    }

    @Override
    public void onBindView(int position, LMessage item) {
        this.mCurrentMessage = item;
        this.mPosition = position;

        // Long-click listeners are attached on each bind, and each call replaces the one set
        // before it.
        mRlItemContent2.setOnLongClickListener(new OnItemClickListener());
        mImgContent.setOnLongClickListener(new OnItemClickListener());

        String preContent = item.msgPreContent;
        int cons = item.mediaConstructor;
        mData = XLNotificationStore.Instance().SGdeserialize(cons, preContent);

        if (mData instanceof XLNotificationObject.ArticlePushNotification) {
            mArticles = ((XLNotificationObject.ArticlePushNotification) mData).articleList;
            // A missing or empty list leaves every view as an earlier bind set it.
            if (null == mArticles || 0 == mArticles.size()) {
                return;
            }

            if (1 == mArticles.size()) {
                XLNotificationObject.Article article = mArticles.get(0);
                mTvTitle.setVisibility(View.GONE);
                mLlItemContent.setVisibility(View.GONE);
                mRlItemContent2.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage(mContext, article.articleImage, mImgContent, R.color.background_dark, 15, true, true, false, false);
                mTvTitle2.setText(article.articleTitle);
                if (TextUtils.isEmpty(article.articleSummary)) {
                    mTvContent.setVisibility(View.GONE);
                } else {
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvContent.setText(article.articleSummary);
                }
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mRlItemContent2.setVisibility(View.GONE);
                mLlItemContent.setVisibility(View.VISIBLE);

                mTvTitle.setVisibility(View.VISIBLE);
                XLNotificationObject.Article firstArticle = mArticles.get(0);
                mTvTitle.setText(firstArticle.articleTitle);
                ImageLoader.getInstance().displayImage(mContext, firstArticle.articleImage, mImgContent, R.color.background_dark, 15, true, true, false, false);

                // Every reused row is hidden first, so rows beyond the current article count stay
                // out of view.
                for (int i = 0; i < mLlItemContent.getChildCount(); i++) {
                    View rootView = mLlItemContent.getChildAt(i);
                    if (null != rootView)
                        rootView.setVisibility(View.GONE);
                }

                int size = mArticles.size();
                // Articles from index 1 go to row i - 1, because article 0 fills the header. For
                // example, 4 articles fill rows 0 to 2; if an earlier bind made 5 rows, rows 3 and
                // 4 stay hidden.
                for (int i = 1; i < size; i++) {
                    XLNotificationObject.Article article = mArticles.get(i);
                    View rootView = mLlItemContent.getChildAt(i - 1);
                    if (null == rootView) {
                        // Rows are inflated only when the list is too short, and their listeners
                        // are set once. The click index i stays correct on reuse, because row i -
                        // 1 always shows article i.
                        rootView = LayoutInflater.from(mContext).inflate(R.layout.item_publicplatform, mLlItemContent, false);
                        mLlItemContent.addView(rootView);
                        rootView.findViewById(R.id.rl_item_root).setOnLongClickListener(new PublicPlatformMsgCell.OnItemClickListener());
                        rootView.findViewById(R.id.rl_item_root).setOnClickListener(new PublicPlatformMsgCell.OnItemClickListener(i));
                    }

                    rootView.setVisibility(View.VISIBLE);
                    TextView tvItemTitle = (TextView) rootView.findViewById(R.id.tv_item_title);
                    ImageView imgItemContent = (ImageView) rootView.findViewById(R.id.img_item_content);

                    ImageLoader.getInstance().displayImage(mContext, article.articleImage, imgItemContent, R.color.divide_e6e6e6);
                    tvItemTitle.setText(article.articleTitle);

                    // only the last item hides its divider; reused items get it back
                    if (i == size - 1) {
                        rootView.findViewById(R.id.v_line).setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * Shared by the card, the header image and each row: onClick opens the article at position,
     * and onLongClick shows the delete dialog.
     */
    private class OnItemClickListener implements View.OnClickListener, View.OnLongClickListener {
        private int position;

        public OnItemClickListener() {
        }

        public OnItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (null == mArticles || 0 == mArticles.size()) {
                return;
            }

            // mArticles is read at click time, so the index applies to the list from the latest
            // bind.
            String articleUrl = mArticles.get(position).jumpUrl;
            try {
                mContext.startActivity(ChatUtils.handleUrlIntent(articleUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Unlike the base long press, this places the dialog at 0,0 rather than at the touch
            // point.
            ChatDiaLogBuilder diaLogBuilder = new ChatDiaLogBuilder(mContext, 0, 0);
            ChatItemClickModel clickModel = new ChatItemClickModel(mContext, mCurrentMessage, diaLogBuilder);
            diaLogBuilder.addDiaLogItemClick(clickModel);
            onContentLongClicked(mContext, mPosition, mCurrentMessage, diaLogBuilder);
            // Returning true consumes the event, so no tap follows the long press.
            return true;
        }
    }
}
