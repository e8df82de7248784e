/*
 * Stores and reads the app's local data in a WCDB SQLite database: dialogs, messages, files, group
 * info, group contacts, expressions, users, user config and collections. Every method gets the
 * database from WCDBDaoHelper, builds its SQL or ContentValues by hand, and converts rows with the
 * static readEntityFromCursor and getContentValue helpers of the matching Dao class. Plain methods
 * run on the caller's thread. The async variants wrap the same work in RxJava: most use
 * Schedulers.io(), dialog replacement and async read-state marking share Schedulers.single(), and
 * a few Flowables set no scheduler at all. The class has no fields, so the database is the only
 * state its calls share.
 */
package org.sydetix.business.trade;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.AndroidException;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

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

import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.GroupInfo;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LFile;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;
import org.sydetix.foundation.db.wcdb.WCDBUtils;
import org.sydetix.foundation.db.wcdb.dao.CollectionDao;
import org.sydetix.foundation.db.wcdb.dao.ExpressionDao;
import org.sydetix.foundation.db.wcdb.dao.GroupContactDao;
import org.sydetix.foundation.db.wcdb.dao.GroupInfoDao;
import org.sydetix.foundation.db.wcdb.dao.LDialogDao;
import org.sydetix.foundation.db.wcdb.dao.LFileDao;
import org.sydetix.foundation.db.wcdb.dao.LMessageDao;
import org.sydetix.foundation.db.wcdb.dao.UserConfigDao;
import org.sydetix.foundation.db.wcdb.dao.UserDao;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.ConsumerSubscriber;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.tgnet.NettyEndpoint;

public class WCDBOperation implements DBOperationDelegate{
    /**
     * Every query built from this starts with "SELECT * FROM <table> " and ends in a space, so
     * callers can append WHERE, ORDER BY or LIMIT straight after it. Selecting all columns is what
     * lets each readEntityFromCursor fill a whole entity.
     */
    private String getSelectFromSql(String tableName){
        return "SELECT * FROM " + tableName
                + " ";
    }

    /**
     * The database is looked up through the WCDBDaoHelper singleton on each call instead of being
     * cached. Every method therefore works on whichever database the helper holds at that moment.
     */
    private SQLiteDatabase getDatabase(){
        return WCDBDaoHelper.getInstance().getDatabase();
    }

