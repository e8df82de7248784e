/*
 * Shows a list of Collection records in a RecyclerView, choosing a cell view for each record from
 * its displayType and letting that cell fill itself. getItemViewType supplies the displayType,
 * onCreateViewHolder turns it into a cell, and onBindViewHolder passes the record and its position
 * to the cell. setMoreActionMode stores the multi-select action and rewrites every record's
 * moreModeState, which cells read the next time they are bound.
 */
package org.sydetix.dao.setting.util.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.collection.cell.CollectionAudioCell;
import org.sydetix.dao.collection.cell.CollectionBaseCell;
import org.sydetix.dao.collection.cell.CollectionFileCell;
import org.sydetix.dao.collection.cell.CollectionGameInvitationCell;
import org.sydetix.dao.collection.cell.CollectionImageCell;
import org.sydetix.dao.collection.cell.CollectionLinkCell;
import org.sydetix.dao.collection.cell.CollectionLocationCell;
import org.sydetix.dao.collection.cell.CollectionTextCell;
import org.sydetix.dao.collection.cell.CollectionUnKnowCell;
import org.sydetix.dao.collection.cell.CollectionVideoCell;
import org.sydetix.dao.dialogs.model.bean.CollectionMoreAction;
import org.sydetix.dao.dialogs.model.bean.CollectionMoreModeHelper;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.db.greendao.bean.MoreMode;
import org.telegram.messenger.Consts;

public class CollectionAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    private ArrayList<Collection> collections;
    /**
     * Current multi-select action; when it is null or its isShow flag is off, the list is in
     * normal mode.
     */
    private CollectionMoreAction moreAction;

    public CollectionAdapter(BaseActivity activity, ArrayList<Collection> collectionList) {
        this.activity = activity;
        this.collections = collectionList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType is the record's displayType. TEXT and TEXT_SHARE share the text cell, and any
        // type not listed here falls back to CollectionUnKnowCell, so every type gets a view.
        if (viewType == Consts.MsgType.TEXT) {
            view = new CollectionTextCell(activity);
        } else if (viewType == Consts.MsgType.TEXT_SHARE) {
            view = new CollectionTextCell(activity);
        } else if (viewType == Consts.MsgType.IMAGE) {
            view = new CollectionImageCell(activity);
        } else if (viewType == Consts.MsgType.AUDIO) {
            view = new CollectionAudioCell(activity);
        } else if (viewType == Consts.MsgType.VIDEO) {
            view = new CollectionVideoCell(activity);
        } else if (viewType == Consts.MsgType.LINK) {
            view = new CollectionLinkCell(activity);
        } else if (viewType == Consts.MsgType.APP_INVITATION) {   //标准游戏邀请
            view = new CollectionGameInvitationCell(activity);
        } else if (viewType == Consts.MsgType.FILE) {
            view = new CollectionFileCell(activity);
        } else if (viewType == Consts.MsgType.LOCATION) {
            view = new CollectionLocationCell(activity);
        } else {
            view = new CollectionUnKnowCell(activity);
        }
        // Set here because the cells are built in code rather than inflated into the parent, so
        // each row spans the list width and wraps its height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A view that is not a CollectionBaseCell receives no data.
        if (holder.itemView instanceof CollectionBaseCell) {
            ((CollectionBaseCell) holder.itemView).setData(collections.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return collections.get(position).displayType;
    }

    @Override
    public int getItemCount() {
        return collections == null ? 0 : collections.size();
    }


    public boolean isMoreActionMode() {
        // True only while an action is set and its isShow flag is on.
        return moreAction != null && moreAction.isShow;
    }

    public void setMoreActionMode(CollectionMoreAction action) {
        this.moreAction = action;

        // Only the model objects change and no notify call is made here, so rows show the new
        // state when they are next rebound.
        for (Collection collection : collections) {
            setMsgMoreActionState(collection);
        }
    }

    private void setMsgMoreActionState(Collection collection) {
        if (moreAction != null && moreAction.isShow) {
            // Records are matched by msgId, so every record sharing the current one's msgId is
            // selected, and each match adds one to the shared static counter. Example: with three
            // records where only the second matches curCollection's msgId, the states become
            // NORMAL, SELECTED, NORMAL and the counter rises by one.
            if (moreAction.curCollection.msgId == collection.msgId) {
                collection.moreModeState = MoreMode.SELECTED;
                CollectionMoreModeHelper.selectedMsgCount++;
            } else {
                collection.moreModeState = MoreMode.NORMAL;
            }
        } else {
            // Without an action that is set and shown, every record leaves selection mode.
            collection.moreModeState = MoreMode.NO;
        }
    }

    private class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }

}
