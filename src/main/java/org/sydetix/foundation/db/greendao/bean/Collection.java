/*
 * Holds one saved message, stored as a row by CollectionDao and passed between Android components
 * as a Parcelable. The DAO reads and writes every field except moreModeState through the getters
 * and setters, while the parcel carries all fields. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package org.sydetix.foundation.db.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message the user saved to the collection.
 */
public class Collection implements Parcelable {
    /**
     * Null until the row is inserted; CollectionDao then sets it to the SQLite row id.
     */
    private Long id;
    public long msgId;
    public long userId;
    public long dialogId;
    public long srcId;
    public String smallIcon;
    public String nick;
    public long createTime;
    public int mediaConstructor;
    public String mediaAttribute;
    public boolean mediaFlag;
    public String msgContent;
    public int displayType;
    /**
     * No column stores this state, so an entity read from the database always starts with NO.
     */
    public MoreMode moreModeState = MoreMode.NO;

    public Collection() {
    }

    protected Collection(Parcel in) {
        // readValue pairs with writeValue so that a null id survives; readLong could not carry
        // null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        msgId = in.readLong();
        userId = in.readLong();
        dialogId = in.readLong();
        srcId = in.readLong();
        smallIcon = in.readString();
        nick = in.readString();
        createTime = in.readLong();
        mediaConstructor = in.readInt();
        mediaAttribute = in.readString();
        // The boolean travels as one byte, 1 or 0.
        mediaFlag = in.readByte() != 0;
        msgContent = in.readString();
        displayType = in.readInt();
        // The ordinal is mapped back through values(), so reordering MoreMode constants changes
        // what existing parcels decode to.
        moreModeState = MoreMode.values()[in.readInt()];
    }

    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel in) {
            return new Collection(in);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor; a new field must go at the
        // same position in both.
        dest.writeValue(id);
        dest.writeLong(msgId);
        dest.writeLong(userId);
        dest.writeLong(dialogId);
        dest.writeLong(srcId);
        dest.writeString(smallIcon);
        dest.writeString(nick);
        dest.writeLong(createTime);
        dest.writeInt(mediaConstructor);
        dest.writeString(mediaAttribute);
        dest.writeByte((byte) (mediaFlag ? 1 : 0));
        dest.writeString(msgContent);
        dest.writeInt(displayType);
        // Only the ordinal is written, matching values()[readInt()] on the reading side.
        dest.writeInt(moreModeState.ordinal());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getDialogId() {
        return dialogId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public long getSrcId() {
        return srcId;
    }

    public void setSrcId(long srcId) {
        this.srcId = srcId;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMediaConstructor() {
        return mediaConstructor;
    }

    public void setMediaConstructor(int mediaConstructor) {
        this.mediaConstructor = mediaConstructor;
    }

    public String getMediaAttribute() {
        return mediaAttribute;
    }

    public void setMediaAttribute(String mediaAttribute) {
        this.mediaAttribute = mediaAttribute;
    }

    public boolean getMediaFlag() {
        return mediaFlag;
    }

    public void setMediaFlag(boolean mediaFlag) {
        this.mediaFlag = mediaFlag;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
