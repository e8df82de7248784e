/*
 * Holds a copy of a referenced message's fields and converts it to and from JSON with Gson, and to
 * and from an Android Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package org.sydetix.foundation.db.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ReferenceDialogMessage implements Parcelable {
    public long msgId;
    public long srcUin;
    public String srcName;
    public long destUin;
    public String destName;
    public String msgPreContent;
    public String msgPostContent;
    public boolean mediaFlag;
    public int mediaConstructor;
    public String mediaAttribute;
    public long msgSendTime;

    public ReferenceDialogMessage() {

    }

    /**
     * Fields are read in the same order writeToParcel writes them; swapping any two shifts every
     * later field. mediaFlag is read as a byte, where non-zero means true.
     */
    protected ReferenceDialogMessage(Parcel in) {
        msgId = in.readLong();
        srcUin = in.readLong();
        srcName = in.readString();
        destUin = in.readLong();
        destName = in.readString();
        msgPreContent = in.readString();
        msgPostContent = in.readString();
        mediaFlag = in.readByte() != 0;
        mediaConstructor = in.readInt();
        mediaAttribute = in.readString();
        msgSendTime = in.readLong();
    }

    /**
     * Gson maps JSON keys to the public field names; keys absent from the JSON leave those fields
     * at their Java defaults.
     */
    public static ReferenceDialogMessage parse(String jsonString) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jsonString, ReferenceDialogMessage.class);
    }

    /**
     * Field names become JSON keys; by default, a Gson instance built this way leaves out fields
     * whose value is null.
     */
    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msgId);
        dest.writeLong(srcUin);
        dest.writeString(srcName);
        dest.writeLong(destUin);
        dest.writeString(destName);
        dest.writeString(msgPreContent);
        dest.writeString(msgPostContent);
        dest.writeByte((byte) (mediaFlag ? 1 : 0));
        dest.writeInt(mediaConstructor);
        dest.writeString(mediaAttribute);
        dest.writeLong(msgSendTime);
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Creator<ReferenceDialogMessage> CREATOR = new Creator<ReferenceDialogMessage>() {
        @Override
        public ReferenceDialogMessage createFromParcel(Parcel in) {
            return new ReferenceDialogMessage(in);
        }

        @Override
        public ReferenceDialogMessage[] newArray(int size) {
            return new ReferenceDialogMessage[size];
        }
    };
}
