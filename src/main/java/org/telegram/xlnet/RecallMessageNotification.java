/*
 * Turns a recall notification into an in-place rewrite of the recalled message and, when needed,
 * of its dialog's preview. handleNotification looks the message up by the id the subclass supplies
 * and announces the recall. It then replaces the message's content with this notification's own
 * JSON form, deletes its stored file, saves it and posts a chat update. If that message is the
 * dialog's top message, the dialog's preview fields are copied from the rewritten message, saved
 * and announced. Subclasses supply only the message id and the operator name used in the tip text.
 */
package org.telegram.xlnet;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.business.event.CommonEvent;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;

public abstract class RecallMessageNotification extends XLNotificationObject implements XLNotificationObject.HandleNotify {

    @Override
    public boolean isVisibleNotify() {
        return false;
    }

    @Override
    public String getText() {
        String recallMessageTips = LocaleController.getString("RecallMessageTips", R.string.RecallMessageTipsSharing);
        // The operator name fills the placeholder in the localized recall tip.
        return String.format(recallMessageTips, getOperatorName());
    }

    @Override
    public int getDisplayType() {
        return Consts.MsgType.NOTIFICATION_NORMAL_TEXT;
    }

    protected abstract long getMsgId();

    protected abstract String getOperatorName();

    @Override
    public void handleNotification(long dialogId) {
        // A zero id means there is no message to recall, so nothing is changed or posted; a
        // message missing from the database is skipped the same way.
        if (getMsgId() != 0) {
            LMessage recallMessage = DBOperationCenter.getInstance().getMessageById(getMsgId());
            if (recallMessage != null) {
                // The recall event is posted before the fields below are overwritten, and it
                // carries this same message object.
                EventBus.getDefault().post(new CommonEvent(dialogId, CommonEvent.EVENT_MSG_RECALL, recallMessage));
                recallMessage.senderCategory = 1;
                recallMessage.mediaConstructor = getConstructor();
                recallMessage.msgPreContent = toJSONString();
                recallMessage.msgPostContent = "";
                recallMessage.mediaAttribute = "";
                recallMessage.displayType = -1;

                // The stored file is removed by the message's local id before the rewritten row is
                // saved.
                DBOperationCenter.getInstance().deleteFileByLocalId(recallMessage.localId);
                DBOperationCenter.getInstance().updateMessageToDB(recallMessage);
                EventBus.getDefault().post(new SGChatEvent(recallMessage.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, recallMessage));

                //更新dialog状态
                LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
                // Only a recalled top message makes the dialog preview stale; otherwise the dialog
                // is neither saved nor announced.
                if (dialog.topMsgLocalId == recallMessage.localId) {
                    dialog.topMsgStatus = 1;
                    dialog.topMessageIsOut = recallMessage.isOut;
                    dialog.topMessageSrcUin = recallMessage.srcUin;
                    dialog.topMessageSendTime = recallMessage.msgSendTime;
                    dialog.topMessageMediaFlag = recallMessage.mediaFlag;
                    dialog.topMessageMediaConstructor = recallMessage.mediaConstructor;
                    // msgPreContent was just set from toJSONString(), so the fallback to the
                    // emptied mediaAttribute applies only if that string is empty.
                    dialog.topMessagePreContent = TextUtils.isEmpty(recallMessage.msgPreContent) ? recallMessage.mediaAttribute : recallMessage.msgPreContent;
                    dialog.topMessagePostContent = recallMessage.msgPostContent;
                    dialog.referenceFlag = 0;

                    DistributionCenter.getInstance().putDialogAndDB(dialog);
                    EventBus.getDefault().post(new DialogEvent(dialogId, DialogEvent.EVENT_DIALOG_UPDATE, dialog));
                }
            }
        }
    }
}
