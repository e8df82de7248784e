/*
 * Deletes a dialog's messages sent before server time minus a lifetime, at most 2000 per pass,
 * along with the files tied to them, and blanks the dialog summary once its top message falls in
 * that range. While a pass still deletes something, the task resubmits itself after 5 seconds.
 * Built from a GroupInfo list, it clears the head group, removes it from the list and hands the
 * shorter list to a new task. Messages shown in an open chat are kept until that chat leaves the
 * foreground.
 */
package org.sydetix.business.receivemsg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.foundation.db.greendao.bean.GroupInfo;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LFile;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.tgnet.NettyEndpoint;

public class ClearMsgLifetimeTask implements Runnable {

    /**
     * Cap on the rows each query and delete handles in one pass; larger backlogs are cleared over
     * several passes.
     */
    private static final int MAX_DELETE_COUNTS = 2000;
    private long dialogId;
    private long msgLifetime;

    private List<GroupInfo> groupInfos;

    /**
     * Head of groupInfos being cleared; null in single-dialog mode, and also for an empty list, in
     * which case run returns at once.
     */
    private GroupInfo curOperateGroupInfo;

    public ClearMsgLifetimeTask(long dId, long msgLifetime) {
        this.dialogId = dId;
        this.msgLifetime = msgLifetime;
    }

    /**
     * The list is shared with, and shrunk by, every follow-up task, so it must be modifiable.
     */
    public ClearMsgLifetimeTask(List<GroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
        if (groupInfos != null && groupInfos.size() > 0) {
            curOperateGroupInfo = groupInfos.get(0);
        }
    }

