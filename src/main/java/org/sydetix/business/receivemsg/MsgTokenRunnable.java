package org.sydetix.business.receivemsg;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.Message;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.receivemsg.MsgEventExecutor.TokenRunnable;
import org.sydetix.business.sendmsg.SendMsgUtils;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LFile;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.monitor.MsgMonitor.GetMsgRecord;
import org.sydetix.foundation.monitor.MsgMonitor.GetNewMsgMonitor;
import org.sydetix.foundation.monitor.TimeoutTag;
import org.sydetix.foundation.net.socket.address.SocketAddressManager;
import org.sydetix.foundation.utils.EventDispatcher;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.PreferenceUtil;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRPC;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.MsgHelper;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.xlnet.XLNotificationObject;

/**
 * Handles one batch of new messages for a single dialog. getToken returns the dialog id as the
 * executor key.
 */
public class MsgTokenRunnable implements TokenRunnable {
    private final long dialogId;
    private final MsgHelper.ReqMsg reqMsg;
    private final Map<String, SGRpcStructure.ReferenceDialogMessage> referenceMsgMapResp;
    private final List<SGRpcStructure.DialogMessage> dialogMessageList;
    private final GetMsgRecord getMsgRecord;
    private final GetMsgRecord.DialogRecord getMsgDialogRecord;

    private List<XLNotificationObject> notifications;
    private int unRead;
    private byte atOrReplyFlag;
    private LDialog lDialog;
    private LMessage dialogLastMessage;
    private ArrayList<LMessage> lMessages;
    private ArrayList<LMessage> undecryptLMessages;
    private ArrayList<LFile> lFiles;
    private boolean undisposedFlag;//存在未处理消息则为true
    public HashMap<Long, ArrayList<Long>> msgMap;

    private String monitorTag;
    private long createTime;

    /**
     * getMsgRecord must be non-null because its dialog record is taken here. createTime marks when
     * the task was queued.
     */
    MsgTokenRunnable(long dialogId, MsgHelper.ReqMsg reqMsg, Map<String, SGRpcStructure.ReferenceDialogMessage> referenceMsgMapResp, List<SGRpcStructure.DialogMessage> dialogMessageList,
            GetMsgRecord getMsgRecord) {
        notifications = new ArrayList<>();
        lMessages = new ArrayList<>();
        undecryptLMessages = new ArrayList<>();
        lFiles = new ArrayList<>();
        msgMap = new HashMap<>();
        this.dialogId = dialogId;
        this.reqMsg = reqMsg;
        this.referenceMsgMapResp = referenceMsgMapResp;
        this.dialogMessageList = dialogMessageList;
        this.getMsgRecord = getMsgRecord;
        this.getMsgDialogRecord = getMsgRecord.getDialogRecord(dialogId);

        monitorTag = reqMsg.logTag + "_" + dialogId;
        createTime = System.currentTimeMillis();

    }

    @Override
    public long getToken() {
        return dialogId;
    }

    @Override
    public void run() {
        String log = LogUtil.e(monitorTag, " 开始处理消息，等待处理时间: " + (System.currentTimeMillis() - createTime));
        TimeoutTag timeoutTag = MonitorManager.getInstance().beganTimeoutTag(monitorTag, "processNewMessage");
        timeoutTag.setBeganTime(createTime);
        // The 6 s limit counts from createTime, so time spent waiting in the queue counts toward
        // it.
        timeoutTag.setTimeoutValue(6 * 1000);
        MonitorManager.getInstance().addReportTagLog(monitorTag, log);
        // A null list returns before startHandlerTime and costTime are recorded.
        if (dialogMessageList == null) {
            LogUtil.e(monitorTag, " 消息为null, 不用处理!!!");
            return;
        }

        long startTime = System.currentTimeMillis();
        this.getMsgDialogRecord.startHandlerTime = startTime;

        // Order matters. handleDialogMsgEvent fills lDialog, the message lists and the counters
        // that every later step reads.
        handleDialogMsgEvent();
        getDialogBriefInfo();
        updateDBAndUi();
        // false marks this as the normal receive path, not the key-fetch path.
        handleDialogLastMsg(monitorTag, lDialog, dialogLastMessage, unRead, atOrReplyFlag, false);
        handleNotification(startTime);
        this.getMsgDialogRecord.costTime = System.currentTimeMillis() - startTime;
    }


