/*
 * Builds outgoing LMessage rows for each kind of chat content, builds a few local notice rows, and
 * converts messages to and from other record types. Most content builders first call
 * createBasicLMessage, which fills sender, receiver, send time, states, the burn-after-reading
 * flag and the ids. They then set mediaFlag, often uploadFlag, a mediaConstructor and a JSON
 * mediaAttribute taken from the packet. Upload object keys come from
 * AliyunManager.generateObjectKey and encrypt keys from IsaacCipher.KeyBuilder. Notice rows skip
 * the basic builder and set their ids themselves. Every method is static, and the class holds no
 * fields.
 */
package org.sydetix.business.sendmsg;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.ReferenceDialogMessage;
import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgBean;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.tgnet.NettyEndpoint;

public class SendMsgBean {

    /**
     * 创建消息基础信息bean文件
     *
     * @param touid   接收者id
     * @param content 文本内容
     */
    public static LMessage createBasicLMessage(long touid, String content) {
        // Sets the fields shared by the content builders below, and most of them override or add
        // to what is set here. initDialogIdAndLocalId runs only after every other field is filled,
        // so anything it reads from the message already holds these values.
        LMessage lmessage = new LMessage();
        // Starts every outgoing message in send state 3; createVoiceChatMessage changes this to 1
        // afterwards.
        lmessage.sendState = 3;//发送状态
        lmessage.readState = 0;
        lmessage.msgSendTime = System.currentTimeMillis();
        lmessage.srcUin = UserConfigCenter.getInstance().getClientUserUin();
        lmessage.destUin = touid;
        lmessage.msgPostContent = content;
        lmessage.isOut = true;
        lmessage.senderCategory = 8;
        lmessage.msgCategory = 1;
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(touid);
        // A missing dialog leaves the flag false, so a null from getOrCreateDialog never turns
        // burn-after-reading on.
        lmessage.burnAfterReadingFlag = (dialog != null && dialog.burnAfterReadingFlag);
        lmessage.initDialogIdAndLocalId();
        return lmessage;
    }

    /**
     * Essay, game and gift messages set mediaFlag but never uploadFlag, so it keeps the LMessage
     * default.
     */
    public static LMessage createEssayMsg(long touid, SGMediaObject.ArticlePacket packet) {
        LMessage message = createBasicLMessage(touid, "");
        message.mediaFlag = true;
        message.mediaConstructor = SGMediaObject.ArticlePacket.constructor;
        message.mediaAttribute = packet.toJSONString();
        return message;
    }

    public static LMessage createGameMsg(long touid, SGMediaObject.GamePacket packet) {
        LMessage message = createBasicLMessage(touid, "");
        message.mediaFlag = true;
        message.mediaConstructor = SGMediaObject.GamePacket.constructor;
        message.mediaAttribute = packet.toJSONString();
        return message;
    }

    public static LMessage createGiftMsg(long touid, SGMediaObject.PackPacket packPacket) {
        LMessage message = createBasicLMessage(touid, "");
        message.mediaFlag = true;
        message.mediaConstructor = SGMediaObject.PackPacket.constructor;
        message.mediaAttribute = packPacket.toJSONString();
        return message;
    }

    /**
     * 创建图片消息文件
     *
     * @param touid        接收者id
     * @param ImgFilePath  图片文件路径
     * @param isShareImage 是否是分享图片
     */
    public static LMessage createImageMsg(long touid, String ImgFilePath, boolean isShareImage) {
        LMessage lmessage = createBasicLMessage(touid, "");
        // The constructor comes from image.getConstructor() rather than a fixed class, because
        // createSGMediaImage may return a ShareImage or a GifImage instead of a plain Image.
        SGMediaObject.Image image = createSGMediaImage(ImgFilePath, isShareImage);
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = image.getConstructor();
        lmessage.mediaAttribute = image.toJSONString();
        /**设置下载路径*/
        lmessage.filePath = ImgFilePath;
        return lmessage;
    }

