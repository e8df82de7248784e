/*
 * Shows a collected file as its title, its formatted size and an icon chosen by extension, and
 * opens a file info screen with the decoded file on tap. It reuses the game invitation layout's
 * image, title and description views.
 */
package org.sydetix.dao.collection.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionFileCell extends CollectionBaseCell {
    private ImageView icon;
    private TextView title;
    private TextView tvSize;
    /**
     * Holds the most recently decoded file; onContentClicked reads it, so it always belongs to the
     * item last bound.
     */
    private SGMediaObject.File mFile;

    public CollectionFileCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.collection_game_invitation, parent, false);
        icon = view.findViewById(R.id.img);
        title = view.findViewById(R.id.tv_title);
        tvSize = view.findViewById(R.id.tv_des);
        return view;
    }

    @Override
    public void onBindView(int position, Collection collection) {
        mFile = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
        // Clears all three views so a failed decode shows nothing left over from a previous item;
        // mFile stays null and taps are ignored.
        if (mFile == null) {
            title.setText(null);
            tvSize.setText(null);
            icon.setImageDrawable(null);
            return;
        }
        title.setText(mFile.title);
        // The size text comes from SGFileLoader's formatter, not from the raw size value.
        tvSize.setText(SGFileLoader.getInstance().formatFileSize(mFile.size));
        int res = ChatWidgetColorUtil.getFileIconByExtension(mFile.extension);
        icon.setImageResource(res);
    }

    @Override
    public void onContentClicked(Context context, int position, Collection collection) {
        if (mFile == null) {
            return;
        }
        SGIntent intent = new SGIntent("org.sydetix.dao.common.FileInfoActivity");
        // Passes the decoded file object rather than the collection record.
        intent.putExtra("result", mFile);
        context.startActivity(intent);
    }
}
