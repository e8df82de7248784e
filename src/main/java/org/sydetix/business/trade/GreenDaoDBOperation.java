/*
 * Stores and reads a messaging client's local data (dialogs, messages, attached files, group info,
 * group contacts, expressions, users, user config and collections) through greenDAO, as the
 * implementation of DBOperationDelegate. Every method reaches the database through the
 * GreenDaoHelper singleton, using the DAO session, its query builders, the Rx query builder or raw
 * SQL on the underlying database. Raw SQL updates on LMESSAGE bypass greenDAO's identity scope, so
 * most of them call detachAll on LMessageDao afterwards, and later queries then reload fresh
 * entities instead of stale cached ones. Some methods return a Flowable or Observable that does
 * its work only on subscription, and some hand writes to the wrapRx helper. The burn-after-reading
 * and lifetime cleanups first derive a cutoff (current server time, or a send time found by
 * getMaxMsgSendTime) and then select or delete rows by it.
 */
package org.sydetix.business.trade;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.AndroidException;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.foundation.db.greendao.GreenDaoHelper;
import org.sydetix.foundation.db.greendao.GreenQueryBuilder;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.db.greendao.bean.CollectionDao;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.db.greendao.bean.ExpressionDao;
import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.GroupContactDao;
import org.sydetix.foundation.db.greendao.bean.GroupInfo;
import org.sydetix.foundation.db.greendao.bean.GroupInfoDao;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LDialogDao;
import org.sydetix.foundation.db.greendao.bean.LFile;
import org.sydetix.foundation.db.greendao.bean.LFileDao;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.LMessageDao;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.db.greendao.bean.UserConfigDao;
import org.sydetix.foundation.db.greendao.bean.UserDao;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.utils.ConsumerSubscriber;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.tgnet.NettyEndpoint;

/**
 * Holds no fields of its own. All state lives in the database and in the session owned by
 * GreenDaoHelper, so one instance can serve any caller.
 */
public class GreenDaoDBOperation implements DBOperationDelegate {

    @Override
    public LDialog getDialogFromDB(long dialogId) {
        // unique() returns null when no dialog has this id. greenDAO throws if more than one row
        // matches, so dialog ids are expected to be unique in LDIALOG.
        return GreenDaoHelper.getInstance().queryBuilder(LDialog.class).where(LDialogDao.Properties.DialogId.eq(dialogId)).unique();
    }

    @Override
    public void asyncReplaceDialogToDB(LDialog lDialog) {
        // Goes through the Rx wrapper of GreenDaoHelper, whereas syncReplaceDialogToDB writes
        // through the DAO on the calling thread. Both insert or overwrite the row with the same
        // primary key.
        GreenDaoHelper.getInstance().wrapRx(LDialog.class).insertOrReplaceDo(lDialog);
    }

    @Override
    public void syncReplaceDialogToDB(LDialog lDialog) {
        GreenDaoHelper.getInstance().getDaoSession().getLDialogDao().insertOrReplace(lDialog);
    }

    @Override
    public void updateDialogDeleteFlag(int deleteFlag, long dialogIdToDelete) {
        // Loads the attached entity so that update() below can write it back. When no dialog has
        // this id, the call does nothing.
        LDialog lDialog = getDialogFromDB(dialogIdToDelete);
        if (lDialog != null) {
            lDialog.deleteFlag = deleteFlag;
            // Only deleteFlag 1 also wipes the AES key and IV, the top-message preview fields, the
            // unread count and referenceFlag, so a deleted dialog keeps its row but shows no
            // preview or badge. Any other value changes only the flag.
            if (deleteFlag == 1) {
                lDialog.aesIV = "";
                lDialog.aesKey = "";
                lDialog.topMsgLocalId = 0L;
                lDialog.topMsgStatus = 1;
                lDialog.topMessageSrcUin = 0L;
                lDialog.topMessageSrcName = "";
                lDialog.topMessagePostContent = "";
                lDialog.topMessagePreContent = "";
                lDialog.topMessageMediaFlag = false;
                lDialog.topMessageMediaConstructor = 0;
                lDialog.topMessageIsOut = false;
                lDialog.unreadCount = 0;
                lDialog.referenceFlag = 0;
            }
            // update() writes every column of the entity, including the fields reset above.
            lDialog.update();
        }
    }

    @Override
    public void updateDialogDeleteFlagAndChatFlag(long dialogIdToDelete, int deleteFlag, int chatFlag) {
        // Same lookup-and-update path as updateDialogDeleteFlag, with chatFlag also set.
        LDialog lDialog = getDialogFromDB(dialogIdToDelete);
        if (lDialog != null) {
            lDialog.deleteFlag = deleteFlag;
            // The int argument maps to a boolean where only 1 gives true. For example, chatFlag 2
            // stores false.
            lDialog.chatFlag = chatFlag == 1;
            // Same reset list as updateDialogDeleteFlag. A change to the fields cleared on
            // deletion has to be made in both methods.
            if (deleteFlag == 1) {
                lDialog.aesIV = "";
                lDialog.aesKey = "";
                lDialog.topMsgLocalId = 0L;
                lDialog.topMsgStatus = 1;
                lDialog.topMessageSrcUin = 0L;
                lDialog.topMessageSrcName = "";
                lDialog.topMessagePostContent = "";
                lDialog.topMessagePreContent = "";
                lDialog.topMessageMediaFlag = false;
                lDialog.topMessageMediaConstructor = 0;
                lDialog.topMessageIsOut = false;
                lDialog.unreadCount = 0;
                lDialog.referenceFlag = 0;
            }
            lDialog.update();
        }
    }

    @Override
    public int getDialogTotalUnRead() {
        // Stays 0 when the cursor yields no row.
        int totalUnread = 0;
        String unreadCount = LDialogDao.Properties.UnreadCount.columnName;
        String delete_flag = LDialogDao.Properties.DeleteFlag.columnName;
        String mute_flag = LDialogDao.Properties.MuteFlag.columnName;

        // Sums unread counts only over dialogs that are neither deleted nor muted. Both flags are
        // bound to "0" through selectionArgs. For example, dialogs with 3 unread (normal), 5
        // unread (muted) and 2 unread (deleted) give 3. The table name is written literally, while
        // the column names come from the DAO properties.
        String sql = "SELECT SUM(" + unreadCount + ") FROM " + "LDIALOG" + " WHERE " + delete_flag + "=? AND " + mute_flag + "=?";
        String[] selectionArgs = {String.valueOf(0), String.valueOf(0)};
        Cursor cursor = GreenDaoHelper.getInstance().getDaoSession().getLDialogDao().getDatabase().rawQuery(sql, selectionArgs);
        if (cursor.moveToNext()) {
            totalUnread = cursor.getInt(0);
        }
        // The cursor is closed on the normal path before returning.
        cursor.close();
        return totalUnread;
    }

    @Override
    public List<LDialog> getAllDialogList() {
        // Lists non-deleted dialogs with sticky dialogs first, then by newest top-message send
        // time. orderDesc applies descending order to both properties in that sequence.
        return GreenDaoHelper.getInstance().getDaoSession().getLDialogDao().queryBuilder()
                .where(LDialogDao.Properties.DeleteFlag.eq(0))
                .orderDesc(LDialogDao.Properties.StickyFlag, LDialogDao.Properties.TopMessageSendTime)
                .list();
    }

    @Override
    public List<LDialog> getExceptGroupSharingDialogs() {
        // Returns sharing-group dialogs whose GettingGroupMsgSeqOffset is greater than 0. The two
        // where calls are combined with AND.
        return GreenDaoHelper.getInstance().getDaoSession().getLDialogDao().queryBuilder()
                .where(LDialogDao.Properties.SharingGroupFlag.eq(true))
                .where(LDialogDao.Properties.GettingGroupMsgSeqOffset.gt(0))
                .list();
    }