    /**
     * 创建语音媒体消息
     */
    public static LMessage createAudioMsg(long touid, SGMediaObject.Audio audio) {
        audio.encryptKey = IsaacCipher.KeyBuilder.getKey();
        LMessage lmessage = createBasicLMessage(touid, "");
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = SGMediaObject.Audio.constructor;
        lmessage.mediaAttribute = audio.toJSONString();
        /**设置下载存储路径*/
        lmessage.filePath = SGFileLoader.getInstance().getMediaFilePath(touid, 2, audio.audioObjectKey);
        return lmessage;
    }

    public static LMessage createFileMsg(long touid, SGMediaObject.File file) {
        LMessage lmessage = createBasicLMessage(touid, "");
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = SGMediaObject.File.constructor;
        lmessage.filePath = file.fileKey;

        // Keeps only the text after the last dot and lowercases it, so ".Tar.GZ" becomes "gz". A
        // value with no dot is kept as given, and a null or empty one skips this step.
        if (!TextUtils.isEmpty(file.extension) && file.extension.contains(".")) {
            file.extension = file.extension.substring(file.extension.lastIndexOf(".") + 1).toLowerCase();
        }
        file.fileKey = AliyunManager.getInstance().generateObjectKey() + "." + file.extension;
        lmessage.mediaAttribute = file.toJSONString();
        return lmessage;
    }

    public static LMessage createVideoMsg(long touid, String videoFilePath, String during) {
        // The video and its thumbnail get two separate object keys. The extension is always
        // ".mp4", and the duration is stored as the string it was given.
        String key = AliyunManager.getInstance().generateObjectKey();
        String thumbnailkey = AliyunManager.getInstance().generateObjectKey();

        SGMediaObject.Video video = new SGMediaObject.Video();
        video.videoObjectKey = key;
        video.thumbnailObjectKey = thumbnailkey;
        video.during = during;
        video.extension = ".mp4";
        video.encryptKey = IsaacCipher.KeyBuilder.getKey();

        LMessage lmessage = createBasicLMessage(touid, "");
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = SGMediaObject.Video.constructor;
        lmessage.mediaAttribute = video.toJSONString();
        /**设置下载存储路径*/
        lmessage.filePath = videoFilePath;
        return lmessage;
    }

    public static LMessage createLinkMsg(long touid, SGMediaObject.Link linkMsg) {
        LMessage lmessage = createBasicLMessage(touid, "");
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = SGMediaObject.Link.constructor;
        lmessage.mediaAttribute = linkMsg.toJSONString();
        return lmessage;
    }

    public static LMessage createGroupInviteMsg(long touid, SGMediaObject.GroupInvitation groupInvitation) {
        LMessage lmessage = createBasicLMessage(touid, "");
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = SGMediaObject.GroupInvitation.constructor;
        lmessage.mediaAttribute = groupInvitation.toJSONString();
        return lmessage;
    }

    public static LMessage createLocationMsg(long touid, String uri, SGMediaObject.Location location) {
        LMessage lmessage = createBasicLMessage(touid, "");
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = SGMediaObject.Location.constructor;
        lmessage.mediaAttribute = location.toJSONString();
        /**设置下载存储路径*/
        lmessage.filePath = uri;
        return lmessage;
    }

    public static LMessage createContactMsg(long touid, SGMediaObject.Contact contact) {
        LMessage lmessage = createBasicLMessage(touid, "");
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = SGMediaObject.Contact.constructor;
        lmessage.mediaAttribute = contact.toJSONString();
        return lmessage;
    }

    public static LMessage createVoiceChatMessage(long uin, boolean isInvite, String text, int stringId) {
        LMessage lmessage = createBasicLMessage(uin, "");
        // msgId is set to the fresh localId, because no server id exists for this locally built
        // record.
        lmessage.msgId = lmessage.localId;
        // An invite swaps direction: the message is recorded as incoming from uin and addressed to
        // the current user.
        if (isInvite) {
            lmessage.isOut = false;
            lmessage.srcUin = uin;
            lmessage.destUin = UserConfigCenter.getInstance().getClientUserUin();
        }

        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(uin);
        // Example: a dialog burn time of 30 with the server clock at 5000 gives msgReadingTime
        // 5030. The same sum is used whatever units these values hold.
        if (dialog != null && dialog.burnAfterReadingFlag) {
            lmessage.burnAfterReadingTime = dialog.burnAfterReadingTime;
            lmessage.msgReadingTime = lmessage.burnAfterReadingTime + NettyEndpoint.getInstance().getCurServerTimeMillis();
        }

        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        // Sets send and receive state to 1, overriding the 3 that createBasicLMessage set.
        lmessage.sendState = 1;
        lmessage.receiveState = 1;
        lmessage.mediaConstructor = SGMediaObject.VoiceChat.constructor;
        SGMediaObject.VoiceChat voiceChat = new SGMediaObject.VoiceChat();
        voiceChat.text = text;
        voiceChat.stringId = stringId;
        lmessage.mediaAttribute = voiceChat.toJSONString();
        return lmessage;
    }

