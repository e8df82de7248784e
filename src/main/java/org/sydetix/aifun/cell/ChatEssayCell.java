/*
 * Chat cell that inflates its layout once in onCreateView, then fills it per message in onBindView
 * by deserializing the message's media into an article packet. The packet from the most recent
 * bind is kept in a field, so the click handler uses the same article to build its navigation.
 */
package org.sydetix.aifun.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.ui.Cells.chat.ChatMsgCellWrapper;

/**
 * Chat bubble for an article message, showing its title and cover image on the outgoing special
 * background. Tapping it opens the article's detail screen.
 */
public class ChatEssayCell extends ChatMsgCellWrapper {
    private TextView tvTitle;
    private ImageView imageView;
    /**
     * Set by onBindView and read by onContentClicked, so a click before any bind would find it
     * null.
     */
    private SGMediaObject.ArticlePacket article;

    public ChatEssayCell(Context context, boolean needAvatar) {
        super(context, needAvatar);
    }

    @Override
    public View onCreateView(Context context, ViewGroup targetView) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_essay, null);
        tvTitle = view.findViewById(R.id.tvTitle);
        imageView = view.findViewById(R.id.imageView);

        return view;
    }

    @Override
    public void onBindView(int position, LMessage messageItem) {
        // The cast assumes the message's media constructor decodes to an ArticlePacket; any other
        // packet type throws ClassCastException here.
        article = (SGMediaObject.ArticlePacket) SGMediaStore.Instance().SGdeserialize(messageItem.mediaConstructor, messageItem.mediaAttribute, false);

        tvTitle.setText(article.articleName);
        Glide.with(getContext()).load(article.coverUrl).into(imageView);

        setContentBackgroundResource(R.drawable.bg_chat_out_special);
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage messageItem) {
        super.onContentClicked(context, position, messageItem);
        // Routes by path string, passing the bound article's id as the long extra "articleId".
        ARouter.getInstance().build("/news/DetailActivity").withLong("articleId", article.articleId).navigation(context);
    }
}
