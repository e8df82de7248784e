/*
 * Carries a share request from the app to WeChat chats or Moments, as read by
 * ShareUtils.shareToWx. The share type, the text fields and the image source (a local file path or
 * an in-memory Bitmap) decide whether a webpage or an image message is built. The object can be
 * parcelled to move between components. The recycle flag tells the sender whether it may recycle a
 * supplied Bitmap after sending.
 */
package org.sydetix.dao.shareauth.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享请求的数据封装，用于分享到微信朋友圈、好友
 */

public class ShareMsg implements Parcelable {

    /**
     * Needed by Parcelable so Android can rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<ShareMsg> CREATOR = new Creator<ShareMsg>() {
        @Override
        public ShareMsg createFromParcel(Parcel in) {
            return new ShareMsg(in);
        }

        @Override
        public ShareMsg[] newArray(int size) {
            return new ShareMsg[size];
        }
    };
    /**
     * NONE by default; ShareUtils sends a link whenever the type is LINK, and otherwise picks by
     * whether an image source is set.
     */
    private ShareType mShareType = ShareType.NONE;//分享的类型。
    //共有字段
    private String mTitle;
    private String mContent;
    private String mImgUrl;
    //Link相关参数
    private String mLink;
    //图片相关参数
    private String mLocalImgPath;
    private Bitmap mShareBitmap;
    /**
     * Defaults to true, so ShareUtils recycles a supplied Bitmap after sending unless the caller
     * sets this to false.
     */
    private boolean mRecyleBitmapFlag = true;//在分享图片的时候，使用完Bitmap对象后，标记这个bitmap对象是否需要进行recycle操作。

    public ShareMsg() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * scrambles the fields. The recycle flag is not in the parcel, so a rebuilt copy starts with
     * true.
     */
    protected ShareMsg(Parcel in) {
        mTitle = in.readString();
        mContent = in.readString();
        mImgUrl = in.readString();
        mLink = in.readString();
        mLocalImgPath = in.readString();
        mShareBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        mShareType = (ShareType) in.readSerializable();
    }

    public ShareMsg.ShareType getShareType() {
        return mShareType;
    }

    public void setShareType(ShareMsg.ShareType shareType) {
        mShareType = shareType;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }


    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String mImgUrl) {
        this.mImgUrl = mImgUrl;
    }


    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    public String getLocalImgPath() {
        return mLocalImgPath;
    }

    public void setLocalImgPath(String path) {
        this.mLocalImgPath = path;
    }

    /**
     * 要分享的Bitmap对象。在使用完之后，根据回收标记决定是否回收。
     */
    public Bitmap getShareBitmap() {
        return mShareBitmap;
    }

    public void setShareBitmap(Bitmap bitmap) {
        this.mShareBitmap = bitmap;
    }

    public void setRecyleBitmapFlag(boolean recyleFlag) {
        mRecyleBitmapFlag = recyleFlag;
    }

    public boolean getRecycleBitmapFlag() {
        return mRecyleBitmapFlag;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mImgUrl);
        dest.writeString(mLink);
        dest.writeString(mLocalImgPath);
        // The Bitmap is written as a Parcelable, and the enum is written through Java
        // serialization since it has no Parcelable form.
        dest.writeParcelable(mShareBitmap, flags);
        dest.writeSerializable(mShareType);
    }

    public enum ShareType {
        NONE,
        PHOTO,
        LINK,
    }
}
