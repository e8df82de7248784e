/*
 * Gives the rest of the app one shared entry point for local database work on dialogs, messages,
 * files, group data, expressions, users, user config and collections. Nearly every method hands
 * its arguments unchanged to a single DBOperationDelegate and returns its result, so the storage
 * engine is chosen in one place. That delegate exists only after init has run, which makes
 * init(context, uin) a required first call. init also starts WCDBDaoHelper's singleton. Only
 * getMessageByMsgId, isUseWCDB and searchRedPacketMessages compute anything here.
 */
package org.sydetix.business.trade;

import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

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
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.telegram.sgnet.SGLocalRPC;

public class DBOperationCenter {

    /**
     * Holds the one shared instance. It starts empty and is written only by getInstance.
     */
    private static final AtomicReference<DBOperationCenter> INSTANCE = new AtomicReference<>();
    /**
     * Stays null until init runs. Every forwarding method dereferences it, so calling one before
     * init throws a NullPointerException. Each later init swaps in a fresh WCDBOperation.
     */
    private DBOperationDelegate mDelegate;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static DBOperationCenter getInstance() {
        synchronized (DBOperationCenter.class) {
            for (; ; ) {
                DBOperationCenter center = INSTANCE.get();
                if (center != null) {
                    return center;
                }
                center = new DBOperationCenter();
                // Every write to INSTANCE happens while holding the class lock, so this
                // compareAndSet finds null and the loop returns on its first pass.
                if (INSTANCE.compareAndSet(null, center)) {
                    return center;
                }
            }
        }
    }

    /**
     * Being private, the constructor leaves getInstance as the only way to get an object. That
     * object holds no delegate until init is called.
     */
    private DBOperationCenter() {}

    /**
     * Replaces the delegate on every call and passes the context and uin on to WCDBDaoHelper, so a
     * later call with another uin reinitialises the helper.
     */
    public void init(Context context, long uin) {
        // wcdb模块初始化
        mDelegate = new WCDBOperation();
        // Runs after the delegate is assigned, so the delegate already exists when the helper is
        // started.
        WCDBDaoHelper.getInstance().init(context, uin);
    }

    /**
     * Returns a constant true, whether or not init has run.
     */
    public boolean isUseWCDB() {
        return true;
    }

    public void safePsdErrorDeleteData() {
        mDelegate.safePsdErrorDeleteData();
    }

    /**
     * The method spelled "Form" here forwards to the delegate's getDialogFromDB.
     */
    public LDialog getDialogFormDB(long dialogId) {
        return mDelegate.getDialogFromDB(dialogId);
    }

    /**
     * The async and sync replace calls differ only in the delegate method they reach. Whether the
     * async one returns before the write finishes is decided by the delegate.
     */
    public void asyncReplaceDialogToDB(LDialog dialog) {
        mDelegate.asyncReplaceDialogToDB(dialog);
    }

    public void syncReplaceDialogToDB(LDialog ldialog) {
        mDelegate.syncReplaceDialogToDB(ldialog);
    }

    /**
     * The flag comes before the dialog id here. In updateDialogDeleteFlagAndChatFlag the dialog id
     * comes first, so check argument order when switching between the two.
     */
    public void updateDialogDeleteFlag(int deleteFlag, long dialogId) {
        mDelegate.updateDialogDeleteFlag(deleteFlag, dialogId);
    }

    public void updateDialogDeleteFlagAndChatFlag(long dialogId, int deleteFlag, int chatFlag) {
        mDelegate.updateDialogDeleteFlagAndChatFlag(dialogId, deleteFlag, chatFlag);
    }

    @Deprecated
    public int getDialogTotalUnRead() {
        return mDelegate.getDialogTotalUnRead();
    }

    public List<LDialog> getAllDialogList() {
        return mDelegate.getAllDialogList();
    }

    public List<LDialog> getExceptGroupSharingDialogs() {
        return mDelegate.getExceptGroupSharingDialogs();
    }

    /**
     * One overload takes a single message and the other takes a list. Each reaches the matching
     * delegate overload.
     */
    public void insertMessageToDB(LMessage msg) {
        mDelegate.insertMessageToDB(msg);
    }

    public void insertMessageToDB(List<LMessage> msg) {
        mDelegate.insertMessageToDB(msg);
    }

    public void deleteMessageByDialogId(long dialogId) {
        mDelegate.deleteMessageByDialogId(dialogId);
    }

