/*
 * Holds one media file's metadata and moves it between components either by Java serialization or
 * through a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. Equality and hashing look only at the path, compared without regard to case.
 */
package org.sydetix.foundation.ui.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One picked or listed media file; type 1 is an image, 2 a video. Items with the same path are equal.
 */
public class ImageItem implements Serializable, Parcelable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    public int type;
    public long duration;
    public boolean isOriginal;

    public ImageItem() {
    }

    /**
     * Must mirror writeToParcel field for field. A field added to one side and not the other
     * shifts every later read.
     */
    protected ImageItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        mimeType = in.readString();
        addTime = in.readLong();
        type = in.readInt();
        duration = in.readLong();
        // The flag travels as a single byte, 1 for true and 0 for false.
        isOriginal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mimeType);
        dest.writeLong(addTime);
        dest.writeInt(type);
        dest.writeLong(duration);
        dest.writeByte((byte) (isOriginal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        ImageItem other = (ImageItem) o;
        // A null path makes the item unequal to any other object, even one that also has a null
        // path. Paths differing only in case, such as "/a/IMG.jpg" and "/a/img.jpg", compare
        // equal.
        return path != null && path.equalsIgnoreCase(other.path);
    }

    @Override
    public int hashCode() {
        // Lowercases before hashing so that paths equal under equalsIgnoreCase get the same hash.
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
