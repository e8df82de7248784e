/*
 * Holds one chat message as an entity that greenDAO or WCDB stores and that Android passes between
 * components as a Parcelable. Rows come in through the column constructor, which also parses the
 * stored reference JSON into referenceMsg; update() does the reverse in WCDB mode, serializing
 * referenceMsg back to JSON before writing the row keyed by LOCAL_ID. initDialogIdAndLocalId fills
 * dialogId and localId from the message direction, and that pair drives equals and hashCode. The
 * Parcel constructor and writeToParcel must read and write fields in exactly the same order.
 */
package org.sydetix.foundation.db.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.greenrobot.greendao.DaoException;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;

/**
 * Identity within a conversation is the (dialogId, localId) pair: equals, hashCode and the WCDB
 * update all key on localId rather than on the database id.
 */
public class LMessage implements Parcelable {
    /**
     * Database row key, set through the column constructor or setId; it is not written to the
     * Parcel, so an instance rebuilt from one has a null id.
     */
    private Long id;
    public long dialogId;//对话的ID
    public long associateId;
    public int readState;
    public int sendState;
    public int receiveState;
    public boolean undisposedFlag = false;
    public boolean decryptFailFlag = false;

    public long msgId;
    /**
     * Filled by initDialogIdAndLocalId: the server msgId for incoming messages, otherwise a
     * strictly increasing clock-based value when still zero.
     */
    public long localId;
    public byte msgStatus;
    public long srcUin;
    public long destUin;
    public boolean isOut;       //true为发出的消息，false为收到的消息
    public byte senderCategory;
    public byte msgCategory;
    public String msgPreContent;
    public String msgPostContent;
    /**
     * Starts at -1 and is carried through both Parcel and copy().
     */
    public int displayType = -1;

    public boolean mediaFlag;//是否含有媒体信息，比如图片等信息
    public boolean uploadFlag;//是否已上传
    public int mediaConstructor;
    public String mediaAttribute;

    public long msgSendTime;


    public boolean burnAfterReadingFlag;
    public boolean atFlag;
    public boolean replyFlag;
    public boolean referenceFlag;//是否有引用信息
    public long msgIdReferenced;
    /**
     * Stored JSON form of referenceMsg; the column constructor parses it, and update() regenerates
     * it from referenceMsg before a WCDB write.
     */
    private String referenceMsgJson;
    public boolean isRecordEncrypt;
    /**
     * Starts with room for one entry; it is not parceled, and copy() shares the same list instance
     * rather than duplicating it.
     */
    public ArrayList<Long> atList = new ArrayList<>(1);//@信息列表
    public boolean isMoreActionMode = false;//是否打开checkbox
    public MoreMode moreModeState = MoreMode.NO;
    public String filePath;//文件路径
    public boolean isForward;
    public long associateDialogId;//转发到对话的ID
    public ReferenceDialogMessage referenceMsg;//引用本地对话信息
    public SendImageBuffer imageBuffer;
    public boolean mRecallFlag;//是否含有撤回信息
    public Object mediaObject;
    public boolean isOriginal;
    public boolean otherReadFlag;
    public boolean otherReceiveFlag;
    public boolean isFromCollection;

    /**
     * Takes one argument per stored column, in column order; referenceMsg is not a column and is
     * rebuilt from referenceMsgJson after all fields are set.
     */
    public LMessage(Long id, long dialogId, long associateId, int readState,
                    int sendState, int receiveState, boolean undisposedFlag,
                    boolean decryptFailFlag, long msgId, long localId, byte msgStatus, long srcUin,
                    long destUin, boolean isOut, byte senderCategory, byte msgCategory,
                    String msgPreContent, String msgPostContent, boolean mediaFlag, boolean uploadFlag,
                    int mediaConstructor, String mediaAttribute, long msgSendTime,
                    boolean burnAfterReadingFlag, boolean atFlag, boolean replyFlag,
                    boolean referenceFlag, long msgIdReferenced, boolean otherReadFlag,
                    boolean otherReceiveFlag, String statusDetailJson, String referenceMsgJson, boolean isRecordEncrypt,
                    long burnAfterReadingTime, long msgReadingTime) {
        this.id = id;
        this.dialogId = dialogId;
        this.associateId = associateId;
        this.readState = readState;
        this.sendState = sendState;
        this.receiveState = receiveState;
        this.undisposedFlag = undisposedFlag;
        this.decryptFailFlag = decryptFailFlag;
        this.msgId = msgId;
        this.localId = localId;
        this.msgStatus = msgStatus;
        this.srcUin = srcUin;
        this.destUin = destUin;
        this.isOut = isOut;
        this.senderCategory = senderCategory;
        this.msgCategory = msgCategory;
        this.msgPreContent = msgPreContent;
        this.msgPostContent = msgPostContent;
        this.mediaFlag = mediaFlag;
        this.uploadFlag = uploadFlag;
        this.mediaConstructor = mediaConstructor;
        this.mediaAttribute = mediaAttribute;
        this.msgSendTime = msgSendTime;
        this.burnAfterReadingFlag = burnAfterReadingFlag;
        this.atFlag = atFlag;
        this.replyFlag = replyFlag;
        this.referenceFlag = referenceFlag;
        this.msgIdReferenced = msgIdReferenced;
        this.otherReadFlag = otherReadFlag;
        this.otherReceiveFlag = otherReceiveFlag;
        this.statusDetailJson = statusDetailJson;
        this.referenceMsgJson = referenceMsgJson;
        this.isRecordEncrypt = isRecordEncrypt;
        this.burnAfterReadingTime = burnAfterReadingTime;
        this.msgReadingTime = msgReadingTime;
        // Parsing here means readers get the object form without touching the JSON, keeping
        // referenceMsg and referenceMsgJson in step at load time.
        referenceMsg = ReferenceDialogMessage.parse(referenceMsgJson);
    }