    public static LMessage createSDKShareInviteMsg(long uin, SGMediaObject.AppInvitation invitation) {
        LMessage message = createBasicLMessage(uin, "");
        message.mediaFlag = true;
        message.uploadFlag = true;
        message.mediaConstructor = SGMediaObject.AppInvitation.constructor;
        message.mediaAttribute = invitation.toJSONString();
        return message;
    }

    public static LMessage createSDKShareTextMsg(long uin, SGMediaObject.ShareText text) {
        // The shared text is stored both as the post content and inside the JSON attribute.
        LMessage message = createBasicLMessage(uin, text.text);
        message.mediaFlag = true;
        message.uploadFlag = true;
        message.mediaConstructor = text.getConstructor();
        message.mediaAttribute = text.toJSONString();
        return message;
    }

    public static LMessage createSDKShareLinkMsg(long uin, SGMediaObject.ShareLink link) {
        LMessage message = createBasicLMessage(uin, "");
        message.mediaFlag = true;
        message.uploadFlag = true;
        message.mediaConstructor = SGMediaObject.ShareLink.constructor;
        message.mediaAttribute = link.toJSONString();
        return message;
    }

    public static LMessage createChatRecordMsg(long touid, SGMediaObject.ChatRecord record) {
        LMessage lmessage = createBasicLMessage(touid, "");
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = SGMediaObject.ChatRecord.constructor;
        lmessage.mediaAttribute = record.toJSONString();
        // Unlike the other builders, this one also keeps the live record object on the message,
        // not just its JSON form.
        lmessage.mediaObject = record;
        return lmessage;
    }

    public static ReferenceDialogMessage transformMessage(LMessage lmessage) {
        // Copies only ids, names, content, media fields and send time; localId, dialogId and
        // states are not carried over. A user that getUser cannot find leaves its name as an empty
        // string.
        ReferenceDialogMessage message = new ReferenceDialogMessage();

        message.msgId = lmessage.msgId;
        message.srcUin = lmessage.srcUin;
        SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(lmessage.srcUin);
        message.srcName = user == null ? "" : user.name;
        message.destUin = lmessage.destUin;
        user = DistributionCenter.getInstance().getUser(lmessage.destUin);
        message.destName = user != null ? user.name : "";
        message.msgPreContent = lmessage.msgPreContent;
        message.msgPostContent = lmessage.msgPostContent;
        message.mediaFlag = lmessage.mediaFlag;
        message.mediaConstructor = lmessage.mediaConstructor;
        message.mediaAttribute = lmessage.mediaAttribute;
        message.msgSendTime = lmessage.msgSendTime;

        return message;
    }

    /**
     * 创建sg图片消息
     *
     * @param ImgFilePath  图片文件路径
     * @param isShareImage 是否是分享图片
     */
    private static SGMediaObject.Image createSGMediaImage(String ImgFilePath, boolean isShareImage) {
        // Picks one of three cases. A share image gets a ShareImage with a thumbnail key. A
        // non-gif file gets a plain Image with a thumbnail key. A gif gets a GifImage with an
        // empty thumbnail key and its extension forced to ".gif".
        String thumbnailkey;
        String originalkey = AliyunManager.getInstance().generateObjectKey();
        String extension = SGFileLoader.getInstance().getExtensionFromPath(ImgFilePath);
        SGMediaObject.Image image;
        if (isShareImage) {
            thumbnailkey = AliyunManager.getInstance().generateObjectKey();
            image = new SGMediaObject.ShareImage();
        } else {
            // The file type is checked only when isShareImage is false, so a shared gif is still
            // built as a ShareImage with a thumbnail key.
            String mimeType = BitmapUtils.getImageFileType(ImgFilePath, null);
            if (!mimeType.equals("gif")) {
                thumbnailkey = AliyunManager.getInstance().generateObjectKey();
                image = new SGMediaObject.Image();
            } else {
                thumbnailkey = "";
                image = new SGMediaObject.GifImage();
                extension = ".gif";
            }
        }
        image.thumbnailObjectKey = thumbnailkey;
        image.originalObjectKey = originalkey;
        image.extension = extension;
        // inJustDecodeBounds makes decodeFile read only the image size without allocating pixels.
        // If the file cannot be decoded, width and height become -1.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ImgFilePath, opt);
        image.width = opt.outWidth;
        image.height = opt.outHeight;

        // Every image gets its own fresh encrypt key, stored in the serialized attribute.
        image.encryptKey = IsaacCipher.KeyBuilder.getKey();
        return image;
    }

