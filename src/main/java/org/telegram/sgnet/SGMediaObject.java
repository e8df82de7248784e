/*
 * Defines the media payloads a chat message can carry, each a subclass of one abstract base that
 * reports a fixed constructor number and turns itself into JSON with fastjson. SGMediaStore maps
 * these numbers back to classes, so a stored JSON string plus its number can be parsed into the
 * right subclass. Each subclass declares its own static constructor field and overrides
 * getConstructor to return it. An instance therefore reports its own number even when held as a
 * parent type such as Image. ChatMsgItem and BriefChatMsgItem are not media objects; they are the
 * entries ChatRecord holds, and ChatMsgItem can also travel through Android Parcels.
 */
package org.telegram.sgnet;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class SGMediaObject implements Serializable {


    /**
     * Every subclass returns its own static constructor here. SGMediaStore uses these values as
     * map keys, so two classes sharing one value would overwrite each other there.
     */
    public abstract int getConstructor();

    /**
     * fastjson serializes the object's runtime class, so a subclass's own fields are written even
     * when the call goes through this base method. Fields marked serialize = false, such as
     * ChatRecord.detailMsgList, are left out, and null fields are dropped under fastjson defaults.
     */
    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    /**
     * Package-private, unlike the other media classes, and exposes its two fields through getters
     * and setters as well as directly.
     */
    static class CommonFile extends SGMediaObject {
        /**
         * This value is not among the keys SGMediaStore registers, so SGdeserialize returns null
         * for it.
         */
        public static int constructor = 0x00001000;

        public long fileId;
        public String fileName;

        public long getFileId() {
            return fileId;
        }

        public void setFileId(long fileId) {
            this.fileId = fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getConstructor() {
            return constructor;
        }

    }

    /**
     * Refers to its picture through URL fields rather than through object keys and an encryptKey
     * as Image does; size is an int, so it tops out at 2,147,483,647.
     */
    public static class ThirdImg extends SGMediaObject {
        public static int constructor = 0x10001012;

        public String url;//原始图片路径
        public String fixedUrl;//用于发送给第三方
        public String extension;//图片格式
        public int width;//图片宽度
        public int height;//图片高度
        public int size;//图片大小

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "Transfer{" + "url=" + url + ", fixedUrl=" + fixedUrl + ", extension=" + extension + ", width=" + width + ", height=" + height + ", size=" + size + "}";
        }
    }

    public static class VoiceChat extends SGMediaObject {
        public static int constructor = 0x1000100D;

        /**
         * Initialised to an empty string, so a new VoiceChat's text is never null; VideoChat.text,
         * by contrast, starts null.
         */
        public String text = "";
        public int stringId;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "VoiceChat{" + "text='" + text + "'}";
        }
    }

    public static class VideoChat extends SGMediaObject {
        public static int constructor = 0x1000100E;

        public String text;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "VideoChat{" + "text='" + text + "'}";
        }
    }

    public static class Transfer extends SGMediaObject {
        /**
         * Like CommonFile's value, this one is not registered in SGMediaStore, so SGdeserialize
         * returns null for it.
         */
        public static int constructor = 0x10001011;

        public long transferId;//转账ID
        public byte category;//转账状态
        public long senderId;//付款方
        public long destId;//收款方
        public String desc;//转账备注
        public long price;//转账金额

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "Transfer{" + "transferId=" + transferId + ", category=" + category + ", senderId=" + senderId + ", destId=" + destId + ", desc=" + desc + ", price=" + price + '}';
        }
    }

    public static class File extends SGMediaObject {
        public static int constructor = 0x1000100A;

        public String title;
        /**
         * A long, so sizes above 2,147,483,647 bytes fit, unlike ThirdImg.size, which is an int.
         */
        public long size;
        public String extension;
        public String fileKey;
        public boolean fromOtherApp;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "File{" + "title='" + title + '\'' + ", size=" + size + ", extension='" + extension + '\'' + ", fileKey='" + fileKey + '\'' + ", fromOtherApp='" + fromOtherApp + '\'' + '}';
        }
    }


    public static class ShareText extends SGMediaObject {
        public static int constructor = 0x1000100F;

        public String title;
        public String text;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "ShareText{" + "title='" + title + '\'' + "text='" + text + '\'' + '}';
        }
    }

    /**
     * Inherits width, height, extension, both object keys and encryptKey from Image, and adds
     * title, text and imageUrl. Its own static constructor hides Image.constructor, and the
     * getConstructor override makes an instance report 0x10001010 even through an Image reference.
     */
    public static class ShareImage extends Image {
        public static int constructor = 0x10001010;


        public String title;
        public String text;
        public String imageUrl;

        public int getConstructor() {
            return constructor;
        }

        /**
         * Prints the inherited Image fields together with its own, and labels encryptKey as
         * dialogKey.
         */
        public String toString() {
            return "Image{" +
                    ", imageUrl=" + imageUrl +
                    ", originalObjectKey=" + originalObjectKey +
                    ", thumbnailObjectKey=" + thumbnailObjectKey +
                    ", extension=" + extension +
                    ", width=" + width +
                    ", height=" + height +
                    ", dialogKey=" + encryptKey +
                    ", title=" + title +
                    ", text=" + text + '}';
        }
    }

    public static class AppInvitation extends SGMediaObject {
        public static int constructor = 0x10001009;
        public long gameId;
        public String gameName;
        public String iconUrl;
        public String androidGamePackageName;
        public String iOSGamePackageName;
        public String androidSchemaUrl;
        public String iOSSchemaUrl;
        public String androidWebDownloadUrl;
        public String iOSWebDownloadUrl;
        public String androidApkDownloadUrl;//安卓APK下载地址
        public int androidApkDownloadMode;
        public String openId;//URL 参数用的拼接，
        public String roomId;//插件中的房间id
        public String roomToken;//插件中的roomToken
        public String gameDescription; //游戏描述
        public long inviterUin;//邀请用户ID
        public String inviterName;

        /**
         * Printed in toString along with the other fields.
         */
        public String encryptKey;

        public String originalImageKey;
        /**
         * Marked deprecated, but still a public field, so fastjson still writes it, and toString
         * still prints it.
         */
        @Deprecated
        public String inviteUserList;

        public String appId;//appid
        public String inviteTitle;//邀请标题
        public String inviteDesc;
        public String inviteIconUrl;  //邀请分享的图
        public String disclaimer;  //免责声明
        public String lastUpdateTime;  //更新时间
        public String developerInformation;  //开发者信息

        public int getConstructor() {
            return constructor;
        }

        /**
         * Prints most fields but not appId, inviteTitle, inviteDesc or inviteIconUrl, so those
         * never show up in logs built from this string.
         */
        public String toString() {
            return "AppInvitation{" +
                    "gameId=" + gameId +
                    ", gameName='" + gameName + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", originalImageKey='" + originalImageKey + '\'' +
                    ", androidGamePackageName='" + androidGamePackageName + '\'' +
                    ", iOSGamePackageName='" + iOSGamePackageName + '\'' +
                    ", androidSchemaUrl='" + androidSchemaUrl + '\'' +
                    ", iOSSchemaUrl='" + iOSSchemaUrl + '\'' +
                    ", androidWebDownloadUrl='" + androidWebDownloadUrl + '\'' +
                    ", iOSWebDownloadUrl='" + iOSWebDownloadUrl + '\'' +
                    ", androidApkDownloadUrl='" + androidApkDownloadUrl + '\'' +
                    ", androidApkDownloadMode=" + androidApkDownloadMode +
                    ", openId='" + openId + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", roomToken='" + roomToken + '\'' +
                    ", gameDescription='" + gameDescription + '\'' +
                    ", inviterUin=" + inviterUin +
                    ", inviterName='" + inviterName + '\'' +
                    ", encryptKey='" + encryptKey + '\'' +
                    ", inviteUserList='" + inviteUserList + '\'' +
                    ", disclaimer='" + disclaimer + '\'' +
                    ", lastUpdateTime='" + lastUpdateTime + '\'' +
                    ", developerInformation='" + developerInformation + '\'' +
                    '}';
        }
    }

    /**
     * Carries a link preview plus game and app fields and its own encryptKey; the image is given
     * both as a URL and as an object key.
     */
    public static class ShareLink extends SGMediaObject {
        public static int constructor = 0x10001008;

        public String title;//标题
        public String imageUrl;//图片路径
        public String linkDescription;//正文
        public String originalImageKey;
        public String url;
        public long gameId;
        public String gameName;
        public String iconUrl;
        public String appId;//appid
        public String encryptKey;

        public int getConstructor() {
            return constructor;
        }

        /**
         * Prints linkDescription under the label content, and leaves out gameId, gameName, iconUrl
         * and encryptKey.
         */
        public String toString() {
            return "ShareLink{" +
                    "title='" + title + '\'' +
                    ", content='" + linkDescription + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", originalImageKey='" + originalImageKey + '\'' +
                    ", url='" + url + '\'' +
                    ", appid='" + appId + '\'' +
                    '}';
        }
    }

    /**
     * Full copy of one message inside a chat record. mediaConstructor and mediaAttribute hold an
     * int and a string, the same pair of arguments SGMediaStore.SGdeserialize takes. It is both
     * Serializable and Parcelable, so it can be written as a Java object or packed into an Android
     * Parcel.
     */
    public static class ChatMsgItem implements Serializable, Parcelable {
        public long msgId;//消息ID
        public long srcId;//发送方
        public long destId;//对方

        public String senderAvatar;
        public String senderNickname;
        public long msgSendTime;
        public String msgPreContent;
        public String msgPostContent;
        public int mediaConstructor;
        public String mediaAttribute;

        /**
         * Rebuilds an item by reading fields in exactly the order writeToParcel writes them: three
         * longs, two strings, a long, two strings, an int, a string. Changing either side without
         * the other shifts every later field.
         */
        public static final Creator<ChatMsgItem> CREATOR = new Creator<ChatMsgItem>() {

            @Override
            public ChatMsgItem createFromParcel(Parcel in) {
                ChatMsgItem chatMsgItem = new ChatMsgItem();
                chatMsgItem.msgId = in.readLong();
                chatMsgItem.srcId = in.readLong();
                chatMsgItem.destId = in.readLong();
                // Parcel.readString returns null where null was written, so the nullable string
                // fields survive the round trip.
                chatMsgItem.senderAvatar = in.readString();
                chatMsgItem.senderNickname = in.readString();
                chatMsgItem.msgSendTime = in.readLong();
                chatMsgItem.msgPreContent = in.readString();
                chatMsgItem.msgPostContent = in.readString();
                chatMsgItem.mediaConstructor = in.readInt();
                chatMsgItem.mediaAttribute = in.readString();
                return chatMsgItem;
            }

            @Override
            public ChatMsgItem[] newArray(int size) {
                return new ChatMsgItem[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written into the parcel, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the layout createFromParcel reads back; keep the two in step.
            dest.writeLong(msgId);
            dest.writeLong(srcId);
            dest.writeLong(destId);
            dest.writeString(senderAvatar);
            dest.writeString(senderNickname);
            dest.writeLong(msgSendTime);
            dest.writeString(msgPreContent);
            dest.writeString(msgPostContent);
            dest.writeInt(mediaConstructor);
            dest.writeString(mediaAttribute);
        }
    }

    /**
     * Short form of a message for a chat record summary, keeping only sender id, media
     * constructor, post content and nickname; it has no Parcelable support.
     */
    public static class BriefChatMsgItem implements Serializable {
        public long srcId;
        public int mediaConstructor;
        public String msgPostContent;
        public String senderNickname;
    }

    public static class ChatRecord extends SGMediaObject {

        /**
         * Value 5; nothing in this class trims msgList to that size, so callers building the
         * record must apply it themselves.
         */
        public static final int MAX_BRIEFCHAT_MSGITEM = 5;

        public static int constructor = 0x10001019;

        /**
         * msgList is written to JSON with the record, while detailMsgList is marked serialize =
         * false. After a JSON round trip detailMsgList is therefore null and only the brief
         * entries remain.
         */
        public String chatTitle;
        /**
         * 消息摘要
         */
        public ArrayList<BriefChatMsgItem> msgList;

        /**
         * 消息缓存
         */
        @JSONField(serialize = false)
        public ArrayList<ChatMsgItem> detailMsgList;

        public String encryptKey;
        public String msgDataFileKey;

        public int getConstructor() {
            return constructor;
        }
    }

    public static class Location extends SGMediaObject {
        public static int constructor = 0x10001005;


        /**
         * 空间相关
         */

        public String thumbnailObjectKey;
        /**
         * title, desc, the int locationType and the coordinates lat and lon are all printed by
         * toString, but the encryptKey field below is not.
         */
        public String title;
        public String desc;
        public int locationType;
        public double lat;
        public double lon;

        public String encryptKey;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "Location{" +
                    "thumbnailObjectKey=" + thumbnailObjectKey +
                    ", title=" + title +
                    ", desc=" + desc +
                    ", locationType=" + locationType +
                    ", lat=" + lat +
                    ", lon=" + lon + '}';
        }
    }

    public static class Video extends SGMediaObject {
        public static int constructor = 0x10001006;

        /**
         * Held as a String, not a number, so any arithmetic on the duration needs the caller to
         * parse it first.
         */
        public String during;
        public String thumbnailObjectKey;
        public String videoObjectKey;
        public String extension;
        public String encryptKey;

        public int getConstructor() {
            return constructor;
        }

        /**
         * Prints videoObjectKey under the label originalObjectKey and leaves out encryptKey.
         */
        public String toString() {
            return "Video{" +
                    ",during=" + during +
                    ", originalObjectKey=" + videoObjectKey +
                    ", extension=" + extension +
                    ", thumbnailObjectKey=" + thumbnailObjectKey + '}';
        }
    }


    public static class Link extends SGMediaObject {
        public static int constructor = 0x10001004;

        public String title;//标题
        public String content;//正文
        /**
         * The preview picture is referenced only by this key; Link has no encryptKey field, unlike
         * ShareLink and Image.
         */
        public String imageKey;
        public String url;
        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "Link{" +
                    "url=" + url +
                    ", title=" + title +
                    ", content=" + content +
                    ", imageKey=" + imageKey + '}';
        }
    }


    /**
     * 邀请他人入群邀请函
     */
    public static class GroupInvitation extends SGMediaObject {
        public static int constructor = 0x10001003;

        public long groupUin;
        public String groupTitle;
        public String groupAvatarKey;
        public long inviteFromUin;
        public String inviteFromNickName;
        public int totalMemberCount;
        public long createTime;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "GroupInvitation{" +
                    "groupUin=" + groupUin +
                    ", groupTitle=" + groupTitle +
                    ", groupAvatarKey=" + groupAvatarKey +
                    ", inviteFromUin=" + inviteFromUin +
                    ", inviteFromNickName=" + inviteFromNickName +
                    ", totalMemberCount=" + totalMemberCount +
                    ", createTime=" + createTime +
                    '}';
        }
    }

    /**
     * @Description 名片信息
     */
    public static class Contact extends SGMediaObject {
        /**
         * Describes a shared contact card; gender is held as a byte and phoneNumber and langcode
         * as free strings.
         */
        public static int constructor = 0x10001002;

        public long uid;
        public String nickname;
        public String phoneNumber;
        public String langcode;
        public String smallAvatarUrl;
        public byte gender;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "Contact{" +
                    "uid=" + uid +
                    ", nickname=" + nickname +
                    ", phoneNumber=" + phoneNumber +
                    ", langcode=" + langcode +
                    ", smallAvatarUrl=" + smallAvatarUrl +
                    ", gender=" + gender + '}';
        }
    }

    public static class Audio extends SGMediaObject {
        public static int constructor = 0x10001001;

        public long length;//音频长度，单位秒
        public String audioObjectKey;
        public String extension;
        public String encryptKey;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "Audio{" +
                    ", audioObjectKey=" + audioObjectKey +
                    ", extension=" + extension +
                    ", length=" + length +
                    ", dialogKey=" + encryptKey +
                    '}';
        }
    }

    /**
     * Parent of ShareImage and GifImage, which inherit all six fields and override getConstructor
     * and toString.
     */
    public static class Image extends SGMediaObject {
        public static int constructor = 0x10001000;

        public int width;
        public int height;
        public String extension;

        public String originalObjectKey;
        public String thumbnailObjectKey;
        public String encryptKey;

        /**
         * Subclasses override this, so the value returned depends on the runtime class, not the
         * declared type.
         */
        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "Image{" +
                    ", originalObjectKey=" + originalObjectKey +
                    ", thumbnailObjectKey=" + thumbnailObjectKey +
                    ", extension=" + extension +
                    ", width=" + width +
                    ", height=" + height +
                    ", dialogKey=" + encryptKey + '}';
        }
    }

    public static class GifImage extends Image {
        public static int constructor = 0x1000100B;

        /**
         * Sets the inherited thumbnailObjectKey to an empty string so it is never null. fastjson
         * omits null fields by default, so a serialized GIF carries the key with an empty value,
         * and toString here does not print it.
         */
        public GifImage() {
            thumbnailObjectKey = "";
        }

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "Image{" +
                    ", originalObjectKey=" + originalObjectKey +
                    ", extension=" + extension +
                    ", width=" + width +
                    ", height=" + height +
                    ", dialogKey=" + encryptKey + '}';
        }
    }

    public static class PackPacket extends SGMediaObject {
        public static int constructor = 0x10001014;
        public long PackId;
        public String content;
        public long senderId;
        public long groupId;
        public String groupName;
        public String startTime;
        /**
         * Starts as an empty string, not null. Unlike SGStoreGoods.price, which is a long, price
         * in this class is a String.
         */
        public String exp = "";
        public String coverUrl;
        public String gameName;
        public String desc;
        public String price;
        public String gameIconUrl;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "PackPacket{" +
                    "PackId=" + PackId +
                    ", content=" + content +
                    ", senderId=" + senderId +
                    ", groupId=" + groupId +
                    ", groupName=" + groupName +
                    ", startTime=" + startTime +
                    ", exp=" + exp +
                    ", coverUrl=" + coverUrl +
                    ", gameName=" + gameName +
                    ", desc=" + desc +
                    ", price=" + price +
                    ", gameIconUrl=" + gameIconUrl +
                    "}";
        }
    }

    public static class ArticlePacket extends SGMediaObject {
        public static int constructor = 0x10001015;
        public long articleId;
        public String articleName;
        public String desc;
        public long senderId;
        public long groupId;
        public String groupName;
        public String time;
        public String coverUrl;
        public String refUrl;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "ArticlePacket{" +
                    "articleId=" + articleId +
                    ", articleName=" + articleName +
                    ", desc=" + desc +
                    ", senderId=" + senderId +
                    ", groupId=" + groupId +
                    ", groupName=" + groupName +
                    ", time=" + time +
                    ", coverUrl=" + coverUrl +
                    ", refUrl = " + refUrl +
                    "}";
        }
    }

    public static class GamePacket extends SGMediaObject {
        /**
         * Its toString labels the output GameBrief, so log lines for this class start with that
         * name.
         */
        public static int constructor = 0x10001013;
        public long id_p;
        public String name;
        public String tags;
        public String time;
        public String author;
        public int strategy;
        public String desc;
        public String picUrls;
        public String topUrl;
        public String iconUrl;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "GameBrief{" +
                    "id_p=" + id_p +
                    ", name=" + name +
                    ", tags=" + tags +
                    ", time=" + time +
                    ", author=" + author +
                    ", desc=" + desc +
                    ", picUrls=" + picUrls +
                    ", strategy=" + strategy +
                    ", topUrl=" + topUrl +
                    ", iconUrl=" + iconUrl +
                    "}";
        }
    }

    /**
     * Has no toString override, so logging it shows only the class name and hash code, not the
     * goods fields.
     */
    public static class SGStoreGoods extends SGMediaObject {

        public static int constructor = 0x10001020;

        public String goodsNo;
        public String goodsName;
        public String goodsSmallPhotoUrl;
        public String goodsBigPhotoUrl;
        public long price;
        public boolean expressFlag;
        public String h5Url;
        public boolean virtualFlag;
        public String goodsDescription;
        public int soldNumber;
        /**
         * Starts null; with fastjson defaults a null list is left out of the JSON instead of being
         * written as an empty array.
         */
        public List<String> descPhotoUrlList;
        public String goodsDetailToken;
        public long supportUid;
        public byte displayType;
        public boolean validFlag;
        public String supportH5Url;

        public int getConstructor() {
            return constructor;
        }
    }

}
