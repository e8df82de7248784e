/*
 * Shows system notices as one line of text, which may contain tappable parts. For the local
 * new-friend tip, onBindView formats the other user's alias or name into a template. Every other
 * message is rebuilt from its payload; clickable notices get spans whose callback routes by id.
 * Ids below Consts.NotificationTextID.MAX_ID are text actions handled by clickExtraTxt, and larger
 * ids are user ids handled by clickUserName. Both handlers start activities through mContext, so
 * the context given to the constructor must be able to start activities.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

public class NormalNotificationCell extends NotificationBaseCellImpl {
    private TextView mTextView;
    private Context mContext;

    public NormalNotificationCell(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.cell_normal_notification, null);
        mTextView = (TextView) rootView.findViewById(R.id.tv_normal_notification_text);
        // Without a LinkMovementMethod, clickable spans in the text would not receive taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());

        return rootView;
    }

    @Override
    public void onBindView(int position, LMessage message) {
        String text = "";
        // The name comes from the cached user for destUin and stays empty when that user is not
        // cached.
        if (message.mediaConstructor == SGLocalRPC.NewFriendTips.constructor) {
            //新朋友开始聊天提醒
            SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(message.destUin);
            String name = "";
            if (user != null) {
                name = TextUtils.isEmpty(user.alias) ? user.name : user.alias;
            }
            text = String.format(LocaleController.getString("YouCanChatWithSomeoneTips", R.string.YouCanChatWithSomeoneTips), name);
            mTextView.setText(text);
        } else {
            String dataJson = message.msgPreContent;
            int constructor = message.mediaConstructor;
            XLNotificationObject xlNotification = XLNotificationStore.Instance().SGdeserialize(constructor, dataJson);

            Log.e("mark", "onBindView: " + xlNotification);

            if(xlNotification instanceof XLNotificationObject.BaseClickableNotify) {

                XLNotificationObject.BaseClickableNotify baseClickableNotify = (XLNotificationObject.BaseClickableNotify) xlNotification;

                // The callback captures the bound message, so a tap acts on the dialog of the
                // message shown when the text was set.
                mTextView.setText(baseClickableNotify.getClickableText(new XLNotificationObject.ClickableCallback() {
                    @Override
                    public void clickItemText(long tid, String sequence) {
                        // The id range decides the meaning of tid: values below MAX_ID are action
                        // ids, and anything at or above it is treated as a user id.
                        if(tid < Consts.NotificationTextID.MAX_ID) {
                            clickExtraTxt(message.dialogId, tid, sequence);
                        } else {
                            clickUserName(message.dialogId, tid);
                        }
                    }

                }));

            } else {
                // Notices without clickable parts are shown as their plain text.
                text = xlNotification.getText();
                mTextView.setText(text);
            }
        }
    }

    private void clickExtraTxt(long dialogId, long clickTxtId, String token) {

        // Only the join-request action is handled; taps on any other action id do nothing.
        if (clickTxtId == Consts.NotificationTextID.NewUserApplyAddGroup.longValue()) {

            SGLocalRPC.LGroupChatDialogDetail groupChatDialogDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
            long clientUin = UserConfigCenter.getInstance().getClientUserUin();
            // The user counts as an admin only if the group detail is cached, has an admin list,
            // and that list contains the local user's uin.
            if (groupChatDialogDetail != null && groupChatDialogDetail.adminIdList != null && groupChatDialogDetail.adminIdList.contains(clientUin)) {
                //admin, start groupmanager activity
                boolean result = groupChatDialogDetail.groupAuthFlag;
                // The activity is started by action string, carrying the dialog id and the group's
                // groupAuthFlag under the key result.
                SGIntent intent = new SGIntent("org.sydetix.dao.dialogs.view.GroupManageActivity");
                intent.putExtra("dialogId", dialogId);
                intent.putExtra("result", result);

                if(mContext != null) {
                    mContext.startActivity(intent);
                }

            } else {
                // Non-admins get an alert only when the context is a BaseActivity; otherwise the
                // tap has no visible effect.
                if(mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).showAlertDialog(LocaleController.getString(R.string.no_operating_permissions));
                }
            }


        }
    }

    private void clickUserName(long dialogId, long userId) {
        // The action is set later, after the branch picks which screen to open.
        Intent intent = new SGIntent();
        intent.putExtra("userId", userId);

        // group dialog ids lie above this bound
        boolean isGroupMode = dialogId > DistributionCenter.MIN_GROUP_UIN ? true : false;
        GroupMember groupMember = null;
        if (isGroupMode) {
            SGLocalRPC.LGroupChatDialogDetail groupChatDialogDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
            // groupMember is null when the detail is not cached or the user is not a member of the
            // group.
            groupMember = groupChatDialogDetail == null ? null : groupChatDialogDetail.members.get(userId);
        }

        // Friends and the local user open the profile screen; everyone else opens the request
        // screen.
        if (ContactsManager.getInstance().isFriend(userId)
                || userId == UserConfigCenter.getInstance().getClientUserUin()) {
            if (groupMember != null) {
                intent.putExtra("UserParams.GroupAlias", groupMember.memberAlias);
            }
            intent.setAction("org.sydetix.dao.user.UserInfoActivity");
            mContext.startActivity(intent);
        } else {
            if (isGroupMode) {
                // from_where is 2 for a group chat and 1 for a private chat. In a group, name and
                // avatar come from the member record; in a private chat they come from the user
                // cache, with an empty avatar when the user is not cached.
                intent.putExtra("from_where", (byte) 2);
                if (groupMember != null) {
                    intent.putExtra("USER.KEY_NAME", groupMember.memberName);
                    intent.putExtra("USER.KEY_AVATAR", groupMember.memberSmallAvatarUrl);
                    intent.putExtra("extra", groupMember.memberAlias);
                }
            } else {
                intent.putExtra("from_where", (byte) 1);
                intent.putExtra("USER.KEY_NAME", DistributionCenter.getInstance().getUserName(dialogId, userId));
                SGLocalRPC.LUser localUser = DistributionCenter.getInstance().getUser(userId);
                intent.putExtra("USER.KEY_AVATAR", localUser != null ? localUser.smallAvatarUrl : "");
            }
            intent.setAction("org.sydetix.dao.user.UserRequestActivity");
            mContext.startActivity(intent);
        }
    }
}
