/*
 * Cell for a friend-add notification in the chat list. onCreateView inflates the notification
 * layout at screen width and caches its child views. onBindView turns the message's msgPreContent
 * into an AddFriendNotification, keyed by mediaConstructor, and shows its avatar and first
 * parameter as the nickname. A click opens the user's profile if ContactsManager knows the user,
 * otherwise a request screen. A long press builds a delete dialog. Bind and click share the stored
 * notification, so a click acts on whatever was bound last.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

public class ChatNotificationAddFriendCell extends NotificationBaseCellImpl {

    private View contentView;
    private ImageView icon;
    private TextView tvDetail;
    private TextView tvNick;
    private TextView tvXlId;
    private TextView tvAddType;

    public ChatNotificationAddFriendCell(Context context) {
        super(context);

    }

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        // Sets the maximum width to the full screen width before the content view is inflated.
        setMaxWidth(CommonUtil.getScreenWidth(context));

        contentView = LayoutInflater.from(context).inflate(R.layout.layout_add_friend_notify, parentView, false);
        icon = contentView.findViewById(R.id.icon);
        tvNick = contentView.findViewById(R.id.tv_nick);
        tvDetail = contentView.findViewById(R.id.tv_detail);
        tvXlId = contentView.findViewById(R.id.tv_xianliaoId);
        tvAddType = contentView.findViewById(R.id.tv_type);

        enableContentClicked();
        enableContentLongClicked();

        return contentView;
    }

    /**
     * Written by onBindView and read by onContentClicked, so a click before any bind would find it
     * null.
     */
    XLNotificationObject.AddFriendNotification addFriendNotification;

    @Override
    public void onBindView(int position, LMessage currentMessage) {
        String dataJson = currentMessage.msgPreContent;
        int type = currentMessage.mediaConstructor;

        // The cast assumes the store returns an AddFriendNotification for this mediaConstructor.
        addFriendNotification =
                (XLNotificationObject.AddFriendNotification)
                        XLNotificationStore.Instance().SGdeserialize(type, dataJson);

        // Falls back to the default user icon as the placeholder drawable.
        ChatUtils.setAvatarData(icon, addFriendNotification.smallAvatarUrl, R.drawable.default_user_icon);

        // The first entry of params is shown as the nickname, so the list must be non-empty.
        tvNick.setText(addFriendNotification.params.get(0));
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage currentMessage) {
        super.onContentClicked(context, position, currentMessage);
        User user = ContactsManager.getInstance().getUserFormUsersOrBlock(addFriendNotification.userId);
        SGIntent intent = new SGIntent();
        // With no matching user, the request screen opens and gets userId plus a from_where byte
        // of 1. A known user goes straight to the profile screen with only userId.
        if (user == null) {
            intent.setAction("org.sydetix.dao.user.UserRequestActivity");
            intent.putExtra("userId", addFriendNotification.userId);
            intent.putExtra("from_where", (byte) 1);
        } else {
            intent.setAction("org.sydetix.dao.user.UserInfoActivity");
            intent.putExtra("userId", addFriendNotification.userId);
        }

        context.startActivity(intent);
    }


    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage currentMessage, ChatDiaLogBuilder builder) {
        builder.addDelete();
        // Anchors the dialog to the base cell's content root when there is one, otherwise to this
        // cell's own inflated view.
        builder.build(getCellContentRootView() == null ? contentView : getCellContentRootView());
        // Returns true after building the dialog, reporting the long press as handled.
        return true;
    }
}