    @Override
    public List<LDialog> getAllGroupSharingDialogs() {
        // Returns every dialog with SharingGroupFlag set, whatever its sequence offset.
        return GreenDaoHelper.getInstance().getDaoSession().getLDialogDao().queryBuilder()
                .where(LDialogDao.Properties.SharingGroupFlag.eq(true))
                .list();
    }

    @Override
    public void safePsdErrorDeleteData() {
        // Wipes all messages and file records of every dialog, and then the dialog table.
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().deleteAll();
        GreenDaoHelper.getInstance().getDaoSession().getLFileDao().deleteAll();
        // Dialog 10000 has to be read before deleteAll runs. It is then reinserted, so it is the
        // only dialog row that survives this reset.
        LDialog lDialog10000 = getDialogFromDB(10000);
        GreenDaoHelper.getInstance().getDaoSession().getLDialogDao().deleteAll();
        if (lDialog10000 != null) {
            // A plain insert is enough here because the table was just emptied.
            GreenDaoHelper.getInstance().getDaoSession().getLDialogDao().insert(lDialog10000);
        }
    }

    @Override
    public void insertMessageToDB(LMessage msg) {
        // Serializes referenceMsg with Gson into the message's JSON field before the write, so the
        // stored row carries the referenced message. When referenceMsg is null, the JSON field is
        // left as it was.
        if (msg.referenceMsg != null) {
            Gson gson = new GsonBuilder()
                    .create();
            msg.setReferenceMsgJson(gson.toJson(msg.referenceMsg));
        }
        // insertOrReplace overwrites any existing row with the same primary key instead of
        // failing.
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().insertOrReplace(msg);
    }

    @Override
    public void insertMessageToDB(List<LMessage> msgList) {
        // A one-element list reuses the single-message path. Any other size, including an empty
        // list, goes to the batch branch.
        if (msgList.size() == 1) {
            insertMessageToDB(msgList.get(0));
        } else {
            // Prepares the reference JSON for each message, exactly as the single-message overload
            // does, before the batch write.
            for (LMessage msg : msgList) {
                if (msg.referenceMsg != null) {
                    Gson gson = new GsonBuilder()
                            .create();
                    msg.setReferenceMsgJson(gson.toJson(msg.referenceMsg));
                }
            }
            // Writes the whole batch in one transaction, so either all rows are inserted or
            // replaced, or none are.
            GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().insertOrReplaceInTx(msgList);
        }
    }

