/*
 * Binds a chat's LMessage list to a RecyclerView. It builds one cell class per display type and
 * gives each cell its message and the message before it. The display type is the message's stored
 * displayType, or is computed with ChatUtils.getMessageDisplayType when that is negative. A
 * multi-select mode, driven by a ChatMoreAction, gives every message a MoreMode state that says
 * whether it can be picked. setMoreActionMode sets that mode and recomputes the states, but
 * nothing here calls notify, so the caller must refresh the list.
 */
package org.sydetix.dao.dialogs.model;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.aifun.cell.ChatEssayCell;
import org.sydetix.aifun.cell.ChatGameCell;
import org.sydetix.aifun.cell.ChatGiftCell;
import org.sydetix.dao.dialogs.model.bean.ChatMoreAction;
import org.sydetix.dao.dialogs.model.bean.MoreModeHelper;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.MoreMode;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.ui.Cells.chat.BurnAfterReadToggleNotificationCell;
import org.telegram.ui.Cells.chat.ChatAppInvitationCell;
import org.telegram.ui.Cells.chat.ChatAudioMessageCell;
import org.telegram.ui.Cells.chat.ChatChatRecordCell;
import org.telegram.ui.Cells.chat.ChatContactCell;
import org.telegram.ui.Cells.chat.ChatFileCell;
import org.telegram.ui.Cells.chat.ChatGroupInvitationCell;
import org.telegram.ui.Cells.chat.ChatImageCell;
import org.telegram.ui.Cells.chat.ChatLinkCell;
import org.telegram.ui.Cells.chat.ChatLocationCell;
import org.telegram.ui.Cells.chat.ChatNotificationAddFriendCell;
import org.telegram.ui.Cells.chat.ChatReplyAudioCell;
import org.telegram.ui.Cells.chat.ChatReplyChatRecordCell;
import org.telegram.ui.Cells.chat.ChatReplyContactCell;
import org.telegram.ui.Cells.chat.ChatReplyFileCell;
import org.telegram.ui.Cells.chat.ChatReplyImageCell;
import org.telegram.ui.Cells.chat.ChatReplyLinkCell;
import org.telegram.ui.Cells.chat.ChatReplyLocationCell;
import org.telegram.ui.Cells.chat.ChatReplyTextCell;
import org.telegram.ui.Cells.chat.ChatReplyThirdImgCell;
import org.telegram.ui.Cells.chat.ChatReplyVideoCell;
import org.telegram.ui.Cells.chat.ChatShareLinkCell;
import org.telegram.ui.Cells.chat.ChatShareTextCell;
import org.telegram.ui.Cells.chat.ChatSystemTextCell;
import org.telegram.ui.Cells.chat.ChatTextCell;
import org.telegram.ui.Cells.chat.ChatThirdImgCell;
import org.telegram.ui.Cells.chat.ChatUnknowCell;
import org.telegram.ui.Cells.chat.ChatUnreadMsgCell;
import org.telegram.ui.Cells.chat.ChatVideoCell;
import org.telegram.ui.Cells.chat.ChatVoiceVideoChatCell;
import org.telegram.ui.Cells.chat.EncryptNotificationCell;
import org.telegram.ui.Cells.chat.MoneyNotificationCell;
import org.telegram.ui.Cells.chat.NormalNotificationCell;
import org.telegram.ui.Cells.chat.OPayTemplateOneNotificationCell;
import org.telegram.ui.Cells.chat.OrderTemplateOneNotificationCell;
import org.telegram.ui.Cells.chat.PublicPlatformMsgCell;
import org.telegram.ui.Cells.chat.SendFailNotificationCell;
import org.telegram.ui.Cells.chat.StoreGoodsCell;
import org.telegram.ui.Cells.chat.StrangerTipsNotificationCell;
import org.telegram.ui.Cells.chat.SystemMsgNotificationCell;
import org.telegram.ui.Cells.chat.interfaces.MsgBaseCell;

public class ChatAdapter extends RecyclerView.Adapter {
    private Activity mContext;

    /**
     * The caller's list, held by reference. The item count and every position lookup read it
     * directly, so any change to it needs the matching notify call.
     */
    private ArrayList<LMessage> sgMessages;
    /**
     * Null until setMoreActionMode runs. A null action and isShow false both mean the mode is off.
     */
    private ChatMoreAction mMoreAction;
    private boolean mGroupFlag;
    private long mDialogId;
    private LDialog mCurrentDialog;