    /**
     * If the tag timed out, the report is closed with the gateway and count appended. Otherwise
     * the collected log is dropped.
     */
    private void checkTimeoutLog(long startTime) {
        String log = LogUtil.e(monitorTag, " 消息处理完成!!! 处理消息总耗时: " + (System.currentTimeMillis() - startTime));
        MonitorManager.getInstance().addReportTagLog(monitorTag, log);
        TimeoutTag timeout = MonitorManager.getInstance().getTimeoutTag(monitorTag);
        if (timeout != null && timeout.isTimeout()) {
            String debugLog = " MsgTokenRunnable处理回包消息时间过长[" + (System.currentTimeMillis() - timeout.getBeganTime()) + "ms]，" +
                    " [resp] msgCount=" + unRead + ", cur gateway: " + SocketAddressManager.getInstance(SGApplication.applicationContext).getCurrentAddressString();
            LogUtil.e(monitorTag, debugLog);
            MonitorManager.getInstance().addReportTagLog(monitorTag, debugLog);
            MonitorManager.getInstance().endReportTag(monitorTag);
        } else {
            MonitorManager.getInstance().getReportLogAndClean(timeout);
        }
    }

    private void handleDialogMsgEvent() {
        String log = LogUtil.e(monitorTag, " 开始处理dialog新消息" +
                " dialogId: " + dialogId +
                " 新消息数: " + dialogMessageList.size() + "\n " +
                "threadName:" + Thread.currentThread().getName() + " threadId:" + Thread.currentThread().getId());
        MonitorManager.getInstance().addReportTagLog(monitorTag, log);

        lDialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
        getMsgDialogRecord.dialogTitle = lDialog.getDialogTitle();

        for (SGRpcStructure.DialogMessage message : dialogMessageList) {
            try {
                getMsgDialogRecord.msgIdList.add(message.getMsgId());
                // Messages with a seqno below the dialog's lastMsgSeqNo are dropped as already
                // handled. A message whose seqno equals lastMsgSeqNo is still processed.
                // lastMsgSeqNo only advances for decrypted messages, so messages still waiting for
                // a key never move it.
                if (message.getSeqno() < lDialog.lastMsgSeqNo) {
                    LogUtil.e("-------->此消息已处理过，丢弃" + " seqno: " + message.getSeqno());
                    continue;
                }
                LMessage lMsg = SGRPC.convertToLMessage(message);
                lMsg.initDialogIdAndLocalId();
                getMsgDialogRecord.msgIdList.add(lMsg.msgId);

                // An outgoing message already stored under its msgId is skipped. If a local draft
                // exists under the same localId and the server assigned a non-zero msgId, the
                // draft is marked sent, event type 2 is posted, and the message is not counted as
                // unread.
                if (lMsg.isOut) {
                    if (DBOperationCenter.getInstance().getMessageByMsgId(lMsg.msgId))//消息已存在，无需重复入库
                        continue;
                    else {
                        //查数据库看消息状态
                        LMessage sendMsg = DBOperationCenter.getInstance().getMessageByLocalId(lMsg.localId);
                        if (sendMsg != null && lMsg.msgId != 0) {
                            sendMsg.msgId = lMsg.msgId;
                            sendMsg.msgSendTime = lMsg.msgSendTime;
                            sendMsg.sendState = 1;//发送成功
                            EventBus.getDefault().post(new SGChatEvent(sendMsg.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, sendMsg));
                            sendMsg.update();
                            continue;
                        }
                    }
                }
                // unRead is counted before the notification checks. It is taken back when the
                // message turns out to be a null or invisible notification. If an exception is
                // thrown after this line, the increment stays.
                unRead++;
                XLNotificationObject xlNotification = null;
                if (lMsg.senderCategory == 1 || (lMsg.mediaConstructor == XLNotificationObject.UpdateAliYunOSSConfigNotification.constructor)) {
                    xlNotification = ChatUtils.convertMessageToNotification(lMsg);
                    if (xlNotification == null) {
                        unRead--;
                        continue;
                    }
                    notifications.add(xlNotification);
                    if (!xlNotification.isVisibleNotify()) {
                        unRead--;
                        continue;
                    }
                    // Without the dialog key the notification is pulled back out so it is not
                    // dispatched now. getDialogKey rebuilds it from the stored message once the
                    // message is decrypted.
                    if (TextUtils.isEmpty(lDialog.aesIV) || TextUtils.isEmpty(lDialog.aesKey)) {//需要等拿到解密key才能更新界面数据
                        notifications.remove(xlNotification);
                    }
                }

                lMsg.dialogId = dialogId;
                lMsg.readState = 2;
                if (lMsg.msgIdReferenced != 0) {
                    SGRpcStructure.ReferenceDialogMessage referMsg = referenceMsgMapResp.get(String.valueOf(lMsg.msgIdReferenced));
                    lMsg.referenceMsg = SGRPC.convert(referMsg);
                }

                // aesKey and aesIV are read from the same lDialog on every pass, so within one
                // batch either every message is decrypted here or every one goes to
                // undecryptLMessages.
                if (!TextUtils.isEmpty(lDialog.aesIV) && !TextUtils.isEmpty(lDialog.aesKey)) {//有解密key
                    lMsg = ReceiveMsgUtils.decryptMessage(lMsg, lDialog.aesKey, lDialog.aesIV);
                    if (lMsg.mediaFlag) {
                        LFile lFile = getLFile(lMsg);
                        if (lFile != null) {
                            lFiles.add(lFile);
                        }

                        // Media with no file record, or whose file category is 8, is marked sent
                        // and received right away. Other media keep the states set by the
                        // conversion.
                        if ((lFile == null) || (lFile.category == 8)) {
                            lMsg.sendState = 1;
                            lMsg.receiveState = 1;//已接收
                        }
                    } else {
                        lMsg.sendState = 1;
                        lMsg.receiveState = 1;//已接收
                    }

                    // A mention outranks a reply. Once the flag is 1 it stays 1. For example,
                    // reply, mention, reply in that order gives 1, and replies alone give 2.
                    if (lMsg.atFlag) {
                        atOrReplyFlag = 1;
                    } else if (lMsg.replyFlag) {
                        if (atOrReplyFlag != 1) {
                            atOrReplyFlag = 2;
                        }
                    }
                    // The last message is tracked even when it is a custom notification that is
                    // kept out of lMessages. In that case the dialog preview can show a message
                    // that is not stored in this batch.
                    dialogLastMessage = lMsg;
                    if ((xlNotification == null) || (!xlNotification.isCustomMessage())) {
                        lMessages.add(lMsg);
                    }
                    // This takes the seqno of the last decrypted message in list order, not the
                    // highest one.
                    lDialog.lastMsgSeqNo = message.getSeqno();
                } else {//需先获取解密key
                    // Undecrypted messages are stored with undisposedFlag set. getDialogKey later
                    // loads them back through getUndisposedMessage.
                    lMsg.undisposedFlag = true;
                    undisposedFlag = true;
                    undecryptLMessages.add(lMsg);
                    this.getMsgDialogRecord.undisposedFlag = true;
                }
                // senderCategory 9 messages are grouped by sender so their arrival can be reported
                // once after the loop.
                if (lMsg.senderCategory == 9) {
                    if (msgMap.containsKey(lMsg.srcUin)) {
                        msgMap.get(lMsg.srcUin).add(lMsg.msgId);
                    } else {
                        ArrayList<Long> list = new ArrayList<>();
                        list.add(lMsg.msgId);
                        msgMap.put(lMsg.srcUin, list);
                    }
                }
            } catch (Exception e) {
                log = LogUtil.e2f(monitorTag, " 处理消息异常：" + e.getMessage() + Log.getStackTraceString(e));
                MonitorManager.getInstance().addReportMonitorLog("ProcessNewMsg", log);
            }
        }

        if (!msgMap.isEmpty()) {
            processMsgReceive(msgMap, dialogId);
        }

        log = LogUtil.e(monitorTag, " 处理dialogId: " + dialogId +
                " 新消息完成！！！" +
                "最后一个消息seq: " + lDialog.lastMsgSeqNo);
        MonitorManager.getInstance().addReportTagLog(monitorTag, log);
    }