    public void deleteMessageFromDB(long msgLocalId) {
        mDelegate.deleteMessageFromDB(msgLocalId);
    }

    public void updateMessageToDB(LMessage msg) {
        mDelegate.updateMessageToDB(msg);
    }

    public void updateMessageReceiveState(long localId, int msgState) {
        mDelegate.updateMessageReceiveState(localId,msgState);
    }

    public void asyncUpdateMessageReceiveState(long localId, int msgState) {
        mDelegate.asyncUpdateMessageReceiveState(localId,msgState);
    }

    public void asyncUpdateOneMessageReadState(long localId, int msgState) {
        mDelegate.asyncUpdateOneMessageReadState(localId,msgState);
    }

    public void updateMessageSendState(long localId, int msgState) {
        mDelegate.updateMessageSendState(localId,msgState);
    }


    /**
     * The async flag is passed through untouched, so the delegate decides between a blocking
     * update and a background one.
     */
    public void updateMessageReadState(long dialogId, boolean async) {
        mDelegate.updateMessageReadState(dialogId,async);
    }

    public void updateMessageMediaAttribute(LMessage lBaseMessage) {
        mDelegate.updateMessageMediaAttribute(lBaseMessage);
    }

    public void updateMessageServerCallback(LMessage lbasemessage) {
        mDelegate.updateMessageServerCallback(lbasemessage);
    }

    /**
     * Takes an ArrayList, not a List, because the delegate method declares that exact type.
     */
    public List<LMessage> getMessageListByLocalId(ArrayList<Long> localIdentifiers) {
        return mDelegate.getMessageListByLocalId(localIdentifiers);
    }

    public Flowable<LMessage> asyncGetMessageByLocalId(long localId) {
        return mDelegate.asyncGetMessageByLocalId(localId);
    }

    public LMessage getMessageByLocalId(long localId) {
        return mDelegate.getMessageByLocalId(localId);
    }

    public LMessage getMessageByDialogIdAndLocalId(long dialogId, long localId) {
        return mDelegate.getMessageByDialogIdAndLocalId(dialogId,localId);
    }

    public LMessage getMessageById(long msgId) {
        return mDelegate.getMessageById(msgId);
    }

    /**
     * Derived here rather than forwarded. It calls getMessageById and returns true only for a
     * non-null message, so an id with no stored message gives false.
     */
    public boolean getMessageByMsgId(long msgId) {
        return (getMessageById(msgId) != null);
    }

    public LMessage getLastMessageByDialogId(long dialogId) {
        return mDelegate.getLastMessageByDialogId(dialogId);
    }

    public List<LMessage> getUndisposedMessage(long dialogId) {
        return mDelegate.getUndisposedMessage(dialogId);
    }

    public void updateSendStateAndReceiveState() {
        mDelegate.updateSendStateAndReceiveState();
    }

    /**
     * Use this for the first page of a dialog. Later pages come from loadMessage, whose
     * mGreenDaoMinId becomes the delegate's minId.
     */
    public List<LMessage> loadFirstMessage(long dialogId, int pageSize) {
        return mDelegate.loadFirstMessage(dialogId,pageSize);
    }

    public List<LMessage> loadMessage(long mDialogId, long mGreenDaoMinId, int pageSize) {
        return mDelegate.loadMessage(mDialogId,mGreenDaoMinId,pageSize);
    }

    /**
     * Returns a Flowable. Nothing is read until the caller subscribes, and the delegate's
     * implementation decides which thread it runs on.
     */
    public Flowable<List<LMessage>> loadMsgFromId(long dialogId, int startMsgIndex) {
        return mDelegate.loadMsgFromId(dialogId,startMsgIndex);
    }

    public Flowable<List<LMessage>> asyncLoadFirstMessage(long dialogId, int pageSize) {
        return mDelegate.asyncLoadFirstMessage(dialogId,pageSize);
    }

    public boolean haveBurnAfterReadMsg(long dialogId) {
        return mDelegate.haveBurnAfterReadMsg(dialogId);
    }

    public void deleteBurnAfterReadMsg(long dialogId) {
        mDelegate.deleteBurnAfterReadMsg(dialogId);
    }

    public List<LMessage> getMessageByAssociateId(long dialogId, long associateId
            , int mediaConstructor) {
        return mDelegate.getMessageByAssociateId(dialogId,associateId,mediaConstructor);
    }

    public Flowable<List<LMessage>> asyncGetMessageByAssociateId(long dialogId, long associateId
            , int mediaConstructor) {
        return mDelegate.asyncGetMessageByAssociateId(dialogId,associateId,mediaConstructor);
    }