    /**
     * Leaves every field at its declared default, so callers must set fields and usually call
     * initDialogIdAndLocalId before storing.
     */
    public LMessage() {
    }

    /**
     * Shared by all instances; it records the last clock-based localId handed out so that two
     * messages created within the same millisecond still get distinct ids.
     */
    private static long lastLocalId = 0;
    /**
     * For an outgoing message the conversation is identified by the receiver (destUin); for an
     * incoming one by the sender (srcUin), and the incoming localId is taken from msgId. Any
     * localId still zero afterwards, such as an outgoing message with none set or an incoming one
     * whose msgId is 0, is replaced by a clock value.
     */
    public void initDialogIdAndLocalId() {
        if (this.isOut) {
            this.dialogId = this.destUin;
        } else {
            this.dialogId = this.srcUin;
            this.localId = this.msgId;
        }

        // Example: if lastLocalId is 1700 and the clock reads 1700, localId becomes 1701; a second
        // call in that same millisecond yields 1702, so values keep rising.
        if(this.localId == 0) {
            localId = System.currentTimeMillis();
            if(localId <= LMessage.lastLocalId) {
                localId = LMessage.lastLocalId + 1;
            }
            LMessage.lastLocalId = localId;
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDialogId() {
        return this.dialogId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public long getAssociateId() {
        return this.associateId;
    }

    public void setAssociateId(long associateId) {
        this.associateId = associateId;
    }

    public int getReadState() {
        return this.readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getSendState() {
        return this.sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getReceiveState() {
        return this.receiveState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public boolean getUndisposedFlag() {
        return this.undisposedFlag;
    }

    public void setUndisposedFlag(boolean undisposedFlag) {
        this.undisposedFlag = undisposedFlag;
    }

    public boolean getDecryptFailFlag() {
        return this.decryptFailFlag;
    }

    public void setDecryptFailFlag(boolean decryptFailFlag) {
        this.decryptFailFlag = decryptFailFlag;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getLocalId() {
        return this.localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public byte getMsgStatus() {
        return this.msgStatus;
    }

    public void setMsgStatus(byte msgStatus) {
        this.msgStatus = msgStatus;
    }

    public long getSrcUin() {
        return this.srcUin;
    }

    public void setSrcUin(long srcUin) {
        this.srcUin = srcUin;
    }

    public long getDestUin() {
        return this.destUin;
    }

    public void setDestUin(long destUin) {
        this.destUin = destUin;
    }

    public boolean getIsOut() {
        return this.isOut;
    }

    public void setIsOut(boolean isOut) {
        this.isOut = isOut;
    }

    public byte getSenderCategory() {
        return this.senderCategory;
    }

    public void setSenderCategory(byte senderCategory) {
        this.senderCategory = senderCategory;
    }

    public byte getMsgCategory() {
        return this.msgCategory;
    }

    public void setMsgCategory(byte msgCategory) {
        this.msgCategory = msgCategory;
    }

    public String getMsgPreContent() {
        return this.msgPreContent;
    }

    public void setMsgPreContent(String msgPreContent) {
        this.msgPreContent = msgPreContent;
    }

    public String getMsgPostContent() {
        return this.msgPostContent;
    }

    public void setMsgPostContent(String msgPostContent) {
        this.msgPostContent = msgPostContent;
    }

    public boolean getMediaFlag() {
        return this.mediaFlag;
    }

    public void setMediaFlag(boolean mediaFlag) {
        this.mediaFlag = mediaFlag;
    }

    public boolean getUploadFlag() {
        return this.uploadFlag;
    }

    public void setUploadFlag(boolean uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public int getMediaConstructor() {
        return this.mediaConstructor;
    }

    public void setMediaConstructor(int mediaConstructor) {
        this.mediaConstructor = mediaConstructor;
    }

    public String getMediaAttribute() {
        return this.mediaAttribute;
    }

    public void setMediaAttribute(String mediaAttribute) {
        this.mediaAttribute = mediaAttribute;
    }

    public long getMsgSendTime() {
        return this.msgSendTime;
    }

    public void setMsgSendTime(long msgSendTime) {
        this.msgSendTime = msgSendTime;
    }

    public boolean getBurnAfterReadingFlag() {
        return this.burnAfterReadingFlag;
    }

    public void setBurnAfterReadingFlag(boolean burnAfterReadingFlag) {
        this.burnAfterReadingFlag = burnAfterReadingFlag;
    }

    public boolean getAtFlag() {
        return this.atFlag;
    }

    public void setAtFlag(boolean atFlag) {
        this.atFlag = atFlag;
    }

    public boolean getReplyFlag() {
        return this.replyFlag;
    }

    public void setReplyFlag(boolean replyFlag) {
        this.replyFlag = replyFlag;
    }

    public boolean getReferenceFlag() {
        return this.referenceFlag;
    }

    public void setReferenceFlag(boolean referenceFlag) {
        this.referenceFlag = referenceFlag;
    }

    public long getMsgIdReferenced() {
        return this.msgIdReferenced;
    }

    public void setMsgIdReferenced(long msgIdReferenced) {
        this.msgIdReferenced = msgIdReferenced;
    }

    public String getReferenceMsgJson() {
        return this.referenceMsgJson;
    }

    public void setReferenceMsgJson(String referenceMsgJson) {
        this.referenceMsgJson = referenceMsgJson;
    }


    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only when __setDaoSession receives a non-null session, so an entity built
        // by hand or from a Parcel fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment check as delete(); refresh reloads this entity's fields from its row
        // through the attached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this row in the WCDB database when it is in use, otherwise calls
     * {@link org.greenrobot.greendao.AbstractDao#update(Object)}; the latter needs an attached entity.
     */
    public void update() {
        // In WCDB mode the greenDAO session is not needed, so the detached-entity check applies
        // only to the other branch.
        if (WCDBDaoHelper.getInstance().isWcdbDB()) {
            // Only when a parsed reference exists is the JSON regenerated; with referenceMsg null
            // the stored referenceMsgJson is written unchanged.
            if (referenceMsg != null) {
                Gson gson = new GsonBuilder().create();
                referenceMsgJson = gson.toJson(referenceMsg);
            }

            // The row is matched by localId, so localId must already hold the value it had when
            // the row was inserted or no row is updated.
            String whereClause = "LOCAL_ID=?";
            String[] whereArgs = new String[]{String.valueOf(localId)};
            // Column values come from the WCDB LMessageDao helper, which reads them from this
            // entity after the JSON refresh above.
            WCDBDaoHelper.getInstance().getDatabase().update("LMESSAGE",
                    org.sydetix.foundation.db.wcdb.dao.LMessageDao.getContentValue(this), whereClause, whereArgs);
        } else {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            myDao.update(this);
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null and delete, refresh and the
        // greenDAO update path then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLMessageDao() : null;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; any field added to one side must
     * be added at the same position on the other or every later read shifts.
     */
    protected LMessage(Parcel in) {
        dialogId = in.readLong();
        associateId = in.readLong();
        readState = in.readInt();
        sendState = in.readInt();
        receiveState = in.readInt();
        // Booleans travel as single bytes: writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true.
        undisposedFlag = in.readByte() != 0;
        decryptFailFlag = in.readByte() != 0;
        msgId = in.readLong();
        localId = in.readLong();
        msgStatus = in.readByte();
        srcUin = in.readLong();
        destUin = in.readLong();
        isOut = in.readByte() != 0;
        senderCategory = in.readByte();
        msgCategory = in.readByte();
        msgPreContent = in.readString();
        msgPostContent = in.readString();
        mediaFlag = in.readByte() != 0;
        uploadFlag = in.readByte() != 0;
        mediaConstructor = in.readInt();
        mediaAttribute = in.readString();
        msgSendTime = in.readLong();
        burnAfterReadingFlag = in.readByte() != 0;
        atFlag = in.readByte() != 0;
        replyFlag = in.readByte() != 0;
        referenceFlag = in.readByte() != 0;
        msgIdReferenced = in.readLong();
        referenceMsgJson = in.readString();
        isRecordEncrypt = in.readByte() != 0;
        isMoreActionMode = in.readByte() != 0;
        filePath = in.readString();
        isForward = in.readByte() != 0;
        associateDialogId = in.readLong();
        // The nested message is itself a Parcelable, so its class loader is passed to locate its
        // CREATOR.
        referenceMsg = in.readParcelable(ReferenceDialogMessage.class.getClassLoader());
        otherReadFlag = in.readByte() != 0;
        otherReceiveFlag = in.readByte() != 0;
        displayType = in.readInt();
        isFromCollection = in.readByte() != 0;
        // statusDetailJson and isOriginal sit at the end of the layout, after fields that the
        // column constructor lists earlier, so Parcel order differs from column order.
        statusDetailJson = in.readString();
        isOriginal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dialogId);
        dest.writeLong(associateId);
        dest.writeInt(readState);
        dest.writeInt(sendState);
        dest.writeInt(receiveState);
        dest.writeByte((byte) (undisposedFlag ? 1 : 0));
        dest.writeByte((byte) (decryptFailFlag ? 1 : 0));
        dest.writeLong(msgId);
        dest.writeLong(localId);
        dest.writeByte(msgStatus);
        dest.writeLong(srcUin);
        dest.writeLong(destUin);
        dest.writeByte((byte) (isOut ? 1 : 0));
        dest.writeByte(senderCategory);
        dest.writeByte(msgCategory);
        dest.writeString(msgPreContent);
        dest.writeString(msgPostContent);
        dest.writeByte((byte) (mediaFlag ? 1 : 0));
        dest.writeByte((byte) (uploadFlag ? 1 : 0));
        dest.writeInt(mediaConstructor);
        dest.writeString(mediaAttribute);
        dest.writeLong(msgSendTime);
        dest.writeByte((byte) (burnAfterReadingFlag ? 1 : 0));
        dest.writeByte((byte) (atFlag ? 1 : 0));
        dest.writeByte((byte) (replyFlag ? 1 : 0));
        dest.writeByte((byte) (referenceFlag ? 1 : 0));
        dest.writeLong(msgIdReferenced);
        dest.writeString(referenceMsgJson);
        dest.writeByte((byte) (isRecordEncrypt ? 1 : 0));
        dest.writeByte((byte) (isMoreActionMode ? 1 : 0));
        dest.writeString(filePath);
        dest.writeByte((byte) (isForward ? 1 : 0));
        dest.writeLong(associateDialogId);
        dest.writeParcelable(referenceMsg, flags);
        dest.writeByte((byte) (otherReadFlag ? 1 : 0));
        dest.writeByte((byte) (otherReceiveFlag ? 1 : 0));
        dest.writeInt(displayType);
        dest.writeByte((byte) (isFromCollection ? 1 : 0));
        dest.writeString(statusDetailJson);
        dest.writeByte((byte) (isOriginal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the written values.
        return 0;
    }

    /**
     * Android uses this creator to rebuild LMessage instances and arrays from a Parcel.
     */
    public static final Creator<LMessage> CREATOR = new Creator<LMessage>() {
        @Override
        public LMessage createFromParcel(Parcel in) {
            return new LMessage(in);
        }

        @Override
        public LMessage[] newArray(int size) {
            return new LMessage[size];
        }
    };

    /**
     * Two messages with the same dialogId and localId compare equal even if their other fields
     * differ; otherwise the check falls back to Object identity.
     */
    public boolean equals(Object o) {
        if(o != null && o instanceof LMessage) {
            LMessage item = (LMessage) o;
            if(item.dialogId == this.dialogId && item.localId == this.localId)
                return true;
        }

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit value into 32 bits by XOR of its high and low halves, then combines
        // them; for dialogId 5 and localId 7 the result is 31*5+7 = 162. Equal (dialogId, localId)
        // pairs therefore give equal hashes, matching equals.
        int result = (int) (dialogId ^ (dialogId >>> 32));
        return 31 * result + (int) (localId ^ (localId >>> 32));
    }

    @Override
    public String toString() {
        // Prints only the identifying fields plus the post content, which keeps log lines short.
        return "LMessage{" +
                "id=" + id +
                ", dialogId=" + dialogId +
                ", msgPostContent=" + msgPostContent +
                ", msgId=" + msgId +
                ", localId=" + localId +
                ", srcUin=" + srcUin +
                ", destUin=" + destUin +
                '}';
    }

    public boolean getIsRecordEncrypt() {
        return this.isRecordEncrypt;
    }

    public void setIsRecordEncrypt(boolean isRecordEncrypt) {
        this.isRecordEncrypt = isRecordEncrypt;
    }


    /**
     * Overwrites this message's state with msg's, leaving id, the DAO session, imageBuffer,
     * mediaObject, isOriginal, isFromCollection, burnAfterReadingTime and msgReadingTime as they
     * were. atList and referenceMsg are copied by reference, so later changes to either object are
     * seen by both messages.
     */
    public void copy(LMessage msg) {
        this.dialogId = msg.dialogId;
        this.associateId = msg.associateId;
        this.readState = msg.readState;
        this.sendState = msg.sendState;
        this.receiveState = msg.receiveState;
        this.undisposedFlag = msg.undisposedFlag;
        this.decryptFailFlag = msg.decryptFailFlag;
        this.msgId = msg.msgId;
        this.localId = msg.localId;
        this.msgStatus = msg.msgStatus;
        this.srcUin = msg.srcUin;
        this.destUin = msg.destUin;
        this.isOut = msg.isOut;
        this.senderCategory = msg.senderCategory;
        this.msgCategory = msg.msgCategory;
        this.msgPreContent = msg.msgPreContent;
        this.msgPostContent = msg.msgPostContent;
        this.mediaFlag = msg.mediaFlag;
        this.uploadFlag = msg.uploadFlag;
        this.mediaConstructor = msg.mediaConstructor;
        this.mediaAttribute = msg.mediaAttribute;
        this.msgSendTime = msg.msgSendTime;
        this.burnAfterReadingFlag = msg.burnAfterReadingFlag;
        this.atFlag = msg.atFlag;
        this.replyFlag = msg.replyFlag;
        this.referenceFlag = msg.referenceFlag;
        this.msgIdReferenced = msg.msgIdReferenced;
        this.referenceMsgJson = msg.referenceMsgJson;
        this.isRecordEncrypt = msg.isRecordEncrypt;
        this.atList = msg.atList;
        this.isMoreActionMode = msg.isMoreActionMode;
        this.moreModeState = msg.moreModeState;
        this.filePath = msg.filePath;
        this.isForward = msg.isForward;
        this.associateDialogId = msg.associateDialogId;
        this.referenceMsg = msg.referenceMsg;
        this.mRecallFlag = msg.mRecallFlag;
        this.displayType = msg.displayType;
        this.statusDetailJson = msg.statusDetailJson;
        this.otherReceiveFlag = msg.otherReceiveFlag;
        this.otherReadFlag = msg.otherReadFlag;
    }

    public boolean getOtherReadFlag() {
        return this.otherReadFlag;
    }

    public void setOtherReadFlag(boolean otherReadFlag) {
        this.otherReadFlag = otherReadFlag;
    }

    public boolean getOtherReceiveFlag() {
        return this.otherReceiveFlag;
    }

    public void setOtherReceiveFlag(boolean otherReceiveFlag) {
        this.otherReceiveFlag = otherReceiveFlag;
    }

    /**
     * Declared after the getters block but still a stored column, set by the column constructor
     * and read back by its getter.
     */
    public long burnAfterReadingTime;

    public long getBurnAfterReadingTime() {
        return burnAfterReadingTime;
    }

    public void setBurnAfterReadingTime(long burnAfterReadingTime) {
        this.burnAfterReadingTime = burnAfterReadingTime;
    }

    public long msgReadingTime;

    public long getMsgReadingTime() {
        return msgReadingTime;
    }

    public void setMsgReadingTime(long msgReadingTime) {
        this.msgReadingTime = msgReadingTime;
    }

    /**
     * Filled from the database and carried through both the Parcel and copy().
     */
    public String statusDetailJson;

    public String getStatusDetailJson() {
        return statusDetailJson;
    }

    public void setStatusDetailJson(String statusDetailJson) {
        this.statusDetailJson = statusDetailJson;
    }

    /**
     * transient keeps the session out of Java serialization; it is only set through
     * __setDaoSession.
     */
    private transient DaoSession daoSession;

    /**
     * Derived from daoSession in __setDaoSession and checked for null by delete, refresh and the
     * greenDAO branch of update.
     */
    private transient LMessageDao myDao;
}
