/*
 * Holds one locally stored chat dialog: its display settings and flags, a preview of its latest
 * message, draft state, group key material and group message sequence offsets. A DAO session
 * attached through __setDaoSession supplies the per-entity DAO that delete, refresh and the
 * non-WCDB branch of update go through. When the WCDB helper reports its database is active,
 * update bypasses that DAO and writes the LDIALOG row directly, matching it by dialogId. Equality
 * and hashing also use dialogId only, so the nullable id plays no part in identity.
 */
package org.sydetix.foundation.db.greendao.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.DaoException;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;
import org.sydetix.foundation.ui.widget.ChipSpan;

/**
 * 本地的会话信息
 **/
public class LDialog {

    /**
     * Both are transient, so Java serialization skips them, and both are set only by
     * __setDaoSession. A null myDao means the entity is detached: delete, refresh and the greenDAO
     * branch of update throw DaoException in that state.
     */
    private transient DaoSession daoSession;
    private transient LDialogDao myDao;

    /**
     * Boxed Long that may be null. It is not used by equals, hashCode or the WCDB update, which
     * all key on dialogId.
     */
    private Long id;
    /**
     * dialogId is the key for equals, hashCode and the WCDB update's DIALOG_ID where clause, so
     * changing it changes which row and which equal objects this entity refers to.
     */
    public long dialogId;
    /**
     * 会话标题
     */
    public String dialogTitle;
    /**
     * 头像
     */
    public String smallAvatarUrl;
    /**
     * 会话背景图片
     */
    public String backgroundImage;
    /**
     * 会话置顶标记
     */
    public boolean stickyFlag;
    /**
     * 会话静音标记
     */
    public boolean muteFlag;
    /**
     * 屏蔽标记
     */
    public boolean blockFlag;
    /**
     * 阅后即焚
     */
    public boolean burnAfterReadingFlag;
    /**
     * 截屏通知
     */
    public boolean takeScreenshotFlag;
    /**
     * 是否群组标记
     */
    public boolean groupFlag;
    /**
     * 群组总人数
     */
    public int totalMemberNumber;
    /**
     * 会话中未读消息数量
     */
    public int unreadCount;
    /**
     * 会话列表中显示的消息，记录发送人uin
     */
    public long topMessageSrcUin;
    /**
     * 会话列表中显示的消息，记录发送人名字
     */
    public String topMessageSrcName;
    /**
     * 会话列表中显示的消息，是否告诉其他人是自己发的信息 true：自己发出的，false：收到的
     */
    public boolean topMessageIsOut;
    /**
     * 会话列表中显示的消息，记录@ 及超链接前面的部分消息
     */
    public String topMessagePreContent;
    /**
     * 会话列表中显示的消息，记录@ 及超链接后面的部分消息
     */
    public String topMessagePostContent;
    /**
     * 会话列表中显示的消息，记录是否带有图片、音频、表情等消息等
     */
    public boolean topMessageMediaFlag;
    /**
     * 会话列表中显示的消息，记录图片、音频等带格式的消息数
     */
    public int topMessageMediaConstructor;
    /**
     * 会话列表中显示的消息，记录消息发送的时间
     */
    public long topMessageSendTime;
    /**
     * 标注2: 回复， 3: @我
     */
    public byte referenceFlag;
    /**
     * 会话框中的草稿
     */
    public String draftText;
    /**
     * 会话中本地最新消息id(除系统，和风控消息;包含已读和未读)
     */
    public long topMsgLocalId;
    /**
     * 会话列表中显示的消息，记录消息发送的状态,0=发送中，1=已发送，2=发送失败
     */
    public int topMsgStatus;
    /**
     * 是否沟通过，true:沟通过，false:没沟通过的
     */
    public boolean chatFlag;
    /**
     * 被踢出群聊或群聊已解散标记，true：被踢了或已解散，false：未被踢除
     */
    public boolean kickFlag = false;
    /**
     * 群聊密钥版本
     */
    public long dialogKeyVersion;
    /**
     * 群聊密钥
     */
    public String aesKey;
    /**
     * 群聊向量
     */
    public String aesIV;
    /**
     * 用于是否删除会话
     */
    public int deleteFlag;
    /**
     * 群二维码图片
     */
    public String qrCodeUrl;
    /**
     * 原始头像
     */
    public String originalAvatarUrl;
    /**
     * 阅后即焚的开关
     */
    public boolean isRecordEncrypt;
    /**
     * 阅后即焚的时间，0:不启用阅后即焚
     */
    public long burnAfterReadingTime;

