/*
 * Abstract base for chat message cells. It wraps a bubble for the message's direction
 * (ChatMsgOutCell or ChatMsgInCell), forwards display calls to it, and lets subclasses supply the
 * bubble body through onCreateView. initCellLayout has to run before the forwarding methods,
 * because baseCell stays null until then. It rebuilds the bubble only when the direction changes,
 * records the position and message, and routes the bubble's click, long-click and long-press
 * callbacks back to this object. Taps are sorted by comparing the view with the avatar, content
 * and fail views. A content long press builds a ChatDiaLogBuilder that the subclasses fill.
 * Message-state updates are moved onto the main thread.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.dialogs.model.ChatItemClickModel;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.ui.Cells.chat.interfaces.AvatarClickListener;
import org.telegram.ui.Cells.chat.interfaces.ChatMsgIOCell;
import org.telegram.ui.Cells.chat.interfaces.MsgBaseCell;
import org.telegram.ui.Components.WidthLimitFrameLayout;

public abstract class ChatMsgCellWrapper extends MsgBaseCell implements AvatarClickListener, View.OnClickListener, View.OnLongClickListener, WidthLimitFrameLayout.OnLongPressListener {
    /**
     * Read once when the class loads and shared by every cell; it decides when avatars appear for
     * outgoing messages.
     */
    protected static boolean sIsSydetix = SGApplication.isSydetix();
    private ChatMsgIOCell baseCell;
    /**
     * Bubble width cap; init sets it to 60% of the screen width, and setMaxWidth can override it.
     */
    private int cellMaxWidth;

    /**
     * Direction of the current baseCell; initCellLayout compares it with each message to decide
     * whether the bubble can be reused.
     */
    private boolean isOutCell;

    private Context mContext;

    protected boolean isGroup;

    /**
     * Position and message from the last initCellLayout; every click handler and ChatModel check
     * uses them.
     */
    private LMessage mCurrentMessage;
    private int mPosition;
    /**
     * Starts true; updateContentLongClickable changes it, and onLongPress checks it before
     * building a menu.
     */
    private boolean canContentLongClickable = true;

    public ChatMsgCellWrapper(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    public ChatMsgCellWrapper(Context context, boolean isGroup) {
        super(context);
        this.mContext = context;
        this.isGroup = isGroup;
        init(context);
    }

    void init(Context context) {
        // The cast truncates, so a 1080 px screen gives 648, and 1081 px gives 648.6, which
        // becomes 648.
        cellMaxWidth = (int) ((double) context.getResources().getDisplayMetrics().widthPixels * 0.60);
    }

    /**
     * Each new bubble gets the current width cap straight away.
     */
    void createChatCellLayout(boolean out) {
        if (out)
            baseCell = new ChatMsgOutCell(mContext, this, isGroup);
        else
            baseCell = new ChatMsgInCell(mContext, this, isGroup);
        baseCell.setMaxWidth(cellMaxWidth);
    }

    @Override
    public void displaySendTime(String time) {
        baseCell.displaySendTime(time);
    }

    @Override
    public void hideAvatarAndNameView() {
        baseCell.hideAvatarAndNameView();
    }

    @Override
    public void hideSendTime() {
        baseCell.hideSendTime();
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        // The cap is also stored so that a bubble rebuilt after a direction change keeps it.
        this.cellMaxWidth = maxWidth;
        baseCell.setMaxWidth(maxWidth);
    }

    @Override
    public void initCellLayout(int position, LMessage currentMessage) {
        this.mPosition = position;
        this.mCurrentMessage = currentMessage;
        // The bubble is rebuilt only on first use or a direction change; in that case onCreateView
        // runs again and re-inflates the subclass views. Otherwise the existing views are reused
        // and only rebound.
        if (baseCell == null || currentMessage.isOut != isOutCell) {
            isOutCell = currentMessage.isOut;
            removeAllViews();
            createChatCellLayout(currentMessage.isOut);
            addView(baseCell.getCellRootView());
            baseCell.addContentView(onCreateView(mContext, baseCell.getCellContentRootView_2()));
        }
        // Listeners are reattached on every bind; this is harmless because the same object is
        // reattached.
        baseCell.setMessage(position, currentMessage);
        baseCell.getCellContentRootView_2().setOnClickListener(this);
        baseCell.getCellContentRootView_2().setOnLongClickListener(this);
        baseCell.getCellContentRootView_2().setOnLongPressListener(this);

        // This works out to showing the avatar for every incoming message, and for outgoing ones
        // only when sIsSydetix is false.
        if ((isGroup && !mCurrentMessage.isOut) || !sIsSydetix || (sIsSydetix && !mCurrentMessage.isOut)) {
            // Avatar listeners are set only in this branch, and only incoming messages get the
            // long-click that posts the group mention event.
            baseCell.showAvatarAndName();
            View avatarView = baseCell.getAvatarView();
            if (avatarView != null) {
                avatarView.setOnClickListener(this);
                if (!mCurrentMessage.isOut) {
                    avatarView.setOnLongClickListener(this);
                }
            }
        }
        // Some bubbles have no fail view, so the null check is needed.
        if (baseCell.getFailView() != null) {
            baseCell.getFailView().setOnClickListener(this);
        }
    }

    @Override
    public void setContentBackgroundColor(int color) {
        baseCell.setContentBackgroundColor(color);
    }

    @Override
    public void setContentBackgroundResource(int resId) {
        baseCell.setContentBackgroundResource(resId);
    }

    @Override
    public void setContentDefaultBackground() {
        baseCell.setContentDefaultBackground();
    }

    /**
     * In a group, a found detail supplies the member, and a viewer who is not in adminIdList gets
     * nothing (an early return). If the detail is missing, the method goes on with member null.
     */
    private void didAvatarClicked(long dialogId, boolean isFriend, long userId) {
        Intent intent = new SGIntent();
        intent.putExtra("userId", userId);
        GroupMember member = null;
        if (isGroup) {
            SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
            if (detail != null) {
                member = detail.members.get(userId);
                if (!detail.adminIdList.contains(UserConfigCenter.getInstance().getClientUserUin())) return;
            }
        }

        // Friends and the current user open the profile screen, with the group alias when a member
        // is known.
        if (isFriend || userId == UserConfigCenter.getInstance().getClientUserUin()) {
            if (member != null) {
                intent.putExtra("UserParams.GroupAlias", member.memberAlias);
            }
            intent.setAction("org.sydetix.dao.user.UserInfoActivity");
            mContext.startActivity(intent);
        } else {
            // Everyone else opens the request screen: from_where 2 carries the member's name,
            // avatar and alias in groups, and from_where 1 carries the name lookup in private
            // chats.
            if (isGroup) {
                intent.putExtra("from_where", (byte) 2);
                if (member != null) {
                    intent.putExtra("USER.KEY_NAME", member.memberName);
                    intent.putExtra("USER.KEY_AVATAR", member.memberSmallAvatarUrl);
                    intent.putExtra("extra", member.memberAlias);
                }
            } else {
                intent.putExtra("from_where", (byte) 1);
                intent.putExtra("USER.KEY_NAME", DistributionCenter.getInstance().getUserName(dialogId, userId));
                SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(userId);
                // An unknown user gets an empty avatar URL instead of null.
                intent.putExtra("USER.KEY_AVATAR", user != null ? user.smallAvatarUrl : "");
            }
            intent.setAction("org.sydetix.dao.user.UserRequestActivity");
            mContext.startActivity(intent);
        }
    }

    @Override
    public View getCellContentRootView() {
        return baseCell.getCellContentRootView_2();
    }

    @Override
    public void onAvatarClicked(Context context, int position, LMessage currentMessage) {
        // The friend-or-block result decides which screen didAvatarClicked opens.
        boolean isFriend = ContactsManager.getInstance().isFriendOrBlockUser(currentMessage.srcUin);
        didAvatarClicked(currentMessage.dialogId, isFriend, currentMessage.srcUin);
    }

    @Override
    public boolean onAvatarLongClicked(Context context, int position, LMessage currentMessage) {
        // In groups this posts the long-press mention event with the member, which is null if the
        // sender is not in the map. Private chats do nothing, but the long click is still
        // consumed.
        if (isGroup) {
            SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(currentMessage.dialogId);
            if (detail != null) {
                GroupMember member = detail.members.get(currentMessage.srcUin);
                EventBus.getDefault().post(new SGChatEvent(currentMessage.dialogId, SGChatEvent.EVENT_SGCHAT_LONGAT, member));
            }

        }
        return true;
    }

    /**
     * Default is no action; subclasses override it.
     */
    @Override
    public void onContentClicked(Context context, int position, LMessage currentMessage) {

    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage currentMessage, ChatDiaLogBuilder diaLogBuilder) {
        // Default menu: Delete always, and More only for a message that is not burn-after-reading
        // and is in state 1.
        diaLogBuilder.addDelete();
        if (!currentMessage.burnAfterReadingFlag && (currentMessage.sendState == 1 || currentMessage.receiveState == 1)) {
            diaLogBuilder.addMore();
        }
        diaLogBuilder.build(getCellContentRootView());
        return true;
    }

    /**
     * Hook that runs just before onContentLongClicked; it is empty by default.
     */
    public void beganContentLongClicked() {

    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after one another are dropped.
        if (CommonUtil.isButtonDoubleClick()) return;
        if (v == baseCell.getAvatarView()) {
            onAvatarClicked(mContext, mPosition, mCurrentMessage);
        } else if (v == baseCell.getCellContentRootView_2()) {
            // Content taps are ignored until the message has finished receiving (incoming) or
            // sending (outgoing).
            if (!mCurrentMessage.isOut && mCurrentMessage.receiveState != 1) {
                return;
            } else if (mCurrentMessage.isOut && mCurrentMessage.sendState != 1) {
                return;
            }
            onContentClicked(mContext, mPosition, mCurrentMessage);
        } else if (v == baseCell.getFailView()) {
            //信息失败
            if (!mCurrentMessage.isOut && mCurrentMessage.receiveState == 3) {
                // An incoming message already in receiveState 3 is ignored; onFailStateClicked
                // sets that value itself, so repeated taps don't repeat the work.
                return;
            }
            onFailStateClicked(mContext, mCurrentMessage);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the avatar handles a plain long click; content long presses arrive through
        // onLongPress instead, so false lets other handlers run.
        if (v == baseCell.getAvatarView()) {
            return onAvatarLongClicked(mContext, mPosition, mCurrentMessage);
        } else {
            return false;
        }
    }

    @Override
    public void onLongPress(View v, float x, float y) {
        // The press coordinates place the dialog, and ChatItemClickModel is attached before
        // subclasses add their items.
        if (v == baseCell.getCellContentRootView_2()) {
            if (CommonUtil.isButtonDoubleClick()) return;
            if (!canContentLongClickable) return;
            ChatDiaLogBuilder diaLogBuilder = new ChatDiaLogBuilder(mContext, x, y);
            diaLogBuilder.addDiaLogItemClick(new ChatItemClickModel(mContext, mCurrentMessage, diaLogBuilder));
            beganContentLongClicked();
            onContentLongClicked(mContext, mPosition, mCurrentMessage, diaLogBuilder);
        }
    }

    protected void onFailStateClicked(Context context, LMessage currentMessage) {
        // An outgoing message in sendState 2 is resent. An incoming one in receiveState 2 is set
        // to 3 in memory, announced through EventBus, and then saved to the database.
        if (currentMessage != null && currentMessage.isOut && currentMessage.sendState == 2) {
            SendMsgFactory.getInstance().resendMsg(currentMessage);
        } else if (currentMessage != null && !currentMessage.isOut && currentMessage.receiveState == 2) {
            currentMessage.receiveState = 3;
            EventBus.getDefault().post(new SGChatEvent(currentMessage.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, currentMessage));
            DBOperationCenter.getInstance().updateMessageReceiveState(currentMessage.localId, 3);
        }
    }

    protected boolean isMsgOut(LMessage msg) {
        return msg.isOut;
    }

    public void updateContentLongClickable(boolean canLongClickable) {
        this.canContentLongClickable = canLongClickable;
    }

    @Override
    public void updateMsgState(final int state) {
        // Off the main thread, post defers the update to the UI thread; the state is captured as
        // final for the Runnable.
        if (!isMainThread()) {
            post(new Runnable() {
                @Override
                public void run() {
                    baseCell.updateMsgState(state);
                }
            });
        } else {
            baseCell.updateMsgState(state);
        }
    }

    public void updateMsgState(final LMessage message) {
        // Same marshalling as above, for a whole message.
        if (!isMainThread()) {
            post(new Runnable() {
                @Override
                public void run() {
                    baseCell.updateMsgState(message);
                }
            });
        } else {
            baseCell.updateMsgState(message);
        }
    }

    /**
     * Both ChatModel checks use the message from the last initCellLayout, not one passed in.
     */
    protected boolean isRevokeEnable() {
        return ChatModel.isRevokeEnable(mCurrentMessage);
    }

    protected boolean isEnableCheckMsgDetail() {
        return ChatModel.isEnableCheckMsgDetail(mCurrentMessage);
    }

}