    /**
     * The dialog must be non-null. Its groupFlag and dialogId are copied once here and handed to
     * every cell built later.
     */
    public ChatAdapter(Activity context, ArrayList<LMessage> data, LDialog dialog) {
        mContext = context;
        sgMessages = data;
        mCurrentDialog = dialog;
        this.mGroupFlag = dialog.groupFlag;
        this.mDialogId = mCurrentDialog.dialogId;
    }

    /**
     * Decides one message's MoreMode. With the mode off it is NO. With the mode on, BAN goes to
     * burn-after-reading messages, outgoing ones whose sendState isn't 1, incoming ones whose
     * receiveState isn't 1, and those whose computed display type is Integer.MAX_VALUE. The
     * message matching curMessage by localId becomes SELECTED, and all others NORMAL.
     */
    public void setMsgMoreActionState(LMessage msg) {
        if (mMoreAction == null || !mMoreAction.isShow) { //关闭状态
            msg.moreModeState = MoreMode.NO;
        } else { //开启状态
            //阅后即焚  和 发送失败的消息 不可删除
            boolean status = msg.burnAfterReadingFlag || (msg.isOut && msg.sendState != 1)
                    || (!msg.isOut && msg.receiveState != 1)
                    || ChatUtils.getMessageDisplayType(msg) == Integer.MAX_VALUE;
            if (status) {
                msg.moreModeState = MoreMode.BAN;
            } else {
                if (mMoreAction.curMessage != null && mMoreAction.curMessage.localId == msg.localId) {
                    msg.moreModeState = MoreMode.SELECTED;
                    // Adds to a static counter shared through MoreModeHelper. Nothing in this
                    // class lowers or resets it, so each pass that marks the same message SELECTED
                    // adds one more.
                    MoreModeHelper.selectedMsgCount++;
                } else
                    msg.moreModeState = MoreMode.NORMAL;
            }

        }

    }

    /**
     * Updates states only; rows already on screen keep their old look until the caller notifies
     * the adapter.
     */
    public void setMsgMoreActionState(List<LMessage> msgs) {
        for (LMessage msg : msgs) {
            setMsgMoreActionState(msg);
        }
    }


    public void setMoreActionMode(ChatMoreAction moreAction) {
        mMoreAction = moreAction;
        // Recomputes every loaded message, so turning the mode off (a null action or isShow false)
        // sets every state back to NO.
        for (LMessage msg : sgMessages) {
            setMsgMoreActionState(msg);
        }
    }