    /**
     * sharingGroupFlag 是否是共享群组 true：是，false:不是
     */
    public boolean sharingGroupFlag = false;

    /**
     * 共享群组中的群成员列表
     */
    public List<String> groupMemberSmallAvatarUrlList = new ArrayList<>();

    /**
     * 群消息最小顺序号
     */
    private volatile long groupMsgSeqOffset = 0;

    /**
     * 正在拉取门种的消息 最小拉取顺序号
     */
    private volatile long gettingGroupMsgSeqOffset = 0;
    /**
     * 群消息最小顺序号的最后一条消息号
     */
    public long lastMsgSeqNo;
    /**
     * 最后一次获取群消息的时间
     */
    public volatile long lastGetNewMsgTime;

    /**
     * These five fields are not constructor parameters and have no getters or setters here, so
     * they start as null. Only inputTip appears in toString.
     */
    public String inputTip;
    public CharSequence draftAtText;
    public HashMap<Long, List<ChipSpan>> drafAtContactMap;
    public CharSequence tempLastMessage;
    public Set<Long> draftAtContactUinList;

    /**
     * Leaves every field at its default: id and strings are null, numbers are 0, flags are false,
     * and the member avatar list is a fresh empty ArrayList.
     */
    public LDialog() {
    }

    /**
     * Assigns each argument straight to its field, with no validation or copying. It does not
     * touch groupMemberSmallAvatarUrlList, lastMsgSeqNo, lastGetNewMsgTime or the draft and input
     * fields declared just above. Those keep their initializer values, so the list is empty and
     * the others are 0 or null.
     */
    public LDialog(Long id, long dialogId, String dialogTitle, String smallAvatarUrl, String backgroundImage, boolean stickyFlag, boolean muteFlag, boolean blockFlag, boolean burnAfterReadingFlag, boolean takeScreenshotFlag, boolean groupFlag, int totalMemberNumber, int unreadCount, long topMessageSrcUin, String topMessageSrcName, boolean topMessageIsOut, String topMessagePreContent, String topMessagePostContent, boolean topMessageMediaFlag, int topMessageMediaConstructor, long topMessageSendTime, byte referenceFlag, String draftText, long topMsgLocalId, int topMsgStatus, boolean chatFlag, boolean kickFlag, long dialogKeyVersion, String aesKey, String aesIV, int deleteFlag, String qrCodeUrl, String originalAvatarUrl, boolean isRecordEncrypt, long burnAfterReadingTime, boolean sharingGroupFlag, long groupMsgSeqOffset, long gettingGroupMsgSeqOffset) {
        this.id = id;
        this.dialogId = dialogId;
        this.dialogTitle = dialogTitle;
        this.smallAvatarUrl = smallAvatarUrl;
        this.backgroundImage = backgroundImage;
        this.stickyFlag = stickyFlag;
        this.muteFlag = muteFlag;
        this.blockFlag = blockFlag;
        this.burnAfterReadingFlag = burnAfterReadingFlag;
        this.takeScreenshotFlag = takeScreenshotFlag;
        this.groupFlag = groupFlag;
        this.totalMemberNumber = totalMemberNumber;
        this.unreadCount = unreadCount;
        this.topMessageSrcUin = topMessageSrcUin;
        this.topMessageSrcName = topMessageSrcName;
        this.topMessageIsOut = topMessageIsOut;
        this.topMessagePreContent = topMessagePreContent;
        this.topMessagePostContent = topMessagePostContent;
        this.topMessageMediaFlag = topMessageMediaFlag;
        this.topMessageMediaConstructor = topMessageMediaConstructor;
        this.topMessageSendTime = topMessageSendTime;
        this.referenceFlag = referenceFlag;
        this.draftText = draftText;
        this.topMsgLocalId = topMsgLocalId;
        this.topMsgStatus = topMsgStatus;
        this.chatFlag = chatFlag;
        this.kickFlag = kickFlag;
        this.dialogKeyVersion = dialogKeyVersion;
        this.aesKey = aesKey;
        this.aesIV = aesIV;
        this.deleteFlag = deleteFlag;
        this.qrCodeUrl = qrCodeUrl;
        this.originalAvatarUrl = originalAvatarUrl;
        this.isRecordEncrypt = isRecordEncrypt;
        this.burnAfterReadingTime = burnAfterReadingTime;
        this.sharingGroupFlag = sharingGroupFlag;
        this.groupMsgSeqOffset = groupMsgSeqOffset;
        this.gettingGroupMsgSeqOffset = gettingGroupMsgSeqOffset;
    }


