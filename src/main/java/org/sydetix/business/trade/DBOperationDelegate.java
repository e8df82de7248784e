/*
 * Lists every storage operation a database backend must supply, covering dialogs, messages, files,
 * group info and contacts, expressions, users, user config and collections. DBOperationCenter
 * holds one implementation, the WCDBOperation created in its init, and routes its public methods
 * here. Most methods return plain values or lists to the caller directly. The Flowable and
 * Observable ones instead return RxJava streams that do their work once subscribed.
 */
package org.sydetix.business.trade;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.GroupInfo;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LFile;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.telegram.sgnet.SGLocalRPC;

public interface DBOperationDelegate {

    void safePsdErrorDeleteData();

    LDialog getDialogFromDB(long idialogid);

    void asyncReplaceDialogToDB(LDialog mLDialog);

    void syncReplaceDialogToDB(LDialog mLDialog);

    /**
     * Takes the flag before the id. updateDialogDeleteFlagAndChatFlag below takes the id first,
     * and DBOperationCenter keeps both orders as they are.
     */
    void updateDialogDeleteFlag(int deleteFlag, long id);

    void updateDialogDeleteFlagAndChatFlag(long id, int deleteFlag, int chatFlag);

    int getDialogTotalUnRead();

    List<LDialog> getAllDialogList();

    List<LDialog> getExceptGroupSharingDialogs();

    List<LDialog> getAllGroupSharingDialogs();

    SGLocalRPC.LBaseChatDialogDetail getDialogDetail(LDialog ldialog);

    void insertMessageToDB(LMessage message);

    void insertMessageToDB(List<LMessage> message);

    void deleteMessageByDialogId(long dialogId);

    void deleteMessageFromDB(long localId);

    void updateMessageToDB(LMessage message);

    void updateMessageReceiveState(long localId, int state);

    void asyncUpdateMessageReceiveState(long localId, int state);

    void asyncUpdateOneMessageReadState(long localId, int state);

    void updateMessageSendState(long localId, int state);

    /**
     * async comes straight from DBOperationCenter.updateMessageReadState. An implementation has to
     * honour both values.
     */
    void updateMessageReadState(long dialogId, boolean async);

    void updateMessageMediaAttribute(LMessage message);

    void updateMessageServerCallback(LMessage message);

    /**
     * Declared as an ArrayList, so callers must pass that concrete type.
     */
    List<LMessage> getMessageListByLocalId(ArrayList<Long> localIdentifiers);

    Flowable<LMessage> asyncGetMessageByLocalId(long mLocalId);

    LMessage getMessageByLocalId(long localId);

    LMessage getMessageByDialogIdAndLocalId(long dialogId, long localId);

    LMessage getMessageById(long msgId);

    LMessage getLastMessageByDialogId(long dialogId);

    List<LMessage> getUndisposedMessage(long dialogId);

    void updateSendStateAndReceiveState();

    List<LMessage> loadFirstMessage(long dialogId, int limit);

    /**
     * minId carries DBOperationCenter's mGreenDaoMinId when paging beyond the page from
     * loadFirstMessage.
     */
    List<LMessage> loadMessage(long dialogId, long minId, int limit);

    Flowable<List<LMessage>> loadMsgFromId(long dialogId, int startMsgIndex);

    /**
     * Returns a stream version of loadFirstMessage with the same dialogId and limit arguments.
     */
    Flowable<List<LMessage>> asyncLoadFirstMessage(long dialogId, int limit);

    boolean haveBurnAfterReadMsg(long dialogId);

    void deleteBurnAfterReadMsg(long dialogId);

    List<LMessage> getMessageByAssociateId(long dialogId, long associateId, int mediaType);

    Flowable<List<LMessage>> asyncGetMessageByAssociateId(long dialogId, long associateId,
                                              int mediaType);

    boolean getMessageByMsgId(long msgId);

    List<LMessage> getAllFileMessage(long dialogId);

    List<LMessage> searchLinkMessages(long dialogId);

    Flowable<List<LMessage>> searchMemberRecordMessages(long dialogId, long userUin);