    public List<LMessage> getAllFileMessage(long dialogId) {
        return mDelegate.getAllFileMessage(dialogId);
    }

    public List<LMessage> searchLinkMessages(long dialogId) {
        return mDelegate.searchLinkMessages(dialogId);
    }

    public Flowable<List<LMessage>> searchMemberRecordMessages(long dialogId, long userUin) {
        return mDelegate.searchMemberRecordMessages(dialogId,userUin);
    }

    public List<LMessage> searchRecordTxtMessages(long dialogId, CharSequence query) {
        return mDelegate.searchRecordTxtMessages(dialogId,query);
    }

    /** The app stores no red-packet messages: an empty list (the search stream ends on a null). */
    public List<LMessage> searchRedPacketMessages(long dialogId) {
        // A new list is built on every call and mDelegate is never read, so this works even before
        // init.
        return new ArrayList<>();
    }

    public long getMsgCount() {
        return mDelegate.getMsgCount();
    }

    public void updateReadFlag(List<Long> unReadMsgId) {
        mDelegate.updateReadFlag(unReadMsgId);
    }

    public void updateReceiveFlag(List<Long> unReceivedFlagMsgId) {
        mDelegate.updateReceiveFlag(unReceivedFlagMsgId);
    }

    public List<LMessage> getUnReadMsgList(long dialogId, int unreadCount) {
        return mDelegate.getUnReadMsgList(dialogId,unreadCount);
    }

    /**
     * time and offset are passed positionally into the delegate's sendTime and limit parameters.
     * The same mapping holds for getMergeLMessageBySendTime and deleteMessagesBeforeTime.
     */
    public ArrayList<Long> getMediaLMessageLocalId(long dialogId, long time, int offset) {
        return mDelegate.getMediaLMessageLocalId(dialogId,time,offset);
    }

    public List<LMessage> getMergeLMessageBySendTime(long dialogId, long time, int offset) {
        return mDelegate.getMergeLMessageBySendTime(dialogId,time,offset);
    }

    /**
     * The int from the delegate is returned unchanged.
     */
    public int deleteMessagesBeforeTime(long dialogId, long time, int limit) {
        return mDelegate.deleteMessagesBeforeTime(dialogId,time,limit);
    }

    /**
     * page and size arrive at the delegate as pageIndex and pageSize.
     */
    public List<LMessage> getAllMessageByPage(int page, int size) {
        return mDelegate.getAllMessageByPage(page,size);
    }

    public void replaceFile(LFile lfile) {
        mDelegate.replaceFile(lfile);
    }

    public void insertOrReplaceFiles(List<LFile> files) {
        mDelegate.insertOrReplaceFiles(files);
    }

    public void deleteFileByLocalId(long localId) {
        mDelegate.deleteFileByLocalId(localId);
    }

    public void deleteFileByDialogId(long dialogId) {
        mDelegate.deleteFileByDialogId(dialogId);
    }

    /**
     * localId, offset and left arrive positionally at the delegate as startId, limit and isNewer.
     * The one-argument overload below goes to a different delegate overload that takes only the
     * dialog id.
     */
    public List<LFile> getImageAndVideoFile(long dialogId, long localId, int offset,
                                            boolean left) {
        return mDelegate.getImageAndVideoFile(dialogId,localId,offset,left);
    }

    public List<LFile> getImageAndVideoFile(long dialogId) {
        return mDelegate.getImageAndVideoFile(dialogId);
    }

    /**
     * Uses the same argument mapping as the four-argument getImageAndVideoFile, but returns
     * ArrayList<ImageInfo> instead of LFile records.
     */
    public ArrayList<ImageInfo> getImageInfo(long dialogId, long localId, int offset,
                                             boolean left) {
        return mDelegate.getImageInfo(dialogId,localId,offset,left);
    }

    public void deleteBurnAfterReadFile(long dialogId) {
        mDelegate.deleteBurnAfterReadFile(dialogId);
    }

    public List<LFile> getBurnAfterReadFile(long dialogId) {
        return mDelegate.getBurnAfterReadFile(dialogId);
    }

    public List<LFile> getLFilesByLocalId(List<Long> localIds) {
       return mDelegate.getLFilesByLocalId(localIds);
    }

    public void deleteLFilesByLocalId(List<Long> ids) {
        mDelegate.deleteLFilesByLocalId(ids);
    }