    public static LMessage createUnreadMessage(long dialogId, SGLocalRPC.UnreadMsgNotification unreadMsgNotification) {
        // Local notice rows like this one do not go through createBasicLMessage. destUin holds the
        // dialog id, and fixed localIds are used as msgId: 5 here, 1 for encrypt notices and 2 for
        // burn-toggle notices. The notification is serialized with fastjson, and no send time is
        // set.
        LMessage lMessage = new LMessage();
        lMessage.senderCategory = 8;
        lMessage.mediaFlag = true;
        lMessage.mediaConstructor = SGLocalRPC.UnreadMsgNotification.constructor;
        lMessage.mediaAttribute = JSON.toJSONString(unreadMsgNotification);
        lMessage.destUin = dialogId;//此处填充dialogId
        lMessage.localId = 5L;
        lMessage.msgId = lMessage.localId;
        lMessage.dialogId = dialogId;
        return lMessage;
    }

    /**
     * Sets no mediaAttribute; the notice is described by its constructor alone.
     */
    public static LMessage createEncryptMessage(long dialogId) {
        LMessage lMessage = new LMessage();
        lMessage.senderCategory = 1;
        lMessage.mediaFlag = true;
        lMessage.mediaConstructor = SGLocalRPC.EncryptNotification.constructor;
        lMessage.destUin = dialogId;    //此处填充dialogId
        lMessage.localId = 1L;
        lMessage.msgId = lMessage.localId;
        lMessage.dialogId = dialogId;
        return lMessage;
    }

    public static LMessage createBurnAfterReadToggleMessage(long dialogId) {
        LMessage lMessage = new LMessage();
        lMessage.senderCategory = 1;
        lMessage.mediaFlag = true;
        lMessage.mediaConstructor = SGLocalRPC.BurnAfterReadingToggleNotification.constructor;
        lMessage.destUin = dialogId;    //此处填充dialogId
        lMessage.localId = 2L;
        lMessage.msgId = lMessage.localId;
        // Unlike the unread and encrypt notices, this one is stamped with the current time.
        lMessage.msgSendTime = System.currentTimeMillis();
        lMessage.dialogId = dialogId;
        return lMessage;
    }

    public static LMessage createSendFailMessage(long dialogId) {
        LMessage lMessage = new LMessage();
        lMessage.senderCategory = 1;
        lMessage.mediaFlag = true;
        lMessage.mediaConstructor = SGLocalRPC.SendFailTipsNotification.constructor;
        lMessage.destUin = dialogId;    //此处填充dialogId
        lMessage.msgSendTime = System.currentTimeMillis();
        // Unlike the fixed-id notices, send-fail and new-friend notices get a generated localId,
        // and msgId is copied from it.
        lMessage.initDialogIdAndLocalId();
        lMessage.msgId = lMessage.localId;
        // Assigned after initDialogIdAndLocalId, so the given dialog id replaces whatever value
        // that call set.
        lMessage.dialogId = dialogId;
        return lMessage;
    }

    public static LMessage createBecomeFriendMessage(long dialogId) {
        LMessage lMessage = new LMessage();
        lMessage.senderCategory = 1;
        lMessage.mediaFlag = true;
        lMessage.mediaConstructor = SGLocalRPC.NewFriendTips.constructor;
        lMessage.destUin = dialogId;    //此处填充dialogId
        lMessage.msgSendTime = System.currentTimeMillis();
        lMessage.initDialogIdAndLocalId();
        lMessage.msgId = lMessage.localId;
        lMessage.dialogId = dialogId;
        return lMessage;
    }