    List<LMessage> searchRecordTxtMessages(long dialogId, CharSequence query);

    long getMsgCount();

    void updateReadFlag(List<Long> msgIdList);

    void updateReceiveFlag(List<Long> msgIdList);

    List<LMessage> getUnReadMsgList(long dialogId, int limit);

    /**
     * DBOperationCenter fills sendTime and limit from its own time and offset arguments. The same
     * holds for the next two methods.
     */
    ArrayList<Long> getMediaLMessageLocalId(long dialogId, long sendTime, int limit);

    List<LMessage> getMergeLMessageBySendTime(long dialogId, long sendTime, int limit);

    /**
     * Returns an int that DBOperationCenter passes unchanged to its caller.
     */
    int deleteMessagesBeforeTime(long dialogId, long sendTime, int limit);

    List<LMessage> getAllMessageByPage(int pageIndex, int pageSize);

    void replaceFile(LFile lfile);

    void insertOrReplaceFiles(List<LFile> lfiles);

    void deleteFileByLocalId(long localFileId);

    void deleteFileByDialogId(long dialogId);

    /**
     * DBOperationCenter fills startId, limit and isNewer from its localId, offset and left
     * arguments.
     */
    List<LFile> getImageAndVideoFile(long dialogId, long startId, int limit,
                                                boolean isNewer);

    List<LFile> getImageAndVideoFile(long dialogId);

    /**
     * Fed the same way as the four-argument getImageAndVideoFile, but yields ImageInfo objects.
     */
    ArrayList<ImageInfo> getImageInfo(long dialogId, long startId,
                                                            int limit, boolean isNewer);

     void deleteBurnAfterReadFile(long dialogId);

     List<LFile> getBurnAfterReadFile(long dialogId);

    List<LFile> getLFilesByLocalId(List<Long> localFileIds);

    void deleteLFilesByLocalId(List<Long> localFileIds);

    void replaceGroupInfo(SGLocalRPC.LGroupChatDialogDetail detail);
   void updateGroupInfo(SGLocalRPC.LGroupChatDialogDetail detail);
    GroupInfo getGroupInfo(long dialogId);
    List<GroupInfo> getAllOnMsgLifetimeGroupInfo();
    List<GroupContact> loadGroupContact(int pageIndex, int pageSize);
    void deleteGroupContactByGroupId(long groupId);
    void clearGroupContact();
    void replaceGroupContact(GroupContact groupContact);
    void insertGroupContactList(ArrayList<GroupContact> contactList);
    /**
     * Returns an Observable that DBOperationCenter hands back as is, so the work happens only on
     * subscription.
     */
    Observable<Expression> insertExpression(Expression expression);
    void deleteExpression(Expression expression);
    Observable<List<Expression>> queryAllExpressionByIdAndType(long uin, String expressionCategory);

    // user
    List<User> getAllFriends();
    void deleteAllFriends();
    /**
     * DBOperationCenter passes its Set through unchanged.
     */
    void insertUsers(Set<User> users);
    User getUser(long uin);
    void insertOrReplaceUser(User localUser);
    void asyncInsertOrReplaceUser(User localUser);
    void deleteUser(long uin);

    List<User> getBlockUsers();
    void removeBlockUser(long uin);

    // config
    UserConfig getUserConfig(long uin);
    /**
     * Returns a boolean that DBOperationCenter passes unchanged to its caller.
     */
    boolean saveUserConfig(UserConfig data);

    void addCollection(Collection collection);

    void addCollection(LMessage message);

    List<Collection> loadFirstCollections(int pageSize);

    void deleteCollection(Collection collection);

    void deleteCollections(List<Long> ids);

    boolean isCollectionExist(long msgId);

    /**
     * lastCollectionId receives DBOperationCenter's mGreenDaoMinId argument.
     */
    List<Collection> loadCollections(long lastCollectionId, int pageSize);

    /**
     * DBOperationCenter exposes this as searchTextCollection.
     */
    List<Collection> searchTextByKey(String keyword);

    /**
     * DBOperationCenter exposes this as searchMediaByType.
     */
    List<Collection> searchMediaCollection(int type);

}