    /**
     * replaceGroupInfo and updateGroupInfo take the same RPC detail type, and each reaches its own
     * delegate method of the same name.
     */
    public void replaceGroupInfo(SGLocalRPC.LGroupChatDialogDetail detail) {
        mDelegate.replaceGroupInfo(detail);
    }

    public void updateGroupInfo(SGLocalRPC.LGroupChatDialogDetail detail) {
        mDelegate.updateGroupInfo(detail);
    }

    public GroupInfo getGroupInfo(long dialogId) {
       return mDelegate.getGroupInfo(dialogId);
    }

    public List<GroupInfo> getAllOnMsgLifetimeGroupInfo() {
        return mDelegate.getAllOnMsgLifetimeGroupInfo();
    }

    public List<GroupContact> loadGroupContact(int pageIndex, int pageSize) {
        return mDelegate.loadGroupContact(pageIndex,pageSize);
    }

    public void deleteGroupContactByGroupId(long dialogId) {
        mDelegate.deleteGroupContactByGroupId(dialogId);
    }

    public void clearGroupContact() {
        mDelegate.clearGroupContact();
    }

    public void replaceGroupContact(GroupContact groupContact) {
        mDelegate.replaceGroupContact(groupContact);
    }

    public void insertGroupContactList(ArrayList<GroupContact> contactList) {
        mDelegate.insertGroupContactList(contactList);
    }

    public Observable<Expression> insertExpression(Expression expression) {
        return mDelegate.insertExpression(expression);
    }

    public void deleteExpression(Expression expression) {
        mDelegate.deleteExpression(expression);
    }

    public Observable<List<Expression>> queryAllExpressionByIdAndType(long userId, String expressionCategory) {
        return mDelegate.queryAllExpressionByIdAndType(userId,expressionCategory);
    }

    public List<User> getAllFriends() {
      return   mDelegate.getAllFriends();
    }

    public void deleteAllFriends() {
        mDelegate.deleteAllFriends();
    }

    /**
     * Takes a Set, matching the delegate's insertUsers parameter.
     */
    public void insertUsers(Set<User> userList) {
        mDelegate.insertUsers(userList);
    }

    public User getUser(long uin) {
        return mDelegate.getUser(uin);
    }

    public void insertOrReplaceUser(User user) {
        mDelegate.insertOrReplaceUser(user);
    }

    /**
     * Reaches the delegate's async variant instead of insertOrReplaceUser.
     */
    public void asyncInsertOrReplaceUser(User user) {
        mDelegate.asyncInsertOrReplaceUser(user);
    }

    public void deleteUser(long uin) {
        mDelegate.deleteUser(uin);
    }

    public void removeBlockUser(long uin) {
        mDelegate.removeBlockUser(uin);
    }

    /**
     * The dialogId given here fills the parameter the delegate names uin.
     */
    public UserConfig getUserConfig(long dialogId) {
       return mDelegate.getUserConfig(dialogId);
    }

    /**
     * The delegate's boolean is returned unchanged.
     */
    public boolean saveUserConfig(UserConfig config) {
       return mDelegate.saveUserConfig(config);
    }

    public void addCollection(Collection collection) {
        mDelegate.addCollection(collection);
    }

    /**
     * This overload takes a message, and the delegate's LMessage overload handles it.
     */
    public void addCollection(LMessage message) {
        mDelegate.addCollection(message);
    }

    public List<Collection> loadFirstCollections(int pageSize) {
        return mDelegate.loadFirstCollections(pageSize);
    }

    public void deleteCollection(Collection collection) {
        mDelegate.deleteCollection(collection);
    }

    public void deleteCollections(List<Long> ids) {
        mDelegate.deleteCollections(ids);
    }

    public boolean isCollectionExist(long msgId) {
        return mDelegate.isCollectionExist(msgId);
    }

    /**
     * mGreenDaoMinId fills the delegate's lastCollectionId parameter.
     */
    public List<Collection> loadCollections(long mGreenDaoMinId, int mPageSize) {
      return    mDelegate.loadCollections(mGreenDaoMinId,mPageSize);
    }

    /**
     * Forwards to the delegate's searchTextByKey. The method names differ between the two layers.
     */
    public List<Collection> searchTextCollection(String key) {
        return mDelegate.searchTextByKey(key);
    }

    /**
     * Forwards to the delegate's searchMediaCollection with the same int type.
     */
    public List<Collection> searchMediaByType(int type) {
        return mDelegate.searchMediaCollection(type);
    }
}
