/*
 * Holds multi-select state for chat messages and turns the selection into copyable text. The
 * selected count and its cap are static and shared by every instance, while each instance owns its
 * selected list, result code and message. getCopyText walks the list in its stored order and
 * resolves each sender's display name through getUserName.
 */
package org.sydetix.dao.dialogs.model.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.sydetix.R;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

/**
 * MoreModeHelper
 * <p>
 * 消息选中状态逻辑处理
 */
public class MoreModeHelper {
    public static final int SELECTED_MAX_COUNT = 20;
    //多选时已选择消息计数
    public static volatile int selectedMsgCount = 0;
    public RET retCode = RET.SELECT_OK;
    public List<LMessage> selectedMsgs = new ArrayList<>();
    public String msg;

    public MoreModeHelper() {
    }

    public static boolean isSelectedLimit() {
        // With the cap at 20, a count of 19 gives false and 20 gives true, so reaching the cap
        // already counts as the limit.
        return selectedMsgCount >= SELECTED_MAX_COUNT;
    }

    public static String getSelectedLimitMsg() {
        return LocaleController.formatString("select_msg_restrict_tips", R.string.select_msg_restrict_tips, SELECTED_MAX_COUNT);
    }

    /**
     * 通过 UIN 获取 User Name
     */
    private static String getUserName(long uin) {
        String ret = "";
        // The signed-in user is answered from the current-user config rather than the contact
        // store, so their own nickname shows.
        if (UserConfigCenter.getInstance().getClientUserUin() == uin) {
            return UserConfigCenter.getInstance().getCurrentUser().nickName;
        }
        User user = ContactsManager.getInstance().getUserFormUsersOrBlock(uin);
        // An unknown uin or a blank nickname yields an empty name, leaving only the timestamp, a
        // space and a colon before the content.
        if (user == null)
            return ret;


        if (!TextUtils.isEmpty(user.nickName))
            ret = user.nickName;

        return ret;
    }

    /**
     * 获取选中消息的复制文本
     */
    public String getCopyText() {
        // A single selection is copied as its raw content, with no time or sender prefix.
        if (selectedMsgs.size() == 1) {
            return selectedMsgs.get(0).msgPostContent;
        } else {
            // Each line reads as a bracketed month/day and 24-hour hour:minute stamp, a space, the
            // sender name and a colon, then the content.
            SimpleDateFormat df = new SimpleDateFormat("[MM/dd HH:mm]");
            StringBuilder sb = new StringBuilder();
            for (LMessage m : selectedMsgs) {
                int type = ChatUtils.getMessageDisplayType(m.mediaConstructor);
                sb.append(df.format(new Date(m.msgSendTime)));
                sb.append(" " + getUserName(m.srcUin) + ": ");
                // 1700: 系统消息, 1702: 模板系统通知
                if (type == Consts.MsgType.NOTIFICATION_SYSTEM_TEXT) {
                    sb.append(ChatUtils.getSystemTextContent(m));
                } else if (type == Consts.MsgType.SYSTEM_MSG_TEMPLATE_TWO) {
                    XLNotificationObject.SystemTemplateTwoNotification notification = (XLNotificationObject.SystemTemplateTwoNotification) XLNotificationStore.Instance().SGdeserialize(m.mediaConstructor, m.mediaAttribute);
                    if (notification != null) {
                        sb.append(notification.content);
                    }
                } else {
                    sb.append(m.msgPostContent);
                }
                sb.append("\n");
            }
            // Drops the newline appended after the last message, so two messages give exactly one
            // line break between them.
            return sb.substring(0, sb.length() - 1);
        }
    }

    public enum RET {
        SELECT_ERR,
        SELECT_NULL,
        SELECT_LIMIT,
        SELECT_OK
    }
}
