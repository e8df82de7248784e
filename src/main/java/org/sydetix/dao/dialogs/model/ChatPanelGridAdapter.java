/*
 * Feeds a grid of chat panel buttons from ChatPanelUtils, which holds parallel icon and label
 * arrays for script-kill groups, group admins and private chats. The set is chosen by flag with
 * script-kill first, then admin, then private, in the same order in getItemCount and
 * onBindViewHolder, so positions stay inside the chosen arrays. Each item shows its label and
 * keeps it as the view's tag. Clicks go to a PanelBtnClick made from the activity, dialog id and
 * group flag. The setters don't notify the adapter, so the caller must refresh it after changing a
 * flag.
 */
package org.sydetix.dao.dialogs.model;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.foundation.utils.LogUtil;

public class ChatPanelGridAdapter extends RecyclerView.Adapter<ChatPanelGridAdapter.ChatPanelViewHolder> {

    private Activity mActivity;
    /**
     * Only logged and passed to the click listener; it does not pick which arrays are shown.
     */
    private boolean mGroupFlag;
    private boolean groupAdmin = false;
    private boolean groupScriptKill = false;
    private long mDialogId;
    /**
     * One instance per adapter, read for every bind and count.
     */
    private ChatPanelUtils chatPanelUtils = new ChatPanelUtils();

    public ChatPanelGridAdapter(Activity activity, boolean groupFlag, long dialogId) {
        mActivity = activity;
        mGroupFlag = groupFlag;
        mDialogId = dialogId;
    }

    /**
     * Changes which array set is used on the next bind or count; no refresh is triggered here.
     */
    public void setGroupAdmin(boolean isGroupAdmin) {
        this.groupAdmin = isGroupAdmin;
    }

    public void setGroupScriptKill(boolean isGroup) {
        this.groupScriptKill = isGroup;
    }

    @Override
    public ChatPanelGridAdapter.ChatPanelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ChatPanelGridAdapter.ChatPanelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_chat_panel, viewGroup, false), mActivity, mDialogId, mGroupFlag);
    }

    @Override
    public void onBindViewHolder(ChatPanelGridAdapter.ChatPanelViewHolder chatPanelViewHolder, int position) {
        LogUtil.e("paneldev", "mGroupFlag = " + mGroupFlag);

        // Same flag order as getItemCount; the text array is indexed with the same position as the
        // icon array, so both must be at least as long.
        if (groupScriptKill) {
            chatPanelViewHolder.iconView.setImageResource(chatPanelUtils.scriptKillGroupIconId[position]);
            String str = chatPanelUtils.scriptKillGroupTextId[position];
            chatPanelViewHolder.panelName.setText(chatPanelUtils.scriptKillGroupTextId[position]);
            // The label text is also stored as the item's tag.
            chatPanelViewHolder.itemView.setTag(str);
        } else if (groupAdmin) {
            chatPanelViewHolder.iconView.setImageResource(chatPanelUtils.groupIconId[position]);
            String str = chatPanelUtils.groupTextId[position];
            chatPanelViewHolder.panelName.setText(chatPanelUtils.groupTextId[position]);
            chatPanelViewHolder.itemView.setTag(str);
        } else {
            chatPanelViewHolder.iconView.setImageResource(chatPanelUtils.privateIconId[position]);
            String str = chatPanelUtils.privateTextId[position];
            chatPanelViewHolder.panelName.setText(str);
            chatPanelViewHolder.itemView.setTag(str);
        }
    }

    @Override
    public int getItemCount() {
        if (groupScriptKill) {
            // The count comes from the icon array of the chosen set.
            return chatPanelUtils.scriptKillGroupIconId.length;
        } else if (groupAdmin) {
            return chatPanelUtils.groupIconId.length;
        } else {
            return chatPanelUtils.privateIconId.length;
        }
    }

    public static class ChatPanelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iconView;
        @BindView(R.id.tv_panel_name)
        TextView panelName;

        /**
         * The click listener is made once per holder, since the activity, dialog id and group flag
         * it needs are fixed for the adapter.
         */
        public ChatPanelViewHolder(View view, Activity activity, long dialogId, boolean groupFlag) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new ChatPanelUtils.PanelBtnClick(activity, dialogId, groupFlag));
        }
    }
}
