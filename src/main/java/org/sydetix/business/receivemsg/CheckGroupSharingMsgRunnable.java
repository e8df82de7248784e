/*
 * For a logged-in user, reads the dialogs returned by getExceptGroupSharingDialogs and queues, for
 * each one, a task that fetches group messages again starting from the offset stored on that
 * dialog.
 */
package org.sydetix.business.receivemsg;

import java.util.List;

import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.utils.LogUtil;

public class CheckGroupSharingMsgRunnable implements Runnable {
    final static String TAG = CheckGroupSharingMsgRunnable.class.getSimpleName();

    @Override
    public void run() {
        // Without a login nothing is read or queued.
        if (!UserConfigCenter.isLogin()) {
            return;
        }
        List<LDialog> lDialogs = DBOperationCenter.getInstance().getExceptGroupSharingDialogs();
        for (LDialog lDialog : lDialogs) {
            // The stored offset is logged, then handed to ReceiveMsgFactory with this class's TAG
            // as the source; an empty list queues nothing.
            LogUtil.e("CheckGroupSharingMsgRunnable: " + lDialog.dialogTitle + " " + lDialog.dialogId + " Exception offset: " + lDialog.getGettingGroupMsgSeqOffset());
            //从异常的偏移位置补拉群聊信息
            ReceiveMsgFactory.getInstance().addGetGroupShareMsgTask(lDialog.dialogId, lDialog.getGettingGroupMsgSeqOffset(), CheckGroupSharingMsgRunnable.TAG);
        }
    }
}
