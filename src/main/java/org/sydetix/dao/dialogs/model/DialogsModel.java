/*
 * Static helpers that connect the chat screens, the local database and the server request channel.
 * Loading the dialog list reads local storage first and asks the server for a first page only when
 * local storage holds no dialogs; both paths register dialogs with DistributionCenter and set its
 * loaded flag before emitting. The other methods send typing start and stop notices, send delivery
 * and read acknowledgements, and update local read, receive and status fields. Group
 * acknowledgements take a map from sender id to message ids, the same shape that getUnReadMsgId
 * builds from local unread messages. Most work runs inside RxJava Observables on io or single
 * schedulers, and several of them deliver results on the Android main thread.
 */
package org.sydetix.dao.dialogs.model;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.interfaces.FriendsModel;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.xlnet.XLNotificationObject;

/**
 * Holds no state; every member is a static method, so callers share only the singletons these
 * methods reach.
 */
public class DialogsModel {

    /**
     * Emits exactly one list and then completes. The list comes from the database when it holds
     * any dialogs, and otherwise from the server's first page; a failed or empty server reply
     * gives an empty list. The work starts on an io thread at subscription, and there is no
     * observeOn, so on the server path the emission happens on whatever thread runs the network
     * callback.
     */
    public static Observable<List<LDialog>> getDiaLogsList() {
        Observable<List<LDialog>> observable = Observable.create(new ObservableOnSubscribe<List<LDialog>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<LDialog>> e) throws Exception {
                //删除临时文件夹
                SGFileLoader.getInstance().deleteDir(new File(SGFileLoader.getInstance().getTemporaryDir(10)));
                // Runs before the dialogs are read, so any state it changes in the database is
                // already in place when the list is loaded.
                DBOperationCenter.getInstance().updateSendStateAndReceiveState();
                List<LDialog> mDialogList = DBOperationCenter.getInstance().getAllDialogList();
                if (mDialogList != null && mDialogList.size() > 0) {
                    for (LDialog d : mDialogList) {
                        // Dialogs read from the database go in with putDialog rather than
                        // putDialogAndDB, since they are already stored.
                        DistributionCenter.getInstance().putDialog(d);
                        DistributionCenter.getInstance().putUserFromDialog(d);
                        DistributionCenter.getInstance().putDialogDetailFromDialog(d);
                    }
                    // The loaded flag is set before onNext, so a subscriber that reacts to the
                    // emission already sees it as true.
                    DistributionCenter.getInstance().setLoadedDialogList(true);
                    e.onNext(mDialogList);
                    e.onComplete();
                } else {
                    // Only page 1 with a page size of 15 is requested; no further pages are
                    // fetched here.
                    SGPrivateChatRpc.GetDialogListReq.Builder req = SGPrivateChatRpc.GetDialogListReq.newBuilder();
                    req.setPageNo(1);
                    req.setPageSize(15);
                    NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            ArrayList<LDialog> dialogs = null;
                            // An error code of 0 counts as success; a null response or any other
                            // code falls through to the empty list below.
                            if (response != null && response.errorCode == 0) {
                                SGPrivateChatRpc.GetDialogListResp resp = (SGPrivateChatRpc.GetDialogListResp) response.resp;
                                ArrayList<SGRpcStructure.FullDialog> dialogList = new ArrayList<>();
                                if (resp.getFullDialogCount() > 0) {
                                    dialogList.addAll(resp.getFullDialogList());
                                    dialogs = transformFromFullDialog(dialogList);
                                    for (LDialog d : dialogs) {
                                        // Only non-group dialogs are stored and registered here.
                                        // Group dialogs still appear in the emitted list but are
                                        // not put into DistributionCenter or the database by this
                                        // loop.
                                        if (!d.groupFlag) {
                                            DistributionCenter.getInstance().putDialogAndDB(d);
                                            DistributionCenter.getInstance().putUserFromDialog(d);
                                            DistributionCenter.getInstance().putDialogDetailFromDialog(d);
                                        }
                                    }
                                    // Resorting once, after all inserts, orders the whole batch
                                    // together instead of after each dialog.
                                    DistributionCenter.getInstance().resortDialogList();
                                }
                            }
                            // Guarantees that subscribers always receive a non-null list, even
                            // after a failed request.
                            if (dialogs == null) {
                                dialogs = new ArrayList<>();
                            }
                            DistributionCenter.getInstance().setLoadedDialogList(true);
                            e.onNext(dialogs);
                            e.onComplete();
                        }
                    });

                }
            }
        }).subscribeOn(Schedulers.io());

        return observable;
    }

    /**
     * Tells the server the user started typing in the private chat with destId. Nothing from the
     * response is passed back to the caller.
     */
    public static void notifyPrivateServerIsInput(long destId) {
        SGPrivateChatRpc.StartTypingPrivateChatReq.Builder builder = SGPrivateChatRpc.StartTypingPrivateChatReq.newBuilder();
        builder.setDestId(destId);
        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                if (response != null) {
                    int errorCode = response.errorCode;
                }
            }
        });
    }

    /**
     * Counterpart of notifyPrivateServerIsInput for when typing stops, sent with the same destId.
     */
    public static void notifyPrivateServerNotInput(long destId) {
        SGPrivateChatRpc.EndTypingPrivateChatReq.Builder builder = SGPrivateChatRpc.EndTypingPrivateChatReq.newBuilder();
        builder.setDestId(destId);
        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                if (response != null) {
                    int errorCode = response.errorCode;
                }
            }
        });
    }

    /**
     * Group version of the typing notice, keyed by group id instead of a user id.
     */
    public static void notifyGroupServerIsInput(long groupId) {
        SGGroupChatRpc.StartTypingGroupChatReq.Builder builder = SGGroupChatRpc.StartTypingGroupChatReq.newBuilder();
        builder.setGroupId(groupId);
        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                if (response != null) {
                    int errorCode = response.errorCode;
                }
            }
        });
    }

    /**
     * Group version of the end-of-typing notice, keyed by group id.
     */
    public static void notifyGroupServerNotInput(long groupId) {
        SGGroupChatRpc.EndTypingGroupChatReq.Builder builder = SGGroupChatRpc.EndTypingGroupChatReq.newBuilder();
        builder.setGroupId(groupId);
        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                if (response != null) {
                    int errorCode = response.errorCode;
                }
            }
        });
    }

    /**
     * 通知服务器单人聊天消息已送达
     */
    public static void notifyPrivateChatArrival(long destId, List<Long> msgIdList, NetCallback netCallback) {
        // Every id goes into one ChatMessage for destId, wrapped in a one-element list. The
        // caller's callback receives the raw response, and no local flags change here.
        SGPrivateChatRpc.ChatMessage.Builder chatMessage = SGPrivateChatRpc.ChatMessage.newBuilder();
        chatMessage.setDestId(destId);
        chatMessage.addAllMsgId(msgIdList);
        List<SGPrivateChatRpc.ChatMessage> chatMessages = new ArrayList<>();
        chatMessages.add(chatMessage.build());

        SGPrivateChatRpc.SendPrivateChatArrivalAckReq.Builder req = SGPrivateChatRpc.SendPrivateChatArrivalAckReq.newBuilder();
        req.addAllChatMessage(chatMessages);
        NettyEndpoint.getInstance().sendRequest(req.build(), netCallback);
    }


    /**
     * 通知服务器群聊消息已送达
     */

    public static void notifyGroupChatArrival(long groupId, HashMap<Long, ArrayList<Long>> msgMap, NetCallback netCallback) {
        // Builds one GroupChatMessage per sender key, each carrying the group id, the sender id
        // and that sender's ids. For example, {7:[1,2], 9:[3]} gives two entries; an empty map
        // sends a request with no entries.
        List<SGGroupChatRpc.GroupChatMessage> groupChatMessages = new ArrayList<>();
        Set<Long> keySet = msgMap.keySet();
        for (Long srcId : keySet) {
            SGGroupChatRpc.GroupChatMessage.Builder message = SGGroupChatRpc.GroupChatMessage.newBuilder();
            message.setGroupId(groupId);
            message.setUserId(srcId);
            message.addAllMsgId(msgMap.get(srcId));
            groupChatMessages.add(message.build());
        }

        SGGroupChatRpc.SendGroupChatArrivalAckReq.Builder req = SGGroupChatRpc.SendGroupChatArrivalAckReq.newBuilder();
        req.addAllGroupChatMessage(groupChatMessages);
        NettyEndpoint.getInstance().sendRequest(req.build(), netCallback);
    }


    /**
     * 通知单人聊天发来消息已被读
     */

    public static void notifyPrivateMessagesBeenRead(long destId, final List<Long> msgIdList) {
        // Acknowledges private messages as read. Local read flags are written only inside the
        // callback, after the server reports success.
        SGPrivateChatRpc.ChatMessage.Builder chatMessage = SGPrivateChatRpc.ChatMessage.newBuilder();
        chatMessage.setDestId(destId);
        chatMessage.addAllMsgId(msgIdList);
        SGPrivateChatRpc.SendPrivateChatReadAckReq.Builder builder = SGPrivateChatRpc.SendPrivateChatReadAckReq.newBuilder();
        builder.addChatMessage(chatMessage.build());
        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                // On a null response or any code other than SUCCESS, the local flags stay as they
                // were.
                if (response != null && ErrorCode.SUCCESS.getErrorCode() == response.errorCode) {
                    DBOperationCenter.getInstance().updateReadFlag(msgIdList);
                }
            }
        });
    }


    /**
     * 通知群聊发来消息已被读
     */

    public static void notifyGroupMessagesBeenRead(final long groupId, final HashMap<Long, ArrayList<Long>> msgMap) {
        // Groups ids by sender the same way as notifyGroupChatArrival, but in a read
        // acknowledgement request.
        List<SGGroupChatRpc.GroupChatMessage> groupChatMessages = new ArrayList<>();
        Set<Long> keySet = msgMap.keySet();
        for (Long srcId : keySet) {
            SGGroupChatRpc.GroupChatMessage.Builder message = SGGroupChatRpc.GroupChatMessage.newBuilder();
            message.setGroupId(groupId);
            message.setUserId(srcId);
            message.addAllMsgId(msgMap.get(srcId));
            groupChatMessages.add(message.build());
        }

        SGGroupChatRpc.SendGroupChatReadAckReq.Builder builder = SGGroupChatRpc.SendGroupChatReadAckReq.newBuilder();
        builder.addAllGroupChatMessage(groupChatMessages);
        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                if (response != null && ErrorCode.SUCCESS.getErrorCode() == response.errorCode) {
                    // On success, marks every sender's ids as read, with one updateReadFlag call
                    // per sender. The captured msgMap is read again here, so changes to it before
                    // the callback runs would be reflected.
                    Set<Long> keySet = msgMap.keySet();
                    for (Long key : keySet) {
                        DBOperationCenter.getInstance().updateReadFlag(msgMap.get(key));
                    }
                }
            }
        });
    }

    /**
     * Reads up to unReadCount unread messages of the dialog, capped at 2000, and groups their ids
     * by sender id into the map shape that the group acknowledgement methods take. The map is
     * emitted on the main thread.
     */
    public static Observable<HashMap<Long, ArrayList<Long>>> getUnReadMsgId(final long mDialogId, final int unReadCount) {
        Observable<HashMap<Long, ArrayList<Long>>> observable = Observable.create(new ObservableOnSubscribe<HashMap<Long, ArrayList<Long>>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<Long, ArrayList<Long>>> e) throws Exception {
                int num = unReadCount;
                // Caps the read. For example, 3500 becomes 2000, while 120 stays 120.
                if (unReadCount > 2000) {
                    num = 2000;
                }
                List<LMessage> lMessages = DBOperationCenter.getInstance().getUnReadMsgList(mDialogId, num);
                HashMap<Long, ArrayList<Long>> msgMap = new HashMap<>();
                for (LMessage lMessage : lMessages) {
                    long srcId = lMessage.getSrcUin();
                    // Appends to the existing sender list or starts a new one. For example,
                    // messages from senders 7, 7 and 9 with ids 1, 2 and 3 give {7:[1,2], 9:[3]}.
                    if (msgMap.containsKey(srcId)) {
                        msgMap.get(srcId).add(lMessage.msgId);
                    } else {
                        ArrayList<Long> msgIdList = new ArrayList<>();
                        msgIdList.add(lMessage.msgId);
                        msgMap.put(srcId, msgIdList);
                    }
                }
                e.onNext(msgMap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 更新已被读的消息 本地库操作
     */
    public static Observable<Boolean> updateMessageBeenRead(final List<Long> msgIdList) {
        // Local only: writes the read flags on an io thread and emits true on the main thread,
        // with no server request.
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                DBOperationCenter.getInstance().updateReadFlag(msgIdList);
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 更新已被接收的消息
     */
    public static Observable<Boolean> updateMessageBeenReceive(final List<Long> msgIdList) {
        // Local only: writes the receive flags on an io thread and emits true on the main thread,
        // with no server request.
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                DBOperationCenter.getInstance().updateReceiveFlag(msgIdList);
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * Applies a group chat acknowledgement summary to one stored message, saves it and tells
     * listeners about the change.
     */
    public static Observable<Boolean> updateMessageStatusDetail(final XLNotificationObject.GroupChatAckNotification notification) {
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                LMessage msg = DBOperationCenter.getInstance().getMessageById(notification.msgId);
                // If the message is not stored locally, the method returns without emitting, so
                // subscribers receive nothing.
                if (msg == null) return;
                // A count of zero means no member is still pending for that state. The flags are
                // only ever set to true here, never reset to false.
                if (notification.notArrivalNum == 0) {
                    msg.otherReceiveFlag = true;
                }
                if (notification.notReadNum == 0) {
                    msg.otherReadFlag = true;
                }
                // The full summary is stored as JSON whatever the counts are.
                msg.statusDetailJson = notification.toJSONString();
                DBOperationCenter.getInstance().updateMessageToDB(msg);
                // The event is posted after the database write, so listeners that read the
                // database see the new state.
                EventBus.getDefault().post(new SGChatEvent(msg.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, msg));
                e.onNext(true);
            }
            // One thread applies the acknowledgements in the order they came, so an older summary
            // never overwrites a newer one.
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * Fetches the block list from the server. Each user is marked as blocked, kept in
     * ContactsManager and written to the database. True is emitted even when the request fails, so
     * the value does not signal success.
     */
    public static Observable<Boolean> loadBlockedUsers() {
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                SGContactRpc.GetBlocksReq.Builder req = SGContactRpc.GetBlocksReq.newBuilder();
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if (response != null && response.errorCode == 0) {
                            SGContactRpc.GetBlocksResp resp = (SGContactRpc.GetBlocksResp) response.resp;
                            // Both the in-memory contact store and the database get each user, so
                            // the two stay in step for this list.
                            for (SGRpcStructure.User item : resp.getUserList()) {
                                User user = FriendsModel.convert2User(null, item);
                                user.isBlock = true;
                                ContactsManager.getInstance().putBlockUser(user);
                                DBOperationCenter.getInstance().insertOrReplaceUser(user);
                            }
                        }
                        e.onNext(true);
                        e.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }


    /**
     * Copies fields from server dialogs into new LDialog objects, keeping their order. A null
     * input gives null and an empty input gives an empty list; fields not copied here keep the
     * defaults of a new LDialog.
     */
    public static ArrayList<LDialog> transformFromFullDialog(ArrayList<SGRpcStructure.FullDialog> dialogs) {
        if (dialogs == null) return null;
        ArrayList<LDialog> newDialogs = new ArrayList<>();
        for (SGRpcStructure.FullDialog dialog : dialogs) {
            LDialog newItem = new LDialog();
            // The server's destination id becomes the local dialog id.
            newItem.dialogId = dialog.getDestId();
            newItem.dialogTitle = dialog.getDialogTitle();
            newItem.smallAvatarUrl = dialog.getSmallAvatarUrl();
            newItem.backgroundImage = dialog.getBackgroundImage();
            newItem.stickyFlag = dialog.getStickyFlag();
            newItem.muteFlag = dialog.getMuteFlag();
            newItem.blockFlag = dialog.getBlockFlag();
            newItem.burnAfterReadingFlag = dialog.getBurnAfterReadingFlag();
            newItem.takeScreenshotFlag = dialog.getTakeScreenshotFlag();
            newItem.groupFlag = dialog.getGroupFlag();
            newItem.totalMemberNumber = dialog.getTotalMemberNumber();
            newItem.groupMemberSmallAvatarUrlList = dialog.getGroupMemberSmallAvatarUrlList();
            newDialogs.add(newItem);
        }
        return newDialogs;
    }
}