    public long getDialogId() {
        return this.dialogId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public String getDialogTitle() {
        return this.dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getSmallAvatarUrl() {
        return this.smallAvatarUrl;
    }

    public void setSmallAvatarUrl(String smallAvatarUrl) {
        this.smallAvatarUrl = smallAvatarUrl;
    }

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public boolean getStickyFlag() {
        return this.stickyFlag;
    }

    public void setStickyFlag(boolean stickyFlag) {
        this.stickyFlag = stickyFlag;
    }

    public boolean getMuteFlag() {
        return this.muteFlag;
    }

    public void setMuteFlag(boolean muteFlag) {
        this.muteFlag = muteFlag;
    }

    public boolean getBlockFlag() {
        return this.blockFlag;
    }

    public void setBlockFlag(boolean blockFlag) {
        this.blockFlag = blockFlag;
    }

    public boolean getBurnAfterReadingFlag() {
        return this.burnAfterReadingFlag;
    }

    public void setBurnAfterReadingFlag(boolean burnAfterReadingFlag) {
        this.burnAfterReadingFlag = burnAfterReadingFlag;
    }

    public boolean getTakeScreenshotFlag() {
        return this.takeScreenshotFlag;
    }

    public void setTakeScreenshotFlag(boolean takeScreenshotFlag) {
        this.takeScreenshotFlag = takeScreenshotFlag;
    }

    public boolean getGroupFlag() {
        return this.groupFlag;
    }

    public void setGroupFlag(boolean groupFlag) {
        this.groupFlag = groupFlag;
    }

    public int getTotalMemberNumber() {
        return this.totalMemberNumber;
    }

    public void setTotalMemberNumber(int totalMemberNumber) {
        this.totalMemberNumber = totalMemberNumber;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getTopMessageSrcUin() {
        return this.topMessageSrcUin;
    }

    public void setTopMessageSrcUin(long topMessageSrcUin) {
        this.topMessageSrcUin = topMessageSrcUin;
    }

    public String getTopMessageSrcName() {
        return this.topMessageSrcName;
    }

    public void setTopMessageSrcName(String topMessageSrcName) {
        this.topMessageSrcName = topMessageSrcName;
    }

    public boolean getTopMessageIsOut() {
        return this.topMessageIsOut;
    }

    public void setTopMessageIsOut(boolean topMessageIsOut) {
        this.topMessageIsOut = topMessageIsOut;
    }

    public String getTopMessagePreContent() {
        return this.topMessagePreContent;
    }

    public void setTopMessagePreContent(String topMessagePreContent) {
        this.topMessagePreContent = topMessagePreContent;
    }

    public String getTopMessagePostContent() {
        return this.topMessagePostContent;
    }

    public void setTopMessagePostContent(String topMessagePostContent) {
        this.topMessagePostContent = topMessagePostContent;
    }

    public boolean getTopMessageMediaFlag() {
        return this.topMessageMediaFlag;
    }

    public void setTopMessageMediaFlag(boolean topMessageMediaFlag) {
        this.topMessageMediaFlag = topMessageMediaFlag;
    }

    public int getTopMessageMediaConstructor() {
        return this.topMessageMediaConstructor;
    }

    public void setTopMessageMediaConstructor(int topMessageMediaConstructor) {
        this.topMessageMediaConstructor = topMessageMediaConstructor;
    }

    public long getTopMessageSendTime() {
        return this.topMessageSendTime;
    }

    public void setTopMessageSendTime(long topMessageSendTime) {
        this.topMessageSendTime = topMessageSendTime;
    }

    public byte getReferenceFlag() {
        return this.referenceFlag;
    }

    public void setReferenceFlag(byte referenceFlag) {
        this.referenceFlag = referenceFlag;
    }

    public String getDraftText() {
        return this.draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public long getTopMsgLocalId() {
        return this.topMsgLocalId;
    }

    public void setTopMsgLocalId(long topMsgLocalId) {
        this.topMsgLocalId = topMsgLocalId;
    }

    public int getTopMsgStatus() {
        return this.topMsgStatus;
    }

    public void setTopMsgStatus(int topMsgStatus) {
        this.topMsgStatus = topMsgStatus;
    }

    public boolean getChatFlag() {
        return this.chatFlag;
    }

    public void setChatFlag(boolean chatFlag) {
        this.chatFlag = chatFlag;
    }

    public boolean getKickFlag() {
        return this.kickFlag;
    }

    public void setKickFlag(boolean kickFlag) {
        this.kickFlag = kickFlag;
    }

    public long getDialogKeyVersion() {
        return this.dialogKeyVersion;
    }

    public void setDialogKeyVersion(long dialogKeyVersion) {
        this.dialogKeyVersion = dialogKeyVersion;
    }

    public String getAesKey() {
        return this.aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getAesIV() {
        return this.aesIV;
    }

    public void setAesIV(String aesIV) {
        this.aesIV = aesIV;
    }

    public int getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getQrCodeUrl() {
        return this.qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getOriginalAvatarUrl() {
        return this.originalAvatarUrl;
    }

    public void setOriginalAvatarUrl(String originalAvatarUrl) {
        this.originalAvatarUrl = originalAvatarUrl;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Guard for a detached entity: without an attached DAO there is nothing to delete through,
        // so it fails fast with DaoException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Delegates to the attached DAO. This path never consults the WCDB helper, unlike update.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same detached-entity guard as delete, raised before any database access.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's persisted fields from the database through the attached DAO,
        // overwriting unsaved in-memory changes.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // The WCDB check comes before the detached check. In WCDB mode, update therefore works on
        // an entity whose myDao is still null, while delete and refresh would throw.
        if (WCDBDaoHelper.getInstance().isWcdbDB()) {
            // A bound placeholder keeps dialogId out of the SQL text. For dialogId 42 the
            // arguments are {"42"}, and every LDIALOG row whose DIALOG_ID is 42 is rewritten.
            String whereClause = "DIALOG_ID=?";
            String args[] = new String[1];
            args[0] = String.valueOf(dialogId);
            // Column values come from the WCDB-side LDialogDao.getContentValue helper for this
            // entity. The row count returned by the update is ignored, so if no row has this
            // DIALOG_ID nothing is written and nothing is reported here.
            WCDBDaoHelper.getInstance().getDatabase().update("LDIALOG", org.sydetix.foundation.db.wcdb.dao.LDialogDao.getContentValue(this), whereClause, args);
        } else {
            // Only the greenDAO branch needs an attached DAO, so this detached check sits inside
            // the else.
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Row matching on this branch is left to the greenDAO DAO, whereas the WCDB branch
            // matches explicitly on DIALOG_ID.
            myDao.update(this);
        }
    }

    // KEEP METHODS - put your custom methods here
    public Long getId() {
        // Returns the nullable id. A null result means none has been assigned to this object.
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Getter name keeps the field's own "is" prefix, giving getIsRecordEncrypt rather than
     * isRecordEncrypt.
     */
    public boolean getIsRecordEncrypt() {
        return this.isRecordEncrypt;
    }

    public void setIsRecordEncrypt(boolean isRecordEncrypt) {
        this.isRecordEncrypt = isRecordEncrypt;
    }

    @Override
    public boolean equals(Object obj) {
        // Two dialogs are equal whenever their dialogId values match, even if id, title or every
        // other field differs. A null argument fails instanceof and yields false, and subclass
        // instances compare the same way.
        if (obj instanceof LDialog) {
            LDialog dialog = (LDialog) obj;
            return dialog.dialogId == dialogId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit dialogId into 32 bits by XORing its high and low halves, the same
        // result as Long.hashCode. For example, dialogId 0x100000001 gives 1 ^ 1 = 0. The hash
        // depends only on dialogId, which keeps it consistent with equals.
        return (int) (dialogId ^ (dialogId >>> 32));
    }

    /**
     * Returns the stored burn-after-reading duration unchanged. No unit conversion or check
     * against burnAfterReadingFlag happens here.
     */
    public long getBurnAfterReadingTime() {
        return this.burnAfterReadingTime;
    }

    public void setBurnAfterReadingTime(long burnAfterReadingTime) {
        this.burnAfterReadingTime = burnAfterReadingTime;
    }

    public boolean getSharingGroupFlag() {
        return this.sharingGroupFlag;
    }

    public void setSharingGroupFlag(boolean sharingGroupFlag) {
        this.sharingGroupFlag = sharingGroupFlag;
    }

    /**
     * groupMsgSeqOffset is volatile, so each single read or write is visible to other threads at
     * once. A getter call followed by a setter call is still two separate steps, not one atomic
     * update.
     */
    public long getGroupMsgSeqOffset() {
        return groupMsgSeqOffset;
    }

    /**
     * Plain volatile write with no range check or comparison against the current value, so a
     * smaller offset can replace a larger one.
     */
    public void setGroupMsgSeqOffset(long groupMsgSeqOffset) {
        this.groupMsgSeqOffset = groupMsgSeqOffset;
    }

    /**
     * Reads the volatile offset kept separately from groupMsgSeqOffset. The two are never linked
     * or compared anywhere in this class.
     */
    public long getGettingGroupMsgSeqOffset() {
        return gettingGroupMsgSeqOffset;
    }

    /**
     * Plain volatile write, like setGroupMsgSeqOffset, and it does not update groupMsgSeqOffset or
     * lastMsgSeqNo.
     */
    public void setGettingGroupMsgSeqOffset(long gettingGroupMsgSeqOffset) {
        this.gettingGroupMsgSeqOffset = gettingGroupMsgSeqOffset;
    }

    @Override
    public String toString() {
        // Lists a subset of fields, leaving out id, dialogId, unreadCount and the sequence
        // offsets, among others. aesKey and aesIV print as '***' when set and null otherwise, so
        // log output never carries the key or IV text. burnAfterReadingTime is wrapped in quotes
        // even though it is a number.
        return "LDialog{" +
                "dialogTitle='" + dialogTitle + '\'' +
                ", smallAvatarUrl='" + smallAvatarUrl + '\'' +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", stickyFlag=" + stickyFlag +
                ", muteFlag=" + muteFlag +
                ", blockFlag=" + blockFlag +
                ", burnAfterReadingFlag=" + burnAfterReadingFlag +
                ", takeScreenshotFlag=" + takeScreenshotFlag +
                ", groupFlag=" + groupFlag +
                ", totalMemberNumber=" + totalMemberNumber +
                ", topMessageSrcUin=" + topMessageSrcUin +
                ", topMessageSrcName='" + topMessageSrcName + '\'' +
                ", topMessagePreContent='" + topMessagePreContent + '\'' +
                ", topMessagePostContent='" + topMessagePostContent + '\'' +
                ", topMessageMediaConstructor=" + topMessageMediaConstructor +
                ", draftText='" + draftText + '\'' +
                ", topMsgStatus=" + topMsgStatus +
                ", chatFlag=" + chatFlag +
                ", kickFlag=" + kickFlag +
                ", dialogKeyVersion=" + dialogKeyVersion +
                ", aesKey=" + (aesKey == null ? "null" : "'***'") +
                ", aesIV=" + (aesIV == null ? "null" : "'***'") +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                ", originalAvatarUrl='" + originalAvatarUrl + '\'' +
                ", inputTip='" + inputTip + '\'' +
                ", burnAfterReadingTime='" + burnAfterReadingTime + '\'' +
                '}';
    }

    // KEEP METHODS END

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, and later delete, refresh and
        // greenDAO-mode update calls throw. A non-null session supplies its LDialogDao, which all
        // those calls then use.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLDialogDao() : null;
    }
}
