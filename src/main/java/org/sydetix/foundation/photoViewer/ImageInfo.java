/*
 * Holds everything the photo viewer keeps about one image: identifiers, cache and encrypt keys,
 * sources, on-screen bounds, flags and an attached Parcelable. Instances cross component
 * boundaries as Parcelables, where writeToParcel and the private Parcel constructor must agree on
 * field order. clone builds an independent copy, except for the attached Parcelable, which is
 * shared.
 */
package org.sydetix.foundation.photoViewer;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {

    private long dialogId;
    private long localMsgId;
    private String smallKey;
    private String originalKey;
    private String extension;
    private String encryptKey;
    private Rect mBounds;
    private boolean burnAfterReadFlag;
    private String imageUrl;
    private String fileSourcePath;
    private boolean displayFailed;
    private boolean isBigImage;

    private Parcelable affiliated;

    /**
     * -1 marks a position or size that has not been set; a Parcel round trip restores whatever was
     * written, -1 included.
     */
    private int top = -1, left = -1, width = -1, height = -1;

    public ImageInfo() {
    }

    @Override
    public String toString() {
        return "dialogId: " + dialogId + " localMsgId: " + localMsgId + " originalKey: " + originalKey;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later value. Booleans come back from
     * ints, where any nonzero value means true.
     */
    private ImageInfo(Parcel in) {
        dialogId = in.readLong();
        localMsgId = in.readLong();
        smallKey = in.readString();
        originalKey = in.readString();
        extension = in.readString();
        encryptKey = in.readString();
        // A null written by writeParcelable reads back as null, so bounds may stay null after
        // unparcelling.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        burnAfterReadFlag = in.readInt() != 0;
        imageUrl = in.readString();
        fileSourcePath = in.readString();
        displayFailed = (in.readInt() != 0);
        isBigImage = in.readInt() != 0;
        // The affiliated object is rebuilt with this class's loader, so its concrete class must be
        // loadable through it.
        affiliated = in.readParcelable(ImageInfo.class.getClassLoader());

        top = in.readInt();
        left = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public long getDialogId() {
        return dialogId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public long getLocalMsgId() {
        return localMsgId;
    }

    public void setLocalMsgId(long localMsgId) {
        this.localMsgId = localMsgId;
    }

    public String getSmallKey() {
        return smallKey;
    }

    public void setSmallKey(String smallKey) {
        this.smallKey = smallKey;
    }

    public String getOriginalKey() {
        return originalKey;
    }

    public void setOriginalKey(String originalKey) {
        this.originalKey = originalKey;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        this.mBounds = bounds;
    }

    public boolean isBurnAfterReadFlag() {
        return burnAfterReadFlag;
    }

    public void setBurnAfterReadFlag(boolean burnAfterReadFlag) {
        this.burnAfterReadFlag = burnAfterReadFlag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isDisplayFailed() {
        return displayFailed;
    }

    public void setDisplayFailed(boolean displayOk) {
        this.displayFailed = displayOk;
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    public void setFileSourecPath(String path) {
        this.fileSourcePath = path;
    }

    public String getFileSourcePath() {
        return fileSourcePath;
    }

    public boolean isBigImage() {
        return isBigImage;
    }

    public void setBigImage(boolean bigImage) {
        isBigImage = bigImage;
    }

    public Parcelable getAffiliated() {
        return affiliated;
    }

    public void setAffiliated(Parcelable affiliated) {
        this.affiliated = affiliated;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dialogId);
        dest.writeLong(localMsgId);
        dest.writeString(smallKey);
        dest.writeString(originalKey);
        dest.writeString(extension);
        dest.writeString(encryptKey);
        // Nested parcelables are written with flags 0; this sequence of writes is the format the
        // private constructor mirrors.
        dest.writeParcelable(mBounds, 0);
        // Booleans are stored as 1 or 0 ints.
        dest.writeInt(burnAfterReadFlag ? 1 : 0);
        dest.writeString(imageUrl);
        dest.writeString(fileSourcePath);
        dest.writeInt(displayFailed ? 1 : 0);
        dest.writeInt(isBigImage ? 1 : 0);
        dest.writeParcelable(affiliated, 0);
        dest.writeInt(top);
        dest.writeInt(left);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    /**
     * Used by the framework to rebuild instances through the private constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel source) {
            return new ImageInfo(source);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    /**
     * Builds the copy field by field instead of calling Object.clone, so this body itself never
     * throws. Bounds get a fresh Rect with the same edges, so editing the copy's Rect leaves the
     * source untouched, while affiliated is assigned by reference and shared by both objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ImageInfo cp = new ImageInfo();
        cp.dialogId = dialogId;
        cp.localMsgId = localMsgId;
        cp.smallKey = smallKey;
        cp.originalKey = originalKey;
        cp.extension = extension;
        cp.encryptKey = encryptKey;
        cp.burnAfterReadFlag = burnAfterReadFlag;
        cp.imageUrl = imageUrl;
        cp.fileSourcePath = fileSourcePath;
        cp.displayFailed = displayFailed;
        cp.isBigImage = isBigImage;
        if (mBounds != null) {
            cp.mBounds = new Rect();
            cp.mBounds.set(mBounds.left, mBounds.top, mBounds.right, mBounds.bottom);
        }
        if (affiliated != null) {
            cp.affiliated = affiliated;
        }
        cp.top = top;
        cp.left = left;
        cp.width = width;
        cp.height = height;
        return cp;
    }

}
