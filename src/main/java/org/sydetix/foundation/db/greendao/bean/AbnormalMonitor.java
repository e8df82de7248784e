/*
 * Plain record with a nullable database id plus numbered numeric and text slots, made Parcelable
 * so it can travel in a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Adding, removing or reordering a field means changing both methods in
 * step.
 */
package org.sydetix.foundation.db.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AbnormalMonitor implements Parcelable {
    /**
     * Boxed, so it may be null; the parcel format records whether it is.
     */
    private Long id;
    public int type;
    public String onlyKey;
    public int verCode;
    public long createTime;
    public long data0;
    public long data1;
    public long data2;
    public long data3;
    public long data4;
    public String txt0;
    public String txt1;
    public String txt2;

    public AbnormalMonitor() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    AbnormalMonitor(Parcel in) {
        // A leading byte of 0 means id was null and no long follows. Any other value means the
        // next long is the id.
        if (in.readByte() != 0) {
            id = in.readLong();
        }
        type = in.readInt();
        onlyKey = in.readString();
        verCode = in.readInt();
        createTime = in.readLong();
        data0 = in.readLong();
        data1 = in.readLong();
        data2 = in.readLong();
        data3 = in.readLong();
        data4 = in.readLong();
        txt0 = in.readString();
        txt1 = in.readString();
        txt2 = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        dest.writeInt(type);
        dest.writeString(onlyKey);
        dest.writeInt(verCode);
        dest.writeLong(createTime);
        dest.writeLong(data0);
        dest.writeLong(data1);
        dest.writeLong(data2);
        dest.writeLong(data3);
        dest.writeLong(data4);
        dest.writeString(txt0);
        dest.writeString(txt1);
        dest.writeString(txt2);
    }

    /**
     * Lets Parcel rebuild instances through the package-private constructor and size arrays of
     * them.
     */
    public static final Creator<AbnormalMonitor> CREATOR = new Creator<AbnormalMonitor>() {
        @Override
        public AbnormalMonitor createFromParcel(Parcel in) {
            return new AbnormalMonitor(in);
        }

        @Override
        public AbnormalMonitor[] newArray(int size) {
            return new AbnormalMonitor[size];
        }
    };


}
