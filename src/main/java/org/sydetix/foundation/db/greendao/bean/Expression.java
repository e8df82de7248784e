/*
 * Holds one saved sticker, stored as an EXPRESSION row and passed as a Parcelable. ExpressionDao
 * reads and writes the public fields directly and reaches id only through its accessors. flag and
 * resouceId have no column but are still written to the parcel. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them.
 */
package org.sydetix.foundation.db.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A custom sticker a user saved: remote and local image and thumbnail, size and encryption key.
 */
public class Expression implements Parcelable {
    /**
     * Null until ExpressionDao inserts the row and sets it to the row id.
     */
    private Long id;
    public long userId;
    public String category;
    public String url;
    public String localPath;
    public String thumbnailUrl;
    public String thumbnailPath;
    public String md5;
    public String encryptKey;
    public int width;
    public int height;
    public String fileSuffix;
    /**
     * Stored as 1 or 0 in IS_RECORD_ENCRYPT.
     */
    public boolean isRecordEncrypt;
    /**
     * Checked state in the sticker manager, not stored.
     */
    public transient int flag;
    /**
     * Drawable of a built-in tile (such as the add entry), not stored.
     */
    public transient int resouceId;

    public Expression() {
    }

    protected Expression(Parcel in) {
        // readValue pairs with writeValue so that a null id survives.
        id = (Long) in.readValue(Long.class.getClassLoader());
        userId = in.readLong();
        category = in.readString();
        url = in.readString();
        localPath = in.readString();
        thumbnailUrl = in.readString();
        thumbnailPath = in.readString();
        md5 = in.readString();
        encryptKey = in.readString();
        width = in.readInt();
        height = in.readInt();
        fileSuffix = in.readString();
        isRecordEncrypt = in.readByte() != 0;
        // transient keeps these two fields out of Java serialization but not out of the parcel,
        // where they come last.
        flag = in.readInt();
        resouceId = in.readInt();
    }

    public static final Creator<Expression> CREATOR = new Creator<Expression>() {
        @Override
        public Expression createFromParcel(Parcel in) {
            return new Expression(in);
        }

        @Override
        public Expression[] newArray(int size) {
            return new Expression[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field; a new field goes at the
        // same position in both.
        dest.writeValue(id);
        dest.writeLong(userId);
        dest.writeString(category);
        dest.writeString(url);
        dest.writeString(localPath);
        dest.writeString(thumbnailUrl);
        dest.writeString(thumbnailPath);
        dest.writeString(md5);
        dest.writeString(encryptKey);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(fileSuffix);
        dest.writeByte((byte) (isRecordEncrypt ? 1 : 0));
        dest.writeInt(flag);
        dest.writeInt(resouceId);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