    public boolean isMoreActionMode() {
        return mMoreAction != null && mMoreAction.isShow;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only cells implementing MsgBaseCell receive data. The previous message is passed so the
        // cell can compare with its neighbour, and it is null at position 0.
        if (holder.itemView instanceof MsgBaseCell) {
            LMessage message = getData(position);
            ((MsgBaseCell) holder.itemView).setData(getPreData(position), message, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("czhen", "onCreateViewHolder: " + viewType);

        //显示消息内容
        View view;
        LogUtil.e("czhen", "viewType = " + viewType);
        // The chain is checked in order and the first match wins. Integer.MAX_VALUE, marked as the
        // unknown type, and any type not listed below both end in ChatUnknowCell. Every cell then
        // gets full width and content height.
        if (viewType == Integer.MAX_VALUE) {//未知类型
            view = new ChatUnknowCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.ESSAY) {
            view = new ChatEssayCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.Game) {
            // Game and gift cells also receive the dialog ID, unlike the other chat cells.
            view = new ChatGameCell(mContext, mGroupFlag, mDialogId);
        } else if (viewType == Consts.MsgType.Gift) {
            view = new ChatGiftCell(mContext, mGroupFlag, mDialogId);
        } else if (viewType == Consts.MsgType.TEXT) {
            view = new ChatTextCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.TEXT_REPLY) {
            view = new ChatReplyTextCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.TEXT_SHARE) {
            view = new ChatShareTextCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.IMAGE) {
            view = new ChatImageCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.IMAGE_REPLY) {
            view = new ChatReplyImageCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.AUDIO) {
            view = new ChatAudioMessageCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.AUDIO_REPLY) {
            view = new ChatReplyAudioCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.CONTACT) {
            view = new ChatContactCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.CONTACT_REPLY) {
            view = new ChatReplyContactCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.VIDEO) {
            view = new ChatVideoCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.VIDEO_REPLY) {
            view = new ChatReplyVideoCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.LOCATION_REPLY) {
            view = new ChatReplyLocationCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.LINK) {
            view = new ChatLinkCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.LOCATION) {
            view = new ChatLocationCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.LINK_REPLY) {
            view = new ChatReplyLinkCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.GROUP_INVITATION) {
            view = new ChatGroupInvitationCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.SHARE_LINK) {
            view = new ChatShareLinkCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.APP_INVITATION) {
            view = new ChatAppInvitationCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.FILE) {
            view = new ChatFileCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.FILE_REPLY) {
            view = new ChatReplyFileCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.CHAT_RECORD) {
            view = new ChatChatRecordCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.CHAT_RECORD_REPLY) {
            view = new ChatReplyChatRecordCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.VOICE_CHAT || viewType == Consts.MsgType.VIDEO_CHAT) {
            // Voice and video calls share one cell class, but RecyclerView still pools them
            // separately because they are distinct view types.
            view = new ChatVoiceVideoChatCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.NOTIFICATION_SYSTEM_TEXT || viewType == Consts.MsgType.SYSTEM_MSG_TEMPLATE_TWO) {
            view = new ChatSystemTextCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.SYSTEM_MSG_TEMPLATE_ONE) {      //系统 其他的通知
            // From here on, most notification cells take only the context and no group flag.
            view = new SystemMsgNotificationCell(mContext);
        } else if (viewType == Consts.MsgType.NOTIFICATION_NORMAL_TEXT ||
                viewType == Consts.MsgType.LOCAL_NOTIFICATION_NEW_FRIEND_TIPS) {    //好友 群 通知
            view = new NormalNotificationCell(mContext);
        } else if (viewType == Consts.MsgType.LOCAL_NOTIFICATION_ENCRYPT_MSG) {   //加密设置
            view = new EncryptNotificationCell(mContext);
        } else if (viewType == Consts.MsgType.NOTIFICATION_BURN_AFTER_READ_TOGGLE) { //阅后即焚
            view = new BurnAfterReadToggleNotificationCell(mContext);
        } else if (viewType == Consts.MsgType.NOTIFICATION_STRANGER_TIPS) {  //陌生人提示&&黑名单提示
            view = new StrangerTipsNotificationCell(mContext);
        } else if (viewType == Consts.MsgType.LOCAL_NOTIFICATION_SEND_FAIL_TIPS) {   //消息发送失败提示
            view = new SendFailNotificationCell(mContext);
        } else if (viewType == Consts.MsgType.NOTIFICATION_MONEY_CHANGE) {       //资金变动
            view = new MoneyNotificationCell(mContext);
        } else if (viewType == Consts.MsgType.LOCAL_NOTIFICATION_UNREAD_MSG) {       //有多少条未读消息
            view = new ChatUnreadMsgCell(mContext);
        } else if (viewType == Consts.MsgType.THIRD_IMAGE) {       //三张图片消息
            view = new ChatThirdImgCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.THIRD_IMG_REPLY) {       //回复 三张图片消息
            view = new ChatReplyThirdImgCell(mContext, mGroupFlag);
        } else if (viewType == Consts.MsgType.NOTIFICATION_ADD_FRIEND) {       //非好友，发送一条索求加好友的消息
            view = new ChatNotificationAddFriendCell(mContext);
        } else if (viewType == Consts.MsgType.NOTIFICATION_MALL_ORDER) {
            view = new OrderTemplateOneNotificationCell(mContext);
        } else if (viewType == Consts.MsgType.NOTIFICATION_MALL_OPAY) {
            view = new OPayTemplateOneNotificationCell(mContext);
        } else if (viewType == Consts.MsgType.STORE_GOODS) {
            view = new StoreGoodsCell(mContext);
        } else if (viewType == Consts.MsgType.NOTIFICATION_PUBLIC_PLATFORM) {
            view = new PublicPlatformMsgCell(mContext);
        } else {
            view = new ChatUnknowCell(mContext, mGroupFlag);
        }

        //设置view的长和宽
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        return sgMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        LMessage message = sgMessages.get(position);
        // A stored non-negative displayType is used as is: displayType 0 returns 0, while -1
        // triggers the computed type. The value returned here is the viewType that
        // onCreateViewHolder switches on.
        if (message.displayType >= 0) {
            return message.displayType;
        } else
            //仅对本地生成的消息做displaytype计算
            return ChatUtils.getMessageDisplayType(message);
    }

    private class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private LMessage getData(int position) {
        return sgMessages.get(position);
    }

    /**
     * Returns the message just above position, or null for the first row.
     */
    private LMessage getPreData(int position) {
        if (position == 0)
            return null;
        return sgMessages.get(position - 1);
    }
}