    /**
     * 把系统消息转化为text消息
     *
     * @param from 系统消息
     */
    public static LMessage createTextMsgBySystemTextMsg(LMessage from) {
        // getSystemTextContent runs on the copy after mediaFlag is cleared but before the
        // attribute and constructor are emptied, so it can still read the original system payload.
        // A constructor of 0 afterwards marks the row as plain text.
        LMessage textMessage = new LMessage();
        textMessage.copy(from);
        textMessage.mediaFlag = false;
        textMessage.msgPostContent = ChatUtils.getSystemTextContent(textMessage);
        textMessage.mediaAttribute = "";
        textMessage.mediaConstructor = 0;
        return textMessage;
    }

    /**
     * 创建gif
     */
    public static SGMediaObject.ThirdImg createThirdImg(GifImgBean item) {
        // Copies the URLs, size and dimensions from the gif bean. The extension is always ".gif",
        // and no object key or encrypt key is created.
        SGMediaObject.ThirdImg thirdImg = new SGMediaObject.ThirdImg();
        thirdImg.fixedUrl = item.fixedUrl;
        thirdImg.url = item.url;
        thirdImg.extension = ".gif";
        thirdImg.height = item.height;
        thirdImg.width = item.width;
        thirdImg.size = item.size;
        return thirdImg;
    }

    public static LMessage createThirdImgMsg(long touid, GifImgBean gifImgBean) {
        SGMediaObject.ThirdImg obj = createThirdImg(gifImgBean);
        // Delegates to the overload below, so both paths build the message the same way.
        return createThirdImgMsg(touid, obj);
    }

    public static LMessage createThirdImgMsg(long touid, SGMediaObject.ThirdImg obj) {
        LMessage lmessage = createBasicLMessage(touid, "");
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = obj.getConstructor();
        lmessage.mediaAttribute = obj.toJSONString();
        // filePath holds the fixed URL rather than a local file path.
        lmessage.filePath = obj.fixedUrl;
        return lmessage;
    }

    public static LMessage transformFromChatMsgItem(long dialogId, SGMediaObject.ChatMsgItem record) {
        // localId reuses the record's msgId. mediaFlag is derived from the constructor, with 0
        // meaning plain text. Direction and state fields are not set, because createBasicLMessage
        // is not used here.
        LMessage msg = new LMessage();
        msg.msgId = record.msgId;
        msg.localId = record.msgId;
        msg.dialogId = dialogId;
        msg.srcUin = record.srcId;
        msg.destUin = record.destId;
        msg.mediaConstructor = record.mediaConstructor;
        msg.mediaAttribute = record.mediaAttribute;
        msg.msgPreContent = record.msgPreContent;
        msg.msgPostContent = record.msgPostContent;
        msg.msgSendTime = record.msgSendTime;
        msg.mediaFlag = record.mediaConstructor != 0;
        return msg;
    }

    public static LMessage transCollection(long destUin, Collection collection) {
        // Starts from a fresh outgoing message and then replaces its media fields and text with
        // the collection's. Marking it isFromCollection tells it apart from newly composed
        // content; uploadFlag is left at its default.
        LMessage lMessage = createBasicLMessage(destUin, "");
        lMessage.mediaFlag = collection.mediaFlag;
        lMessage.mediaConstructor = collection.mediaConstructor;
        lMessage.mediaAttribute = collection.mediaAttribute;
        lMessage.msgPostContent = collection.msgContent;
        lMessage.isFromCollection = true;
        return  lMessage;
    }

    public static LMessage createGroupGoodsMsg(long touid, SGMediaObject.SGStoreGoods goods) {
        // Follows the same pattern as the other upload-flagged media builders, with the goods
        // serialized into mediaAttribute.
        LMessage lmessage = createBasicLMessage(touid, "");
        lmessage.mediaFlag = true;
        lmessage.uploadFlag = true;
        lmessage.mediaConstructor = SGMediaObject.SGStoreGoods.constructor;
        lmessage.mediaAttribute = goods.toJSONString();
        return lmessage;
    }

}
