/*
 * Tracks which chat dialogs are on screen and serves the chat screen's data and actions. FrontChat
 * counts how many screens show a dialog and keeps its earliest first message, and listeners hear
 * on an io-scheduler thread when a dialog comes to the front or its last screen leaves. Database
 * loads return reversed message pages, and network requests wrap a callback in an Observable
 * delivered on the main thread. Multi-select actions filter SELECTED messages on io, then confirm
 * on the main thread and delete, forward or copy; merged forwarding writes an encrypted JSON
 * record and re-keys media. Failed screenshot notices are stored and resent, and nested classes
 * feed a local photo strip.
 */
package org.sydetix.dao.dialogs.model;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.Message;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.sendmsg.SendMsgUtils;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.model.bean.ChatMoreAction;
import org.sydetix.dao.dialogs.model.bean.ImageInfo;
import org.sydetix.dao.dialogs.model.bean.MoreModeHelper;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LFile;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.MoreMode;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.keyboard.emoji.OnItemClickListener;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.ui.widget.DynamicSizeLayout;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerSubscriber;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class ChatModel {
    private static final String TAG = "ChatModel";
    /**
     * Two-level registry from dialog id to a map of session id to listener, created lazily on
     * first registration; a session registered twice for one dialog keeps only the latest
     * listener.
     */
    private static LongSparseArray<LongSparseArray<ChatForegroundDetectorListener>> chatForegroundDetectorListeners;
    /**
     * Dialog id to its FrontChat; entries appear through getFrontChat and leave only when
     * setChatDestroy sees a count of 1.
     */
    private static LongSparseArray<FrontChat> frontChatMap;

    public static void registerChatForegroundDetectorListener(long dialogId, long session, ChatForegroundDetectorListener listener) {
        if (chatForegroundDetectorListeners == null) {
            chatForegroundDetectorListeners = new LongSparseArray<>(4);
        }
        LongSparseArray<ChatForegroundDetectorListener> list = chatForegroundDetectorListeners.get(dialogId);
        if (list == null) {
            list = new LongSparseArray<>(4);
            chatForegroundDetectorListeners.put(dialogId, list);
        }
        list.put(session, listener);
    }

    /**
     * Removes only the session entry; the dialog's inner map stays even when it becomes empty, and
     * a call before any registration does nothing.
     */
    public static void unregisterChatForegroundDetectorListener(long dialogId, long session) {
        if (chatForegroundDetectorListeners == null) return;
        LongSparseArray<ChatForegroundDetectorListener> list = chatForegroundDetectorListeners.get(dialogId);
        if (list != null) {
            list.remove(session);
        }
    }

    /**
     * True only if this exact dialog and session pair currently holds a non-null listener.
     */
    public static boolean isRegisterChatForegroundDetectorListener(long dialogId, long session) {
        if (chatForegroundDetectorListeners == null) return false;
        LongSparseArray<ChatForegroundDetectorListener> list = chatForegroundDetectorListeners.get(dialogId);
        return list != null && list.get(session) != null;
    }

    /**
     * Returns the existing entry or creates and stores one with a count of 0, so every caller that
     * goes through here leaves an entry in frontChatMap.
     */
    private static FrontChat getFrontChat(long dialogId) {
        if (frontChatMap == null) {
            frontChatMap = new LongSparseArray<>(2);
        }
        FrontChat result = frontChatMap.get(dialogId);
        if (result == null) {
            result = new FrontChat();
            result.dialogId = dialogId;
            frontChatMap.put(result.dialogId, result);
        }
        return result;
    }

    /**
     * Each call raises the dialog's count by one, so two screens showing the same dialog need two
     * setChatDestroy calls before background listeners fire.
     */
    public static void setFront(long dialogId) {
        FrontChat frontChat = getFrontChat(dialogId);
        frontChat.frontCounts++;
        LogUtil.i(TAG, " 进入前台对话i: " + dialogId);
        //通知监听者在前台
        if (chatForegroundDetectorListeners != null) {
            final LongSparseArray<ChatForegroundDetectorListener> listeners = chatForegroundDetectorListeners.get(dialogId);
            if (listeners != null) {
                // Listener callbacks run on an io-scheduler thread, not the caller's, so a
                // listener that touches views has to switch threads itself.
                Flowable.create(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(FlowableEmitter<Object> e) throws Exception {
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            ChatForegroundDetectorListener listener = listeners.valueAt(i);
                            if (listener != null) {
                                listener.onBecameForeground();
                            }
                        }
                        e.onComplete();
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                        .subscribe(new ConsumerSubscriber());
            }
        }
    }

    /**
     * Null is ignored; otherwise the entry is created if needed and FrontChat.setFirstMessage
     * keeps the earlier of the stored and given message.
     */
    public static void setFrontFirstMessage(LMessage firstMessage) {
        if (firstMessage != null) {
            FrontChat frontChat = getFrontChat(firstMessage.dialogId);
            frontChat.setFirstMessage(firstMessage);
        }
    }

    /**
     * Read-only lookup: unlike getFrontChat it never creates an entry, and it returns null when
     * the dialog has no entry or no first message was set.
     */
    public static LMessage getFrontFirstMessage(long dialogId) {
        if (frontChatMap != null && frontChatMap.get(dialogId) != null) {
            return frontChatMap.get(dialogId).firstMessage;
        }
        return null;
    }

    /**
     * A count of exactly 1 means the last screen is leaving, so the entry, including its first
     * message, is dropped and background listeners run; any other count is only decremented.
     * Example: after two setFront calls, the first destroy leaves 1 and the second removes the
     * entry.
     */
    public static void setChatDestroy(long dialogId) {
        FrontChat frontChat = getFrontChat(dialogId);
        if (frontChat.frontCounts == 1) {
            frontChatMap.remove(dialogId);
            LogUtil.i(TAG, " 完全退出前台对话: " + dialogId);
            //通知监听者完全退出前台
            if (chatForegroundDetectorListeners != null) {
                final LongSparseArray<ChatForegroundDetectorListener> listeners = chatForegroundDetectorListeners.get(dialogId);
                if (listeners != null) {
                    Flowable.create(new FlowableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(FlowableEmitter<Object> e) throws Exception {
                            int size = listeners.size();
                            for (int i = 0; i < size; i++) {
                                ChatForegroundDetectorListener listener = listeners.valueAt(i);
                                if (listener != null) {
                                    listener.onBecameBackground();
                                }
                            }
                            e.onComplete();
                        }
                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                            .subscribe(new ConsumerSubscriber());
                }
            }
        } else {
            frontChat.frontCounts--;
            LogUtil.i(TAG, " 退出前台对话: " + dialogId + " 还有" + (frontChat.frontCounts) + "个对话没有退出");
        }
    }

    /**
     * Reverses the database page in place before emitting it, so callers get the rows in the
     * opposite order to the one the query returned.
     */
    public static Flowable<List<LMessage>> asyncLoadFirstPageMessages(final long dialogId, final int pageSize) {
        return DBOperationCenter.getInstance()
                .asyncLoadFirstMessage(dialogId, pageSize)
                .map(new Function<List<LMessage>, List<LMessage>>() {
                    @Override
                    public List<LMessage> apply(List<LMessage> messages) throws Exception {
                        Collections.reverse(messages);
                        return messages;
                    }
                });
    }

    /**
     * When the rows from beginId are fewer than lessCount, they are replaced by the dialog's first
     * page of lessCount rows, reversed; otherwise the rows pass on unreversed. Example: lessCount
     * 20 with 7 rows found yields the reversed first page of 20 instead.
     */
    public static Flowable<List<LMessage>> loadMsgFromId(final long dialogId, final int beginId, final int lessCount) {
        return DBOperationCenter.getInstance().loadMsgFromId(dialogId, beginId).map(new Function<List<LMessage>, List<LMessage>>() {
            @Override
            public List<LMessage> apply(List<LMessage> messages) throws Exception {
                if (messages.size() < lessCount) {
                    messages = DBOperationCenter.getInstance().loadFirstMessage(dialogId, lessCount);
                    Collections.reverse(messages);
                }
                return messages;
            }
        });
    }

    public static Observable<List<LMessage>> loadMessage(final long dialogId, final LMessage beginMsg, final int readRow) {
        Observable<List<LMessage>> observable = Observable.create(new ObservableOnSubscribe<List<LMessage>>() {

            @Override
            public void subscribe(ObservableEmitter<List<LMessage>> e) throws Exception {
                try {
                    // Resolves the start id; 0 means no usable start, which leads to the first
                    // page below.
                    long beginMsgId = 0;
                    if (beginMsg != null && beginMsg.getId() != null) {
                        beginMsgId = beginMsg.getId();
                    }

                    // A message known locally but without a server id yet is looked up again by
                    // its local id; if no stored copy has an id, the load starts from the first
                    // page.
                    if (beginMsg != null && 0 == beginMsgId) {
                        // 消息还没有id，按本地id从数据库查找
                        LMessage lastUnreadMessage = DBOperationCenter.getInstance().getMessageByDialogIdAndLocalId(dialogId, beginMsg.getLocalId());
                        if (lastUnreadMessage != null) {
                            beginMsgId = lastUnreadMessage.getId();
                        }
                    }

                    List<LMessage> messages;
                    if (0 == beginMsgId) {
                        messages = DBOperationCenter.getInstance().loadFirstMessage(dialogId, readRow);
                    } else {
                        messages = DBOperationCenter.getInstance().loadMessage(dialogId, beginMsgId, readRow);
                    }


                    // Both branches are reversed the same way before the single emission.
                    Collections.reverse(messages);
                    e.onNext(messages);
                    e.onComplete();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    e.onError(e2);
                }
            }
        }).subscribeOn(Schedulers.io());

        return observable;
    }

    /**
     * Runs entirely on io and returns at once; the cached dialog's unread count and reference flag
     * are zeroed and saved before its messages are marked read, and the global unread total is
     * recomputed last.
     */
    public static void clearUnRead(long dialogId) {
        Observable.just(dialogId).subscribeOn(Schedulers.io()).map(new Function<Long, Long>() {

            @Override
            public Long apply(Long dialogId) throws Exception {
                LDialog dialog = DistributionCenter.getInstance().getDialogFromCache(dialogId);
                if (dialog != null) {
                    dialog.unreadCount = 0;
                    dialog.referenceFlag = 0;
                    DistributionCenter.getInstance().putDialogAndDB(dialog);
                }
                DBOperationCenter.getInstance().updateMessageReadState(dialogId, true);
                DistributionCenter.getInstance().updateTotalUnReadNumber();
                return dialogId;
            }
        }).observeOn(Schedulers.io()).subscribe();
    }

    /**
     * 删除阅后即焚的信息以及对应的文件
     */
    public static void deleteBurnAfterReadMsgAndFile(long dialogId) {
        // Runs synchronously on the calling thread. Local files go first, then file rows, then
        // messages; file rows are deleted only when some were returned, messages whenever the
        // check above passes.
        if (DBOperationCenter.getInstance().haveBurnAfterReadMsg(dialogId)) {
            List<LFile> ufileList = DBOperationCenter.getInstance().getBurnAfterReadFile(dialogId);
            if (ufileList != null && ufileList.size() > 0) {
                for (LFile file : ufileList) {
                    // Each category builds its paths from particular keys: audio from smallKey
                    // with kind 2, gif from originalKey only, and video and image from both keys.
                    if (file.category == Consts.FileParams.CATEGORY_AUDIO) {
                        String mediaFilePath = SGFileLoader.getInstance().getMediaFilePath(dialogId, 2, file.smallKey);
                        FileUtil.deleteFile(mediaFilePath);
                    } else if (file.category == Consts.FileParams.CATEGORY_GIF) {
                        String mediaFilePath = SGFileLoader.getInstance().getMediaFilePath(dialogId, 0, file.originalKey);
                        FileUtil.deleteFile(mediaFilePath);
                    } else if (file.category == Consts.FileParams.CATEGORY_VIDEO) {
                        String mediaFilePath1 = SGFileLoader.getInstance().getMediaFilePath(dialogId, 3, file.originalKey);
                        FileUtil.deleteFile(mediaFilePath1);
                        String mediaFilePath2 = SGFileLoader.getInstance().getMediaFilePath(dialogId, 1, file.smallKey);
                        FileUtil.deleteFile(mediaFilePath2);
                    } else if (file.category == Consts.FileParams.CATEGORY_IMAGE) {
                        String mediaFilePath1 = SGFileLoader.getInstance().getMediaFilePath(dialogId, 1, file.smallKey);
                        FileUtil.deleteFile(mediaFilePath1);
                        String mediaFilePath2 = SGFileLoader.getInstance().getMediaFilePath(dialogId, 0, file.originalKey);
                        FileUtil.deleteFile(mediaFilePath2);
                    }
                }
                DBOperationCenter.getInstance().deleteBurnAfterReadFile(dialogId);
            }
            DBOperationCenter.getInstance().deleteBurnAfterReadMsg(dialogId);
        }
    }

    /**
     * On io, the dialog is refreshed from its last message and the unread total recomputed before
     * the update event is posted; burn-after-read cleanup runs only after the event is posted.
     */
    public static void initChatData(final long dialogId) {
        Observable.just(dialogId).subscribeOn(Schedulers.io()).map(new Function<Long, LDialog>() {
            @Override
            public LDialog apply(Long aLong) throws Exception {
                DistributionCenter.getInstance().updateDialogByLastMessage(dialogId);
                DistributionCenter.getInstance().updateTotalUnReadNumber();
                LDialog lDialog = DistributionCenter.getInstance().getOrCreateDialog(aLong);
                EventBus.getDefault().post(new DialogEvent(dialogId, DialogEvent.EVENT_DIALOG_UPDATE, lDialog));
                // 删除阅后即焚的信息以及对应的文件
                deleteBurnAfterReadMsgAndFile(dialogId);
                return lDialog;
            }
        }).subscribe();

    }

    /**
     * Sends the acceptance for this invitation and group; the network callback's Response is
     * pushed with onNext only, so the stream emits once per reply and does not complete on its
     * own.
     */
    public static Observable<Response> agreeJoinGroup(long mDialogId, final SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite groupInvite) {
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGGroupChatRpc.AgreeJoinGroupChatReq.Builder req = SGGroupChatRpc.AgreeJoinGroupChatReq.newBuilder();
                req.setInvitationId(groupInvite.getInvitationId());
                req.setGroupId(mDialogId);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * Requests one page of the group's invitations by page number; delivery follows the same
     * single-onNext pattern as agreeJoinGroup, observed on the main thread.
     */
    public static Observable<Response> getGroupInvitationList(long mDialogId, int pageNo) {
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGGroupChatRpc.GetGroupInvitationListReq.Builder req = SGGroupChatRpc.GetGroupInvitationListReq.newBuilder();
                req.setGroupId(mDialogId);
                req.setPageNo(pageNo);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * Sends the group's new verification flag and delivers the raw Response on the main thread;
     * callers inspect it for the outcome.
     */
    public static Observable<Response> updateGroupVerify(long dialogId, boolean groupAuthFlag) {
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGGroupChatRpc.UpdateGroupAuthFlagReq.Builder req = SGGroupChatRpc.UpdateGroupAuthFlagReq.newBuilder();
                req.setGroupId(dialogId);
                req.setGroupAuthFlag(groupAuthFlag);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * Filtering runs on io and the dialog on the main thread. The whole list is scanned and only
     * SELECTED messages are kept; an empty selection yields SELECT_NULL with a notice, otherwise a
     * delete confirmation is shown.
     */
    public static void deleteMoreMsg(final BaseActivity activity, final List<LMessage> messages) {
        Observable.create(new ObservableOnSubscribe<MoreModeHelper>() {
            @Override
            public void subscribe(ObservableEmitter<MoreModeHelper> e) throws Exception {

                Iterator<LMessage> itr = messages.iterator();
                MoreModeHelper moreModeHelper = new MoreModeHelper();
                while (itr.hasNext()) {
                    LMessage message = itr.next();
                    if (message.moreModeState == MoreMode.SELECTED) {
                        moreModeHelper.selectedMsgs.add(message);
                    }
                }

                if (moreModeHelper.selectedMsgs.size() == 0) {
                    moreModeHelper.retCode = MoreModeHelper.RET.SELECT_NULL;
                    moreModeHelper.msg = LocaleController.getString("error", R.string.select_msg_tips);
                }

                e.onNext(moreModeHelper);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<MoreModeHelper, MoreModeHelper>() {
            @Override
            public MoreModeHelper apply(final MoreModeHelper moreModeHelper) throws Exception {
                if (moreModeHelper.retCode == MoreModeHelper.RET.SELECT_NULL) {
                    activity.showDialogOnlyConfirm(null, moreModeHelper.msg, LocaleController.getString("OK", R.string.OK), new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            activity.dismissDialog();
                        }
                    });

                } else {
                    activity.showDialog(null,
                            LocaleController.getString("Delete", R.string.select_msg_delete_tips),
                            LocaleController.getString("OK", R.string.Delete),
                            LocaleController.getString("Cancel", R.string.Cancel), null, new ConfirmDialog.ConfirmClickListener() {
                                @Override
                                public void doConfirm() {
                                    // Order matters: messages are deleted, then the dialog is
                                    // refreshed from what is left, then more-select mode is
                                    // closed. The dialog id comes from the first message of the
                                    // full list, not the selection, and the activity must be an
                                    // SGChatActivity for the cast.
                                    deleteBatchMessage(moreModeHelper.selectedMsgs);
                                    DistributionCenter.getInstance().updateDialogByLastMessage(messages.get(0).dialogId);
                                    activity.dismissDialog();
                                    ((SGChatActivity) activity).onMsgMoreActionEvent(new ChatMoreAction(false));
                                    Toast.makeText(activity, LocaleController.getString("success", R.string.select_msg_delete_success_tips), Toast.LENGTH_SHORT).show();
                                }
                            });
                }

                return moreModeHelper;
            }
        }).subscribe();
    }

    /**
     * Null or empty input does nothing. Each message is deleted through DistributionCenter with
     * false as its second argument, then one batch event carries the whole list under the first
     * message's dialog id, so all messages are expected to share that dialog.
     */
    public static void deleteBatchMessage(final List<LMessage> messageList) {

        if (null == messageList || messageList.isEmpty()) {

            return;
        }

        long dialogId = messageList.get(0).dialogId;
        int count = messageList.size();
        for (int i = 0; i < count; i++) {
            DistributionCenter.getInstance().deleteMessage(messageList.get(i), false);
        }

        EventBus.getDefault().post(new SGChatEvent(dialogId, SGChatEvent.EVENT_SGCHAT_BATCH_DELETE, messageList));
    }

    public interface ChatForegroundDetectorListener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * 消息是否可撤销
     */
    public static boolean isRevokeEnable(LMessage msg) {
        // Uses server time, not the device clock. A message stays revocable while less than 180000
        // ms (3 minutes) have passed: sent at T, true at T+179999 and false at T+180000.
        long curTime = NettyEndpoint.getInstance().getCurServerTimeMillis();
        if (curTime - msg.msgSendTime < 3 * 60 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * True only for dialog ids at or above MIN_GROUP_UIN whose dialog is cached, has at most 10
     * members, and whose message is under 259200000 ms (3 days) old by server time; a group of 11
     * members always gives false.
     */
    public static boolean isEnableCheckMsgDetail(LMessage msg) {

        if (msg.dialogId < DistributionCenter.MIN_GROUP_UIN) {
            return false;
        }
        LDialog dialog = DistributionCenter.getInstance().getDialogFromCache(msg.dialogId);
        if (dialog != null) {
            if (dialog.totalMemberNumber <= 10) {
                long curTime = NettyEndpoint.getInstance().getCurServerTimeMillis();
                if (curTime - msg.msgSendTime < 3 * 24 * 60 * 60 * 1000) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 转发单条消息
     */
    public static void forwardMsg(Context context, LMessage message) {
        // Wraps the single message in a list and reaches mode 1 through the overloads below.
        ArrayList<LMessage> msgList = new ArrayList<LMessage>();
        msgList.add(message);
        forwardMsg(context, msgList);
    }

    /**
     * 逐条转发多条消息
     */
    public static void forwardMsg(Context context, ArrayList<LMessage> msgList) {
        forwardMsg(context, msgList, 1);
    }

    /**
     * 转发多条消息
     */
    public static void forwardMsg(Context context, ArrayList<LMessage> msgList, int type) {
        // Starts the forward screen by its name string, with the mode under "mode" and the
        // messages under "data"; jumpToForward passes 7 for merged and 1 for one-by-one
        // forwarding.
        Bundle extras = new Bundle();
        extras.putInt("mode", type);
        extras.putParcelableArrayList("data", msgList);
        SGIntent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Deletes only the local files of the record; the database is not touched. Empty keys are
     * skipped, except in CATEGORY_AUDIO. Categories not listed do nothing.
     */
    public static void deleteLFileAssociatedFiles(LFile lFile) {
        // Kind 0 is paired with originalKey and kind 1 with smallKey for images and gifs, kind 3
        // with a video's originalKey and kind 4 with a file's originalKey; audio builds its path
        // from originalKey with kind 2.
        switch (lFile.category) {
            case Consts.FileParams.CATEGORY_IMAGE:
            case Consts.FileParams.CATEGORY_GIF:
                if (!TextUtils.isEmpty(lFile.getOriginalKey())) {
                    String mediaFilePath = SGFileLoader.getInstance().getMediaFilePath(lFile.dialogId, 0, lFile.originalKey);
                    FileUtil.deleteFile(mediaFilePath);
                }

                if (!TextUtils.isEmpty(lFile.getSmallKey())) {
                    String mediaFilePath = SGFileLoader.getInstance().getMediaFilePath(lFile.dialogId, 1, lFile.smallKey);
                    FileUtil.deleteFile(mediaFilePath);
                }
                break;
            case Consts.FileParams.CATEGORY_AUDIO: {
                String mediaFilePath = SGFileLoader.getInstance().getMediaFilePath(lFile.dialogId, 2, lFile.originalKey);
                FileUtil.deleteFile(mediaFilePath);
                break;
            }
            case Consts.FileParams.CATEGORY_VIDEO:
                if (!TextUtils.isEmpty(lFile.getSmallKey())) {
                    String mediaFilePath = SGFileLoader.getInstance().getMediaFilePath(lFile.dialogId, 1, lFile.smallKey);
                    FileUtil.deleteFile(mediaFilePath);
                }

                if (!TextUtils.isEmpty(lFile.originalKey)) {
                    String mediaFilePath = SGFileLoader.getInstance().getMediaFilePath(lFile.dialogId, 3, lFile.originalKey);
                    FileUtil.deleteFile(mediaFilePath);
                }
                break;
            case Consts.FileParams.CATEGORY_FILE:
                if (!TextUtils.isEmpty(lFile.originalKey)) {
                    String mediaFilePath = SGFileLoader.getInstance().getMediaFilePath(lFile.dialogId, 4, lFile.originalKey);
                    FileUtil.deleteFile(mediaFilePath);
                }
                break;
        }
    }

    /**
     * Copies the list into an ArrayList because putParcelableArrayList needs one; merged
     * forwarding uses mode 7, one-by-one mode 1.
     */
    private static void jumpToForward(BaseActivity activity, List<LMessage> messages, boolean isMergeForward) {
        final int type;
        if (isMergeForward) {
            type = 7;
        } else {
            type = 1;
        }
        ArrayList<LMessage> arrayMessages = new ArrayList<LMessage>();
        arrayMessages.addAll(messages);
        forwardMsg(activity, arrayMessages, type);
    }

    /**
     * Builds the record on io and emits it once, with a fresh encryption key and data-file key per
     * call. Expects a non-empty list, since the private-chat title reads the first collected
     * senders.
     */
    public static Observable<SGMediaObject.ChatRecord> handleMergeForward(final long destUin, final List<LMessage> messages) {
        return Observable.create(new ObservableOnSubscribe<SGMediaObject.ChatRecord>() {
            @Override
            public void subscribe(ObservableEmitter<SGMediaObject.ChatRecord> e) throws Exception {
                SGMediaObject.ChatRecord detailChatRecord = new SGMediaObject.ChatRecord();
                detailChatRecord.encryptKey = IsaacCipher.KeyBuilder.getKey();
                detailChatRecord.msgDataFileKey = AliyunManager.getInstance().generateObjectKey(destUin, UserConfigCenter.getInstance().getClientUserUin());
                detailChatRecord.msgList = new ArrayList<>();
                detailChatRecord.detailMsgList = new ArrayList<>();

                // 根据第一条消息判断是否为群聊记录
                boolean isSingleGroup = false;
                List<Long> someoneSet = null;
                if (messages != null && !messages.isEmpty()) {
                    LMessage firstMessage = messages.get(0);
                    if (firstMessage.dialogId > DistributionCenter.MIN_GROUP_UIN) {
                        isSingleGroup = true;
                    }
                }
                if (!isSingleGroup) {         // 不是群聊天，涉及到我和谁的聊天
                    someoneSet = new ArrayList<>();
                }

                // Each message gets a detail item whose media is copied under new keys before it
                // is added, so this loop does network and file work per message.
                for (LMessage message : messages) {
                    SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(message.srcUin);

                    // 选取前五条聊天内容，填充到简要消息列表里
                    if (detailChatRecord.msgList.size() < 5) {
                        SGMediaObject.BriefChatMsgItem item = new SGMediaObject.BriefChatMsgItem();
                        item.srcId = message.srcUin;
                        if (user != null) {
                            item.senderNickname = user.name;
                        }
                        item.mediaConstructor = message.mediaConstructor;
                        item.msgPostContent = message.msgPostContent;

                        detailChatRecord.msgList.add(item);
                    }

                    // 把所有转发的消息的详细内容填充到一个Json文件里
                    SGMediaObject.ChatMsgItem item = new SGMediaObject.ChatMsgItem();
                    item.msgId = message.msgId;
                    item.srcId = message.srcUin;
                    item.destId = message.destUin;
                    if (user != null) {
                        item.senderAvatar = user.smallAvatarUrl;
                        item.senderNickname = user.name;
                    }
                    item.msgSendTime = message.msgSendTime;
                    item.msgPreContent = message.msgPreContent;
                    item.msgPostContent = message.msgPostContent;
                    item.mediaConstructor = message.mediaConstructor;
                    item.mediaAttribute = message.mediaAttribute;

                    handleMergeForwardMediaFile(destUin, message.dialogId, item);

                    detailChatRecord.detailMsgList.add(item);

                    // Distinct senders are kept in order of first appearance; senders A, B, A give
                    // [A, B].
                    if (!isSingleGroup) {
                        if (!someoneSet.contains(item.srcId)) {
                            someoneSet.add(item.srcId);
                        }
                    }
                }

                // 聊天记录标题
                if (isSingleGroup) {
                    detailChatRecord.chatTitle = LocaleController.getString(R.string.someone_chatrecord_group_tip);
                } else {
                    // One distinct sender uses the first private template with that name, and the
                    // title stays unset if that user is unknown. With two or more, the first two
                    // senders fill the second template, using the current user's nickname when a
                    // sender is this client and an empty name when a user is unknown.
                    if (someoneSet.size() == 1) {
                        SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(someoneSet.get(0));
                        if (user != null) {
                            detailChatRecord.chatTitle = String.format(LocaleController.getString(R.string.someone_chatrecord_private_tip1), user.name);
                        }
                    } else {
                        long myself = UserConfigCenter.getInstance().getClientUserUin();
                        String fromName = "";
                        if (myself == someoneSet.get(0)) {
                            fromName = UserConfigCenter.getInstance().getCurrentUser().getNickName();
                        } else {
                            SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(someoneSet.get(0));
                            if (user != null) {
                                fromName = user.name;
                            }
                        }
                        String toName = "";
                        if (myself == someoneSet.get(1)) {
                            toName = UserConfigCenter.getInstance().getCurrentUser().getNickName();
                        } else {
                            SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(someoneSet.get(1));
                            if (user != null) {
                                toName = user.name;
                            }
                        }
                        detailChatRecord.chatTitle = String.format(LocaleController.getString(R.string.someone_chatrecord_private_tip2), fromName, toName);
                    }
                }

                // Only the detail list is written, as JSON overwriting the file at the kind-12
                // path for msgDataFileKey, and SendMsgUtils.encryptFile then runs on that path
                // with the record's key, so the key has to travel with the record.
                String json_s = JSON.toJSONString(detailChatRecord.detailMsgList);
                String filePath = SGFileLoader.getInstance().getMediaFilePath(destUin, 12, detailChatRecord.msgDataFileKey);
                FileUtil.writeStringToFile(filePath, json_s, false);

                // 加密这个聊天记录文本文件
                SendMsgUtils.encryptFile(filePath, detailChatRecord.encryptKey);

                e.onNext(detailChatRecord);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Synchronous variant for forwarding an existing record again: title and brief list come from
     * raw, while each detail item is copied field by field, its media re-keyed for destUin, and
     * the list written and encrypted under a new key and file key as in handleMergeForward. A null
     * list gives an empty detail list.
     */
    public static SGMediaObject.ChatRecord handleForwardChatRecord(
            long destUin, long dialogId, SGMediaObject.ChatRecord raw, List<SGMediaObject.ChatMsgItem> list) {

        SGMediaObject.ChatRecord chatRecord = new SGMediaObject.ChatRecord();
        chatRecord.encryptKey = IsaacCipher.KeyBuilder.getKey();
        chatRecord.msgDataFileKey = AliyunManager.getInstance().generateObjectKey(destUin, UserConfigCenter.getInstance().getClientUserUin());
        chatRecord.msgList = new ArrayList<>();
        chatRecord.detailMsgList = new ArrayList<>();

        chatRecord.chatTitle = raw.chatTitle;

        if (raw.msgList != null) {
            chatRecord.msgList.addAll(raw.msgList);
        }

        if (list != null) {
            for (SGMediaObject.ChatMsgItem message : list) {
                SGMediaObject.ChatMsgItem item = new SGMediaObject.ChatMsgItem();
                item.msgId = message.msgId;
                item.srcId = message.srcId;
                item.destId = message.destId;
                item.senderAvatar = message.senderAvatar;
                item.senderNickname = message.senderNickname;
                item.msgSendTime = message.msgSendTime;
                item.msgPreContent = message.msgPreContent;
                item.msgPostContent = message.msgPostContent;
                item.mediaConstructor = message.mediaConstructor;
                item.mediaAttribute = message.mediaAttribute;

                handleMergeForwardMediaFile(destUin, dialogId, item);

                chatRecord.detailMsgList.add(item);
            }
        }

        String json_s = JSON.toJSONString(chatRecord.detailMsgList);
        String filePath = SGFileLoader.getInstance().getMediaFilePath(destUin, 12, chatRecord.msgDataFileKey);
        FileUtil.writeStringToFile(filePath, json_s, false);

        // 加密这个聊天记录文本文件
        SendMsgUtils.encryptFile(filePath, chatRecord.encryptKey);

        return chatRecord;
    }

    // 把转发消息的对应资源拷贝一份
    public static void handleMergeForwardMediaFile(long destUin, long dialogId, SGMediaObject.ChatMsgItem item) {
        // Items with no media attribute stay unchanged. Otherwise the media object is decoded, its
        // keys swapped for new ones built from this user and destUin plus an extension, the files
        // copied, and the re-encoded JSON written back into the item.
        if (TextUtils.isEmpty(item.mediaAttribute)) {
            return;
        }

        String newSmallKey = "", newOriginalKey = "", smallExtension, originalExtension,
                oldSmallKey = "", oldOriginalKey = "",
                oldSmallPath = "", oldOriginalPath = "";

        long myself = UserConfigCenter.getInstance().getClientUserUin();

        // The decoded object is edited in place below and re-serialized at the end; constructors
        // other than Image, Video and File leave both old keys empty, so no copy runs for them.
        SGMediaObject mediaObject = SGMediaStore.Instance().SGdeserialize(item.mediaConstructor, item.mediaAttribute, false);

        if (item.mediaConstructor == SGMediaObject.Image.constructor) {
            SGMediaObject.Image image = (SGMediaObject.Image) mediaObject;
            oldSmallKey = image.thumbnailObjectKey;
            oldOriginalKey = image.originalObjectKey;
            oldSmallPath = SGFileLoader.getInstance().getMediaFilePath(dialogId, 1, oldSmallKey);
            oldOriginalPath = SGFileLoader.getInstance().getMediaFilePath(dialogId, 0, oldOriginalKey);

            // Both image keys take the image's extension with .jpg as default; for video the
            // thumbnail is always .jpg and the video defaults to .mp4.
            smallExtension = ChatUtils.getFullyExtension(image.extension, ".jpg");
            originalExtension = ChatUtils.getFullyExtension(image.extension, ".jpg");
            newSmallKey = AliyunManager.getInstance().generateObjectKey(myself, destUin) + smallExtension;
            newOriginalKey = AliyunManager.getInstance().generateObjectKey(myself, destUin) + originalExtension;

            image.thumbnailObjectKey = newSmallKey;
            image.originalObjectKey = newOriginalKey;
        } else if (item.mediaConstructor == SGMediaObject.Video.constructor) {
            SGMediaObject.Video video = (SGMediaObject.Video) mediaObject;
            oldSmallKey = video.thumbnailObjectKey;
            oldOriginalKey = video.videoObjectKey;
            oldSmallPath = SGFileLoader.getInstance().getMediaFilePath(dialogId, 1, oldSmallKey);
            oldOriginalPath = SGFileLoader.getInstance().getMediaFilePath(dialogId, 3, oldOriginalKey);

            smallExtension = ".jpg";
            originalExtension = ChatUtils.getFullyExtension(video.extension, ".mp4");
            newSmallKey = AliyunManager.getInstance().generateObjectKey(myself, destUin) + smallExtension;
            newOriginalKey = AliyunManager.getInstance().generateObjectKey(myself, destUin) + originalExtension;

            video.thumbnailObjectKey = newSmallKey;
            video.videoObjectKey = newOriginalKey;
        } else if (item.mediaConstructor == SGMediaObject.File.constructor) {
            SGMediaObject.File file = (SGMediaObject.File) mediaObject;
            oldOriginalKey = file.fileKey;
            oldOriginalPath = SGFileLoader.getInstance().getMediaFilePath(dialogId, 4, oldOriginalKey);

            originalExtension = ChatUtils.getFullyExtension(file.extension);
            newOriginalKey = AliyunManager.getInstance().generateObjectKey(myself, destUin) + originalExtension;

            file.fileKey = newOriginalKey;
        }

        // Local copy comes first, then a server-side copy; if that fails and the old local file
        // exists it is uploaded under the new key instead, and a final failure is only logged, so
        // the forward still proceeds.
        if (!TextUtils.isEmpty(oldSmallKey)) {
            // 将本地的资源文件拷贝一份
            SendMsgUtils.copyThumbnail(destUin, newSmallKey, oldSmallPath, "");

            boolean ret = AliyunManager.getInstance().copyMediaFile(oldSmallKey, newSmallKey);
            if (!ret) {
                if (FileUtil.isFileExist(oldSmallPath)) {
                    ret = AliyunManager.getInstance().uploadMediaFile(oldSmallPath, newSmallKey);
                }
                if (!ret) {
                    LogUtil.e("====== MergeForward ======", "上传缩略文件失败");
                }
            }
        }
        // Same three steps for the original file, with the local copy helper chosen by media type.
        if (!TextUtils.isEmpty(oldOriginalKey)) {
            // 将本地的资源文件拷贝一份
            if (item.mediaConstructor == SGMediaObject.Video.constructor) {
                SendMsgUtils.copyVideo(oldOriginalPath, destUin, newOriginalKey, "");
            } else if (item.mediaConstructor == SGMediaObject.File.constructor) {
                SendMsgUtils.copyFile(oldOriginalPath, destUin, newOriginalKey, "");
            } else if (item.mediaConstructor == SGMediaObject.Image.constructor) {
                SendMsgUtils.copyOriginalImage(destUin, newOriginalKey, oldOriginalPath, "");
            }

            boolean ret = AliyunManager.getInstance().copyMediaFile(oldOriginalKey, newOriginalKey);
            if (!ret) {
                if (FileUtil.isFileExist(oldOriginalPath)) {
                    ret = AliyunManager.getInstance().uploadMediaFile(oldOriginalPath, newOriginalKey);
                }
                if (!ret) {
                    LogUtil.e("====== MergeForward ======", "上传原始文件失败");
                }
            }
        }
        // Writing the edited object back makes the item name the new keys even when a copy failed.
        if (mediaObject != null) {
            item.mediaAttribute = mediaObject.toJSONString();
        }
    }

    /**
     * Scans every message on io: SELECTED ones of display type Integer.MAX_VALUE, CHAT_RECORD or
     * VOICE_CHAT set SELECT_ERR and are left out, the rest are collected. SELECT_NULL applies only
     * when there was no error and nothing was collected.
     */
    public static void mergeForward(final BaseActivity activity, final List<LMessage> messages) {
        Observable.create(new ObservableOnSubscribe<MoreModeHelper>() {
            @Override
            public void subscribe(ObservableEmitter<MoreModeHelper> e) throws Exception {

                Iterator<LMessage> itr = messages.iterator();
                MoreModeHelper moreModeHelper = new MoreModeHelper();
                while (itr.hasNext()) {
                    LMessage message = itr.next();
                    if (message.moreModeState == MoreMode.SELECTED) {
                        if (message.displayType == Integer.MAX_VALUE
                                || message.displayType == Consts.MsgType.CHAT_RECORD
                                || message.displayType == Consts.MsgType.VOICE_CHAT) {
                            moreModeHelper.retCode = MoreModeHelper.RET.SELECT_ERR;
                            moreModeHelper.msg = LocaleController.getString(R.string.select_msg_resend_error_tips2);
                        } else {
                            moreModeHelper.selectedMsgs.add(message);
                        }
                    }
                }

                if (moreModeHelper.retCode != MoreModeHelper.RET.SELECT_ERR) {
                    if (moreModeHelper.selectedMsgs.size() == 0) {
                        moreModeHelper.retCode = MoreModeHelper.RET.SELECT_NULL;
                        moreModeHelper.msg = LocaleController.getString("error", R.string.select_msg_tips);
                    }
                }

                e.onNext(moreModeHelper);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MoreModeHelper>() {
            @Override
            public void accept(final MoreModeHelper moreModeHelper) throws Exception {
                // SELECT_NULL shows a notice; SELECT_ERR asks first and on OK either closes
                // more-select mode when nothing valid remains or forwards the valid rest merged;
                // otherwise forwarding starts at once. Example: three selected with one voice chat
                // gives SELECT_ERR, and OK forwards the other two.
                if (moreModeHelper.retCode == MoreModeHelper.RET.SELECT_NULL) {
                    activity.showDialogOnlyConfirm(null, moreModeHelper.msg, LocaleController.getString("OK", R.string.OK), new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            activity.dismissDialog();
                        }
                    });
                } else if (moreModeHelper.retCode == MoreModeHelper.RET.SELECT_ERR) {
                    activity.showDialog(null, moreModeHelper.msg, LocaleController.getString("OK", R.string.OK), LocaleController.getString("Cancel", R.string.Cancel), null, new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            activity.dismissDialog();
                            if (moreModeHelper.selectedMsgs.size() == 0) {
                                ((SGChatActivity) activity).onMsgMoreActionEvent(new ChatMoreAction(false));
                            } else {
                                jumpToForward(activity, moreModeHelper.selectedMsgs, true);
                            }
                        }
                    });
                } else {
                    jumpToForward(activity, moreModeHelper.selectedMsgs, true);
                }
            }
        });
    }

    /**
     * Same flow as mergeForward but excludes AUDIO, GROUP_INVITATION, VOICE_CHAT and
     * Integer.MAX_VALUE and forwards one by one with mode 1; chat records, excluded from merging,
     * pass here.
     */
    public static void oneByOneForward(final BaseActivity activity, final List<LMessage> messages) {
        Observable.create(new ObservableOnSubscribe<MoreModeHelper>() {
            @Override
            public void subscribe(ObservableEmitter<MoreModeHelper> e) throws Exception {

                Iterator<LMessage> itr = messages.iterator();
                MoreModeHelper moreModeHelper = new MoreModeHelper();
                while (itr.hasNext()) {
                    LMessage message = itr.next();
                    if (message.moreModeState == MoreMode.SELECTED) {
                        if (message.displayType == Consts.MsgType.AUDIO
                                || message.displayType == Consts.MsgType.GROUP_INVITATION
                                || message.displayType == Consts.MsgType.VOICE_CHAT
                                || message.displayType == Integer.MAX_VALUE) {
                            moreModeHelper.retCode = MoreModeHelper.RET.SELECT_ERR;
                            moreModeHelper.msg = LocaleController.getString("error", R.string.select_msg_resend_error_tips);
                        } else {
                            moreModeHelper.selectedMsgs.add(message);
                        }
                    }
                }

                if (moreModeHelper.retCode != MoreModeHelper.RET.SELECT_ERR) {
                    if (moreModeHelper.selectedMsgs.size() == 0) {
                        moreModeHelper.retCode = MoreModeHelper.RET.SELECT_NULL;
                        moreModeHelper.msg = LocaleController.getString("error", R.string.select_msg_tips);
                    }
                }

                e.onNext(moreModeHelper);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MoreModeHelper>() {
            @Override
            public void accept(final MoreModeHelper moreModeHelper) throws Exception {
                if (moreModeHelper.retCode == MoreModeHelper.RET.SELECT_NULL) {
                    activity.showDialogOnlyConfirm(null, moreModeHelper.msg, LocaleController.getString("OK", R.string.OK), new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            activity.dismissDialog();
                        }
                    });
                } else if (moreModeHelper.retCode == MoreModeHelper.RET.SELECT_ERR) {
                    activity.showDialog(null, moreModeHelper.msg, LocaleController.getString("OK", R.string.OK), LocaleController.getString("Cancel", R.string.Cancel), null, new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            activity.dismissDialog();
                            if (moreModeHelper.selectedMsgs.size() == 0) {
                                ((SGChatActivity) activity).onMsgMoreActionEvent(new ChatMoreAction(false));
                            } else {
                                jumpToForward(activity, moreModeHelper.selectedMsgs, false);
                            }
                        }
                    });
                } else {
                    jumpToForward(activity, moreModeHelper.selectedMsgs, false);
                }
            }
        });
    }

    /**
     * Puts the helper's copy text on the clipboard as plain text, closes more-select mode and
     * toasts the number of copied messages; the activity must be an SGChatActivity for the cast.
     */
    private static void setCopyText(BaseActivity activity, MoreModeHelper moreModeHelper) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", moreModeHelper.getCopyText());
        cm.setPrimaryClip(mClipData);
        activity.dismissDialog();
        ((SGChatActivity) activity).onMsgMoreActionEvent(new ChatMoreAction(false));
        Toast.makeText(activity, LocaleController.formatString("success", R.string.select_msg_copy_tips, moreModeHelper.selectedMsgs.size()), Toast.LENGTH_SHORT).show();
    }

    public static void copyMoreMsg(final BaseActivity activity, final List<LMessage> messages) {

        Observable.create(new ObservableOnSubscribe<MoreModeHelper>() {
            @Override
            public void subscribe(ObservableEmitter<MoreModeHelper> e) throws Exception {

                Iterator<LMessage> itr = messages.iterator();
                MoreModeHelper moreModeHelper = new MoreModeHelper();
                while (itr.hasNext()) {
                    LMessage message = itr.next();
                    if (message.moreModeState == MoreMode.SELECTED) {
                        // Unlike the forward filters, the type is derived from mediaConstructor
                        // rather than the stored displayType; only TEXT, NOTIFICATION_SYSTEM_TEXT
                        // and SYSTEM_MSG_TEMPLATE_TWO messages can be copied.
                        int displayType = ChatUtils.getMessageDisplayType(message.mediaConstructor);
                        if (displayType == Consts.MsgType.TEXT
                                || displayType == Consts.MsgType.NOTIFICATION_SYSTEM_TEXT
                                || displayType == Consts.MsgType.SYSTEM_MSG_TEMPLATE_TWO) {
                            moreModeHelper.selectedMsgs.add(message);
                        } else {
                            moreModeHelper.retCode = MoreModeHelper.RET.SELECT_ERR;
                            moreModeHelper.msg = LocaleController.getString("error", R.string.select_msg_copy_error_tips);
                        }

                    }
                }

                if (moreModeHelper.retCode != MoreModeHelper.RET.SELECT_ERR) {
                    if (moreModeHelper.selectedMsgs.size() == 0) {
                        moreModeHelper.retCode = MoreModeHelper.RET.SELECT_NULL;
                        moreModeHelper.msg = LocaleController.getString("error", R.string.select_msg_tips);
                    }
                }

                e.onNext(moreModeHelper);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MoreModeHelper>() {
            @Override
            public void accept(final MoreModeHelper moreModeHelper) throws Exception {

                // Same three outcomes as the forward actions, ending in setCopyText instead of
                // forwarding.
                if (moreModeHelper.retCode == MoreModeHelper.RET.SELECT_NULL) {
                    activity.showDialogOnlyConfirm(null, moreModeHelper.msg, LocaleController.getString("OK", R.string.OK), new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            activity.dismissDialog();
                        }
                    });

                } else if (moreModeHelper.retCode == MoreModeHelper.RET.SELECT_ERR) {
                    activity.showDialog(null, moreModeHelper.msg, LocaleController.getString("OK", R.string.OK),
                            LocaleController.getString("Cancel", R.string.Cancel), null, new ConfirmDialog.ConfirmClickListener() {
                                @Override
                                public void doConfirm() {
                                    activity.dismissDialog();
                                    if (moreModeHelper.selectedMsgs.size() == 0) {
                                        ((SGChatActivity) activity).onMsgMoreActionEvent(new ChatMoreAction(false));
                                    } else {
                                        setCopyText(activity, moreModeHelper);
                                    }
                                }
                            });
                } else {
                    setCopyText(activity, moreModeHelper);
                }
            }
        });
    }

    /**
     * Asks for the destination user's online time and delivers the raw Response on the main
     * thread, once per network reply.
     */
    public static Observable<Response> getUserOnlineTime(final long userId) {
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.GetUserOnlineTimeReq.Builder req = SGUserRpc.GetUserOnlineTimeReq.newBuilder();
                req.setDestId(userId);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 截屏通知发送失败时，保存对话id，稍后重发
    private static void saveScreenshotId(long destUin) {
        // Ids are kept as a JSON array under ScreenshotIds and appended without a duplicate check,
        // so a dialog that fails twice is stored twice.
        String ids = SharedpreferencesUtil.getString(SGApplication.applicationContext, "ScreenshotIds", "");
        List<Long> idsList;
        if (!TextUtils.isEmpty(ids)) {
            idsList = JSON.parseArray(ids, Long.class);
        } else {
            idsList = new ArrayList<>();
        }
        idsList.add(destUin);
        SharedpreferencesUtil.putString(SGApplication.applicationContext, "ScreenshotIds", JSON.toJSONString(idsList));
    }

    // 每秒重发一条保存下来的截屏通知，全部发完后移除已发送的id
    public static void sendLocalTakeChatScreenshotMsg() {
        String ids = SharedpreferencesUtil.getString(SGApplication.applicationContext, "ScreenshotIds", "");
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // Example: 3 stored ids are sent at about 1 s, 2 s and 3 s. The sent ids are removed from
        // the stored list on the tick at about 4 s.
        final List<Long> idsList = JSON.parseArray(ids, Long.class);
        // A stored value that parses to null or an empty array sends nothing and leaves storage as
        // it is.
        if (idsList == null || idsList.size() == 0) {
            return;
        }
        // interval ticks on RxJava's computation scheduler; observeOn moves handling to io, and
        // requesting one item per tick keeps the pace at one send per second.
        Flowable.interval(1L, 1L, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe(new FlowableSubscriber<Long>() {
            Subscription sub;
            int index = 0;

            @Override
            public void onSubscribe(Subscription s) {
                // The subscription is kept so each onNext can request the next tick or cancel.
                sub = s;
                s.request(1L);
            }

            @Override
            public void onNext(Long aLong) {
                // idsList is the snapshot read at start; ids saved after it are not sent in this
                // run.
                if (index < idsList.size()) {
                    long dialogId = idsList.get(index);
                    boolean isGroup = ChatUtils.isGroupChat(dialogId);
                    // A send that fails again is appended to storage by sendTakeChatScreenshotMsg
                    // while this run continues.
                    sendTakeChatScreenshotMsg(dialogId, isGroup);
                    index++;
                    sub.request(1L);
                } else {
                    // interval never completes on its own. The final tick therefore cancels and
                    // calls onComplete directly, which is what removes the sent ids from storage.
                    sub.cancel();
                    onComplete();
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
                // Storage is re-read rather than overwritten with the snapshot, so ids added
                // during the run survive. Each remove takes one matching element: if id 5 was sent
                // but failed again, storage holds [5, 5] and one 5 remains.
                String cur = SharedpreferencesUtil.getString(SGApplication.applicationContext, "ScreenshotIds", "");
                List<Long> curList = TextUtils.isEmpty(cur) ? null : JSON.parseArray(cur, Long.class);
                if (curList != null) {
                    for (Long id : idsList) {
                        // id is a boxed Long, so remove(Object) is chosen, not remove(int index).
                        curList.remove(id);
                    }
                }
                // An emptied list is stored as an empty string, which the early return above
                // treats as nothing pending.
                SharedpreferencesUtil.putString(SGApplication.applicationContext, "ScreenshotIds",
                        curList == null || curList.isEmpty() ? "" : JSON.toJSONString(curList));
            }
        });
    }

    /**
     * With no connection the id is stored at once; otherwise a group or private screenshot request
     * is sent, and a reply with a non-zero error code also stores it for
     * sendLocalTakeChatScreenshotMsg.
     */
    public static void sendTakeChatScreenshotMsg(final long destUin, boolean groupFlag) {
        if (!NettyEndpoint.getInstance().isConnectionOk()) {
            saveScreenshotId(destUin);
            return;
        }
        // Both builders share protobuf's Message.Builder, so a single sendRequest call serves
        // either case.
        Message.Builder builder;
        if (groupFlag) {
            SGGroupChatRpc.TakeGroupChatScreenshotReq.Builder req = SGGroupChatRpc.TakeGroupChatScreenshotReq.newBuilder();
            builder = req;
            req.setGroupId(destUin);
        } else {
            SGPrivateChatRpc.TakePrivateChatScreenshotReq.Builder req = SGPrivateChatRpc.TakePrivateChatScreenshotReq.newBuilder();
            builder = req;
            req.setDestId(destUin);
        }
        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                if (response.errorCode != 0) {
                    saveScreenshotId(destUin);
                }
            }
        });
    }

    /**
     * Queries the device's external images through a CursorLoader for the photo strip; rows are
     * read one by one in onLoadFinished.
     */
    public static class AttachPhotoLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        /**
         * Column order matters because the code reads by index: 0 for the path, 2 for sorting, 3
         * for the MIME filter, 4 and 5 for width and height.
         */
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT};
        private Context mContext;
        private LocalImgAdapter adapter;

        public AttachPhotoLoaderCallback(Context context, LocalImgAdapter a) {
            mContext = context;
            adapter = a;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Keeps only jpeg, png and gif rows, newest by DATE_ADDED first; the LIMIT 30 appended
            // to the sort order caps the cursor at 30 rows.
            return new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    IMAGE_PROJECTION[3] + "=? or " + IMAGE_PROJECTION[3] + "=? or " + IMAGE_PROJECTION[3] + "=?",
                    new String[]{"image/jpeg", "image/png", "image/gif"}, IMAGE_PROJECTION[2] + " DESC LIMIT 30 ");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

            // A null or empty cursor is skipped; otherwise each row whose path is non-empty and
            // exists on disk becomes an ImageInfo with its stored width and height.
            if (data != null && data.getCount() > 0) {

                ArrayList<ImageInfo> images = new ArrayList<>();

                data.moveToFirst();
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                    int width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                    int height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                    if (fileExist(path)) {
                        ImageInfo image = new ImageInfo(path, width, height);
                        images.add(image);
                    }
                } while (data.moveToNext());

            }

        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

        /**
         * Null or empty paths count as missing without touching the file system.
         */
        private boolean fileExist(String path) {
            if (!TextUtils.isEmpty(path)) {
                return new File(path).exists();
            }
            return false;
        }

    }

    /**
     * Adapter for the local photo strip: position 0 holds a null placeholder that opens the
     * camera, later positions show ImageItem tiles whose DynamicSizeLayout roots are tracked by
     * position so they can be switched between normal and big modes.
     */
    public static class LocalImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int DISPLAY_MODE_NORMAL = 0;
        public static final int DISPLAY_MODE_BIG = 1;
        /**
         * Position to the DynamicSizeLayout last bound there; rebinding a position replaces its
         * entry, and resetState clears the map.
         */
        private Map<Integer, DynamicSizeLayout> layoutMap = new HashMap<>();
        /**
         * Computed tile sizes cached by image path, so each path's size is worked out once.
         */
        private Map<String, int[]> sizeMap = new HashMap<>();
        private List<ImageItem> imageList = new ArrayList<>();
        private Activity mContext;
        private int displayMode = DISPLAY_MODE_NORMAL;
        private OnItemClickListener onItemClickListener;
        private boolean mGroupFlag;
        private OnImageCheckChangedListener mImageCheckChangedListener;
        private long mDialogId;

        public LocalImgAdapter(Activity context, OnImageCheckChangedListener imageCheckChangedListener, long dialogId, boolean groupFlag) {
            mContext = context;
            mDialogId = dialogId;
            mGroupFlag = groupFlag;
            mImageCheckChangedListener = imageCheckChangedListener;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Inserts null at index 0 of the caller's own list and keeps that list, so the caller's
         * list gains the placeholder; a null or empty list instead clears the current data,
         * leaving no placeholder.
         */
        public void setData(List<ImageItem> list) {
            if (list != null && list.size() > 0) {
                list.add(0, null);
                imageList = list;
            } else {
                imageList.clear();
            }
            notifyDataSetChanged();
        }

        public List<ImageItem> getData() {
            return imageList;
        }

        public ImageItem getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 only for the null placeholder at position 0; every other position is type 2.
            if (position == 0 && null == imageList.get(position)) {
                return 1;
            }
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The placeholder tile opens the camera after a permission check, but not while a
            // voice call is running.
            if (1 == viewType) {
                View view = mContext.getLayoutInflater().inflate(R.layout.item_localimg, parent, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (VoiceCallService.isRunning()) {
                            Toast.makeText(SGApplication.getInstance(), LocaleController.getString(R.string.voice_chat_running_try_later), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        checkCameraAudioPermission();
                    }
                });
                return new FisrtImageViewHolder(view);
            } else {
                // Type 2 tiles use item_localimg_firsht and AttachPhotoHolder, whose root must be
                // a DynamicSizeLayout.
                View view = mContext.getLayoutInflater().inflate(R.layout.item_localimg_firsht, parent, false);
                return new AttachPhotoHolder(view);
            }
        }

        public void setDisplayMode(int mode) {
            displayMode = mode;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public Map<Integer, DynamicSizeLayout> getLayoutList() {
            return layoutMap;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ImageItem imageInfo = imageList.get(position);

            // Item tiles get a tag and layoutMap entry for their position, a size from
            // getImageViewMaxSize and a size state from displayMode; the else branch handles the
            // placeholder, whose root view must also be a DynamicSizeLayout.
            if (2 == holder.getItemViewType() && imageInfo != null) {

                final AttachPhotoHolder holderFirst = (AttachPhotoHolder) holder;
                holderFirst.dynamicSizeLayout.setTag(Integer.valueOf(position));
                layoutMap.put(position, holderFirst.dynamicSizeLayout);

                final int[] sizes = getImageViewMaxSize(imageInfo);
                if (displayMode == DISPLAY_MODE_BIG) {
                    holderFirst.dynamicSizeLayout.transform2MaxSize(sizes[0], sizes[1], false);
                } else {
                    holderFirst.dynamicSizeLayout.transform2MinSize(false);
                }

                updateCheckUI(holderFirst.selectView, imageInfo);
                // With the placeholder at 0 from setData, any item tile means the list holds more
                // than one entry, so this block runs for item tiles set that way.
                if (imageList.size() > 1) {
                    // Type 1 items hide the duration; other types show it formatted by
                    // CommonUtil.timeParse. Gifs are recognised only by a path ending in gif.
                    if (1 == imageInfo.type) {
                        holderFirst.durationView.setVisibility(View.GONE);
                    } else {
                        holderFirst.durationView.setVisibility(View.VISIBLE);
                        holderFirst.durationView.setText(CommonUtil.timeParse(imageInfo.duration));
                    }

                    if (imageInfo.path.endsWith("gif")) {
                        ImageLoader.getInstance().displayImageGifResult(holderFirst.imageView.getContext(),
                                imageInfo.path, holderFirst.imageView, R.drawable.icon_default, sizes[0], sizes[1]);
                    } else {
                        ImageLoader.getInstance().displayImageResult(holderFirst.imageView.getContext(),
                                imageInfo.path, holderFirst.imageView, R.drawable.icon_default, sizes[0], sizes[1]);
                    }

                    // Click handlers capture the position from this bind, and taps flagged by
                    // isButtonDoubleClick are ignored.
                    holderFirst.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtil.isButtonDoubleClick()) {
                                return;
                            }
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(v, position);
                            }
                        }
                    });

                    holderFirst.selectLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order of checks: a missing file reports onItemNotExit, a full
                            // selection blocks only unchecked tiles, and an oversized file stops
                            // after sizeLimitAndNotify; only then is the selection toggled, the
                            // badge redrawn and the listener told. Example: limit 9 with 9
                            // selected lets a checked tile be unchecked but blocks a new one.
                            if (!FileUtil.isFileExist(imageInfo.path)) {
                                if (mImageCheckChangedListener != null) {
                                    mImageCheckChangedListener.onItemNotExit(position);
                                }
                                return;
                            }
                            int selectLimit = ImagePicker.getInstance().getSelectLimit();
                            if (ImagePicker.getInstance().getSelectedImages().size() >= selectLimit
                                    && !isCurrentChecked(holderFirst.selectView)) { // 当剩余图片数量为0，且当前点击没有被选中，提示
                                Toast.makeText(mContext, mContext.getString(R.string.ip_select_limit, selectLimit), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (ImagePicker.sizeLimitAndNotify(mContext, imageInfo.path)) {
                                return;
                            }

                            // The item records the picker's current original-image choice at the
                            // moment it is toggled.
                            imageInfo.isOriginal = ImagePicker.getInstance().isOriginImage();
                            ImagePicker.getInstance().addSelectedImageItem(position, imageInfo, !isCurrentChecked(holderFirst.selectView));
                            updateCheckUI(holderFirst.selectView, imageInfo);

                            if (mImageCheckChangedListener != null) {
                                mImageCheckChangedListener.onCheckChanged(position);
                            }
                        }
                    });
                }

            } else {

                DynamicSizeLayout dynamicSizeLayout = (DynamicSizeLayout) holder.itemView;
                if (displayMode == DISPLAY_MODE_BIG) {
                    dynamicSizeLayout.transform2Done(false);
                } else {
                    dynamicSizeLayout.transform2Visibility(false);
                }
                dynamicSizeLayout.setTag(Integer.valueOf(position));
                layoutMap.put(position, dynamicSizeLayout);
            }

        }

        /**
         * Selected tiles show their 1-based selection order, so index 0 displays 1; unselected
         * tiles get empty text, which isCurrentChecked reads as unchecked.
         */
        private void updateCheckUI(TextView selectView, ImageItem imageItem) {
            boolean selected = ImagePicker.getInstance().isSelect(imageItem);
            if (selected) {
                selectView.setBackgroundResource(R.drawable.icon_media_picture_selected);
                selectView.setText(String.valueOf(ImagePicker.getInstance().getSelectIndex(imageItem) + 1));
            } else {    // 未选中
                selectView.setBackgroundResource(R.drawable.icon_media_picture_select);
                selectView.setText("");
            }
        }

        /**
         * Checked state is read from the badge text, so it is only correct after updateCheckUI has
         * run for this view.
         */
        private boolean isCurrentChecked(TextView selectView) {
            return !TextUtils.isEmpty(selectView.getText());
        }

        /**
         * Returns to normal mode, forgets tracked layouts and rebinds every tile so each takes the
         * normal size again.
         */
        public void resetState() {
            setDisplayMode(DISPLAY_MODE_NORMAL);
            layoutMap.clear();
            notifyDataSetChanged();
        }

        /**
         * Returns null when position is at or past the end of the list.
         */
        public int[] getImageViewMaxSize(int position) {
            if (position >= imageList.size()) {
                return null;
            }
            return getImageViewMaxSize(imageList.get(position));
        }

        /**
         * Sizes are pixels converted from dp: minimum 155 by 207, width capped at 269. Type 1
         * portrait images get 155 by 207 dp, square ones 207 by 207 dp, and wider ones keep height
         * 207 dp with width = width / height × 155 dp clamped to 155..269. Example at 1 px per dp:
         * 1600×900 gives 275, clamped to 269; 1000×800 gives 193. Other types get 155 by 207.
         */
        private int[] getImageViewMaxSize(ImageItem imageInfo) {
            int[] values = sizeMap.get(imageInfo.path);
            if (null == values || values.length == 0) {
                int width = imageInfo.width;
                int height = imageInfo.height;

                int viewHeight;
                int viewWdith;
                int minWidth = CommonUtil.dip2px(mContext, 155);
                int minHeight = CommonUtil.dip2px(mContext, 207);
                int maxWidth = CommonUtil.dip2px(mContext, 269);

                if (imageInfo.type == 1) {

                    if (height > width) {
                        viewHeight = minHeight;
                        viewWdith = minWidth;
                    } else if (height == width) {
                        viewHeight = minHeight;
                        viewWdith = minHeight;
                    } else {
                        viewHeight = minHeight;
                        viewWdith = (int) (width / (height * 1.0F) * minWidth);
                    }

                    if (viewWdith < minWidth) {
                        viewWdith = minWidth;
                    }

                    if (viewWdith > maxWidth) {
                        viewWdith = maxWidth;
                    }
                } else {
                    viewWdith = minWidth;
                    viewHeight = minHeight;
                }
                values = new int[]{viewWdith, viewHeight};
                sizeMap.put(imageInfo.path, values);
            }
            return values;
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        /**
         * Works only when the adapter's activity is a BaseActivity; CAMERA and RECORD_AUDIO must
         * both be granted before CameraActivity opens with this dialog's id and group flag,
         * sliding in from the bottom. The toSetting texts go to PermissionRequestManager for its
         * settings prompt.
         */
        private void checkCameraAudioPermission() {
            BaseActivity baseActivity = null;
            if (mContext instanceof BaseActivity) {
                baseActivity = ((BaseActivity) mContext);
            }
            if (baseActivity == null) return;

            PermissionRequestManager
                    .request(baseActivity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .toSetting(LocaleController.getString(R.string.PermissionCameraAudio),
                            LocaleController.getString(R.string.GoSetting))
                    .request(new PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                SGIntent intent = new SGIntent("org.sydetix.dao.dialogs.view.CameraActivity");
                                intent.putExtra("DialogId", mDialogId);
                                intent.putExtra("GroupFlag", mGroupFlag);
                                mContext.startActivity(intent);
                                mContext.overridePendingTransition(org.sydetix.foundation.R.anim.slide_bottom_in, 0);
                            }
                        }
                    });
        }

        /**
         * Launches the same camera screen when checkMultPermission accepts both given states and
         * returns without it otherwise; mContext must be a BaseActivity for the cast.
         */
        private void handleCheckResult(int cameraState, int audioState) {
            BaseActivity baseActivity = (BaseActivity) mContext;
            if (!baseActivity.checkMultPermission(mContext.getString(R.string.PermissionCameraAudio),
                    new int[]{cameraState, audioState})) {
                return;
            }

            SGIntent intent = new SGIntent("org.sydetix.dao.dialogs.view.CameraActivity");
            intent.putExtra("DialogId", mDialogId);
            intent.putExtra("GroupFlag", mGroupFlag);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(org.sydetix.foundation.R.anim.slide_bottom_in, 0);
        }

        /**
         * Holder for the camera placeholder tile; it carries no fields.
         */
        private class FisrtImageViewHolder extends RecyclerView.ViewHolder {
            private FisrtImageViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * The annotated fields are filled by ButterKnife.bind in the constructor, so they are null
         * until then; the same itemView is also kept as dynamicSizeLayout.
         */
        public static class AttachPhotoHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_local_img)
            ImageView imageView;
            @BindView(R.id.tv_duration)
            TextView durationView;
            @BindView(R.id.layout_select)
            RelativeLayout selectLayout;
            @BindView(R.id.btn_select)
            TextView selectView;

            public DynamicSizeLayout dynamicSizeLayout;

            private AttachPhotoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                dynamicSizeLayout = (DynamicSizeLayout) itemView;
            }
        }

        /**
         * onItemNotExit reports a tapped tile whose file is gone; onCheckChanged follows each
         * completed toggle.
         */
        public interface OnImageCheckChangedListener {
            void onCheckChanged(int position);

            void onItemNotExit(int position);
        }
    }

    /**
     * Per-dialog front-screen state owned by frontChatMap; frontCounts rises with setFront and
     * falls in setChatDestroy.
     */
    private static class FrontChat {
        private long dialogId;
        private LMessage firstMessage;
        private int frontCounts;

        /**
         * Keeps the message with the smallest msgSendTime, and a tie replaces the stored one:
         * stored 100 with new 100 replaces it, new 150 is ignored. A null argument is accepted
         * only while nothing is stored.
         */
        public void setFirstMessage(LMessage firstMessage) {
            if (this.firstMessage == null) {
                this.firstMessage = firstMessage;
            } else {
                if (firstMessage.msgSendTime <= this.firstMessage.msgSendTime) {
                    this.firstMessage = firstMessage;
                }
            }
        }
    }
}