    @Override
    public void deleteMessageByDialogId(long dialogId) {
        // Deletes every message of the dialog in a single DELETE. Entities already cached in the
        // session stay attached, because it is executed without detaching.
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteMessageFromDB(long localId) {
        // Deletes by local id with the value concatenated into the SQL text. No detachAll follows
        // this delete.
        String sql = "delete from " + "LMESSAGE" + " where " + LMessageDao.Properties.LocalId.columnName + " = " + localId;
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().getDatabase().execSQL(sql);
    }

    @Override
    public void updateMessageToDB(LMessage msg) {
        // A null message is ignored.
        if (msg == null) {
            return;
        }

        // Reloads the stored row by localId. Only the reference JSON built from msg.referenceMsg
        // is copied onto it; no other field of msg is written. If no row exists, nothing happens.
        LMessage dbMsg = getMessageByLocalId(msg.localId);
        if (dbMsg != null) {
            if (msg.referenceMsg != null) {
                Gson gson = new GsonBuilder()
                        .create();
                dbMsg.setReferenceMsgJson(gson.toJson(msg.referenceMsg));
            }
            dbMsg.update();
        }
    }

    @Override
    public void updateMessageReceiveState(long localId, int receiveState) {
        // Sets sendState and receiveState to the same value, so both columns agree after the call.
        LMessage msg = getMessageByLocalId(localId);
        if (msg != null) {
            msg.receiveState = receiveState;
            msg.sendState = receiveState;
            msg.update();
        }
    }

    @Override
    public void asyncUpdateMessageReceiveState(long localId, int receiveState) {
        // Async variant: the Rx query emits the matching row and the consumer applies the same two
        // fields and calls update(). The method returns at once and does not report completion to
        // its caller.
        GreenDaoHelper.getInstance().getRxQueryBuilder(LMessage.class).where(LMessageDao.Properties.LocalId.eq(localId)).asRx().unique()
                .subscribe(new ConsumerSubscriber<LMessage>(new Consumer<LMessage>() {
                    @Override
                    public void accept(LMessage lMessage) throws Exception {
                        if (lMessage != null) {
                            lMessage.receiveState = receiveState;
                            lMessage.sendState = receiveState;
                            lMessage.update();
                        }
                    }
                }));
    }

    @Override
    public void asyncUpdateOneMessageReadState(long localId, int readState) {
        // Async lookup by local id, then only readState is changed and written back.
        GreenDaoHelper.getInstance().getRxQueryBuilder(LMessage.class).where(LMessageDao.Properties.LocalId.eq(localId)).asRx().unique()
                .subscribe(new ConsumerSubscriber<LMessage>(new Consumer<LMessage>() {
                    @Override
                    public void accept(LMessage lMessage) throws Exception {
                        if (lMessage != null) {
                            lMessage.readState = readState;
                            lMessage.update();
                        }
                    }
                }));
    }

    @Override
    public void updateMessageSendState(long localId, int sendState) {
        // Changes only sendState. Nothing happens when no row has this local id.
        LMessage msg = getMessageByLocalId(localId);
        if (msg != null) {
            msg.sendState = sendState;
            msg.update();
        }
    }

    @Override
    public void updateMessageReadState(long dialogId, boolean isAsync) {
        String tableName = "LMESSAGE";
        String readState = LMessageDao.Properties.ReadState.columnName;
        String dialog_id = LMessageDao.Properties.DialogId.columnName;
        String audio_flag = LMessageDao.Properties.MediaConstructor.columnName;
        String audioConstructor = String.valueOf(SGMediaObject.Audio.constructor);
        String burnAfterReadingFlag = LMessageDao.Properties.BurnAfterReadingFlag.columnName;

        // Marks as read (1) every message of the dialog whose readState is neither 1 nor 3. Audio
        // messages are left alone unless they are burn-after-reading. For example, an unread text
        // gets 1, an unread audio with burn flag 0 keeps its state, and a row with readState 3 is
        // never touched.
        String sql = "update " + tableName + " set " + readState + " = 1 " + " where " + readState + " != 1 and " +
                readState + " != 3 and " + dialog_id +
                " = " + dialogId + " and  ( " + audio_flag + " != " + audioConstructor + " or " + burnAfterReadingFlag + " = 1)";

        // Both branches run the same SQL. The async branch detaches cached messages only after the
        // statement's result arrives, and the sync branch detaches immediately after execSQL.
        if (isAsync) {
            GreenDaoHelper.getInstance().wrapRx(LMessage.class).execSQL(sql).subscribe(new ConsumerSubscriber<Integer>(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    // detachAll clears cached LMessage entities so that later reads see the new
                    // readState instead of in-memory copies.
                    GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().detachAll();
                }
            }));
        } else {
            GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().getDatabase().execSQL(sql);
            GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().detachAll();
        }
    }

    public void asyncUpdateMessageReadState(long dialogId) {
        String tableName = "LMESSAGE";
        String readState = LMessageDao.Properties.ReadState.columnName;
        String dialog_id = LMessageDao.Properties.DialogId.columnName;
        String audio_flag = LMessageDao.Properties.MediaConstructor.columnName;
        String audioConstructor = String.valueOf(SGMediaObject.Audio.constructor);
        String burnAfterReadingFlag = LMessageDao.Properties.BurnAfterReadingFlag.columnName;

        String sql = "update " + tableName + " set " + readState + " = 1 " + " where " + readState + " != 1 and " +
                readState + " != 3 and " + dialog_id +
                " = " + dialogId + " and  ( " + audio_flag + " != " + audioConstructor + " or " + burnAfterReadingFlag + " = 1)";

        GreenDaoHelper.getInstance().wrapRx(LMessage.class).execSQL(sql).subscribe(new ConsumerSubscriber<Integer>(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Detaching must follow the update so that cached messages in the session reflect
                // the new read states.
                GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().detachAll();
            }
        }));
    }


    @Override
    public void updateMessageMediaAttribute(LMessage msg) {
        // Copies only mediaAttribute from the given message onto the stored row. All other columns
        // keep their database values.
        LMessage dbMsg = getMessageByLocalId(msg.localId);
        if (dbMsg != null) {
            dbMsg.mediaAttribute = msg.mediaAttribute;
            dbMsg.update();
        }
    }

    @Override
    public void updateMessageServerCallback(LMessage msg) {
        // Applies the server's acknowledgement (server msgId, send time and send state) to the
        // stored row found by local id.
        LMessage dbMsg = getMessageByLocalId(msg.localId);
        if (dbMsg != null) {
            dbMsg.msgId = msg.msgId;
            dbMsg.msgSendTime = msg.msgSendTime;
            dbMsg.sendState = msg.sendState;
            dbMsg.update();
        }
    }

    @Override
    public List<LMessage> getMessageListByLocalId(ArrayList<Long> localIdList) {
        // Returns every message whose local id is in the given list, in the order the database
        // returns them.
        return GreenDaoHelper.getInstance().queryBuilder(LMessage.class).where(LMessageDao.Properties.LocalId.in(localIdList)).list();
    }

    @Override
    public Flowable<LMessage> asyncGetMessageByLocalId(long localId) {
        // Emits the unique row for this local id through the Rx query builder.
        return GreenDaoHelper.getInstance().getRxQueryBuilder(LMessage.class).where(LMessageDao.Properties.LocalId.eq(localId)).asRx().unique();
    }

    @Override
    public LMessage getMessageByLocalId(long localId) {
        // Uses list() and takes the first element instead of unique(), so duplicate local ids
        // return one row instead of throwing. An empty result gives null.
        List<LMessage> messageList = GreenDaoHelper.getInstance().queryBuilder(LMessage.class).where(LMessageDao.Properties.LocalId.eq(localId)).list();
        if (messageList != null && messageList.size() > 0) {
            return messageList.get(0);
        }
        return null;
    }

    @Override
    public LMessage getMessageByDialogIdAndLocalId(long dialogId, long localId) {
        // Both conditions must match. unique() returns null when no row matches and throws when
        // more than one does.
        return GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .where(LMessageDao.Properties.LocalId.eq(localId)).unique();
    }


    @Override
    public LMessage getMessageById(long msgId) {
        // Looks up by the server-assigned msgId, not the local id, and returns the first match or
        // null.
        List<LMessage> messageList = GreenDaoHelper.getInstance().queryBuilder(LMessage.class).where(LMessageDao.Properties.MsgId.eq(msgId)).list();
        if (messageList != null && messageList.size() > 0) {
            return messageList.get(0);
        }
        return null;
    }

    @Override
    public boolean getMessageByMsgId(long msgId) {
        // Returns whether a message with this server msgId exists, rather than the message itself.
        return getMessageById(msgId) != null;
    }

    @Override
    public LMessage getLastMessageByDialogId(long dialogId) {
        // Finds the newest disposed message (UndisposedFlag 0) of the dialog by descending row Id.
        // limit(1) fetches at most one row.
        List<LMessage> messageList = GreenDaoHelper.getInstance().queryBuilder(LMessage.class)
                .where(LMessageDao.Properties.UndisposedFlag.eq(0))
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .orderDesc(LMessageDao.Properties.Id).limit(1).offset(0).list();
        if (messageList != null && messageList.size() > 0) {
            return messageList.get(0);
        }
        return null;
    }

    @Override
    public List<LMessage> getUndisposedMessage(long dialogId) {
        // Returns the dialog's undisposed messages oldest first (ascending Id), so they can be
        // handled in arrival order.
        List<LMessage> messageList = GreenDaoHelper.getInstance().queryBuilder(LMessage.class).
                where(LMessageDao.Properties.UndisposedFlag.eq(1)).
                where(LMessageDao.Properties.DialogId.eq(dialogId)).
                orderAsc(LMessageDao.Properties.Id).
                list();
        return messageList;
    }

    @Override
    public void updateSendStateAndReceiveState() {
        // Turns sendState 3 into 2, then readState 3 into 2 in a second statement. detachAll runs
        // once after both, so cached messages reload both columns.
        String sql = "update " + "LMESSAGE" + " set " + LMessageDao.Properties.SendState.columnName + " = 2 where " + LMessageDao.Properties.SendState.columnName + " = 3";
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().getDatabase().execSQL(sql);

        sql = "update " + "LMESSAGE" + " set " + LMessageDao.Properties.ReadState.columnName + " = 2 where " + LMessageDao.Properties.ReadState.columnName + " = 3";
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().getDatabase().execSQL(sql);
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().detachAll();
    }

    @Override
    public List<LMessage> loadFirstMessage(long dialogId, int num) {
        // Fetches the num newest disposed messages in descending Id order, then reverses them to
        // chronological order. For example, with ids 7 to 10 and num 3, the query yields 10, 9, 8
        // and the caller receives 8, 9, 10.
        List<LMessage> messageList = GreenDaoHelper.getInstance().queryBuilder(LMessage.class).
                where(LMessageDao.Properties.DialogId.eq(dialogId)).
                where(LMessageDao.Properties.UndisposedFlag.eq(0)).
                orderDesc(LMessageDao.Properties.Id).limit(num).list();
        Collections.reverse(messageList);
        return messageList;
    }

    @Override
    public List<LMessage> loadMessage(long dialogId, long lastMsgId, int num) {
        // Pages backwards from lastMsgId, which is compared with the row Id, not with the server
        // msgId. Unlike loadFirstMessage, the result stays newest first.
        return GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .where(LMessageDao.Properties.UndisposedFlag.eq(0))
                .where(LMessageDao.Properties.Id.lt(lastMsgId))
                .orderDesc(LMessageDao.Properties.Id)
                .limit(num).list();
    }

    @Override
    public Flowable<List<LMessage>> loadMsgFromId(long dialogId, int startIndex) {
        // Emits every disposed message with row Id at or above startIndex in ascending order.
        // There is no limit, so it returns everything after the anchor.
        return GreenDaoHelper.getInstance().getRxQueryBuilder(LMessage.class)
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .where(LMessageDao.Properties.UndisposedFlag.eq(0))
                .where(LMessageDao.Properties.Id.ge(startIndex))
                .orderAsc(LMessageDao.Properties.Id)
                .asRx().list();
    }

    @Override
    public Flowable<List<LMessage>> asyncLoadFirstMessage(final long dialogId, final int maxMsgLoadNumberOnce) {
        // On subscription, and on the io scheduler, first removes expired burn-after-reading
        // messages and files, then loads the first page. Expired messages are therefore never
        // returned. The emitter sends one list and the method does not call onComplete.
        return Flowable.create(new FlowableOnSubscribe<List<LMessage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LMessage>> emitter) throws Exception {
                // Must run before loadFirstMessage so that the first page is read after the
                // cleanup.
                ChatModel.deleteBurnAfterReadMsgAndFile(dialogId);
                List<LMessage> messageList = loadFirstMessage(dialogId, maxMsgLoadNumberOnce);
                emitter.onNext(messageList);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean haveBurnAfterReadMsg(long dialogId) {
        // Counts burn-after-reading messages that are read (readState 1) and whose reading time is
        // earlier than the current server time. These are the same rows deleteBurnAfterReadMsg
        // removes.
        long count = GreenDaoHelper.getInstance().queryBuilder(LMessage.class)
                .where(LMessageDao.Properties.BurnAfterReadingFlag.eq(1))
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .where(LMessageDao.Properties.ReadState.eq(1))
                .where(LMessageDao.Properties.MsgReadingTime.lt(NettyEndpoint.getInstance().getCurServerTimeMillis()))
                .count();

        return count > 0;
    }

    @Override
    public void deleteBurnAfterReadMsg(long dialogId) {
        // Deletes the same set that haveBurnAfterReadMsg counts. The server time is read when the
        // SQL is built, so the cutoff is fixed at call time.
        String sql = "delete from " + "LMESSAGE" + " where " + LMessageDao.Properties.BurnAfterReadingFlag.columnName + " = 1 and " + LMessageDao.Properties.ReadState.columnName + " = 1 and "
                + LMessageDao.Properties.DialogId.columnName + " = " + dialogId + " and "
                + LMessageDao.Properties.MsgReadingTime.columnName + " < " + NettyEndpoint.getInstance().getCurServerTimeMillis();
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().getDatabase().execSQL(sql);
    }


    @Override
    public List<LMessage> getMessageByAssociateId(long dialogId, long associateId, int constructor) {
        // A dialogId of 0 drops the dialog condition, so the search spans all dialogs.
        QueryBuilder<LMessage> builder = GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder();
        if (dialogId != 0)
            builder.where(LMessageDao.Properties.DialogId.eq(dialogId));
        List<LMessage> resultList = builder.where(LMessageDao.Properties.AssociateId.eq(associateId))
                .where(LMessageDao.Properties.MediaConstructor.eq(constructor))
                .list();
        return resultList;
    }

    @Override
    public Flowable<List<LMessage>> asyncGetMessageByAssociateId(long dialogId, long associateId, int constructor) {
        // Same conditions as getMessageByAssociateId, including the dialogId 0 rule, but emitted
        // through the Rx query builder.
        GreenQueryBuilder<LMessage> builder = GreenDaoHelper.getInstance().getRxQueryBuilder(LMessage.class);
        if (dialogId != 0)
            builder.where(LMessageDao.Properties.DialogId.eq(dialogId));
        return builder.where(LMessageDao.Properties.AssociateId.eq(associateId))
                .where(LMessageDao.Properties.MediaConstructor.eq(constructor))
                .asRx().list();
    }

    @Override
    public List<LMessage> getAllFileMessage(long dialogId) {
        // Lists the dialog's file messages, excluding burn-after-reading ones, newest first.
        return GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .where(LMessageDao.Properties.BurnAfterReadingFlag.eq(0))
                .where(LMessageDao.Properties.MediaConstructor.eq(SGMediaObject.File.constructor))
                .orderDesc(LMessageDao.Properties.Id).list();
    }

    @Override
    public List<LMessage> searchLinkMessages(long dialogId) {
        // Matches link and group-invitation messages only. Undisposed and burn-after-reading
        // messages are excluded.
        return GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .where(LMessageDao.Properties.UndisposedFlag.eq(0))
                .where(LMessageDao.Properties.BurnAfterReadingFlag.eq(0))
                .where(LMessageDao.Properties.MediaConstructor.in(SGMediaObject.GroupInvitation.constructor, SGMediaObject.Link.constructor))
                .orderDesc(LMessageDao.Properties.Id).list();
    }

    @Override
    public Flowable<List<LMessage>> searchMemberRecordMessages(long dialogId, long srcUin) {
        // The query runs only when subscribed, on the subscriber's thread, because no subscribeOn
        // is applied here. It emits one list and then completes.
        return Flowable.create(new FlowableOnSubscribe<List<LMessage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LMessage>> emitter) throws Exception {
                List<LMessage> messageList = GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                        .where(LMessageDao.Properties.DialogId.eq(dialogId))
                        .where(LMessageDao.Properties.UndisposedFlag.eq(0))
                        .where(LMessageDao.Properties.SrcUin.eq(srcUin))
                        .where(LMessageDao.Properties.BurnAfterReadingFlag.eq(0))
                        .where(LMessageDao.Properties.SenderCategory.notEq(1))
                        .orderDesc(LMessageDao.Properties.Id).list();
                emitter.onNext(messageList);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public List<LMessage> searchRecordTxtMessages(long dialogId, CharSequence searchContent) {
        // Substring match on post content through SQL LIKE. A % or _ inside searchContent also
        // acts as a wildcard.
        return GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .where(LMessageDao.Properties.UndisposedFlag.eq(0))
                .where(LMessageDao.Properties.BurnAfterReadingFlag.eq(0))
                .where(LMessageDao.Properties.MsgPostContent.like("%" + searchContent + "%"))
                .orderDesc(LMessageDao.Properties.Id).list();
    }

    @Override
    public long getMsgCount() {
        // Counts every row in LMESSAGE, across all dialogs.
        return GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().count();
    }

    @Override
    public ArrayList<Long> getMediaLMessageLocalId(long dialogId, long slowModeDeleteMsgRefreshTime, int slowModeDeleteMsgInCounts) {
        // The cutoff comes from getMaxMsgSendTime. A non-positive result (-1 when nothing
        // qualifies) makes the method return null, not an empty list.
        long maxSendTime = getMaxMsgSendTime(dialogId, slowModeDeleteMsgRefreshTime, slowModeDeleteMsgInCounts);
        if (maxSendTime <= 0) {
            return null;
        }

        // Selects local ids of media messages in the dialog sent at or before the cutoff, so the
        // message that set the cutoff is included.
        String sql = "SELECT " + LMessageDao.Properties.LocalId.columnName + " FROM " + "LMESSAGE" + " WHERE "
                + LMessageDao.Properties.DialogId.columnName + "=" + dialogId
                + " AND " + LMessageDao.Properties.MediaFlag.columnName + "=1"
                + " AND " + LMessageDao.Properties.MsgSendTime.columnName + "<=" + maxSendTime;

        Cursor cursor = GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().getDatabase().rawQuery(sql, null);
        ArrayList<Long> localIdList = null;
        if (cursor != null) {
            // The loop is bounded by the row count and stops reading if moveToNext fails, so
            // localIdList holds at most TotalNum ids.
            int TotalNum = cursor.getCount();
            if (TotalNum > 0) {
                localIdList = new ArrayList<>(TotalNum);
                for (int i = 0; i < TotalNum; i++) {
                    if (cursor.moveToNext()) {
                        long localId = cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.LocalId.columnName));
                        localIdList.add(localId);
                    }
                }
            }
            cursor.close();
        }
        if (localIdList != null) {
            // Logged only when at least one id was found.
            LogUtil.e("ClearMsgLifetimeTask.java", "待删除的多媒体消息有：" + localIdList.size() + "条");
        }
        return localIdList;
    }

    @Override
    public List<LMessage> getMergeLMessageBySendTime(long dialogId, long slowModeDeleteMsgRefreshTime, int slowModeDeleteMsgInCounts) {
        // Same cutoff rule as getMediaLMessageLocalId, and also returns null when no cutoff
        // exists.
        long maxSendTime = getMaxMsgSendTime(dialogId, slowModeDeleteMsgRefreshTime, slowModeDeleteMsgInCounts);
        if (maxSendTime <= 0) {
            return null;
        }

        List<LMessage> messages = GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .where(LMessageDao.Properties.MsgSendTime.le(maxSendTime))
                .where(LMessageDao.Properties.MediaConstructor.eq(268439573))
                .list();

        if (messages != null && messages.size() > 0) {
            LogUtil.e("ClearMsgLifetimeTask.java", "待删除的合并消息有：" + messages.size() + "条");
        }

        return messages;
    }

    /**
     * Takes, from the dialog's messages sent strictly before slowModeDeleteMsgRefreshTime, the
     * oldest slowModeDeleteMsgInCounts rows, and returns the send time of the last of them. For
     * example, send times 100, 200, 300, 400 with refresh time 500 and count 3 give rows 100, 200,
     * 300 and return 300. Fewer rows than the count return the largest one present, and no rows
     * return -1.
     */
    private long getMaxMsgSendTime(long dialogId, long slowModeDeleteMsgRefreshTime, int slowModeDeleteMsgInCounts) {
        String sql = "SELECT " + LMessageDao.Properties.MsgSendTime.columnName + " FROM " + "LMESSAGE" + " WHERE "
                + LMessageDao.Properties.DialogId.columnName + "=" + dialogId
                + " AND " + LMessageDao.Properties.MsgSendTime.columnName + "<" + slowModeDeleteMsgRefreshTime
                + " ORDER BY " + LMessageDao.Properties.MsgSendTime.columnName + " ASC LIMIT " + slowModeDeleteMsgInCounts;

        Cursor cursor = GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().getDatabase().rawQuery(sql, null);
        // An empty result, which includes a count of 0 since LIMIT 0 returns nothing, returns -1
        // after closing any cursor.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        // The rows are in ascending send time, so the last row holds the largest of the selected
        // times.
        cursor.moveToLast();
        long maxSendTime = cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.MsgSendTime.columnName));
        cursor.close();

        return maxSendTime;
    }

    @Override
    public int deleteMessagesBeforeTime(long dialogId, long sendTime, int deleteCount) {
        // The builder is built once and used twice, first for count() and then, with ordering and
        // limit added, for the list.
        QueryBuilder<LMessage> builder = GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .where(LMessageDao.Properties.MsgSendTime.lt(sendTime));

        long count = builder.count();
        if (count > 0) {
            // Loads at most deleteCount of the oldest qualifying messages and deletes them in one
            // transaction.
            List<LMessage> oldest = builder.orderAsc(LMessageDao.Properties.MsgSendTime).limit(deleteCount).list();
            GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().deleteInTx(oldest);
            // Returns how many older messages remain after this batch. For example, 10 matches
            // with deleteCount 4 return 6, and 3 matches with deleteCount 5 return 0. The value is
            // computed from the count, not from a second query.
            return (int) (deleteCount < count ? count - deleteCount : 0);
        }
        // -1 signals that nothing was older than sendTime, as distinct from 0 (everything
        // removed).
        return -1;
    }

    @Override
    public void updateReadFlag(List<Long> msgIdList) {
        // A null or empty list returns early, so the IN clause below always gets at least one id.
        if (msgIdList == null || msgIdList.isEmpty()) {
            return;
        }

        // Joins the ids with commas, for example [5, 9] becomes "5,9", and places them inside IN
        // (...).
        String msgIds = TextUtils.join(",", msgIdList);
        String otherReadFlag = LMessageDao.Properties.OtherReadFlag.columnName;
        String otherRead = "1";
        String msgId = LMessageDao.Properties.MsgId.columnName;

        String updateSql = "UPDATE " + "LMESSAGE" + " SET " + otherReadFlag + "=" + otherRead
                + " WHERE " + msgId
                + " IN (" + msgIds + ")";

        // Sets OtherReadFlag to 1 for the listed server msgIds. detachAll follows so that cached
        // entities reload the flag.
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().getDatabase().execSQL(updateSql);
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().detachAll();
    }

    @Override
    public void updateReceiveFlag(List<Long> msgIdList) {
        // Same shape as updateReadFlag, but sets OtherReceiveFlag. This method has no null or
        // empty guard.
        String msgIds = TextUtils.join(",", msgIdList);
        String otherReceiveFlag = LMessageDao.Properties.OtherReceiveFlag.columnName;
        String otherRead = "1";
        String msgId = LMessageDao.Properties.MsgId.columnName;

        String updateSql = "UPDATE " + "LMESSAGE" + " SET " + otherReceiveFlag + "=" + otherRead
                + " WHERE " + msgId
                + " IN (" + msgIds + ")";

        // The update runs as raw SQL, and detachAll follows so that cached messages reload the
        // flag.
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().getDatabase().execSQL(updateSql);
        GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().detachAll();
    }

    @Override
    public List<LMessage> getUnReadMsgList(long dialogId, int loadNum) {
        // Returns unread messages with SenderCategory 9 (byte) and OtherReadFlag 0, newest first.
        // The limit is loadNum when it is at least 5 and 15 otherwise. For example, loadNum 3
        // fetches 15 and loadNum 20 fetches 20.
        return GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                .where(LMessageDao.Properties.DialogId.eq(dialogId))
                .where(LMessageDao.Properties.OtherReadFlag.eq(0))
                .where(LMessageDao.Properties.SenderCategory.eq((byte) 9))
                .orderDesc(LMessageDao.Properties.Id).limit(loadNum >= 5 ? loadNum : 15)
                .list();
    }

    @Override
    public List<LMessage> getAllMessageByPage(int startIndex, int pageSize) {
        // startIndex is a zero-based page number. For example, page 2 with size 50 reads rows 100
        // to 149. No order is requested, so row order is whatever SQLite returns.
        return GreenDaoHelper.getInstance().getDaoSession().getLMessageDao().queryBuilder()
                .limit(pageSize).offset(pageSize * startIndex)
                .list();
    }

    @Override
    public void replaceFile(LFile lFile) {
        // Inserts the file record or overwrites the one with the same primary key.
        GreenDaoHelper.getInstance().getDaoSession().getLFileDao().insertOrReplace(lFile);
    }

    @Override
    public void insertOrReplaceFiles(List<LFile> fileList) {
        // Batch form of replaceFile, run in one transaction.
        GreenDaoHelper.getInstance().getDaoSession().getLFileDao().insertOrReplaceInTx(fileList);
    }

    @Override
    public void deleteFileByLocalId(long fileLocalId) {
        // Matches on MsgLocalId, so every file record attached to that message is deleted.
        GreenDaoHelper.getInstance().getDaoSession().getLFileDao().queryBuilder()
                .where(LFileDao.Properties.MsgLocalId.eq(fileLocalId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteLFilesByLocalId(List<Long> fileLocalIdList) {
        // Deletes all file records whose message local id is in the list, in one statement.
        GreenDaoHelper.getInstance().getDaoSession().getLFileDao().queryBuilder()
                .where(LFileDao.Properties.MsgLocalId.in(fileLocalIdList))
                .buildDelete().executeDeleteWithoutDetachingEntities();

    }

    @Override
    public void deleteFileByDialogId(long dialogId) {
        // Deletes every file record of the dialog, and typically pairs with
        // deleteMessageByDialogId.
        GreenDaoHelper.getInstance().getDaoSession().getLFileDao().queryBuilder()
                .where(LFileDao.Properties.DialogId.eq(dialogId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<LFile> getImageAndVideoFile(long dialogId, long localMsgId, int size, boolean isNewMessage) {
        List<LFile> items;
        // Base filter: the dialog's non-burn files whose Category is 1 or 4. whereOr groups the
        // two categories, and that group is ANDed with the other conditions.
        QueryBuilder<LFile> builder = GreenDaoHelper.getInstance().getDaoSession().getLFileDao().queryBuilder()
                .where(LFileDao.Properties.DialogId.eq(dialogId))
                .where(LFileDao.Properties.BurnAfterReadingFlag.eq(0))
                .whereOr(LFileDao.Properties.Category.eq((byte) 1),
                        LFileDao.Properties.Category.eq((byte) 4));
        // A localMsgId of 0 means no anchor. Newer pages take the first size files after the
        // anchor in ascending creation time. Older pages take the size newest files before it and
        // reverse them, so both directions return ascending order.
        if (isNewMessage) {
            if (localMsgId != 0) {
                builder.where(LFileDao.Properties.MsgLocalId.gt(localMsgId));
            }
            items = builder.limit(size).orderAsc(LFileDao.Properties.CreateTime).list();
        } else {
            if (localMsgId != 0) {
                builder.where(LFileDao.Properties.MsgLocalId.lt(localMsgId));
            }
            items = builder.limit(size).orderDesc(LFileDao.Properties.CreateTime).list();
            Collections.reverse(items);
        }

        return items;
    }

    @Override
    public List<LFile> getImageAndVideoFile(long dialogId) {
        // Unpaged form: all non-burn category 1 or 4 files of the dialog, oldest first.
        return GreenDaoHelper.getInstance().getDaoSession().getLFileDao().queryBuilder()
                .where(LFileDao.Properties.DialogId.eq(dialogId))
                .where(LFileDao.Properties.BurnAfterReadingFlag.eq(0))
                .whereOr(LFileDao.Properties.Category.eq((byte) 1),
                        LFileDao.Properties.Category.eq((byte) 4))
                .orderAsc(LFileDao.Properties.CreateTime).list();
    }

    @Override
    public ArrayList<ImageInfo> getImageInfo(long dialogId, long msgLocalId, int size, boolean isNewMessage) {
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        // Finds the file record of the message being viewed. It is used as the anchor row so that
        // paging compares row Ids when the record exists.
        LFile curFile = GreenDaoHelper.getInstance().getDaoSession().getLFileDao().queryBuilder()
                .where(LFileDao.Properties.DialogId.eq(dialogId))
                .where(LFileDao.Properties.MsgLocalId.eq(msgLocalId))
                .unique();


        // Only Category 1 is matched here, and burn-after-reading files are not filtered out.
        // Their flag is copied into each ImageInfo instead.
        QueryBuilder<LFile> builder = GreenDaoHelper.getInstance().getDaoSession().getLFileDao().queryBuilder()
                .where(LFileDao.Properties.DialogId.eq(dialogId))
                .where(LFileDao.Properties.Category.eq(1));
        List<LFile> items;
        if (isNewMessage) {
            // When the anchor record exists, files are split by row Id. Otherwise the message
            // local id itself is the boundary.
            if (curFile != null) {
                builder.where(LFileDao.Properties.Id.gt(curFile.getId()));
            } else {
                builder.where(LFileDao.Properties.MsgLocalId.gt(msgLocalId));
            }
            items = builder.limit(size).orderAsc(LFileDao.Properties.CreateTime).list();
        } else {
            if (curFile != null) {
                builder.where(LFileDao.Properties.Id.lt(curFile.getId()));
            } else {
                builder.where(LFileDao.Properties.MsgLocalId.lt(msgLocalId));
            }
            // Older pages are fetched newest first and then reversed, so the list is in ascending
            // creation time like the newer pages.
            items = builder.limit(size).orderDesc(LFileDao.Properties.CreateTime).list();
            Collections.reverse(items);
        }

        // Skipping happens after the limit was applied, so the result can hold fewer than size
        // entries.
        for (LFile lFile : items) {
            String path = lFile.extension;
            // Any extension containing "gif" is skipped, so animated images never appear in this
            // list.
            if (path != null && path.contains("gif")) {
                continue;
            }
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setDialogId(lFile.dialogId);
            imageInfo.setLocalMsgId(lFile.msgLocalId);
            imageInfo.setSmallKey(lFile.smallKey);
            imageInfo.setOriginalKey(lFile.originalKey);
            imageInfo.setExtension(path);
            imageInfo.setEncryptKey(lFile.encryptKey);
            imageInfo.setBurnAfterReadFlag(lFile.burnAfterReadingFlag);
            imageInfos.add(imageInfo);
        }

        return imageInfos;
    }


    @Override
    public void deleteBurnAfterReadFile(long dialogId) {
        String lfileTableName = "LFILE";
        final String dialog_id = LFileDao.Properties.DialogId.columnName;
        final String burn_after_reading_flag = LFileDao.Properties.BurnAfterReadingFlag.columnName;
        final String msg_local_id = LFileDao.Properties.MsgLocalId.columnName;

        final String msg_id_read_from_lmmessage = LMessageDao.Properties.LocalId.columnName;
        String lmmessageTableName = "LMESSAGE";
        final String dialogIdRead = LMessageDao.Properties.DialogId.columnName;
        final String msgBurnReadFlagRead = LMessageDao.Properties.BurnAfterReadingFlag.columnName;
        final String readStateRead = LMessageDao.Properties.ReadState.columnName;
        final String msgReadingTimeRead = LMessageDao.Properties.MsgReadingTime.columnName;
        final long curServiceTime = NettyEndpoint.getInstance().getCurServerTimeMillis();

        // Deletes the dialog's burn-after-reading file records whose message has expired, using
        // the same message conditions as deleteBurnAfterReadMsg. The subquery reads LMESSAGE, so
        // this must run before those messages are deleted, or it finds no matches.
        String sql = "DELETE FROM " + lfileTableName + " WHERE " + dialog_id + " = " + dialogId + " and " + burn_after_reading_flag
                + " = 1 and " + msg_local_id + " in ( select " + msg_id_read_from_lmmessage +
                " from " + lmmessageTableName + " where " + dialogIdRead + " = " + dialogId + " and "
                + msgBurnReadFlagRead + " = 1 and " + readStateRead + " = 1 AND " + msgReadingTimeRead
                + "<" + curServiceTime + ")";

        GreenDaoHelper.getInstance().getDaoSession().getLFileDao().getDatabase().execSQL(sql);
    }

    @Override
    public List<LFile> getBurnAfterReadFile(long dialogId) {
        // Builds the same expired burn-after-reading condition as deleteBurnAfterReadFile, but as
        // a where clause for queryRaw, so the rows are returned instead of deleted.
        StringBuffer buffer = new StringBuffer();
        buffer.append(" where ");
        buffer.append(LFileDao.Properties.DialogId.columnName);
        buffer.append(" = ");
        buffer.append(dialogId);
        buffer.append(" and ");
        buffer.append(LFileDao.Properties.BurnAfterReadingFlag.columnName);
        buffer.append(" = ");
        buffer.append(1);
        buffer.append(" and ");
        buffer.append(LFileDao.Properties.MsgLocalId.columnName);
        buffer.append(" in ");
        buffer.append("(");
        buffer.append(" select ");
        buffer.append(LMessageDao.Properties.LocalId.columnName);
        buffer.append(" from ");
        buffer.append("LMESSAGE");
        buffer.append(" where ");
        buffer.append(LMessageDao.Properties.DialogId.columnName);
        buffer.append(" = ");
        buffer.append(dialogId);
        buffer.append(" and ");
        buffer.append(LMessageDao.Properties.BurnAfterReadingFlag.columnName);
        buffer.append(" = ");
        buffer.append(1);
        buffer.append(" and ");
        buffer.append(LMessageDao.Properties.ReadState.columnName);
        buffer.append(" = ");
        buffer.append(1);
        buffer.append(" AND ");
        buffer.append(LMessageDao.Properties.MsgReadingTime.columnName);
        buffer.append("<");
        buffer.append(NettyEndpoint.getInstance().getCurServerTimeMillis());
        buffer.append(")");

        // queryRaw appends the text to greenDAO's own SELECT over LFILE, which is why the buffer
        // begins with " where ".
        return GreenDaoHelper.getInstance().getDaoSession().getLFileDao().queryRaw(buffer.toString());
    }

    @Override
    public List<LFile> getLFilesByLocalId(List<Long> fileLocalIdList) {
        // Returns every file record whose message local id is in the list.
        return GreenDaoHelper.getInstance().getDaoSession().getLFileDao().queryBuilder()
                .where(LFileDao.Properties.MsgLocalId.in(fileLocalIdList)).list();
    }

    @Override
    public void replaceGroupInfo(SGLocalRPC.LGroupChatDialogDetail dialogDetail) {
        // Builds a fresh GroupInfo keyed by the dialog id. insertOrReplace overwrites the whole
        // stored row, so any column not set here is reset.
        GroupInfo dbGroupInfo = new GroupInfo();
        dbGroupInfo.groupId = dialogDetail.dialogId;
        // The admin id list is stored as a fastjson string, and members are stored via
        // parseMemberInfoToDBJson.
        dbGroupInfo.setAdminIdListJson(JSON.toJSONString(dialogDetail.adminIdList));
        dbGroupInfo.isUntitled = dialogDetail.isUntitled;
        dbGroupInfo.groupContactFlag = dialogDetail.groupContactFlag;
        dbGroupInfo.groupAuthFlag = dialogDetail.groupAuthFlag;
        dbGroupInfo.notice = dialogDetail.notice;
        dbGroupInfo.noticePostTime = dialogDetail.noticePostTime;
        dbGroupInfo.noticePostUin = dialogDetail.noticePostUin;
        dbGroupInfo.noticePostUserAvatar = dialogDetail.noticePostUserAvatar;
        dbGroupInfo.totalMemberNumber = dialogDetail.totalMemberNumber;
        dbGroupInfo.msgLifetimeFlag = dialogDetail.msgLifetimeFlag;
        dbGroupInfo.msgLifetime = dialogDetail.msgLifetime;
        dbGroupInfo.lastClearTime = dialogDetail.lastClearTime;
        dbGroupInfo.memberFlag = dialogDetail.memberFlag;

        dbGroupInfo.setMembersJson(dialogDetail.parseMemberInfoToDBJson());
        GreenDaoHelper.getInstance().getDaoSession().getGroupInfoDao().insertOrReplace(dbGroupInfo);
    }

    @Override
    public SGLocalRPC.LBaseChatDialogDetail getDialogDetail(LDialog lDialog) {
        // A null dialog returns null.
        if (lDialog == null) {
            return null;
        }
        SGLocalRPC.LBaseChatDialogDetail dialogDetail;
        // For group dialogs, the dialog id is set before updateGroupInfo because that method looks
        // the group up by it. The common fields below then apply to both kinds.
        if (lDialog.groupFlag) {
            SGLocalRPC.LGroupChatDialogDetail groupChatDialogDetail = new SGLocalRPC.LGroupChatDialogDetail();
            groupChatDialogDetail.dialogId = lDialog.dialogId;
            this.updateGroupInfo(groupChatDialogDetail);
            dialogDetail = groupChatDialogDetail;
        } else {
            dialogDetail = new SGLocalRPC.LBaseChatDialogDetail();
        }

        dialogDetail.dialogId = lDialog.dialogId;
        dialogDetail.dialogTitle = lDialog.dialogTitle;
        dialogDetail.smallAvatarUrl = lDialog.smallAvatarUrl;
        dialogDetail.originalAvatarUrl = lDialog.originalAvatarUrl;
        dialogDetail.qrcodeString = lDialog.qrCodeUrl;
        dialogDetail.stickFlag = lDialog.stickyFlag;
        dialogDetail.muteFlag = lDialog.muteFlag;
        dialogDetail.blockFlag = lDialog.blockFlag;
        dialogDetail.burnAfterReadingFlag = lDialog.burnAfterReadingFlag;
        dialogDetail.takeScreenshotFlag = lDialog.takeScreenshotFlag;
        dialogDetail.burnAfterReadingTime = lDialog.burnAfterReadingTime;
        return dialogDetail;
    }

    @Override
    public void updateGroupInfo(SGLocalRPC.LGroupChatDialogDetail dialogDetail) {
        // unique() gives null when the group has no stored info. The detail is then returned to
        // the caller unchanged.
        GroupInfo groupInfo = GreenDaoHelper.getInstance().getDaoSession().getGroupInfoDao().queryBuilder().where(GroupInfoDao.Properties.GroupId.eq(dialogDetail.dialogId)).unique();
        if (groupInfo == null) {
            return;
        }
        // Copies every stored group field onto the caller's detail object in place. Nothing is
        // returned.
        dialogDetail.adminIdList = groupInfo.adminIdList;
        dialogDetail.isUntitled = groupInfo.isUntitled;
        dialogDetail.groupContactFlag = groupInfo.groupContactFlag;
        dialogDetail.groupAuthFlag = groupInfo.groupAuthFlag;
        dialogDetail.notice = groupInfo.notice;
        dialogDetail.noticePostTime = groupInfo.noticePostTime;
        dialogDetail.noticePostUin = groupInfo.noticePostUin;
        dialogDetail.noticePostUserAvatar = groupInfo.noticePostUserAvatar;
        dialogDetail.members = groupInfo.members;
        dialogDetail.totalMemberNumber = groupInfo.totalMemberNumber;
        dialogDetail.msgLifetimeFlag = groupInfo.msgLifetimeFlag;
        dialogDetail.msgLifetime = groupInfo.msgLifetime;
        dialogDetail.lastClearTime = groupInfo.lastClearTime;
        dialogDetail.memberFlag = groupInfo.memberFlag;
    }

    @Override
    public GroupInfo getGroupInfo(long dialogId) {
        // Returns the stored group info for this dialog id, or null.
        return GreenDaoHelper.getInstance().getDaoSession().getGroupInfoDao().queryBuilder().where(GroupInfoDao.Properties.GroupId.eq(dialogId)).unique();
    }

    @Override
    public List<GroupInfo> getAllOnMsgLifetimeGroupInfo() {
        // Lists the groups whose message lifetime is switched on, the candidates for
        // lifetime-based message clearing.
        return GreenDaoHelper.getInstance().getDaoSession().getGroupInfoDao()
                .queryBuilder().where(GroupInfoDao.Properties.MsgLifetimeFlag.eq(true)).list();
    }

    @Override
    public List<GroupContact> loadGroupContact(int startPos, int num) {
        // startPos is a page index, so the offset is startPos times num. For example, page 2 of 20
        // reads rows 40 to 59. No order is requested.
        List<GroupContact> groupContactList = GreenDaoHelper.getInstance().getDaoSession().getGroupContactDao().queryBuilder()
                .offset(startPos * num).limit(num).list();
        return groupContactList;
    }

    @Override
    public void deleteGroupContactByGroupId(long dialogId) {
        // Removes every contact row stored for this group.
        GreenDaoHelper.getInstance().getDaoSession().getGroupContactDao().queryBuilder()
                .where(GroupContactDao.Properties.GroupId.eq(dialogId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void clearGroupContact() {
        GreenDaoHelper.getInstance().getDaoSession().getGroupContactDao().deleteAll();
    }


    @Override
    public void replaceGroupContact(GroupContact groupContact) {
        // A null contact is ignored.
        if(groupContact != null){
            GreenDaoHelper.getInstance().getDaoSession().getGroupContactDao().insertOrReplace(groupContact);
        }
    }


    @Override
    public void insertGroupContactList(ArrayList<GroupContact> contactList) {
        // A null or empty list returns without touching the database.
        if (contactList == null || contactList.isEmpty())
            return;

        // Inserts or replaces all contacts in one transaction.
        GreenDaoHelper.getInstance().getDaoSession().getGroupContactDao().insertOrReplaceInTx(contactList);
    }

    @Override
    public Observable<Expression> insertExpression(final Expression expression) {
        // Runs the insert on the io scheduler. A returned row id of 0 or less, or any exception,
        // produces onError with an AndroidException. Otherwise the same expression is emitted and
        // the stream completes.
        return Observable.create(new ObservableOnSubscribe<Expression>() {
            @Override
            public void subscribe(ObservableEmitter<Expression> e) throws Exception {
                try {
                    // A plain insert, not insertOrReplace, so a key conflict throws and is
                    // reported through the catch below.
                    if (GreenDaoHelper.getInstance().getDaoSession().getExpressionDao().insert(expression) <= 0) {
                        e.onError(new AndroidException("数据库插入错误"));
                        return;
                    }
                } catch (Exception exception) {
                    e.onError(new AndroidException("数据库插入错误"));
                    return;
                }

                e.onNext(expression);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void deleteExpression(Expression expression) {
        // Deletes by user id and local path, so every duplicate row with that pair goes, not just
        // the given entity.
        GreenDaoHelper.getInstance().getDaoSession().getExpressionDao().queryBuilder()
                .where(ExpressionDao.Properties.UserId.eq(expression.userId))
                .where(ExpressionDao.Properties.LocalPath.eq(expression.localPath))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public Observable<List<Expression>> queryAllExpressionByIdAndType(final long idUserid, final String category) {
        // Emits the user's expressions of one category in insertion order (ascending Id) on the io
        // scheduler, then completes.
        return Observable.create(new ObservableOnSubscribe<List<Expression>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Expression>> e) throws Exception {
                List<Expression> expressionList = GreenDaoHelper.getInstance().getDaoSession().getExpressionDao().queryBuilder()
                        .where(ExpressionDao.Properties.UserId.eq(idUserid))
                        .where(ExpressionDao.Properties.Category.eq(category))
                        .orderAsc(ExpressionDao.Properties.Id).list();
                e.onNext(expressionList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public List<User> getAllFriends() {
        // Friends are users with contactStatus 5 who are not blocked.
        List<User> friendList = GreenDaoHelper.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.ContactStatus.eq(5))
                .where(UserDao.Properties.IsBlock.eq(false))
                .list();
        return friendList;
    }

    @Override
    public void deleteAllFriends() {
        // Deletes with the same predicate as getAllFriends. Blocked users with status 5 are kept.
        GreenDaoHelper.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.ContactStatus.eq(5))
                .where(UserDao.Properties.IsBlock.eq(false))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void insertUsers(Set<User> userSet) {
        // Inserts or replaces the whole set in one transaction.
        GreenDaoHelper.getInstance().getDaoSession().getUserDao().insertOrReplaceInTx(userSet);
    }

    @Override
    public User getUser(long uid) {
        // Looks up by Uin. unique() returns null when the user is unknown.
        return GreenDaoHelper.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Uin.eq(uid))
                .unique();
    }

    @Override
    public void insertOrReplaceUser(User user) {
        GreenDaoHelper.getInstance().getDaoSession().getUserDao().insertOrReplace(user);
    }

    @Override
    public void asyncInsertOrReplaceUser(User user) {
        // Same write as insertOrReplaceUser, issued through the Rx wrapper instead of directly on
        // the calling thread.
        GreenDaoHelper.getInstance().wrapRx(User.class).insertOrReplaceDo(user);
    }


    @Override
    public void deleteUser(long uid) {
        // Deletes every row for this uin.
        GreenDaoHelper.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Uin.eq(uid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void removeBlockUser(long id) {
        // Expects a stored row for this uin, because its fields are read right away.
        User user = GreenDaoHelper.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Uin.eq(id))
                .unique();
        // A matched user or a friend (status 5) keeps its row with only the block flag cleared.
        // Any other user is deleted outright.
        if (user.isMatch || user.contactStatus == 5) {
            user.isBlock = false;
            user.update();
        } else {
            user.delete();
        }
    }

    @Override
    public List<User> getBlockUsers() {
        // Lists all blocked users, whatever their contact status.
        return GreenDaoHelper.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.IsBlock.eq(true)).list();
    }

    @Override
    public UserConfig getUserConfig(long uin) {

        // Stays null when no config exists or the query throws. Failures are logged and reported
        // under "loginMonitor" instead of being rethrown.
        UserConfig userConfig = null;
        try {
            userConfig = GreenDaoHelper.getInstance().queryBuilder(UserConfig.class).where(UserConfigDao.Properties.Uin.eq(uin)).unique();
        } catch (Exception e) {
            String logMessage = LogUtil.e(" getCurrentUser Exception: " + e.getMessage() + Log.getStackTraceString(e));
            MonitorManager.getInstance().addReportMonitorLog("loginMonitor", logMessage);
        }
        return userConfig;
    }

    @Override
    public boolean saveUserConfig(UserConfig userConfig) {
        boolean isSuc = false;
        try {
            // isSuc becomes true once this call returns. Only exceptions thrown by the call itself
            // reach the catch.
            GreenDaoHelper.getInstance().wrapRx(UserConfig.class).insertOrReplaceDo(userConfig);
            isSuc = true;
        } catch (Exception e) {
            // Builds its log from userConfig.toString(), so the config being saved is included in
            // the report.
            String logMessage = LogUtil.e(" --> insertOrReplace currentUser Exception:\n " + "currentUser: " + userConfig.toString() + e.getMessage() + Log.getStackTraceString(e));
            MonitorManager.getInstance().addReportMonitorLog("loginMonitor", logMessage);
        }

        return isSuc;
    }

    @Override
    public void addCollection(Collection collection) {
        // Inserts or overwrites the collection with the same primary key.
        GreenDaoHelper.getInstance().getDaoSession().getCollectionDao().insertOrReplace(collection);
    }

    @Override
    public void addCollection(LMessage message) {
        // Builds a collection record from the message for the current client user. msgId holds the
        // message's local id, which is also what isCollectionExist compares against.
        Collection collection = new Collection();
        collection.msgId = message.localId;
        collection.userId = UserConfigCenter.getInstance().getClientUserUin();
        collection.dialogId = message.dialogId;
        collection.srcId = message.srcUin;
        collection.createTime = System.currentTimeMillis();

        collection.mediaFlag = message.mediaFlag;
        collection.mediaConstructor = message.mediaConstructor;
        collection.mediaAttribute = message.mediaAttribute;
        collection.msgContent = message.msgPostContent;

        // Starts from the message's own displayType. A positive value is mapped through
        // CollectionModel, and 0 or less is derived from the message by ChatUtils.
        collection.displayType = message.displayType;
        if (message.displayType > 0) {
            collection.displayType = CollectionModel.processDisplayType(message.displayType);
        } else {
            collection.displayType = ChatUtils.getMessageDisplayType(message);
        }

        DistributionCenter distributionCenter = DistributionCenter.getInstance();
        // Fills the sender's avatar and nickname when DistributionCenter knows the user. Otherwise
        // those fields stay unset.
        SGLocalRPC.LUser user = distributionCenter.getUser(collection.srcId);
        if (user != null) {
            collection.smallIcon = user.smallAvatarUrl;
            collection.nick = user.name;
        }
        addCollection(collection);
    }

    @Override
    public List<Collection> loadFirstCollections(int readRow) {

        // Returns the current user's newest readRow collections by descending Id. A null result is
        // replaced with an empty list.
        List<Collection> collections = GreenDaoHelper.getInstance().getDaoSession().getCollectionDao().queryBuilder().
                where(CollectionDao.Properties.UserId.eq(UserConfigCenter.getInstance().getClientUserUin()))
                .orderDesc(CollectionDao.Properties.Id).limit(readRow).list();
        if (collections == null) {
            collections = new ArrayList<>();
        }
        return collections;
    }

    @Override
    public void deleteCollection(Collection collection) {
        // Deletes by the entity's key.
        GreenDaoHelper.getInstance().getDaoSession().getCollectionDao().delete(collection);
    }

    @Override
    public void deleteCollections(List<Long> collectionIdList) {
        // Deletes every collection whose Id is in the list, in one statement.
        GreenDaoHelper.getInstance().getDaoSession().getCollectionDao().queryBuilder().where(CollectionDao.Properties.Id.in(collectionIdList))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public boolean isCollectionExist(long msgId) {
        // Compares MsgId, which addCollection fills with the message's local id. The query has no
        // user condition, and unique() throws if several rows match.
        Collection collection = GreenDaoHelper.getInstance().getDaoSession().getCollectionDao().queryBuilder().
                where(CollectionDao.Properties.MsgId.eq(msgId)).unique();
        return collection != null;
    }

    @Override
    public List<Collection> loadCollections(long startId, int readRow) {
        // Pages collections older than startId, newest first. Unlike loadFirstCollections, it has
        // no user condition.
        return GreenDaoHelper.getInstance().getDaoSession().getCollectionDao().queryBuilder()
                .where(CollectionDao.Properties.Id.lt(startId))
                .orderDesc(CollectionDao.Properties.Id)
                .limit(readRow).list();
    }

    @Override
    public List<Collection> searchTextByKey(String key) {
        // Searches text collections (displayType 100) by substring of their content, newest first.
        return GreenDaoHelper.getInstance().getDaoSession().getCollectionDao().queryBuilder()
                .where(CollectionDao.Properties.DisplayType.eq(100))
                .where(CollectionDao.Properties.MsgContent.like('%' + key + '%'))
                .orderDesc(CollectionDao.Properties.Id)
                .list();
    }

    @Override
    public List<Collection> searchMediaCollection(int displayType) {
        // Lists every collection of one display type, newest first.
        return GreenDaoHelper.getInstance().getDaoSession().getCollectionDao().queryBuilder()
                .where(CollectionDao.Properties.DisplayType.eq(displayType))
                .orderDesc(CollectionDao.Properties.Id)
                .list();
    }
}