    @Override
    public void run() {
        if (groupInfos != null) {
            if (curOperateGroupInfo == null) {
                return;
            } else {
                //操作群组消息列表中的群
                dialogId = curOperateGroupInfo.groupId;
                msgLifetime = curOperateGroupInfo.msgLifetime;
            }
        }
        boolean waitNotFront = false;
        // Messages sent before this cutoff count as expired; with a server time of 100,000 and a
        // lifetime of 30,000, the cutoff is 70,000.
        long deleteMsgSendTime = NettyEndpoint.getInstance().getCurServerTimeMillis() - msgLifetime;
        //chat界面待删除的消息若在前台，则等离开该会话后再清理
        LMessage frontFirstMsg = ChatModel.getFrontFirstMessage(dialogId);
        if (frontFirstMsg != null) {
            LogUtil.e2f(" 该对话在前台 dialogId: " + dialogId + " 第一条消息MsgSendTime: " + frontFirstMsg.msgSendTime
                    + " deleteMsgSendTime: " + deleteMsgSendTime);
            // If the open chat's first message was sent at 60,000, the cutoff drops to 60,000, so
            // nothing on screen is deleted.
            if (deleteMsgSendTime > frontFirstMsg.msgSendTime) {
                deleteMsgSendTime = frontFirstMsg.msgSendTime;
                waitNotFront = true;
            }
        }
        if (waitNotFront) {
            LogUtil.e2f(" 有等待退出前台后再删除消息的对话 dialogId: " + dialogId);
            if (!ChatModel.isRegisterChatForegroundDetectorListener(dialogId, dialogId)) {
                ChatModel.registerChatForegroundDetectorListener(dialogId, dialogId, new ChatModel.ChatForegroundDetectorListener() {
                    @Override
                    public void onBecameForeground() {
                    }

                    @Override
                    public void onBecameBackground() {
                        // Unregistering first makes the listener fire only once; the new
                        // single-dialog task then recomputes the cutoff from the time it runs.
                        ChatModel.unregisterChatForegroundDetectorListener(dialogId, dialogId);
                        NettyEndpoint.getInstance().submit(new ClearMsgLifetimeTask(dialogId, msgLifetime), 5, TimeUnit.SECONDS);
                    }
                });
            }
        }
        //查询删除消息的localId
        ArrayList<Long> lFileLocalIds = DBOperationCenter.getInstance().getMediaLMessageLocalId(dialogId, deleteMsgSendTime, MAX_DELETE_COUNTS);
        //查询待删除的合并消息
        List<LMessage> lmsgs = DBOperationCenter.getInstance().getMergeLMessageBySendTime(dialogId, deleteMsgSendTime, MAX_DELETE_COUNTS);
        // The media ids and merge messages are read before the delete, using the same cutoff and
        // cap, because those rows are gone afterwards.
        if (lmsgs != null && lmsgs.size() > 0) {
            //删除聊天记录关联适配文件
            for (LMessage delMsg : lmsgs) {
                DistributionCenter.getInstance().deleteChatRecordAssociateFile(delMsg);
            }
        }
        //删除数据库中的消息
        LogUtil.e2f(" 开始删除消息 dialogId: " + dialogId);
        int deleteCount = DBOperationCenter.getInstance().deleteMessagesBeforeTime(dialogId, deleteMsgSendTime, MAX_DELETE_COUNTS);
        //删除两千条多媒体消息对应文件
        if (lFileLocalIds != null && lFileLocalIds.size() > 0) {
            // File rows are read before they are removed so that their on-disk files can still be
            // deleted.
            List<LFile> delLFiles = DBOperationCenter.getInstance().getLFilesByLocalId(lFileLocalIds);
            DBOperationCenter.getInstance().deleteLFilesByLocalId(lFileLocalIds);
            for (LFile delFile : delLFiles) {
                ChatModel.deleteLFileAssociatedFiles(delFile);
            }
        }
        // Any positive count reschedules this same task; returns of 2000, 2000, 500 and then 0
        // mean four passes.
        if (deleteCount > 0) {
            //未删除全部消息，已执行操作，主动重新调用
            LogUtil.e2f(" 还有更多待删除的消息 dialogId: " + dialogId);
            NettyEndpoint.getInstance().submit(this, 5, TimeUnit.SECONDS);
        } else {
            //都已处理完
            if (curOperateGroupInfo != null) {
                //针对多个删除多个会话消息
                groupInfos.remove(curOperateGroupInfo);
                // The finished group has already left the shared list; the next head is picked
                // here only for the log, because the new task's constructor picks it on its own.
                curOperateGroupInfo = null;
                if (groupInfos.size() > 0) {
                    curOperateGroupInfo = groupInfos.get(0);
                    LogUtil.e2f(" 还有待删除的下一个对话消息 dialogId: " + curOperateGroupInfo.groupId);
                    NettyEndpoint.getInstance().submit(new ClearMsgLifetimeTask(groupInfos), 5, TimeUnit.SECONDS);
                } else {
                    LogUtil.e2f(" 所有待删除消息的对话都处理完了");
                }

            } else {
                LogUtil.e2f(" 当前待删除消息的对话处理完了");
            }
            // A count of -1 skips the summary update; dialogId still refers to the group that just
            // finished.
            if (deleteCount != -1) {
                LDialog db = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
                // A top message older than the possibly lowered cutoff was deleted, so the summary
                // gets a placeholder, unread is reset, the total unread is recomputed and the
                // dialog list is notified.
                if (db.topMessageSendTime < deleteMsgSendTime) { //对话顶部消息小于现在时间减去消息生命
                    db.topMsgLocalId = 0;
                    db.topMsgStatus = 1;
                    db.topMessageSrcUin = 0;
                    db.topMessageSrcName = "";
                    db.topMessagePostContent = "[消息已定时清理]";
                    db.topMessagePreContent = "";
                    db.topMessageMediaFlag = false;
                    db.topMessageMediaConstructor = 0;
                    db.topMessageIsOut = false;
                    db.unreadCount = 0;
                    db.referenceFlag = 0;
                    DistributionCenter.getInstance().putDialogAndDB(db);
                    DistributionCenter.getInstance().updateTotalUnReadNumber();
                    // 更新消息列表
                    EventBus.getDefault().post(new DialogEvent(dialogId, DialogEvent.EVENT_DIALOG_UPDATE, db));
                }
            }
        }
    }
}
