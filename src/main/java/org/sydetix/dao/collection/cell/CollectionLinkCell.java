/*
 * Shows a collected web link as its URL, with optional title and content lines, and opens an
 * in-app web page for the URL on tap. Title and content are hidden when empty and shown again when
 * a later bind has text, so a rebound cell does not keep a stale visibility.
 */
package org.sydetix.dao.collection.cell;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.telegram.messenger.Consts;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionLinkCell extends CollectionBaseCell {

    private TextView tvUrl;
    private TextView tvTitle;
    private TextView tvContent;
    /**
     * The last decoded link; the tap handler reads it, and when it is null taps do nothing.
     */
    private SGMediaObject.Link mLink;

    public CollectionLinkCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup root) {
        View view = LayoutInflater.from(context).inflate(R.layout.collection_link_cell, root, false);
        tvUrl = view.findViewById(R.id.tv_chat_link_url);
        tvTitle = view.findViewById(R.id.tv_chat_link_title);
        tvContent = view.findViewById(R.id.tv_chat_link_content);
        return view;
    }

    @Override
    public void onBindView(int position, Collection collection) {
        mLink = (SGMediaObject.Link) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
        // On a failed decode, clears the URL and hides both optional lines so nothing from a
        // previous item remains.
        if (mLink == null) {
            tvUrl.setText(null);
            tvTitle.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            return;
        }
        tvUrl.setText(mLink.url);
        // A null or empty title hides the line. Otherwise both the text and the visibility are
        // set, because a prior bind may have hidden it.
        if (TextUtils.isEmpty(mLink.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mLink.title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // Content follows the same rule as the title, independently of it, so either line can show
        // alone.
        if (TextUtils.isEmpty(mLink.content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(mLink.content);
            tvContent.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onContentClicked(Context context, int position, Collection collection) {
        if (mLink == null) {
            return;
        }
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        intent.putExtra("title", "\u7f51\u9875");
        intent.putExtra("key.page", Consts.WebViewActivity.PAGE_LINK);
        // The link's URL goes through unchanged as the page address.
        intent.putExtra("key.url", mLink.url);
        context.startActivity(intent);
    }

}