    /**
     * This runs only when the dialog has no title. The reply arrives asynchronously and may come
     * after handleDialogLastMsg has saved the dialog. It then saves the whole dialog again.
     * Non-zero error codes are ignored.
     */
    public void getDialogBriefInfo() {
        if (TextUtils.isEmpty(lDialog.dialogTitle)) {
            SGPrivateChatRpc.GetBriefDialogListReq.Builder builder = SGPrivateChatRpc.GetBriefDialogListReq.newBuilder();
            builder.addDestId(dialogId);
            String log = LogUtil.e(monitorTag, " 开始getDialogBriefInfo dialogId: " + dialogId);
            MonitorManager.getInstance().addReportTagLog(monitorTag, log);
            NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    if (response.errorCode == 0) {
                        String log = LogUtil.e(monitorTag, " 开始getDialogBriefInfo ok...");
                        MonitorManager.getInstance().addReportTagLog(monitorTag, log);
                        SGPrivateChatRpc.GetBriefDialogListResp res = (SGPrivateChatRpc.GetBriefDialogListResp) response.resp;
                        SGRpcStructure.BriefDialog briefDialog = res.getBriefDialogMap().get(String.valueOf(dialogId));
                        if (briefDialog != null) {
                            lDialog.dialogTitle = briefDialog.getDialogTitle();
                            lDialog.smallAvatarUrl = briefDialog.getSmallAvatarUrl();
                            lDialog.backgroundImage = briefDialog.getBackgroundImage();
                            lDialog.totalMemberNumber = briefDialog.getTotalMemberNumber();
                            lDialog.stickyFlag = briefDialog.getStickyFlag();
                            lDialog.muteFlag = briefDialog.getMuteFlag();
                            lDialog.blockFlag = briefDialog.getBlockFlag();
                            lDialog.burnAfterReadingFlag = briefDialog.getBurnAfterReadingFlag();
                            lDialog.takeScreenshotFlag = briefDialog.getTakeScreenshotFlag();
                            lDialog.groupFlag = briefDialog.getGroupFlag();
                            lDialog.totalMemberNumber = briefDialog.getTotalMemberNumber();
                            lDialog.groupMemberSmallAvatarUrlList = briefDialog.getGroupMemberSmallAvatarUrlList();
                            if (lDialog.groupFlag) {
                                String groupAvatar = DistributionCenter.getInstance().generateGroupAvatar(dialogId, lDialog.groupMemberSmallAvatarUrlList);
                                if (!TextUtils.isEmpty(groupAvatar)) {
                                    lDialog.smallAvatarUrl = groupAvatar;
                                }
                            }
                            DistributionCenter.getInstance().putDialogAndDB(lDialog);
                            EventBus.getDefault().post(new SGChatEvent(dialogId, SGChatEvent.EVENT_SGCHAT_INFO_UPDATE, lDialog));
                        }

                    }
                }
            });
        }

    }

    private void updateDBAndUi() {
        String log = LogUtil.e(monitorTag,
                " 开始批量保存到数据库和更新UI:" +
                        "\n title: " + lDialog.dialogTitle +
                        " 消息数： " + lMessages.size() + " 未解密消息数：" + undecryptLMessages.size() +
                        "\n last msg:" + (dialogLastMessage != null ? dialogLastMessage.getMsgPostContent() : ""));
        MonitorManager.getInstance().addReportTagLog(monitorTag, log);

        // Undecrypted messages are stored too, so they survive until a key arrives.
        if (lMessages != null && lMessages.size() > 0) {
            DBOperationCenter.getInstance().insertMessageToDB(lMessages);
        }

        if (undecryptLMessages != null && undecryptLMessages.size() > 0) {
            DBOperationCenter.getInstance().insertMessageToDB(undecryptLMessages);
        }

        // Only decrypted messages go to the UI. The event is posted even when the list is empty.
        EventBus.getDefault().post(new SGChatEvent(dialogId, SGChatEvent.EVENT_SGCHAT_ADDMSG, lMessages));
        if (lFiles != null && lFiles.size() > 0) {
            DBOperationCenter.getInstance().insertOrReplaceFiles(lFiles);
        }

        for (LMessage message : lMessages) {
            getMsgDialogRecord.postUIMsgIds.add(message.msgId);
        }
        // msgCounts counts only decrypted messages.
        getMsgDialogRecord.msgCounts += lMessages.size();
    }


    /**
     * Synchronized because the receive executor and the key path (on Schedulers.single()) both
     * update the same cached dialog here.
     *
     * @param isGetDialogKey    true:是因为获取dialog key处理的
     */
    public static synchronized void handleDialogLastMsg(String monitorTag, LDialog lDialog, LMessage dialogLastMessage, int unRead, byte atOrReplyFlag, boolean isGetDialogKey) {
        String log = LogUtil.e(monitorTag, " 开始处理dialog最后一条新消息 dialogId: " + lDialog.dialogId + " threadId:" + Thread.currentThread().getId());
        MonitorManager.getInstance().addReportTagLog(monitorTag, log);
        // If no message was decrypted, nothing is added to unreadCount here. The key path later
        // counts those messages with its own unRead.
        if (dialogLastMessage == null)
            return;

        lDialog.unreadCount += unRead;
        // When this batch has no mention or reply, the cached referenceFlag is kept so an earlier
        // marker is not cleared. On the key path a 0 overwrites it.
        if (!isGetDialogKey && atOrReplyFlag == 0) {
            LDialog tempDialog = DistributionCenter.getInstance().getDialogFromCache(lDialog.dialogId);
            if (tempDialog != null) {
                atOrReplyFlag = tempDialog.referenceFlag;
            }
        }

        lDialog.referenceFlag = atOrReplyFlag;
        lDialog.topMsgLocalId = dialogLastMessage.localId;
        lDialog.topMsgStatus = 1;
        lDialog.topMessageIsOut = dialogLastMessage.isOut;
        lDialog.topMessageSrcUin = dialogLastMessage.srcUin;
        lDialog.topMessageSendTime = dialogLastMessage.msgSendTime;
        // For category 3 the preview comes from referenceMsg, so referenceMsg must be set for such
        // messages.
        if (dialogLastMessage.msgCategory == 3) {
            lDialog.topMessageMediaFlag = dialogLastMessage.referenceMsg.mediaFlag;
            lDialog.topMessageMediaConstructor = dialogLastMessage.referenceMsg.mediaConstructor;
            // When the preview text is empty, the media attribute is shown instead.
            lDialog.topMessagePreContent = TextUtils.isEmpty(dialogLastMessage.referenceMsg.msgPreContent) ? dialogLastMessage.referenceMsg.mediaAttribute : dialogLastMessage.referenceMsg.msgPreContent;
            if (dialogLastMessage.decryptFailFlag) {
                lDialog.topMessagePostContent = LocaleController.getString("DecryptMsgFail", org.sydetix.R.string.DecryptMsgFail);
            } else {
                lDialog.topMessagePostContent = dialogLastMessage.referenceMsg.msgPostContent;
            }
        } else {
            lDialog.topMessageMediaFlag = dialogLastMessage.mediaFlag;
            lDialog.topMessageMediaConstructor = dialogLastMessage.mediaConstructor;
            lDialog.topMessagePreContent = TextUtils.isEmpty(dialogLastMessage.msgPreContent) ? dialogLastMessage.mediaAttribute : dialogLastMessage.msgPreContent;
            if (dialogLastMessage.decryptFailFlag) {
                lDialog.topMessagePostContent = LocaleController.getString("DecryptMsgFail", org.sydetix.R.string.DecryptMsgFail);
            } else {
                lDialog.topMessagePostContent = dialogLastMessage.msgPostContent;
            }
        }

        DistributionCenter.getInstance().putDialogAndDB(lDialog);
        // The normal path posts a general refresh. The key path also updates the user from the
        // dialog and posts the dialog itself.
        if (!isGetDialogKey) {
            EventBus.getDefault().post(new DialogEvent(0L, DialogEvent.EVENT_DIALOG_NOMORE));
        } else {
            DistributionCenter.getInstance().putUserFromDialog(lDialog);
            EventBus.getDefault().post(new DialogEvent(lDialog.dialogId, DialogEvent.EVENT_DIALOG_ADD, lDialog));
        }
    }

    void handleNotification(long startTime) {
        if (notifications.size() > 0) {
            processNotification(dialogId, notifications);
        }

        // This refreshes the total even when no message was decrypted, as long as something was
        // counted.
        if (unRead > 0) {
            DistributionCenter.getInstance().updateTotalUnReadNumber();
        }

        // The timeout check waits for the key request when any message was left undecrypted.
        if (undisposedFlag) {
            // A separate record is kept per request sequence for the key fetch.
            GetMsgRecord record = GetNewMsgMonitor.getInstance().getRecord("MTRGetKey_" + reqMsg.msgSeq);
            // No subscribeOn is used, so the create body runs on this thread. Both the value and
            // the error path end the record and check the timeout.
            getDialogKey(dialogId, monitorTag, record).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer res) throws Exception {
                    record.setEnd();
                    checkTimeoutLog(startTime);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    record.setEnd();
                    checkTimeoutLog(startTime);
                }
            });
        } else {
            checkTimeoutLog(startTime);
        }
    }

    /**
     * 通知app消息已到达
     */
    private void processMsgReceive(HashMap<Long, ArrayList<Long>> msgMap, long groupId) {
        if (msgMap.size() > 0) {
            // Ids above 10000000000 take the group path and all others the private path.
            if (groupId > DistributionCenter.MIN_GROUP_UIN) {//群聊
                DialogsModel.notifyGroupChatArrival(groupId, msgMap, null);
            } else {//私信
                // The lists of all sender keys are merged into one list.
                Set<Long> userId = msgMap.keySet();
                ArrayList<Long> msgList = new ArrayList<>(1);
                for (Long id : userId) {
                    msgList.addAll(msgMap.get(id));
                }
                DialogsModel.notifyPrivateChatArrival(groupId, msgList, null);
            }
        }
    }

    private static LFile getLFile(LMessage lMessage) {
        LFile lFile = null;
        SGMediaObject mediaObject = SGMediaStore.Instance().SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
        // GifImage is tested before Image, so a gif takes the gif branch even if it would also
        // match a later check.
        if (mediaObject instanceof SGMediaObject.GifImage) {
            SGMediaObject.GifImage image = (SGMediaObject.GifImage) mediaObject;
            lFile = SendMsgUtils.createGifFile(lMessage, image);
        } else if (mediaObject instanceof SGMediaObject.Image) {
            SGMediaObject.Image image = (SGMediaObject.Image) mediaObject;
            lFile = SendMsgUtils.createLFile(lMessage, image);
        } else if (mediaObject instanceof SGMediaObject.Video) {
            SGMediaObject.Video video = (SGMediaObject.Video) mediaObject;
            lFile = SendMsgUtils.createVideoFile(lMessage, video);
        } else if (mediaObject instanceof SGMediaObject.Audio) {
            SGMediaObject.Audio audio = (SGMediaObject.Audio) mediaObject;
            lFile = SendMsgUtils.createAudioFile(lMessage, audio);
        } else if (mediaObject instanceof SGMediaObject.File) {
            SGMediaObject.File file = (SGMediaObject.File) mediaObject;
            lFile = SendMsgUtils.createFileFile(lMessage, file);
        } else if (mediaObject instanceof SGMediaObject.GroupInvitation) {
            // 此类消息不生成文件记录
        } else if (mediaObject instanceof SGMediaObject.ShareLink) {
            // 此类消息不生成文件记录
        } else if (mediaObject instanceof SGMediaObject.Location) {
            // 此类消息不生成文件记录
        }

        // Returns null for invitations, share links, locations and any unmatched type. Callers
        // then treat the message as received.
        return lFile;
    }

    /**
     * 获取dialog解密key，再处理该dialog的未解密消息
     */
    public static Flowable<Integer> getDialogKey(long dialogId, String monitorTag, GetMsgRecord getMsgRecord) {
        return Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);

                if (TextUtils.isEmpty(dialog.aesIV) || TextUtils.isEmpty(dialog.aesKey)) {
                    String log = LogUtil.e(monitorTag, "== 没有解密key ------> 请求服务器 dialogId: " + dialogId);
                    MonitorManager.getInstance().addReportTagLog(monitorTag, log);
                    ArrayList<Long> dialogIds = new ArrayList<>();
                    dialogIds.add(dialog.dialogId);
                    SGPrivateChatRpc.GetDialogKeyReq.Builder builder = SGPrivateChatRpc.GetDialogKeyReq.newBuilder();
                    builder.setClientSign(CryptUtils.EncryptBySHA256(PreferenceUtil.getSalt()));
                    builder.addAllDestId(dialogIds);
                    MsgHelper.ReqMsg reqMsg = MsgHelper.wrap(builder.build());
                    getMsgRecord.startReqTime = System.currentTimeMillis();
                    getMsgRecord.getNewMsgSeq = reqMsg.msgSeq;
                    // The get-new-message fields of the record are reused to time the key request.
                    getMsgRecord.getNewMsgOffset = 0;
                    NettyEndpoint.getInstance().sendRequest(reqMsg, new NetCallback<Message>() {
                        @Override
                        public void callback(Response response) {
                            getMsgRecord.respTime = System.currentTimeMillis();
                            if ((response == null) || (response.errorCode != 0)) {
                                String log = LogUtil.e(monitorTag, "[getDialogKey] ids=" + dialogId + " , response=" +
                                        (response == null ? "null" : response.toString()));
                                MonitorManager.getInstance().addReportMonitorLog(monitorTag, log);
                                emitter.onNext(-1);
                                return;
                            }
                            SGPrivateChatRpc.GetDialogKeyResp getDialogKeyResp = (SGPrivateChatRpc.GetDialogKeyResp) response.resp;
                            HashMap<String, SGRpcStructure.AesKeyAndIV> resentEntries = new HashMap<>();
                            resentEntries.putAll(getDialogKeyResp.getEntryMap());

                            if (resentEntries.get(String.valueOf(dialog.dialogId)) != null) {
                                dialog.dialogKeyVersion = getDialogKeyResp.getDialogKeyVersion();
                                dialog.aesKey = resentEntries.get(String.valueOf(dialog.dialogId)).getAesKey();
                                dialog.aesIV = resentEntries.get(String.valueOf(dialog.dialogId)).getAesIV();
                                DistributionCenter.getInstance().putDialogAndDB(dialog);
                                String log = LogUtil.e(monitorTag, "服务器成功回包 keyVersion " + getDialogKeyResp.getDialogKeyVersion());
                                MonitorManager.getInstance().addReportTagLog(monitorTag, log);
                                emitter.onNext(1);
                            } else {
                                emitter.onNext(-1);
                            }
                        }
                    });
                } else {
                    emitter.onNext(0);
                }
            }
        }, BackpressureStrategy.BUFFER).observeOn(Schedulers.single())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer res) throws Exception {
                        if (res == -1) {
                            String log = LogUtil.e(monitorTag, " 获取解密key失败！！！");
                            MonitorManager.getInstance().addReportTagLog(monitorTag, log);
                            return res;
                        }

                        // The dialog is fetched again so the keys saved by putDialogAndDB are
                        // used.
                        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);//更新key

                        // This loads every undisposed message of the dialog from the database, not
                        // only the ones from this batch.
                        List<LMessage> undisposeMessages = DBOperationCenter.getInstance().getUndisposedMessage(dialogId);
                        String log = LogUtil.e(monitorTag, " 未解密消息共" + undisposeMessages.size() + "条");
                        MonitorManager.getInstance().addReportTagLog(monitorTag, log);

                        if (undisposeMessages.size() == 0) return res;

                        List<LMessage> messages = new ArrayList<>();
                        List<XLNotificationObject> notifications = new ArrayList<>();
                        Byte atOrReplyFlag = 0;
                        int unRead = 0;
                        ArrayList<LFile> files = new ArrayList<>();
                        LMessage bottomMessage = null;

                        GetMsgRecord.DialogRecord dialogRecord = getMsgRecord.getDialogRecord(dialogId);
                        dialogRecord.startHandlerTime = System.currentTimeMillis();
                        for (LMessage lMessage : undisposeMessages) {
                            lMessage = ReceiveMsgUtils.decryptMessage(lMessage, dialog.aesKey, dialog.aesIV);
                            if (lMessage.senderCategory == 1 || (lMessage.mediaConstructor == XLNotificationObject.UpdateAliYunOSSConfigNotification.constructor)) {
                                XLNotificationObject notification = ChatUtils.convertMessageToNotification(lMessage);
                                if (notification != null) {
                                    notifications.add(notification);
                                    lMessage.mediaObject = notification;
                                    lMessage.displayType = notification.getDisplayType();

                                    // Invisible or custom notifications are deleted from the
                                    // database instead of being shown. A message that yields no
                                    // notification is skipped and left as stored.
                                    if (!notification.isVisibleNotify() || notification.isCustomMessage()) {
                                        DBOperationCenter.getInstance().deleteMessageFromDB(lMessage.localId);
                                        continue;
                                    }
                                } else continue;
                            }

                            if (lMessage.atFlag) {
                                atOrReplyFlag = 1;
                            } else if (lMessage.replyFlag) {
                                if (atOrReplyFlag != 1) {
                                    atOrReplyFlag = 2;
                                }
                            }

                            if (lMessage.mediaFlag) {
                                LFile lFile = MsgTokenRunnable.getLFile(lMessage);
                                if (lFile != null) {
                                    files.add(lFile);
                                }

                                if ((lFile == null) || (lFile.category == 8)) {
                                    lMessage.sendState = 1;
                                    lMessage.receiveState = 1;//已接收
                                }
                            } else {
                                lMessage.sendState = 1;
                                lMessage.receiveState = 1;//已接收
                            }

                            messages.add(lMessage);
                            unRead++;
                            bottomMessage = lMessage;
                            dialogRecord.msgIdList.add(lMessage.msgId);
                        }

                        if (messages.size() > 0) {
                            DBOperationCenter.getInstance().insertMessageToDB(messages);
                        }
                        if (files.size() > 0) {
                            DBOperationCenter.getInstance().insertOrReplaceFiles(files);
                        }
                        log = LogUtil.e(monitorTag, " 未解密消息处理完成 开始更新界面，size:" + messages.size());
                        MonitorManager.getInstance().addReportTagLog(monitorTag, log);
                        // This adds the ids of the messages posted.
                        for (LMessage message : messages) {
                            dialogRecord.postUIMsgIds.add(message.msgId);
                        }

                        EventBus.getDefault().post(new SGChatEvent(dialogId, SGChatEvent.EVENT_SGCHAT_ADDMSG, messages));
                        log = LogUtil.e(monitorTag, " 更新界面处理完成 更新dialog ");
                        MonitorManager.getInstance().addReportTagLog(monitorTag, log);
                        // bottomMessage is the last kept message. If every message was dropped it
                        // is null, and handleDialogLastMsg returns early.
                        handleDialogLastMsg(monitorTag, dialog, bottomMessage, unRead, atOrReplyFlag, true);
                        log = LogUtil.e(monitorTag, " dialog 处理完成 处理系统通知 : " + notifications.size());
                        MonitorManager.getInstance().addReportTagLog(monitorTag, log);

                        if (notifications.size() > 0) {
                            processNotification(dialogId, notifications);
                        }

                        // The total is refreshed whenever undecrypted messages were found, even if
                        // all were dropped.
                        DistributionCenter.getInstance().updateTotalUnReadNumber();
                        log = LogUtil.e(monitorTag, " 所有未解密消息处理完成 ！！！！");
                        MonitorManager.getInstance().addReportTagLog(monitorTag, log);
                        return res;
                    }
                });
    }

    /**
     * Runs later on the EventDispatcher, so the list must not be changed after this call. Only
     * HandleNotify instances are acted on.
     */
    static void processNotification(long dialogId, List<XLNotificationObject> notifications) {
        EventDispatcher.getInstance().postRunnable(
                new Runnable() {
                    @Override
                    public void run() {
                        for (Iterator<XLNotificationObject> it = notifications.iterator(); it.hasNext(); ) {
                            XLNotificationObject notification = it.next();
                            if (notification instanceof XLNotificationObject.HandleNotify) {
                                XLNotificationObject.HandleNotify handleNotify = (XLNotificationObject.HandleNotify) notification;
                                handleNotify.handleNotification(dialogId);
                            }
                        }
                    }
                });
    }

}