    @Override
    public LDialog getDialogFromDB(long dialogId) {
        // The dialog id is spliced into the SQL as a number. If several rows matched, only the
        // first cursor row would be read; when none match, the method returns null. The cursor is
        // closed before returning in both cases.
        String sql = getSelectFromSql("LDIALOG")
                + " WHERE DIALOG_ID=" + dialogId;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        LDialog dialog = null;
        if (cursor.moveToNext()){
            dialog = LDialogDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        return dialog;
    }

    @Override
    public void asyncReplaceDialogToDB(LDialog dialog) {
        // The ContentValues are built here on the calling thread before the write is queued, so
        // the queued task does not read the dialog object again. When getContentValue returns
        // null, nothing is scheduled.
        final ContentValues values = LDialogDao.getContentValue(dialog);
        if (values == null){
            return;
        }
        Observable.just(values)
                .observeOn(Schedulers.single()) // one thread, so the newest snapshot is written last
                .subscribe(new ConsumerObserver<>(new Consumer<ContentValues>() {
                    @Override
                    public void accept(ContentValues contentValues) throws Exception {
                        // The write uses the captured values rather than the contentValues
                        // argument; both are the same object passed to just(). CONFLICT_REPLACE
                        // removes any row that conflicts on a unique key and inserts this one, so
                        // the whole row is replaced, not merged.
                        getDatabase().insertWithOnConflict("LDIALOG", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }));
    }

    @Override
    public void syncReplaceDialogToDB(LDialog dialog) {
        // A null dialog is ignored. Unlike asyncReplaceDialogToDB, the replace finishes before
        // this method returns, so a read made right afterwards sees the new row.
        if (dialog == null){
            return;
        }
        ContentValues values = LDialogDao.getContentValue(dialog);
        getDatabase().insertWithOnConflict("LDIALOG", null, values, SQLiteDatabase.CONFLICT_REPLACE);

    }

    @Override
    public void updateDialogDeleteFlag(final int deleteFlag, final long dialogId) {
        // The update runs later on an io worker, so a read made right after this call may still
        // see the old DELETE_FLAG. Ordering relative to other io tasks is not guaranteed.
        Observable.just("")
                .observeOn(Schedulers.io())
                .subscribe(new ConsumerObserver<>(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getDialogFromDB(dialogId);
                        ContentValues values = new ContentValues();
                        values.put("DELETE_FLAG", deleteFlag);
                        int flag = deleteFlag;
                        // Only a deleteFlag of exactly 1 also blanks AES_KEY and AES_IV, empties
                        // the top-message preview columns, and zeroes UNREAD_COUNT and
                        // REFERENCE_FLAG. Any other value, for example 0, changes DELETE_FLAG
                        // alone and leaves the preview as it was.
                        if (flag == 1) {
                            values.put("AES_KEY", "");
                            values.put("AES_IV", "");
                            values.put("TOP_MSG_LOCAL_ID", 0);
                            values.put("TOP_MSG_STATUS",1);
                            values.put("TOP_MESSAGE_SRC_UIN", 0);
                            values.put("TOP_MESSAGE_SRC_NAME", "");
                            values.put("TOP_MESSAGE_POST_CONTENT", "");
                            values.put("TOP_MESSAGE_PRE_CONTENT", "");
                            values.put("TOP_MESSAGE_MEDIA_FLAG", false);
                            values.put("TOP_MESSAGE_MEDIA_CONSTRUCTOR", 0);
                            values.put("TOP_MESSAGE_IS_OUT", false);
                            values.put("UNREAD_COUNT", 0);
                            values.put("REFERENCE_FLAG", 0);
                        }
                        // The placeholder binds the id as text, and SQLite's column affinity
                        // compares it as a number. Every row with this DIALOG_ID is updated; when
                        // the dialog is absent, nothing happens and no row is created.
                        String whereClause = "DIALOG_ID=?";
                        String[] whereArgs = {String.valueOf(dialogId)};
                        getDatabase().update("LDIALOG", values, whereClause, whereArgs);

                    }
                }));
    }



    @Override
    public void updateDialogDeleteFlagAndChatFlag(final long dialogId, final int deleteFlag, final int chatFlag) {
        // Runs on an io worker like updateDialogDeleteFlag, but it writes CHAT_FLAG alongside
        // DELETE_FLAG in the same update statement.
        Observable.just("")
                .observeOn(Schedulers.io())
                .subscribe(new ConsumerObserver<>(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ContentValues values = new ContentValues();
                        values.put("DELETE_FLAG", deleteFlag);
                        // CHAT_FLAG is stored as a boolean that is true only when chatFlag is
                        // exactly 1. For example, 1 stores true, while 0 or 2 both store false.
                        values.put("CHAT_FLAG", chatFlag == 1);

                        // This reset list is identical to the one in updateDialogDeleteFlag. A
                        // column added to one list would otherwise be cleared on only one of the
                        // two paths.
                        if (deleteFlag == 1) {
                            values.put("AES_KEY", "");
                            values.put("AES_IV", "");
                            values.put("TOP_MSG_LOCAL_ID", 0);
                            values.put("TOP_MSG_STATUS",1);
                            values.put("TOP_MESSAGE_SRC_UIN", 0);
                            values.put("TOP_MESSAGE_SRC_NAME", "");
                            values.put("TOP_MESSAGE_POST_CONTENT", "");
                            values.put("TOP_MESSAGE_PRE_CONTENT", "");
                            values.put("TOP_MESSAGE_MEDIA_FLAG", false);
                            values.put("TOP_MESSAGE_MEDIA_CONSTRUCTOR", 0);
                            values.put("TOP_MESSAGE_IS_OUT", false);
                            values.put("UNREAD_COUNT", 0);
                            values.put("REFERENCE_FLAG", 0);
                        }
                        String whereClause = "DIALOG_ID=?";
                        String[] whereArgs = {String.valueOf(dialogId)};
                        getDatabase().update("LDIALOG", values, whereClause, whereArgs);
                    }
                }));
    }

    @Override
    public int getDialogTotalUnRead() {
        int unread = 0;
        // Adds up UNREAD_COUNT over dialogs that are neither deleted nor muted. For example,
        // dialogs with unread counts 2, 5 and 4, where the 5 is muted, give 6. An aggregate query
        // always returns exactly one row, and its value is NULL when no dialog matches.
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT SUM(");
        sql.append("UNREAD_COUNT");
        sql.append(") FROM ");
        sql.append("LDIALOG");
        sql.append(" WHERE ");
        sql.append("DELETE_FLAG");
        sql.append("=0");
        sql.append(" AND ");
        sql.append("MUTE_FLAG");
        sql.append("=0");

        Cursor cursor = getDatabase().rawQuery(sql.toString(), null);
        if (cursor.moveToNext()){
            unread = cursor.getInt(0);
        }
        cursor.close();
        return unread;

    }

    @Override
    public List<LDialog> getAllDialogList() {
        List<LDialog> localDialogs = new ArrayList<>();
        // Only non-deleted dialogs are listed. Sticky dialogs come first, then newer top messages
        // first within each group. For example, a sticky dialog whose top message is at time 10
        // comes before a non-sticky one at time 50.
        String sql = getSelectFromSql("LDIALOG")
                + " WHERE DELETE_FLAG=0 "
                + " ORDER BY STICKY_FLAG DESC ,"
                + "TOP_MESSAGE_SEND_TIME DESC ";
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            LDialog localDialog = LDialogDao.readEntityFromCursor(cursor);
            if (localDialog != null){
                localDialogs.add(localDialog);
            }
        }
        cursor.close();
        return localDialogs;
    }

    @Override
    public List<LDialog> getExceptGroupSharingDialogs() {
        List<LDialog> localDialogs = new ArrayList<>();
        // Selects sharing-group dialogs whose GETTING_GROUP_MSG_SEQ_OFFSET is above zero; rows
        // with an offset of 0 or less are left out. DELETE_FLAG is not checked, so deleted dialogs
        // can appear.
        String sql = getSelectFromSql("LDIALOG")
                + " WHERE SHARING_GROUP_FLAG=1 AND "
                + "GETTING_GROUP_MSG_SEQ_OFFSET>0";
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            LDialog localDialog = LDialogDao.readEntityFromCursor(cursor);
            if (localDialog != null){
                localDialogs.add(localDialog);
            }
        }
        cursor.close();
        return localDialogs;
    }

    @Override
    public List<LDialog> getAllGroupSharingDialogs() {
        List<LDialog> localDialogs = new ArrayList<>();
        // Returns every sharing-group dialog whatever its offset or DELETE_FLAG, in the order
        // SQLite returns them, since there is no ORDER BY.
        String sql = getSelectFromSql("LDIALOG")
                + " WHERE SHARING_GROUP_FLAG=1";
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            LDialog localDialog = LDialogDao.readEntityFromCursor(cursor);
            if (localDialog != null){
                localDialogs.add(localDialog);
            }
        }
        cursor.close();
        return localDialogs;
    }

    @Override
    public void safePsdErrorDeleteData() {
        // Every message and file row is removed unconditionally. Each execSQL runs as its own
        // statement, with no surrounding transaction.
        String sql = "DELETE FROM LMESSAGE";
        getDatabase().execSQL(sql);

        sql = "DELETE FROM LFILE";
        getDatabase().execSQL(sql);

        // The dialog with id 10000 must be read before LDIALOG is emptied, otherwise it would be
        // lost with the rest. It is then written back as the only dialog kept.
        LDialog officialDialog = getDialogFromDB(10000L);

        sql = "DELETE FROM LDIALOG";
        getDatabase().execSQL(sql);

        // The restore is queued on the single scheduler, so the row reappears only after this
        // method has returned.
        asyncReplaceDialogToDB(officialDialog);

    }

    @Override
    public void insertMessageToDB(LMessage message) {
        // The referenced message is serialized to JSON on the entity itself before its
        // ContentValues are built, so the caller's message object is changed too. CONFLICT_REPLACE
        // overwrites any existing row that conflicts with it.
        if (message.referenceMsg != null) {
            Gson stringGson = new GsonBuilder().create();
            message.setReferenceMsgJson(stringGson.toJson(message.referenceMsg));
        }
        getDatabase().insertWithOnConflict("LMESSAGE", null,
                LMessageDao.getContentValue(message), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void insertMessageToDB(List<LMessage> messages) {
        // A one-element list goes through the single insert, outside any transaction. Larger lists
        // share one transaction that is committed only if the loop completes; a failure leaves
        // none of them stored. An empty list opens and commits an empty transaction, and a null
        // list throws on size().
        if (messages.size() == 1) {
            insertMessageToDB(messages.get(0));
        } else {
            SQLiteDatabase db = getDatabase();
            db.beginTransaction();
            try {
                for (LMessage message : messages) {
                    if (message.referenceMsg != null) {
                        Gson stringGson = new GsonBuilder().create();
                        message.setReferenceMsgJson(stringGson.toJson(message.referenceMsg));
                    }
                    db.insertWithOnConflict("LMESSAGE", null,
                            LMessageDao.getContentValue(message), SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public void deleteMessageByDialogId(long dialogId) {
        String whereClause = "DIALOG_ID=?";
        String[] whereArgs = {String.valueOf(dialogId)};
        getDatabase().delete("LMESSAGE", whereClause, whereArgs);
    }

    @Override
    public void deleteMessageFromDB(long msgLocalId) {
        String whereClause = "LOCAL_ID=?";
        String[] whereArgs = {String.valueOf(msgLocalId)};
        getDatabase().delete("LMESSAGE", whereClause, whereArgs);

    }

    @Override
    public void updateMessageToDB(LMessage message) {
        if (message == null) {
            return;
        }
        if (message.referenceMsg != null) {
            Gson stringGson = new GsonBuilder().create();
            message.setReferenceMsgJson(stringGson.toJson(message.referenceMsg));
        }
        String whereClause = "LOCAL_ID=?";
        String[] whereArgs = {String.valueOf(message.localId)};
        getDatabase().update("LMESSAGE", LMessageDao.getContentValue(message), whereClause, whereArgs);

    }

    @Override
    public void updateMessageReceiveState(long localId, int msgSendState) {
        // The same value goes into both RECEIVE_STATE and SEND_STATE, whereas
        // updateMessageSendState changes SEND_STATE alone.
        ContentValues values = new ContentValues();
        values.put("RECEIVE_STATE", msgSendState);
        values.put("SEND_STATE", msgSendState);
        String whereClause = "LOCAL_ID=?";
        String[] whereArgs = {String.valueOf(localId)};
        getDatabase().update("LMESSAGE", values, whereClause, whereArgs);
    }

    @Override
    public void asyncUpdateMessageReceiveState(final long localId, final int msgSendState) {
        // The update is deferred to an io worker; the caller gets no result and no signal when it
        // is done.
        Flowable.just("")
                .observeOn(Schedulers.io())
                .subscribe(new ConsumerSubscriber<>(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        updateMessageReceiveState(localId, msgSendState);
                    }
                }));
    }

    @Override
    public void asyncUpdateOneMessageReadState(final long localId, final int readState) {
        Flowable.just("")
                .observeOn(Schedulers.io())
                .subscribe(new ConsumerSubscriber<>(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ContentValues values = new ContentValues();
                        values.put("READ_STATE", readState);
                        String whereClause = "LOCAL_ID=?";
                        String[] whereArgs = {String.valueOf(localId)};
                        getDatabase().update("LMESSAGE", values, whereClause, whereArgs);
                    }
                }));
    }

    @Override
    public void updateMessageSendState(long localId, int msgSendState) {
        ContentValues values = new ContentValues();
        values.put("SEND_STATE", msgSendState);
        String whereClause = "LOCAL_ID=?";
        String[] whereArgs = {String.valueOf(localId)};
        getDatabase().update("LMESSAGE", values, whereClause, whereArgs);
    }

    @Override
    public void updateMessageReadState(final long dialogId, boolean asynFlag) {
        // When asynFlag is true, the update is queued on Schedulers.single(), the same thread that
        // asyncReplaceDialogToDB uses. Those writes therefore run one at a time in the order they
        // were queued. When it is false, the update runs on the caller's thread.
        if (asynFlag) {
            Flowable.just("")
                    .observeOn(Schedulers.single())
                    .subscribe(new ConsumerSubscriber<String>(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            updateMessageReadState(dialogId);
                        }
                    }));
        } else {
            updateMessageReadState(dialogId);
        }
    }

    public void updateMessageReadState(long dialogId){
        // Sets READ_STATE to 1 in one statement. For example, in dialog 7 a text message with
        // READ_STATE 0 becomes 1; an ordinary audio message is skipped; a burn-after-reading audio
        // message becomes 1; rows already at 1 or 3 are left unchanged.
        String sql = "update LMESSAGE set READ_STATE = 1 where" +
                //已读未读状态
                " READ_STATE != 1 and READ_STATE != 3 and" +
                //同一对话
                " DIALOG_ID = " + dialogId + " and" +
                //除了非阅后即焚的语音消息都要更新
                " (" +
                    " MEDIA_CONSTRUCTOR != " + SGMediaObject.Audio.constructor +
                    " or BURN_AFTER_READING_FLAG = 1" +
                " )";
        getDatabase().execSQL(sql);
    }

    @Override
    public void updateMessageMediaAttribute(LMessage message) {
        ContentValues values = new ContentValues();
        values.put("MEDIA_ATTRIBUTE", message.mediaAttribute);
        String whereClause = "LOCAL_ID=?";
        String[] whereArgs = {String.valueOf(message.localId)};
        getDatabase().update("LMESSAGE", values, whereClause, whereArgs);

    }

    @Override
    public void updateMessageServerCallback(LMessage message) {
        ContentValues values = new ContentValues();
        values.put("MSG_ID", message.msgId);
        values.put("MSG_SEND_TIME", message.msgSendTime);
        values.put("SEND_STATE", message.sendState);
        String whereClause = "LOCAL_ID=?";
        String[] whereArgs = {String.valueOf(message.localId)};
        getDatabase().update("LMESSAGE", values, whereClause, whereArgs);
    }

    @Override
    public List<LMessage> getMessageListByLocalId(ArrayList<Long> localIds) {
        // Returns null, not an empty list, for null or empty input, so callers must check for
        // null. Rows come back in SQLite's order rather than the order of localIds, ids without a
        // row are simply absent, and a duplicated id still yields one row.
        if (localIds == null || localIds.isEmpty()){
            return null;
        }
        List<LMessage> localMessages = new ArrayList<>();
        String localIdStr = TextUtils.join(",", localIds);
        String sql = getSelectFromSql("LMESSAGE")
                + " WHERE LOCAL_ID IN (" + localIdStr + ")";
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            LMessage localMessage = LMessageDao.readEntityFromCursor(cursor);
            if (localMessage != null){
                localMessages.add(localMessage);
            }
        }
        cursor.close();
        return localMessages;
    }

    @Override
    public Flowable<LMessage> asyncGetMessageByLocalId(final long localId) {
        // Runs the lookup on io when subscribed. It emits the message, or an error whose message
        // text is "message is null" when no row exists. No completion signal follows onNext.
        return Flowable.create(new FlowableOnSubscribe<LMessage>() {
            @Override
            public void subscribe(FlowableEmitter<LMessage> e) throws Exception {
                LMessage message = getMessageByLocalId(localId);
                if (message != null){
                    e.onNext(message);
                }else{
                    e.onError(new Throwable("message is null"));
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    @Override
    public LMessage getMessageByLocalId(long localId) {
        // A dialogId of 0 tells getMessageByDialogIdAndLocalId to leave out the DIALOG_ID
        // condition, so the search is by local id alone.
        return getMessageByDialogIdAndLocalId(0, localId);
    }

    @Override
    public LMessage getMessageByDialogIdAndLocalId(long dialogId, long localId) {
        StringBuilder builder = new StringBuilder();
        builder.append(getSelectFromSql("LMESSAGE"));
        builder.append(" WHERE ");
        builder.append("LOCAL_ID");
        builder.append("=");
        builder.append(localId);
        // A dialogId of 0 means "any dialog". Any other value must also match, so a local id
        // paired with the wrong dialog gives null.
        if (dialogId != 0) {
            builder.append(" AND ");
            builder.append("DIALOG_ID");
            builder.append("=");
            builder.append(dialogId);
        }
        LMessage message = null;
        Cursor cursor = getDatabase().rawQuery(builder.toString(), null);
        if (cursor.moveToNext()){
            message = LMessageDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        return message;
    }

    @Override
    public LMessage getMessageById(long msgId) {
        // Looks up by the MSG_ID stored in the row. Only the first matching row is read, and the
        // result is null when none exists.
        String sql = getSelectFromSql("LMESSAGE")
                + " WHERE MSG_ID=" + msgId;
        LMessage message = null;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor.moveToNext()){
            message = LMessageDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        return message;

    }

    @Override
    public boolean getMessageByMsgId(long msgId) {
        // Reports whether a row with this MSG_ID exists; it does so by reading the full row
        // through getMessageById.
        return getMessageById(msgId) != null;
    }

    @Override
    public LMessage getLastMessageByDialogId(long dialogId) {
        // Returns the non-undisposed message with the highest _id in the dialog, or null. Rows
        // with UNDISPOSED_FLAG=1 are never returned here; getUndisposedMessage returns those
        // instead.
        String sql = getSelectFromSql("LMESSAGE")
                + " WHERE UNDISPOSED_FLAG=0"
                + " AND DIALOG_ID=" + dialogId
                + " ORDER BY _id DESC "
                + " LIMIT 1 OFFSET 0";
        LMessage message = null;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor.moveToNext()){
            message = LMessageDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        return message;
    }

    @Override
    public List<LMessage> getUndisposedMessage(long dialogId) {
        // Returns only rows with UNDISPOSED_FLAG=1, oldest _id first, and an empty list when there
        // are none.
        String sql = getSelectFromSql("LMESSAGE")
                + " WHERE UNDISPOSED_FLAG=1"
                + " AND DIALOG_ID=" + dialogId
                + " ORDER BY _id ASC ";
        List<LMessage> messages = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            LMessage message = LMessageDao.readEntityFromCursor(cursor);
            if(message != null){
                messages.add(message);
            }
        }
        cursor.close();
        return messages;
    }

    @Override
    public void updateSendStateAndReceiveState(){
        // The subquery first picks the 50 rows with the highest _id across all dialogs, and only
        // those that have state 3 change to 2. Older rows with state 3 keep it. SEND_STATE and
        // READ_STATE are changed by two separate statements, each over its own copy of that
        // window.
        String sql = "update LMESSAGE set SEND_STATE = 2 where SEND_STATE = 3 and _id in ( select _id from LMESSAGE order by _id DESC limit 50)";
        getDatabase().execSQL(sql);
        sql = "update LMESSAGE set READ_STATE = 2 where READ_STATE = 3 and _id in ( select _id from LMESSAGE order by _id DESC limit 50)";
        getDatabase().execSQL(sql);
    }

    @Override
    public List<LMessage> loadFirstMessage(long dialogId, int readCnt) {
        // The first page holds the readCnt newest rows with UNDISPOSED_FLAG=0, newest first. The
        // caller pages further back with loadMessage, passing the smallest _id from this page.
        String sql = getSelectFromSql("LMESSAGE")
                + " WHERE UNDISPOSED_FLAG=0"
                + " AND DIALOG_ID=" + dialogId
                + " ORDER BY _id DESC "
                + " LIMIT " + readCnt;
        List<LMessage> messages = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            LMessage message = LMessageDao.readEntityFromCursor(cursor);
            if(message != null){
                messages.add(message);
            }
        }
        cursor.close();
        return messages;
    }

    @Override
    public List<LMessage> loadMessage(long dialogId, long lastId, int readCnt) {
        // lastId is an exclusive upper bound on _id. For example, if the first page returned _id
        // 100 down to 81 with readCnt 20, calling with lastId 81 returns _id 80 down to 61.
        String sql = getSelectFromSql("LMESSAGE")
                + " WHERE UNDISPOSED_FLAG=0"
                + " AND DIALOG_ID=" + dialogId
                + " AND _id<" + lastId
                + " ORDER BY _id DESC "
                + " LIMIT " + readCnt;

        List<LMessage> messages = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            LMessage message = LMessageDao.readEntityFromCursor(cursor);
            if(message != null){
                messages.add(message);
            }
        }
        cursor.close();
        return messages;
    }

    @Override
    public Flowable<List<LMessage>> loadMsgFromId(final long dialogId, final int startMsgIndex) {
        // startMsgIndex is compared with _id inclusively, and results are oldest first with no
        // limit. No scheduler is set, so the query runs on whatever thread subscribes. It emits a
        // single list and sends no completion.
        return Flowable.create(new FlowableOnSubscribe<List<LMessage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LMessage>> e) throws Exception {
                String sql = getSelectFromSql("LMESSAGE")
                        + " WHERE UNDISPOSED_FLAG=0"
                        + " AND DIALOG_ID=" + dialogId
                        + " AND _id>=" + startMsgIndex
                        + " ORDER BY _id ASC ";
                List<LMessage> messages = new ArrayList<>();
                Cursor cursor = getDatabase().rawQuery(sql, null);
                while (cursor.moveToNext()){
                    LMessage message = LMessageDao.readEntityFromCursor(cursor);
                    if(message != null){
                        messages.add(message);
                    }
                }
                cursor.close();
                e.onNext(messages);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<List<LMessage>> asyncLoadFirstMessage(final long dialogId, final int readCnt) {
        return Flowable.create(new FlowableOnSubscribe<List<LMessage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LMessage>> e) throws Exception {
                // The ChatModel call finishes before the first page is loaded, and both run on the
                // io thread chosen by subscribeOn.
                ChatModel.deleteBurnAfterReadMsgAndFile(dialogId);
                List<LMessage> messages = loadFirstMessage(dialogId, readCnt);
                e.onNext(messages);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean haveBurnAfterReadMsg(long dialogId) {
        // Counts read, burn-after-reading messages in the dialog whose MSG_READING_TIME is earlier
        // than the current server time from NettyEndpoint. deleteBurnAfterReadMsg uses the same
        // conditions.
        final long curServerTime = NettyEndpoint.getInstance().getCurServerTimeMillis();
        final String sql = "SELECT COUNT(*) FROM LMESSAGE WHERE BURN_AFTER_READING_FLAG=1 AND DIALOG_ID=" + dialogId
                + " AND READ_STATE=1 AND MSG_READING_TIME<" + curServerTime;
        long count = 0L;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if(cursor.moveToNext()){
            count = cursor.getLong(0);
        }
        cursor.close();
        return count > 0;
    }

    @Override
    public void deleteBurnAfterReadMsg(long dialogId) {
        // The server time is read once and spliced into the statement. A message whose
        // MSG_READING_TIME equals that time is kept until a later call.
        final long curServerTime = NettyEndpoint.getInstance().getCurServerTimeMillis();
        final String sql = "delete from LMESSAGE where BURN_AFTER_READING_FLAG = 1 and READ_STATE = 1" +
                " and DIALOG_ID = " + dialogId + " and MSG_READING_TIME < " + curServerTime;
        getDatabase().execSQL(sql);
    }


    @Override
    public List<LMessage> getMessageByAssociateId(long dialogId, long associateId, int mediaConstructor) {
        // Filters on ASSOCIATE_ID and MEDIA_CONSTRUCTOR. As in getMessageByDialogIdAndLocalId, a
        // dialogId of 0 drops the dialog condition and searches all dialogs.
        StringBuilder builder = new StringBuilder();
        builder.append(getSelectFromSql("LMESSAGE"));
        builder.append(" WHERE ");
        builder.append("ASSOCIATE_ID");
        builder.append("=");
        builder.append(associateId);
        builder.append(" AND ");
        builder.append("MEDIA_CONSTRUCTOR");
        builder.append("=");
        builder.append(mediaConstructor);
        if (dialogId != 0){
            builder.append(" AND ");
            builder.append("DIALOG_ID");
            builder.append("=");
            builder.append(dialogId);
        }
        List<LMessage> localMessages = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()){
            LMessage localMessage = LMessageDao.readEntityFromCursor(cursor);
            if (localMessage != null){
                localMessages.add(localMessage);
            }
        }
        cursor.close();
        return localMessages;
    }

    @Override
    public Flowable<List<LMessage>> asyncGetMessageByAssociateId(final long dialogId, final long associateId, final int mediaConstructor) {
        // Runs getMessageByAssociateId on io and emits its list, which is empty when nothing
        // matches, then sends no completion.
        return Flowable.create(new FlowableOnSubscribe<List<LMessage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LMessage>> e) throws Exception {
                List<LMessage> localMessageList = getMessageByAssociateId(dialogId, associateId, mediaConstructor);
                e.onNext(localMessageList);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    @Override
    public List<LMessage> getAllFileMessage(long dialogId) {
        // Returns File-constructor messages that are not burn-after-reading, newest first. Unlike
        // most of the list queries here, UNDISPOSED_FLAG is not checked.
        String sql = getSelectFromSql("LMESSAGE")
                + " WHERE DIALOG_ID=" + dialogId
                + " AND BURN_AFTER_READING_FLAG=0"
                + " AND MEDIA_CONSTRUCTOR=" + SGMediaObject.File.constructor
                + " ORDER BY _id DESC ";
        List<LMessage> messages = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            LMessage message = LMessageDao.readEntityFromCursor(cursor);
            if(message != null){
                messages.add(message);
            }
        }
        cursor.close();
        return messages;

    }

    @Override
    public List<LMessage> searchLinkMessages(long dialogId) {
        int groupMediaConstructor = SGMediaObject.GroupInvitation.constructor;
        int mediaConstructor = SGMediaObject.Link.constructor;
        StringBuilder builder = new StringBuilder();

        builder.append(getSelectFromSql("LMESSAGE"));
        builder.append(" WHERE ");
        builder.append("DIALOG_ID");
        builder.append("=");
        builder.append(dialogId);
        builder.append(" AND ");
        builder.append("UNDISPOSED_FLAG");
        builder.append("=");
        builder.append(0);
        builder.append(" AND ");
        builder.append("BURN_AFTER_READING_FLAG");
        builder.append("=");
        builder.append(0);
        builder.append(" AND ");
        builder.append("MEDIA_CONSTRUCTOR");
        builder.append(" IN ");
        builder.append("(" + groupMediaConstructor +
                "," + mediaConstructor + ")");
        builder.append(" ORDER BY ");
        builder.append("_id");
        builder.append(" DESC ");
        List<LMessage> messages = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()){
            LMessage message = LMessageDao.readEntityFromCursor(cursor);
            if(message != null){
                messages.add(message);
            }
        }
        cursor.close();
        return messages;
    }

    @Override
    public Flowable<List<LMessage>> searchMemberRecordMessages(final long dialogId, final long memberUin) {
        return Flowable.create(new FlowableOnSubscribe<List<LMessage>>() {
            // Returns one sender's disposed, non-burn-after-reading messages that do not have
            // SENDER_CATEGORY 1, newest first. No scheduler is set, so it runs on the subscribing
            // thread.
            @Override
            public void subscribe(FlowableEmitter<List<LMessage>> e) throws Exception {
                String sql = getSelectFromSql("LMESSAGE")
                        + " WHERE DIALOG_ID=" + dialogId
                        + " AND UNDISPOSED_FLAG=0"
                        + " AND SRC_UIN=" + memberUin
                        + " AND BURN_AFTER_READING_FLAG=0"
                        + " AND SENDER_CATEGORY!=1"
                        + " ORDER BY _id DESC ";
                List<LMessage> messages = new ArrayList<>();
                Cursor cursor = getDatabase().rawQuery(sql, null);
                while (cursor.moveToNext()){
                    LMessage message = LMessageDao.readEntityFromCursor(cursor);
                    if(message != null){
                        messages.add(message);
                    }
                }
                cursor.close();
                e.onNext(messages);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public List<LMessage> searchRecordTxtMessages(long dialogId, final CharSequence srcStr) {
        List<LMessage> res = new ArrayList<>();
        // The search text is passed through WCDBUtils.encryptString, keyed by the dialog id as a
        // string. The LIKE pattern is therefore built from that transformed text, not the raw
        // input, and it is bound as an argument.
        String str = WCDBUtils.encryptString(srcStr.toString(), "" + dialogId);
        String sql = getSelectFromSql("LMESSAGE")
                + " WHERE DIALOG_ID=" + dialogId
                + " AND UNDISPOSED_FLAG=0"
                + " AND BURN_AFTER_READING_FLAG=0"
                +" AND MSG_POST_CONTENT LIKE ?"
                + " ORDER BY _id DESC ";
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{"%" + str + "%"});
        while (cursor.moveToNext()){
            LMessage message = LMessageDao.readEntityFromCursor(cursor);
            if (message != null){
                // A row is kept only if it passes both checks: the SQL LIKE on the stored column,
                // and this in-memory contains() of the raw search text on msgPostContent as read
                // into the entity.
                if (message.msgPostContent.contains(srcStr)){
                    res.add(message);

                }
            }
        }
        cursor.close();
        return res;
    }

    @Override
    public long getMsgCount() {
        // Counts all message rows in every dialog, including undisposed and burn-after-reading
        // ones.
        String sql = "SELECT COUNT(*) FROM LMESSAGE";
        long count = 0;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor.moveToNext()){
            count = cursor.getLong(0);
        }
        cursor.close();
        return count;

    }

    @Override
    public ArrayList<Long> getMediaLMessageLocalId(long dialogId, long msgSendTime, int inCounts) {
        // getMaxMsgSendTime picks the cutoff time: -1 when there are no earlier messages, and any
        // value of 0 or less returns null. Then every media row at or before that cutoff is
        // selected. Ties on the cutoff time can select more than inCounts rows.
        long maxMsgSendTime = getMaxMsgSendTime(dialogId, msgSendTime, inCounts);
        if (maxMsgSendTime <= 0) {
            return null;
        }

        final String sql = "SELECT LOCAL_ID FROM LMESSAGE WHERE DIALOG_ID=" + dialogId
                + " AND MEDIA_FLAG=1 AND MSG_SEND_TIME<=" + maxMsgSendTime;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        ArrayList<Long> localIdList = null;
        if (cursor != null) {
            int count = cursor.getCount();
            if (count > 0) {

                localIdList = new ArrayList<>(count);
                // The loop is bounded by getCount, and each step reads the LOCAL_ID column by
                // name, so the list holds exactly the ids the cursor reports.
                for (int i = 0; i < count; i++) {
                    if (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("LOCAL_ID"));
                        localIdList.add(id);
                    }
                }
            }
            cursor.close();
        }

        if (localIdList != null) {
            // The log fires only when at least one id was found. The tag names a different class
            // and is used only for logging.
            LogUtil.e("ClearMsgLifetimeTask.java", "待删除的多媒体消息有：" + localIdList.size() + "条");
        }
        return localIdList;
    }


    @Override
    public List<LMessage> getMergeLMessageBySendTime(long dialogId, long msgSendTime, int inCounts) {
        // Uses the same cutoff as getMediaLMessageLocalId, but selects whole rows with the fixed
        // MEDIA_CONSTRUCTOR shown. It returns null when there is no cutoff, and otherwise a list
        // that may be empty.
        long maxMsgSendTime = getMaxMsgSendTime(dialogId, msgSendTime, inCounts);
        if (maxMsgSendTime <= 0) {
            return null;
        }
        String sql = getSelectFromSql("LMESSAGE")
                + " WHERE DIALOG_ID=" + dialogId + " AND "
                + "MSG_SEND_TIME<=" + maxMsgSendTime + " AND "
                + "MEDIA_CONSTRUCTOR=268439573";

        Cursor cursor = getDatabase().rawQuery(sql, null);
        List<LMessage> messages = new ArrayList<>();
        while (cursor.moveToNext()) {
            LMessage message = LMessageDao.readEntityFromCursor(cursor);
            if (message != null) {
                messages.add(message);
            }
        }
        cursor.close();

        if (messages.size() > 0) {
            LogUtil.e("ClearMsgLifetimeTask.java", "待删除的合并消息有：" + messages.size() + "条");
        }
        return messages;
    }

    private long getMaxMsgSendTime(long dialogId, long msgSendTime, int inCounts) {
        // Takes the inCounts oldest messages sent before msgSendTime and returns the send time of
        // the last of them. For example, with times 10, 20, 30, 40 and 50, msgSendTime 45 and
        // inCounts 2, it selects 10 and 20 and returns 20. With fewer matches it returns the
        // newest one; with none it returns -1.
        String sql = "SELECT MSG_SEND_TIME FROM LMESSAGE"
                + " WHERE DIALOG_ID=" + dialogId
                + " AND MSG_SEND_TIME<" + msgSendTime
                + " ORDER BY MSG_SEND_TIME ASC"
                + " LIMIT " + inCounts;
        Cursor cursor = getDatabase().rawQuery(sql, null);

        long msgTime = -1;
        if (cursor != null) {
            int count = cursor.getCount();
            if (count != 0) {
                // The rows are in ascending order, so the last row holds the largest send time in
                // the window.
                cursor.moveToLast();
                long msgSendAt = cursor.getLong(cursor.getColumnIndex("MSG_SEND_TIME"));
                msgTime = msgSendAt;
            }

            cursor.close();
        }
        return msgTime;
    }

    @Override
    public int deleteMessagesBeforeTime(long dialogId, long msgSendTime, int deleteCounts) {
        // Counts the dialog's messages sent before msgSendTime. If any exist, it deletes up to
        // deleteCounts of the oldest of them and returns how many remain. For example, a count of
        // 120 with deleteCounts 50 deletes 50 and returns 70, and a count of 30 deletes 30 and
        // returns 0.
        String sql = "SELECT COUNT(*) FROM LMESSAGE"
                + " WHERE DIALOG_ID=" + dialogId
                + " AND MSG_SEND_TIME<" + msgSendTime;

        Cursor cursor = getDatabase().rawQuery(sql, null);
        long count = 0;
        if (cursor != null && cursor.moveToNext()) {
            count = cursor.getLong(0);
            cursor.close();
        }

        LogUtil.e("ClearMsgLifetimeTask.java", "待删除的消息有：" + count + "条");
        if (count > 0) {

            sql = "DELETE FROM LMESSAGE"
                    + " WHERE _id IN "
                    + "( "
                    + "SELECT _id FROM LMESSAGE"
                    + " WHERE DIALOG_ID=" + dialogId
                    + " AND MSG_SEND_TIME<" + msgSendTime
                    + " ORDER BY MSG_SEND_TIME ASC "
                    + " LIMIT " + deleteCounts
                    + " )";
            getDatabase().execSQL(sql);

            return (deleteCounts >= count ? 0 : (int) (count - deleteCounts));
        }
        // A return of -1 means nothing was older than msgSendTime. It is kept apart from 0, which
        // means rows were deleted and none remain.
        return -1;
    }

    @Override
    public void updateReadFlag(List<Long> msgIds) {
        // A null or empty list returns before any SQL is built, so no IN list is formed without
        // ids.
        if (msgIds == null || msgIds.isEmpty()){
            return;
        }

        String ids = TextUtils.join(",", msgIds);
        String sql = "UPDATE LMESSAGE SET OTHER_READ_FLAG=1 WHERE "
                + "MSG_ID IN (" + ids + ")";
        getDatabase().execSQL(sql);

    }

    @Override
    public void updateReceiveFlag(List<Long> msgIds) {
        // Sets OTHER_RECEIVE_FLAG on every row whose MSG_ID is in the list. The ids are joined
        // with commas straight into the IN clause.
        String ids = TextUtils.join(",", msgIds);
        String sql = "UPDATE LMESSAGE SET OTHER_RECEIVE_FLAG=1 WHERE "
                + "MSG_ID IN (" + ids + ")";
        getDatabase().execSQL(sql);
    }

    @Override
    public List<LMessage> getUnReadMsgList(long dialogId, int num) {
        StringBuilder sql = new StringBuilder();
        // Any num below 5 is raised to a limit of 15; for example, num 3 reads 15 rows and num 8
        // reads 8. Rows come oldest first by _id and are filtered to OTHER_READ_FLAG 0 and
        // SENDER_CATEGORY 9.
        sql.append(getSelectFromSql("LMESSAGE"))
                .append(" WHERE ")
                .append("DIALOG_ID")
                .append(" = ").append(dialogId)
                .append(" AND ").append("OTHER_READ_FLAG")
                .append(" = ").append(0)
                .append(" AND ").append("SENDER_CATEGORY")
                .append(" = ").append(9)
                .append(" ORDER BY ").append("_id")
                .append(" LIMIT ").append(num < 5 ? 15 : num);

        Cursor cursor = getDatabase().rawQuery(sql.toString(), null);
        List<LMessage> messages = new ArrayList<>();
        while (cursor.moveToNext()) {
            LMessage message = LMessageDao.readEntityFromCursor(cursor);
            if (message != null) {
                messages.add(message);
            }
        }
        cursor.close();
        return messages;
    }

    @Override
    public List<LMessage> getAllMessageByPage(int page, int pageSize) {
        // page is zero-based: page 2 with pageSize 50 reads rows 100 to 149. There is no ORDER BY,
        // so the order of rows across pages is whatever SQLite produces.
        String sql = getSelectFromSql("LMESSAGE")
                + " LIMIT " + pageSize
                + " OFFSET " + page * pageSize;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        List<LMessage> messages = new ArrayList<>();
        while (cursor.moveToNext()){
            LMessage message = LMessageDao.readEntityFromCursor(cursor);
            if(message != null){
                messages.add(message);
            }
        }
        cursor.close();
        return messages;

    }

    @Override
    public void replaceFile(LFile file) {
        // A null file is ignored. Any LFILE row that conflicts on a unique key is replaced whole.
        if (file == null){
            return;
        }
        ContentValues values = LFileDao.getContentValue(file);
        getDatabase().insertWithOnConflict("LFILE", null, values, SQLiteDatabase.CONFLICT_REPLACE);

    }

    @Override
    public void insertOrReplaceFiles(List<LFile> files) {
        if (files == null || files.isEmpty()){
            return;
        }
        // Each file is replaced in its own statement with no transaction, so a failure midway
        // leaves the earlier files stored.
        for (LFile file: files){
            ContentValues values = LFileDao.getContentValue(file);
            getDatabase().insertWithOnConflict("LFILE", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

    }

    @Override
    public void deleteFileByLocalId(long localMsgId) {
        String whereClause = "MSG_LOCAL_ID=?";
        String[] whereArgs = {String.valueOf(localMsgId)};
        getDatabase().delete("LFILE", whereClause, whereArgs);

    }

    @Override
    public void deleteLFilesByLocalId(List<Long> localIds) {
        // Ids are appended with trailing commas, and the final comma is dropped before closing the
        // parenthesis. The list must therefore hold at least one id.
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM ").append("LFILE")
                .append(" WHERE ").append("MSG_LOCAL_ID")
                .append(" IN ").append("(");
        for (long localId : localIds){
            sql.append(localId).append(",");
        }
        sql.deleteCharAt(sql.length()-1).append(")");
        getDatabase().execSQL(sql.toString());

    }

    @Override
    public void deleteFileByDialogId(long dialogId) {
        String whereClause = "DIALOG_ID=?";
        String[] whereArgs = {String.valueOf(dialogId)};
        getDatabase().delete("LFILE", whereClause, whereArgs);
    }

    @Override
    public List<LFile> getImageAndVideoFile(long dialogId, long msgLocalId, int count, boolean forward) {
        StringBuilder builder = new StringBuilder();
        builder.append(getSelectFromSql("LFILE"));
        builder.append(" WHERE ");
        builder.append("DIALOG_ID");
        builder.append("=");
        builder.append(dialogId);
        builder.append(" AND ");
        builder.append("BURN_AFTER_READING_FLAG");
        builder.append("=");
        builder.append(0);
        builder.append(" AND ");
        builder.append("(");
        builder.append("CATEGORY");
        builder.append("=");
        builder.append(1);
        builder.append(" OR ");
        builder.append("CATEGORY");
        builder.append("=");
        builder.append(4);
        builder.append(")");

        List<LFile> localFiles = new ArrayList<>();
        if (forward){
            if (msgLocalId != 0){
                builder.append(" AND ");
                builder.append("MSG_LOCAL_ID");
                builder.append(">");
                builder.append(msgLocalId);
            }
            builder.append(" ORDER BY ");
            builder.append("CREATE_TIME");
            builder.append(" ASC ");
            builder.append(" LIMIT ");
            builder.append(count);
        }else{
            if (msgLocalId != 0){
                builder.append(" AND ");
                builder.append("MSG_LOCAL_ID");
                builder.append("<");
                builder.append(msgLocalId);
            }
            builder.append(" ORDER BY ");
            builder.append("CREATE_TIME");
            builder.append(" DESC ");
            builder.append(" LIMIT ");
            builder.append(count);
        }

        Cursor cursor = getDatabase().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()){
            LFile localFile = LFileDao.readEntityFromCursor(cursor);
            if (localFile != null){
                localFiles.add(localFile);
            }
        }
        cursor.close();
        if (!forward){
            Collections.reverse(localFiles);
        }
        return localFiles;
    }

    @Override
    public List<LFile> getImageAndVideoFile(long dialogId) {
        // With anchor 0, forward and Integer.MAX_VALUE, this returns all of the dialog's
        // qualifying image and video files, oldest first.
        return getImageAndVideoFile(dialogId, 0, Integer.MAX_VALUE, true);
    }

    @Override
    public ArrayList<ImageInfo> getImageInfo(long dialogId, long msgLocalId, int count, boolean forward) {
        ArrayList<ImageInfo> imageInfoArrayList = new ArrayList<>();
        LFile curFile = null;
        StringBuilder builder = new StringBuilder();
        builder.append(getSelectFromSql("LFILE"));
        builder.append(" WHERE ");
        builder.append("DIALOG_ID");
        builder.append("=");
        builder.append(dialogId);
        builder.append(" AND ");
        builder.append("MSG_LOCAL_ID");
        builder.append("=");
        builder.append(msgLocalId);
        Cursor cursor = getDatabase().rawQuery(builder.toString(), null);
        if (cursor.moveToNext()){
            curFile = LFileDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        // The builder is cleared and reused for the second query.
        builder.setLength(0);
        builder.append(getSelectFromSql("LFILE"));
        builder.append(" WHERE ");
        builder.append("DIALOG_ID");
        builder.append("=");
        builder.append(dialogId);
        builder.append(" AND ");
        builder.append("CATEGORY");
        builder.append("=");
        builder.append(1);

        List<LFile> localFiles = new ArrayList<>();
        // If the anchor file exists, files are taken strictly after or before its _id, which
        // leaves the anchor itself out. Rows are still sorted by CREATE_TIME, and backward results
        // are reversed so the list is oldest first.
        if (forward){
            if (curFile != null){
                builder.append(" AND ");
                builder.append("_id");
                builder.append(">");
                builder.append(curFile.getId());
            }else {
                builder.append(" AND ");
                builder.append("MSG_LOCAL_ID");
                builder.append(">");
                builder.append(msgLocalId);
            }
            builder.append(" ORDER BY ");
            builder.append("CREATE_TIME");
            builder.append(" ASC ");
            builder.append(" LIMIT ");
            builder.append(count);
        }else{
            if (curFile != null){
                builder.append(" AND ");
                builder.append("_id");
                builder.append("<");
                builder.append(curFile.getId());
            }else{
                builder.append(" AND ");
                builder.append("MSG_LOCAL_ID");
                builder.append("<");
                builder.append(msgLocalId);
            }
            builder.append(" ORDER BY ");
            builder.append("CREATE_TIME");
            builder.append(" DESC ");
            builder.append(" LIMIT ");
            builder.append(count);
        }
        cursor = getDatabase().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()){
            LFile localFile = LFileDao.readEntityFromCursor(cursor);
            if (localFile != null){
                localFiles.add(localFile);
            }
        }
        cursor.close();
        if (!forward){
            Collections.reverse(localFiles);
        }
        // GIF files are skipped after the LIMIT was applied, so the result can hold fewer than
        // count entries. For example, with count 10 and two GIFs among them, 8 ImageInfo entries
        // are returned.
        for (LFile localFile: localFiles){
            String extension = localFile.extension;
            if (extension != null && extension.contains("gif")) {
                continue;
            }
            ImageInfo params = new ImageInfo();
            params.setDialogId(localFile.dialogId);
            params.setLocalMsgId(localFile.msgLocalId);
            params.setSmallKey(localFile.smallKey);
            params.setOriginalKey(localFile.originalKey);
            params.setExtension(extension);
            params.setEncryptKey(localFile.encryptKey);
            params.setBurnAfterReadFlag(localFile.burnAfterReadingFlag);
            imageInfoArrayList.add(params);
        }
        return imageInfoArrayList;

    }

    @Override
    public void deleteBurnAfterReadFile(long dialogId) {
        final long curServerTime = NettyEndpoint.getInstance().getCurServerTimeMillis();
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM ")
                .append("LFILE")
                .append(" WHERE ")
                .append("DIALOG_ID")
                .append(" = ").append(dialogId)
                .append(" and ")
                .append("BURN_AFTER_READING_FLAG")
                .append(" = ").append(1)
                .append(" and ")
                .append("MSG_LOCAL_ID")
                .append(" in ( select ")
                .append("LOCAL_ID")
                .append(" from ").append("LMESSAGE")
                .append(" where ")
                .append("DIALOG_ID")
                .append(" = ").append(dialogId)
                .append(" and ")
                .append("BURN_AFTER_READING_FLAG")
                .append(" = ").append(1)
                .append(" and ")
                .append("READ_STATE")
                .append(" = ").append(1)
                .append(" AND ")
                .append("MSG_READING_TIME")
                .append("<").append(curServerTime)
                .append(")");
        getDatabase().execSQL(sql.toString());

    }

    @Override
    public List<LFile> getBurnAfterReadFile(long dialogId) {
        StringBuffer sql = new StringBuffer();
        sql.append(getSelectFromSql("LFILE"))
                .append(" WHERE ")
                .append("DIALOG_ID")
                .append(" = ").append(dialogId)
                .append(" AND ")
                .append("BURN_AFTER_READING_FLAG")
                .append(" = ").append(1)
                .append(" AND ")
                .append("MSG_LOCAL_ID")
                .append(" IN ").append("(")
                .append(" SELECT ")
                .append("LOCAL_ID")
                .append(" FROM ").append("LMESSAGE")
                .append(" WHERE ")
                .append("DIALOG_ID")
                .append(" = ").append(dialogId)
                .append(" AND ")
                .append("BURN_AFTER_READING_FLAG")
                .append(" = ").append(1)
                .append(" AND ")
                .append("READ_STATE")
                .append(" = ").append(1)
                .append(" AND ")
                .append("MSG_READING_TIME")
                .append("<").append(NettyEndpoint.getInstance().getCurServerTimeMillis())
                .append(")");

        List<LFile> list = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql.toString(), null);
        while (cursor.moveToNext()){
            LFile localFile = LFileDao.readEntityFromCursor(cursor);
            if (localFile != null){
                list.add(localFile);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public List<LFile> getLFilesByLocalId(List<Long> localIds) {
        // Unlike deleteLFilesByLocalId, an empty or null list is handled up front and returns
        // null. The trailing comma is dropped before the IN list is closed.
        if (localIds == null || localIds.size() == 0){
            return null;
        }

        StringBuffer sql = new StringBuffer();
        sql.append(getSelectFromSql("LFILE"))
                .append(" WHERE ")
                .append("MSG_LOCAL_ID")
                .append(" IN ").append("(");
        for (long localId: localIds){
            sql.append(localId).append(",");
        }
        sql.deleteCharAt(sql.length()-1).append(")");

        List<LFile> list = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql.toString(), null);
        while (cursor.moveToNext()){
            LFile localFile = LFileDao.readEntityFromCursor(cursor);
            if (localFile != null){
                list.add(localFile);
            }
        }
        cursor.close();
        return list;

    }

    @Override
    public void replaceGroupInfo(SGLocalRPC.LGroupChatDialogDetail groupChatDialogDetail) {
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.groupId = groupChatDialogDetail.dialogId;
        groupInfo.setAdminIdListJson(JSON.toJSONString(groupChatDialogDetail.adminIdList));
        groupInfo.isUntitled = groupChatDialogDetail.isUntitled;
        groupInfo.groupContactFlag = groupChatDialogDetail.groupContactFlag;
        groupInfo.groupAuthFlag = groupChatDialogDetail.groupAuthFlag;
        groupInfo.notice = groupChatDialogDetail.notice;
        groupInfo.noticePostTime = groupChatDialogDetail.noticePostTime;
        groupInfo.noticePostUin = groupChatDialogDetail.noticePostUin;
        groupInfo.noticePostUserAvatar = groupChatDialogDetail.noticePostUserAvatar;
        groupInfo.totalMemberNumber = groupChatDialogDetail.totalMemberNumber;
        groupInfo.msgLifetimeFlag = groupChatDialogDetail.msgLifetimeFlag;
        groupInfo.msgLifetime = groupChatDialogDetail.msgLifetime;
        groupInfo.lastClearTime = groupChatDialogDetail.lastClearTime;
        groupInfo.memberFlag = groupChatDialogDetail.memberFlag;
        groupInfo.setMembersJson(groupChatDialogDetail.parseMemberInfoToDBJson());

        ContentValues values = GroupInfoDao.getContentValue(groupInfo);
        getDatabase().insertWithOnConflict("GROUP_INFO", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public SGLocalRPC.LBaseChatDialogDetail getDialogDetail(LDialog localDialog) {
        // Returns null for a null dialog. Group dialogs get a group detail filled from GROUP_INFO;
        // others get the base detail. The shared fields are then copied from the dialog.
        if (localDialog != null){
            SGLocalRPC.LBaseChatDialogDetail dialogDetail;
            if (localDialog.groupFlag){
                SGLocalRPC.LGroupChatDialogDetail chatDialogDetail = new SGLocalRPC.LGroupChatDialogDetail();
                // dialogId has to be set before updateGroupInfo, because that method looks up
                // GROUP_INFO by it.
                chatDialogDetail.dialogId = localDialog.dialogId;
                updateGroupInfo(chatDialogDetail);
                dialogDetail = chatDialogDetail;
            }else {
                dialogDetail = new SGLocalRPC.LBaseChatDialogDetail();
            }

            dialogDetail.dialogId = localDialog.dialogId;
            dialogDetail.dialogTitle = localDialog.dialogTitle;
            dialogDetail.smallAvatarUrl = localDialog.smallAvatarUrl;
            dialogDetail.originalAvatarUrl = localDialog.originalAvatarUrl;
            dialogDetail.qrcodeString = localDialog.qrCodeUrl;
            dialogDetail.stickFlag = localDialog.stickyFlag;
            dialogDetail.muteFlag = localDialog.muteFlag;
            dialogDetail.blockFlag = localDialog.blockFlag;
            dialogDetail.burnAfterReadingFlag = localDialog.burnAfterReadingFlag;
            dialogDetail.takeScreenshotFlag = localDialog.takeScreenshotFlag;
            dialogDetail.burnAfterReadingTime = localDialog.burnAfterReadingTime;

            return dialogDetail;
        }
        return null;
    }

    @Override
    public void updateGroupInfo(SGLocalRPC.LGroupChatDialogDetail groupChatDialogDetail){
        // Fills the detail from the stored GroupInfo, including the adminIdList and members fields
        // as read into the entity. When no row exists, the detail is left untouched.
        String sql = getSelectFromSql("GROUP_INFO")
                + " WHERE GROUP_ID=" + groupChatDialogDetail.dialogId;
        GroupInfo groupInfo = null;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor.moveToNext()) {
            groupInfo = GroupInfoDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        if (groupInfo == null) {
            return;
        }

        groupChatDialogDetail.adminIdList = groupInfo.adminIdList;
        groupChatDialogDetail.isUntitled = groupInfo.isUntitled;
        groupChatDialogDetail.groupContactFlag = groupInfo.groupContactFlag;
        groupChatDialogDetail.groupAuthFlag = groupInfo.groupAuthFlag;
        groupChatDialogDetail.notice = groupInfo.notice;
        groupChatDialogDetail.noticePostTime = groupInfo.noticePostTime;
        groupChatDialogDetail.noticePostUin = groupInfo.noticePostUin;
        groupChatDialogDetail.noticePostUserAvatar = groupInfo.noticePostUserAvatar;
        groupChatDialogDetail.members = groupInfo.members;
        groupChatDialogDetail.totalMemberNumber = groupInfo.totalMemberNumber;
        groupChatDialogDetail.msgLifetimeFlag = groupInfo.msgLifetimeFlag;
        groupChatDialogDetail.msgLifetime = groupInfo.msgLifetime;
        groupChatDialogDetail.lastClearTime = groupInfo.lastClearTime;
        groupChatDialogDetail.memberFlag = groupInfo.memberFlag;
    }

    @Override
    public GroupInfo getGroupInfo(long dialogId) {
        StringBuffer sql = new StringBuffer();
        sql.append(getSelectFromSql("GROUP_INFO"))
                .append(" WHERE ")
                .append("GROUP_ID")
                .append(" = ").append(dialogId);
        GroupInfo groupInfo = null;
        Cursor cursor = getDatabase().rawQuery(sql.toString(), null);
        if (cursor.moveToNext()){
            groupInfo = GroupInfoDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        return groupInfo;
    }

    @Override
    public List<GroupInfo> getAllOnMsgLifetimeGroupInfo() {
        StringBuffer sql = new StringBuffer();
        sql.append(getSelectFromSql("GROUP_INFO"))
                .append(" WHERE ")
                .append("MSG_LIFETIME_FLAG")
                .append(" = ").append(1);
        List<GroupInfo> list = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql.toString(), null);
        while (cursor.moveToNext()){
            GroupInfo groupInfo = GroupInfoDao.readEntityFromCursor(cursor);
            if (groupInfo != null){
                list.add(groupInfo);
            }
        }
        cursor.close();
        return list;

    }


    @Override
    public List<GroupContact> loadGroupContact(int startCount, int pageCount) {
        String sql = getSelectFromSql("GROUP_CONTACT");
        List<GroupContact> groupContacts = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql + " LIMIT ? OFFSET ?",
                new String[]{String.valueOf(pageCount), String.valueOf((long) startCount * pageCount)});
        while (cursor.moveToNext()){
            GroupContact groupContact = GroupContactDao.readEntityFromCursor(cursor);
            if (groupContact != null){
                groupContacts.add(groupContact);
            }
        }
        cursor.close();
        return groupContacts;
    }

    @Override
    public void deleteGroupContactByGroupId(long groupId) {
        String whereClause = "GROUP_ID=?";
        String[] whereArgs = {String.valueOf(groupId)};
        getDatabase().delete("GROUP_CONTACT", whereClause, whereArgs);
    }

    @Override
    public void clearGroupContact() {
        getDatabase().delete("GROUP_CONTACT", null, null);

    }

    @Override
    public void replaceGroupContact(GroupContact contact) {
        if (contact != null){
            getDatabase().insertWithOnConflict("GROUP_CONTACT", null,
                    GroupContactDao.getContentValue(contact), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    @Override
    public void insertGroupContactList(ArrayList<GroupContact> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (GroupContact contact : list) {
                db.insertWithOnConflict("GROUP_CONTACT", null, GroupContactDao.getContentValue(contact), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public Observable<Expression> insertExpression(final Expression expression) {
        return Observable.create(new ObservableOnSubscribe<Expression>() {
            @Override
            public void subscribe(ObservableEmitter<Expression> e) throws Exception {
                try{
                    if (expression == null) {
                        e.onError(new AndroidException("数据库插入错误"));
                        return;
                    } else {
                        ContentValues values = ExpressionDao.getContentValue(expression);
                        long rowId = getDatabase().insertWithOnConflict("EXPRESSION", null,
                                values, SQLiteDatabase.CONFLICT_REPLACE);
                        if (rowId <= 0) {
                            e.onError(new AndroidException("数据库插入错误"));
                            return;
                        } else {
                            expression.setId(rowId);
                        }
                    }
                }catch (Exception e2){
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
        String whereClause = "USER_ID=? AND LOCAL_PATH=?";
        String[] whereArgs = {String.valueOf(expression.userId), String.valueOf(expression.localPath)};
        getDatabase().delete("EXPRESSION", whereClause, whereArgs);
    }

    @Override
    public Observable<List<Expression>> queryAllExpressionByIdAndType(final long userId, final String category) {
        return Observable.create(new ObservableOnSubscribe<List<Expression>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Expression>> e) throws Exception {
                List<Expression> localList = new ArrayList<>();
                StringBuffer sql = new StringBuffer();
                sql.append(getSelectFromSql("EXPRESSION"))
                        .append(" WHERE ")
                        .append("USER_ID")
                        .append("=")
                        .append(userId)
                        .append(" AND ")
                        .append("CATEGORY")
                        .append("=")
                        .append("?")
                        .append(" ORDER BY ")
                        .append("_id")
                        .append(" ASC ");
                Cursor cursor = getDatabase().rawQuery(sql.toString(), new String[]{String.valueOf(category)});
                while (cursor.moveToNext()) {
                    Expression expression = ExpressionDao.readEntityFromCursor(cursor);
                    if (expression != null) {
                        localList.add(expression);
                    }
                }
                cursor.close();
                e.onNext(localList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public List<User> getAllFriends() {
        String sql = getSelectFromSql("USER")
                + " WHERE CONTACT_STATUS=5"
                + " AND IS_BLOCK=0";
        List<User> users = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            User user = UserDao.readEntityFromCursor(cursor);
            if(user != null){
                users.add(user);
            }
        }
        cursor.close();
        return users;

    }

    @Override
    public void deleteAllFriends() {
        String whereClause = "CONTACT_STATUS=? AND IS_BLOCK=?";
        String[] whereArgs = {String.valueOf(5), String.valueOf(0)};
        getDatabase().delete("USER", whereClause, whereArgs);
    }

    @Override
    public void insertUsers(Set<User> users) {
        if (users == null || users.isEmpty()){
            return;
        }
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (User user : users) {
                ContentValues values = UserDao.getContentValue(user);
                db.insertWithOnConflict("USER", null,values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public User getUser(long userId) {
        String sql = getSelectFromSql("USER")
                + " WHERE UIN=" + userId;
        User user = null;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor.moveToNext()){
            user = UserDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        return user;
    }

    @Override
    public void insertOrReplaceUser(User user) {
        if (user == null){
            return;
        }
        getDatabase().insertWithOnConflict("USER", null,
                UserDao.getContentValue(user), SQLiteDatabase.CONFLICT_REPLACE);

    }

    @Override
    public void asyncInsertOrReplaceUser(final User user) {
        if (user == null){
            return;
        }
        Flowable.just("")
                .observeOn(Schedulers.io())
                .subscribe(new ConsumerSubscriber<>(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        insertOrReplaceUser(user);
                    }
                }));
    }

    @Override
    public void deleteUser(long userId) {
        String whereClause = "UIN=?";
        String[] whereArgs = {String.valueOf(userId)};
        getDatabase().delete("USER", whereClause, whereArgs);
    }

    @Override
    public void removeBlockUser(long userId) {
        String sql = getSelectFromSql("USER")
                + " WHERE UIN=" + userId;
        User user = null;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor.moveToNext()){
            user = UserDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        if (user == null){
            return;
        }
        String whereClause = "UIN=?";
        String[] whereArgs = {String.valueOf(userId)};
        if (!user.isMatch && user.contactStatus != 5){
            getDatabase().delete("USER", whereClause, whereArgs);
        }else {
            ContentValues valuse = new ContentValues();
            valuse.put("IS_BLOCK", false);
            getDatabase().update("USER", valuse, whereClause, whereArgs);
        }

    }

    @Override
    public List<User> getBlockUsers() {
        String sql = getSelectFromSql("USER")
                + " WHERE IS_BLOCK=1";
        List<User> users = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            User user = UserDao.readEntityFromCursor(cursor);
            if(user != null){
                users.add(user);
            }
        }
        cursor.close();
        return users;

    }

    @Override
    public UserConfig getUserConfig(long userId) {
        UserConfig userConfig = null;
        String sql = getSelectFromSql("USER_CONFIG")
                + " WHERE UIN=" + userId;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor.moveToNext()){
            userConfig = UserConfigDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        return userConfig;
    }

    @Override
    public boolean saveUserConfig(UserConfig config) {
        ContentValues values = UserConfigDao.getContentValue(config);
        long rowId = getDatabase().insertWithOnConflict("USER_CONFIG", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return rowId > 0;

    }

    @Override
    public void addCollection(Collection collection) {
        if (collection == null){
            return;
        }
        Observable.just(collection)
                .subscribe(new ConsumerObserver<Collection>() {
                    @Override
                    public void onNext(Collection entity) {
                        getDatabase().insertWithOnConflict("COLLECTION", null,
                                CollectionDao.getContentValue(entity), SQLiteDatabase.CONFLICT_REPLACE);
                    }
                });

    }

    @Override
    public void addCollection(LMessage lMessage) {
        if (lMessage == null){
            return;
        }
        Collection collection = new Collection();
        // msgId holds the message's local id, not its MSG_ID. deleteCollection, deleteCollections
        // and isCollectionExist all match on MSG_ID, so callers must pass local ids to them.
        collection.msgId = lMessage.localId;
        collection.userId = UserConfigCenter.getInstance().getClientUserUin();
        collection.dialogId = lMessage.dialogId;
        collection.srcId = lMessage.srcUin;
        collection.createTime = System.currentTimeMillis();
        collection.mediaFlag = lMessage.mediaFlag;
        collection.mediaConstructor = lMessage.mediaConstructor;
        collection.mediaAttribute = lMessage.mediaAttribute;
        collection.msgContent = lMessage.msgPostContent;
        // A positive displayType on the message is passed through
        // CollectionModel.processDisplayType; otherwise the type is worked out from the message by
        // ChatUtils.
        if (lMessage.displayType > 0) {
            collection.displayType = CollectionModel.processDisplayType(lMessage.displayType);
        } else {
            collection.displayType = ChatUtils.getMessageDisplayType(lMessage);
        }
        // The avatar and nick are filled only when DistributionCenter knows the sender; otherwise
        // they stay unset.
        SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(collection.srcId);
        if (user != null) {
            collection.smallIcon = user.smallAvatarUrl;
            collection.nick = user.name;
        }
        addCollection(collection);

    }

    @Override
    public List<Collection> loadFirstCollections(int count) {
        String sql = getSelectFromSql("COLLECTION")
                + " WHERE "
                + "USER_ID = " + UserConfigCenter.getInstance().getClientUserUin()+
                " ORDER BY _id DESC "
                + " LIMIT " + count;
        List<Collection> collections = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            Collection collection = CollectionDao.readEntityFromCursor(cursor);
            if (collection != null){
                collections.add(collection);
            }
        }
        cursor.close();
        return collections;
    }

    @Override
    public void deleteCollection(Collection collection) {
        String whereClause = "MSG_ID=?";
        String[] whereArgs = {String.valueOf(collection.msgId)};
        getDatabase().delete("COLLECTION", whereClause, whereArgs);
    }

    @Override
    public void deleteCollections(List<Long> ids) {
        String idsStr = TextUtils.join(",", ids);
        String sql = "DELETE FROM COLLECTION WHERE MSG_ID IN ( " + idsStr + " )";
        getDatabase().execSQL(sql);

    }

    @Override
    public boolean isCollectionExist(long msgId) {
        String sql = getSelectFromSql("COLLECTION")
                + " WHERE MSG_ID = " + msgId;
        Collection collection = null;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor.moveToNext()){
            collection = CollectionDao.readEntityFromCursor(cursor);
        }
        cursor.close();
        return collection != null;
    }


    @Override
    public List<Collection> loadCollections(long lastCollectionId, int readRow) {
        String sql = getSelectFromSql("COLLECTION")
                + " WHERE "
                + "USER_ID = " + UserConfigCenter.getInstance().getClientUserUin()
                + " AND _id < " + lastCollectionId
                + " ORDER BY _id DESC "
                + " LIMIT " + readRow;
        List<Collection> collections = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            Collection collection = CollectionDao.readEntityFromCursor(cursor);
            if (collection != null){
                collections.add(collection);
            }
        }
        cursor.close();
        return collections;

    }

    @Override
    public List<Collection> searchTextByKey(String key) {
        String sql = getSelectFromSql("COLLECTION")
                + " WHERE "
                + "DISPLAY_TYPE"
                + " != 200"
                + " AND DISPLAY_TYPE"
                + " != 300"
                + " AND DISPLAY_TYPE"
                + " != 400"
                + " AND (MSG_CONTENT"
                + " LIKE ?"
                +" OR MEDIA_ATTRIBUTE"
                + " LIKE ?"
                +" OR NICK"
                + " LIKE ?"
                +" ) ORDER BY _id DESC ";
        // the search key is bound as an argument, not spliced into the SQL
        String likeKey = "%" + key + "%";
        List<Collection> collections = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{likeKey, likeKey, likeKey});
        while (cursor.moveToNext()){
            Collection collection = CollectionDao.readEntityFromCursor(cursor);
            if (collection != null){
                collections.add(collection);
            }
        }
        cursor.close();
        return collections;

    }

    @Override
    public List<Collection> searchMediaCollection(int displayType) {
        String sql = getSelectFromSql("COLLECTION")
                + " WHERE "
                + "DISPLAY_TYPE = " + displayType
                + " ORDER BY _id DESC ";
        List<Collection> collections = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()){
            Collection collection = CollectionDao.readEntityFromCursor(cursor);
            if (collection != null){
                collections.add(collection);
            }
        }
        cursor.close();
        return collections;
    }
}
