/*
 * Static helpers for the chat screens. They map a stored message's media constructor to a display
 * type and then to a short preview label, and they fit received images into bubble size limits
 * derived from the screen. They also encrypt and decrypt database text with a per-dialog key built
 * from a persisted random UUID, and they turn URLs into intents. Message-list code usually calls
 * getMessageDisplayType first, and getLastMsgContent and getMediaMsgTypeText reuse that type to
 * choose the preview text. The only shared state is the screen-based size limits, computed once at
 * class initialization from SGApplication.applicationContext, and the DB key seed kept in
 * preferences.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URLDecoder;
import java.util.UUID;
import java.util.regex.Pattern;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.TemplateId;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

public class ChatUtils {
    private static final String TAG = ChatUtils.class.getSimpleName();

    /**
     * Bubble size limits in pixels, computed once when the class is first initialized and never
     * recomputed. For example, on a 1080x1920 screen MAX_LARGE is 384, MAX_SMALL is 280, MIN_LARGE
     * is 268 and MIN_SMALL is 216, because each cast truncates.
     */
    private static final int MAX_LARGE = (int) (CommonUtil.getScreenHeight(SGApplication.applicationContext) * 0.20);
    private static final int MAX_SMALL = (int) (CommonUtil.getScreenWidth(SGApplication.applicationContext) * 0.26);

    private static final int MIN_LARGE = (int) (CommonUtil.getScreenHeight(SGApplication.applicationContext) * 0.14);
    private static final int MIN_SMALL = (int) (CommonUtil.getScreenWidth(SGApplication.applicationContext) * 0.2);

    /**
     * 是否为群聊
     */
    public static boolean isGroupChat(long dialogId) {
        // A dialog id counts as a group only when it is strictly greater than MIN_GROUP_UIN; an id
        // equal to it is treated as a private chat.
        return dialogId > DistributionCenter.MIN_GROUP_UIN;
    }

    /**
     * 获取系统消息文本type=10000
     */
    public static String getSystemTextContent(LMessage message){
        // Stays empty when the notification deserializes to null or to a subclass not listed
        // below, because instanceof is false for null.
        String text="";
        XLNotificationObject notificationObject = XLNotificationStore.Instance().SGdeserialize(message.mediaConstructor, message.msgPreContent);
        if (notificationObject instanceof XLNotificationObject.WelcomeNotification) {
            XLNotificationObject.WelcomeNotification welcomeNotification = (XLNotificationObject.WelcomeNotification) notificationObject;
            text = TemplateId.getTemplateMessage(welcomeNotification.templateId, null);
        } else
        if (notificationObject instanceof XLNotificationObject.InstructionNotification) {
            XLNotificationObject.InstructionNotification instructionNotification = (XLNotificationObject.InstructionNotification) notificationObject;
            text = TemplateId.getTemplateMessage(instructionNotification.templateId, null);
        } else //加好友
        if (notificationObject instanceof XLNotificationObject.AddFriendNotification) {
            XLNotificationObject.AddFriendNotification addFriendNotification = (XLNotificationObject.AddFriendNotification) notificationObject;
            text = TemplateId.getTemplateMessage(addFriendNotification.templateId, addFriendNotification.params);
        } else //关闭通话时静音
        if (notificationObject instanceof XLNotificationObject.CloseAudioCallMuteNotification) {
            XLNotificationObject.CloseAudioCallMuteNotification closeAudioCallMuteNotification = (XLNotificationObject.CloseAudioCallMuteNotification) notificationObject;
            text = TemplateId.getTemplateMessage(closeAudioCallMuteNotification.templateId, null);
        } else //有手机号不能注册的用户
        if (notificationObject instanceof XLNotificationObject.ThoseUserWithUnregisteredMobileNotification) {
            XLNotificationObject.ThoseUserWithUnregisteredMobileNotification thoseUserWithUnregisteredMobileNotification = (XLNotificationObject.ThoseUserWithUnregisteredMobileNotification) notificationObject;
            text = TemplateId.getTemplateMessage(thoseUserWithUnregisteredMobileNotification.templateId, thoseUserWithUnregisteredMobileNotification.params);
        } else //设备登陆事件
        if (notificationObject instanceof XLNotificationObject.ChangeDeviceLoginNotification) {
            XLNotificationObject.ChangeDeviceLoginNotification changeDeviceLoginNotificatin = (XLNotificationObject.ChangeDeviceLoginNotification) notificationObject;
            text = TemplateId.getTemplateMessage(changeDeviceLoginNotificatin.templateId, changeDeviceLoginNotificatin.params);
        } else //群封冻
        if (notificationObject instanceof XLNotificationObject.GroupFrozenNotification) {
            XLNotificationObject.GroupFrozenNotification groupFrozenTipsNotification = (XLNotificationObject.GroupFrozenNotification) notificationObject;
            text = TemplateId.getTemplateMessage(groupFrozenTipsNotification.templateId, groupFrozenTipsNotification.params);
        } else if (notificationObject instanceof XLNotificationObject.SystemTemplateTwoNotification) {
            XLNotificationObject.SystemTemplateTwoNotification systemTemplateTwoNotification = (XLNotificationObject.SystemTemplateTwoNotification) notificationObject;
            // Unlike the other branches, this one uses the notification's literal content rather
            // than a template, and it appends the URL on its own line only when urlFlag is set.
            text = systemTemplateTwoNotification.content;
            if (systemTemplateTwoNotification.urlFlag) {
                text += "\n" + systemTemplateTwoNotification.url;
            }
        }
        return text;
    }

    /**
     * 获取最后一条消息的内容
     */
    public static CharSequence getLastMsgContent(LDialog dialog) {
        CharSequence content = null;

        // Burn-after-reading dialogs never reveal their content; for example, a 90000 ms timer
        // gives the bracketed burn label followed by the one-minute text, and a zero or negative
        // timer gives the label alone.
        if (dialog.burnAfterReadingFlag) {
            String burnAfterReadTime ="";
            if(dialog.burnAfterReadingTime > 0){
                burnAfterReadTime = ChatUtils.getBurnAfterReadTimesText(SGApplication.applicationContext,dialog.burnAfterReadingTime);
            }
            return "[" + LocaleController.getString("BurnAfterReading", R.string.BurnAfterReading)+burnAfterReadTime + "]";
        }

        int type = ChatUtils.getMessageDisplayType(dialog.topMessageMediaConstructor);
        if (type == Consts.MsgType.NOTIFICATION) {
            String msgPreContent = dialog.topMessagePreContent;
            int mediaConstructor = dialog.topMessageMediaConstructor;
            XLNotificationObject notificationObject = XLNotificationStore.Instance().SGdeserialize(mediaConstructor, msgPreContent);
            // A top message whose notification cannot be deserialized gets an empty preview rather
            // than null.
            if (notificationObject == null) {
                return "";
            }
            content = notificationObject.getText();
        } else if (type == Consts.MsgType.LOCAL_NOTIFICATION_SEND_FAIL_TIPS) {
            // Group dialogs get no send-fail preview, so content stays null for them.
            if (!dialog.groupFlag) {
                content = LocaleController.getString("SendFailTipsPrivate", R.string.SendFailTipsPrivate);
            }
        } else if (type == Consts.MsgType.LOCAL_NOTIFICATION_NEW_FRIEND_TIPS) { //新朋友显示
            content = String.format(LocaleController.getString("YouCanChatWithSomeoneTips", R.string.YouCanChatWithSomeoneTips), dialog.dialogTitle);
        } else {
            // Text the dialog already holds as post content takes priority; the media label is
            // used only when that is empty and the top message is a media message, otherwise the
            // result is null.
            if (!TextUtils.isEmpty(dialog.topMessagePostContent)) {
                content = dialog.topMessagePostContent;
            } else if (dialog.topMessageMediaFlag) {
                content = getMediaMsgTypeText(type, dialog.topMessageMediaConstructor, dialog.topMessagePreContent);
            }
        }
        return content;
    }

    public static boolean isSpecialMessage(long msgId){
        // Only these four ids count as special; every other id, including 4, returns false.
        return msgId == 1L ||
                msgId == 2L ||
                msgId == 3L ||
                msgId == 5L;
    }


    /**
     * Landscape limits use the height-based values for the long side and the width-based values
     * for the short side; the Y set below swaps them for portrait images, so both orientations
     * share the same four numbers.
     */
    private static final int X_MAX_WIDTH = MAX_LARGE;
    private static final int X_MAX_HEIGHT = MAX_SMALL;
    private static final int X_MIN_WIDTH = MIN_LARGE;
    private static final int X_MIN_HEIGHT = MIN_SMALL;

    private static final int Y_MAX_WIDTH = X_MAX_HEIGHT;
    private static final int Y_MAX_HEIGHT = X_MAX_WIDTH;
    private static final int Y_MIN_WIDTH = X_MIN_HEIGHT;
    private static final int Y_MIN_HEIGHT = X_MIN_WIDTH;

    /**
     * Mutable width and height pair in pixels, returned by the size helpers and filled in directly
     * by them.
     */
    public static class ImageSize {
        public int width;
        public int height;
    }

    //获取原始图片的大小
    public static ImageSize getOriginalImageSize(String imageFilePath) {
        // With inJustDecodeBounds set, BitmapFactory reads only the header and fills outWidth and
        // outHeight without allocating pixels, so large images can be measured cheaply.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, opt);
        ImageSize image = new ImageSize();
        image.width = opt.outWidth;
        image.height = opt.outHeight;
        return image;
    }

    //规范在接受图片窗口需要显示的图片尺寸
    public static ImageSize getWidgetImageSize(String imageFilePath) {
        ImageSize imageSize = getOriginalImageSize(imageFilePath);
        float width = imageSize.width;
        float height = imageSize.height;
        return getWidgetImageSize(width, height);
    }

    /**
     * Clamps the long side into its min and max range first and scales the short side in
     * proportion. It then clamps the short side, which can override the long side again. Example
     * with the 1080x1920 limits: a 1000x500 image gets width 384 and height 192. Since 192 is
     * below the minimum height of 216, the height becomes 216, and the recomputed width of 432 is
     * capped back to 384, giving 384x216, so the aspect ratio is not kept when both limits bind.
     */
    public static ImageSize getWidgetImageSize(float width, float height) {
        ImageSize returnSize = new ImageSize();

        // Square images have width equal to height, so they fall through to the portrait branch.
        if (width > height) {
            if (width > X_MAX_WIDTH) {  //最大边在范围之外
                returnSize.width = X_MAX_WIDTH;
                returnSize.height = (int) (X_MAX_WIDTH * height / width);
            } else if (width < X_MIN_WIDTH) {
                returnSize.width = X_MIN_WIDTH;
                returnSize.height = (int) (X_MIN_WIDTH * height / width);
            } else {    //最大边在范围之内
                returnSize.width = (int) width;
                returnSize.height = (int) height;
            }
            // The short side is fixed here after the long side was chosen. The width is recomputed
            // from the original ratio and then capped, so a very wide image ends at the maximum
            // width and the minimum height.
            if (returnSize.height < X_MIN_HEIGHT) {  //最小边在范围之外
                returnSize.height = X_MIN_HEIGHT;
                int tempWidth = (int) (X_MIN_HEIGHT * width / height);
                if (tempWidth > X_MAX_WIDTH) {
                    returnSize.width = X_MAX_WIDTH;
                } else {
                    returnSize.width = tempWidth;
                }
            } else if (returnSize.height > X_MAX_HEIGHT) {  //最小边在范围之外
                returnSize.height = X_MAX_HEIGHT;
                int tempWidth = (int) (X_MAX_HEIGHT * width / height);
                if (tempWidth < X_MIN_WIDTH) {
                    returnSize.width = X_MIN_WIDTH;
                } else {
                    returnSize.width = tempWidth;
                }
            }
        } else {
            // Mirror of the landscape logic with the roles of width and height exchanged, using
            // the Y limits.
            if (height > Y_MAX_HEIGHT) {  //最大边在范围之外
                returnSize.height = Y_MAX_HEIGHT;
                returnSize.width = (int) (Y_MAX_HEIGHT * width / height);
            } else if (height < Y_MIN_HEIGHT) {
                returnSize.height = Y_MIN_HEIGHT;
                returnSize.width = (int) (Y_MIN_HEIGHT * width / height);
            } else {    //最大边在范围之内
                returnSize.width = (int) width;
                returnSize.height = (int) height;
            }
            if (returnSize.width < Y_MIN_WIDTH) {  //最小边在范围之外
                returnSize.width = Y_MIN_WIDTH;
                int tempHeight = (int) (Y_MIN_WIDTH * height / width);
                if (tempHeight > Y_MAX_HEIGHT) {
                    returnSize.height = Y_MAX_HEIGHT;
                } else {
                    returnSize.height = tempHeight;
                }
            } else if (returnSize.width > Y_MAX_WIDTH) {  //最小边在范围之外
                returnSize.width = Y_MAX_WIDTH;
                int tempHeight = (int) (Y_MAX_WIDTH * height / width);
                if (tempHeight < Y_MIN_HEIGHT) {
                    returnSize.height = Y_MIN_HEIGHT;
                } else {
                    returnSize.height = tempHeight;
                }
            }

        }
        return returnSize;
    }

    //获取消息展示类型
    public static int getMessageDisplayType(LMessage lMessage) {
        int type;
        // Messages with senderCategory 1 are resolved as notifications. The deserialized object is
        // cached in mediaObject so later rendering does not deserialize it again, and its own
        // display type replaces the generic NOTIFICATION type.
        if (lMessage.senderCategory == 1) {
            type = ChatUtils.getMessageDisplayType(lMessage.mediaConstructor);
            if (type == Consts.MsgType.NOTIFICATION) {
                XLNotificationObject notificationObject =  ChatUtils.convertMessageToNotification(lMessage);
                if (notificationObject == null) {
                    // Early returns of Integer.MAX_VALUE skip the assignment to displayType below,
                    // so the field keeps its previous value for undecodable or decrypt-failed
                    // messages.
                    return Integer.MAX_VALUE;
                }
                type = notificationObject.getDisplayType();
                lMessage.mediaObject = notificationObject;
            }
        } else {
            if (lMessage.decryptFailFlag) {
                return Integer.MAX_VALUE;
            }
            if (lMessage.mediaFlag) {
                type = ChatUtils.getMessageDisplayType(lMessage.mediaConstructor);
            } else {
                int result = Consts.MsgType.TEXT;
                // A non-media message that quotes another message takes the quoted message's media
                // type as its base, so the offset below is added to that type rather than to TEXT.
                if (lMessage.referenceMsg != null) {
                    result = ChatUtils.getMessageDisplayType(lMessage.referenceMsg.mediaConstructor);
                }
                if (result == Integer.MAX_VALUE) {
                    return result;
                }

                // The base type is shifted by message category: 1 adds 0, 3 adds 1 and 2 adds 2,
                // and any other category leaves it unchanged. For example, a plain text message
                // with category 2 yields TEXT + 2.
                if (lMessage.msgCategory == 1) {
                    result += 0;
                } else if (lMessage.msgCategory == 3) {
                    result += 1;
                } else if (lMessage.msgCategory == 2) {
                    result += 2;
                }
                type = result;
            }
        }
        lMessage.displayType = type;
        return lMessage.displayType;
    }

    /**
     * May return null when the store cannot deserialize the constructor and content; callers above
     * check for that.
     */
    public static XLNotificationObject convertMessageToNotification(LMessage lMessage) {
        return XLNotificationStore.Instance().SGdeserialize(lMessage.mediaConstructor, lMessage.msgPreContent);
    }

    /**
     * Zero means a plain text message with no media object. Every other constructor is compared in
     * order, and anything unmatched yields Integer.MAX_VALUE as the invalid type.
     */
    public static int getMessageDisplayType(int mediaConstructor) {
        int msgType;
        if (mediaConstructor == 0) {
            msgType = Consts.MsgType.TEXT; //文本
        } else if (mediaConstructor == SGMediaObject.ArticlePacket.constructor) {
            msgType = Consts.MsgType.ESSAY;
        } else if (mediaConstructor == SGMediaObject.GamePacket.constructor) {
            msgType = 20001;
        } else if (mediaConstructor == SGMediaObject.PackPacket.constructor) {
            msgType = 20002;
        } else if (mediaConstructor == SGMediaObject.ShareText.constructor) {
            msgType = Consts.MsgType.TEXT_SHARE;
        } else if (mediaConstructor == SGMediaObject.Image.constructor ||
                mediaConstructor == SGMediaObject.GifImage.constructor ||
                mediaConstructor == SGMediaObject.ShareImage.constructor) {   //图片
            msgType = Consts.MsgType.IMAGE;
        } else if (mediaConstructor == SGMediaObject.Location.constructor) {
            msgType = Consts.MsgType.LOCATION;
        } else if (mediaConstructor == SGMediaObject.Video.constructor) {
            msgType = Consts.MsgType.VIDEO;
        } else if (mediaConstructor == SGMediaObject.Audio.constructor) {
            msgType = Consts.MsgType.AUDIO;
        } else if (mediaConstructor == SGMediaObject.Contact.constructor) {
            msgType = Consts.MsgType.CONTACT;
        } else if (mediaConstructor == SGMediaObject.Link.constructor) {
            msgType = Consts.MsgType.LINK;
        } else if (mediaConstructor == SGMediaObject.GroupInvitation.constructor) {
            msgType = Consts.MsgType.GROUP_INVITATION;
        } else if (mediaConstructor == SGMediaObject.VoiceChat.constructor) {
            msgType = Consts.MsgType.VOICE_CHAT;
        } else if (mediaConstructor == SGMediaObject.VideoChat.constructor) {
            msgType = Consts.MsgType.VIDEO_CHAT;
        } else if (mediaConstructor == SGMediaObject.ShareLink.constructor) {
            msgType = Consts.MsgType.SHARE_LINK;
        } else if (mediaConstructor == SGMediaObject.File.constructor) {
            msgType = Consts.MsgType.FILE;
        } else if (mediaConstructor == SGMediaObject.AppInvitation.constructor) {
            msgType = Consts.MsgType.APP_INVITATION;
        } else if (mediaConstructor == SGMediaObject.ChatRecord.constructor) {
            msgType = Consts.MsgType.CHAT_RECORD;
        } else if (mediaConstructor == SGMediaObject.ThirdImg.constructor) {
            msgType = Consts.MsgType.THIRD_IMAGE;
        } else if (mediaConstructor == SGLocalRPC.NewFriendTips.constructor) {
            msgType = Consts.MsgType.LOCAL_NOTIFICATION_NEW_FRIEND_TIPS;
        } else if (mediaConstructor == SGLocalRPC.UnreadMsgNotification.constructor) {
            msgType = Consts.MsgType.LOCAL_NOTIFICATION_UNREAD_MSG;
        } else if (mediaConstructor == SGLocalRPC.EncryptNotification.constructor) {
            msgType = Consts.MsgType.LOCAL_NOTIFICATION_ENCRYPT_MSG;
        } else if (mediaConstructor == SGLocalRPC.SendFailTipsNotification.constructor) {
            msgType = Consts.MsgType.LOCAL_NOTIFICATION_SEND_FAIL_TIPS;
        } else if (XLNotificationStore.Instance().contain(mediaConstructor)) {
            msgType = Consts.MsgType.NOTIFICATION;
        } else if (mediaConstructor == SGMediaObject.SGStoreGoods.constructor) {
            msgType = Consts.MsgType.STORE_GOODS;
        }  else {
            msgType = Integer.MAX_VALUE;   //无效类型
        }
        return msgType;
    }

    /**
     * Builds the bracketed preview label for a media type and returns an empty string for types it
     * does not list. GIF and ordinary images share IMAGE and are told apart here by constructor,
     * while SHARE_LINK reuses the link label and THIRD_IMAGE reuses the GIF label.
     */
    public static String getMediaMsgTypeText(int msgType, int mediaConstructor, String msgContent) {
        String content = "";
        // Integer.MAX_VALUE is the invalid-type sentinel produced by getMessageDisplayType.
        if (msgType == Integer.MAX_VALUE) {
            content = LocaleController.getString("UnknownTypeMsg", R.string.UnknownTypeMsg);
        }  else if (msgType ==  Consts.MsgType.IMAGE) {
            if (mediaConstructor == SGMediaObject.GifImage.constructor) {
                content = "[" + LocaleController.getString("GifImage", R.string.GifImage) + "]";
            } else {
                content = "[" + LocaleController.getString("Photo", R.string.Photo) + "]";
            }
        } else if (msgType ==  Consts.MsgType.AUDIO) {
            content = "[" + LocaleController.getString("Audio", R.string.Audio) + "]";
        } else if (msgType ==  Consts.MsgType.CONTACT) {
            content = "[" + LocaleController.getString("ContactCard", R.string.ContactCard) + "]";
        } else if (msgType ==  Consts.MsgType.GROUP_INVITATION) {
            content = "[" + LocaleController.getString("GroupInvitationTitle", R.string.GroupInvitationTitle) + "]";
        } else if (msgType ==  Consts.MsgType.LINK) {
            content = "[" + LocaleController.getString("Link", R.string.Link) + "]";
        } else if (msgType ==  Consts.MsgType.VIDEO) {
            content = "[" + LocaleController.getString("Video", R.string.Video) + "]";
        } else if (msgType ==  Consts.MsgType.LOCATION) {
            content = "[" + LocaleController.getString("Location", R.string.Location) + "]";
        } else if (msgType ==  Consts.MsgType.SHARE_LINK) {
            content = "[" + LocaleController.getString("Link", R.string.Link) + "]";
        } else if (msgType ==  Consts.MsgType.APP_INVITATION) {
            content = "[" + LocaleController.getString("GameInvitation", R.string.AppInvitation) + "]";
        } else if (msgType == Consts.MsgType.FILE) {
            content = "[" + LocaleController.getString("File", R.string.File) + "]";
        } else if (msgType == Consts.MsgType.VOICE_CHAT) {
            content = "[" + LocaleController.getString("VoiceChat", R.string.VoiceChat) + "]";
        } else if (msgType == Consts.MsgType.VIDEO_CHAT) {
            content = "[" + LocaleController.getString("VideoChat", R.string.VideoChat) + "]";
        } else if (msgType == Consts.MsgType.THIRD_IMAGE) {
            content = "[" + LocaleController.getString("GifImage", R.string.GifImage) + "]";
        } else if (msgType == Consts.MsgType.CHAT_RECORD) {
            content = "[" + LocaleController.getString(R.string.chat_record) + "]";
        } else if (msgType == Consts.MsgType.STORE_GOODS) {
            content = "[商品]";
        } else if (msgType == Consts.MsgType.ESSAY) {
            content = "[文章]";
        }else if (msgType == 20001) {
            content = "[游戏]";
        }else if (msgType == 20002) {
            content = "[游戏礼包]";
        }
        return content;
    }

    /**
     * Loads the URL as a circle-cropped image with Glide, showing the given drawable both while
     * loading and when the load fails.
     */
    public static void setAvatarData(ImageView ivIcon, String url, int defaultIcon) {
        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(ivIcon.getContext())
                .load(url)
                .apply(options)
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .into(ivIcon);
    }

    /**
     * Same loading as setAvatarData, but the placeholder and error image are fixed to the group
     * default icon, and the URL is logged at debug level.
     */
    public static void setNewAvatarData(ImageView ivIcon, String url) {
        Log.d(TAG, "setNewAvatarData: "+ url);
        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(ivIcon.getContext())
                .load(url)
                .apply(options)
                .placeholder(R.drawable.icon_group_default)
                .error(R.drawable.icon_group_default)
                .into(ivIcon);
    }

    /**
     * 获取用户uin号加密的串
     */
    public static String getEncryptUin(long userUin) {
        // If encryption throws, the result falls back to the prefix plus the plain uin.
        String result = "sid_" + userUin;
        try {
            String tmpUin = String.valueOf(userUin);
            // The uin string is used both as the plaintext and as the key.
            result = "sid_" + AESCryptor.encryptDBText(tmpUin, tmpUin);
        }  catch (Exception e) {
            LogUtil.e(TAG, "getEncryptUin error=", e);
        }
        return result;
    }

    /**
     * Encrypts with the per-dialog key from getDBAESKey, so text must be decrypted with the same
     * dialog id on the same device and account.
     */
    public static String encryptDBText(final String text, long dialogId) {
        String aesKey = getDBAESKey(dialogId);
        return encryptDBText(text, aesKey);
    }

    public static String encryptDBText(final String text, final String aesKey) {
        String result = text;
        // Null or empty text is normalized to an empty string before encryption, so the stored
        // value is never null.
        if (TextUtils.isEmpty(text)) {
            result = "";
        }
        // Without a key the text is returned unencrypted; decryptDBText mirrors this by returning
        // its input as is.
        if (TextUtils.isEmpty(aesKey)) {
            return result;
        }
        try {
            result = AESCryptor.encryptDBText(result, aesKey);
        } catch (Exception e) {
            LogUtil.d(TAG, "encryptDBText", e);
        }
        return result;
    }

    public static String decryptDBText(final String text, long dialogId) {
        String aesKey = getDBAESKey(dialogId);
        return decryptDBText(text, aesKey);
    }

    public static String decryptDBText(final String text, final String aesKey) {
        // With an empty key the input is assumed to be stored in plain form and is returned
        // unchanged.
        if (TextUtils.isEmpty(aesKey)) {
            return text;
        }
        String result = text;
        try {
            result = AESCryptor.decryptDBText(text, aesKey);
        } catch (Exception e) {
            LogUtil.d(TAG, "encryptDBText", e);
        }
        return result;
    }

    public static String getDBAESKey(long dialogId) {
        // Locking on the class keeps two threads from each generating and persisting a different
        // random seed on first use.
        synchronized (ChatUtils.class) {
            String key = PreferenceUtil.getDBAesKey();
            // The random UUID is generated once and persisted, so every later call reuses it;
            // clearing the preference would make previously encrypted text unreadable.
            if (TextUtils.isEmpty(key)) {
                key = UUID.randomUUID().toString();
                PreferenceUtil.setDBAesKey(key);
            }
            // The key is the client uin, the seed, the device id and the dialog id concatenated
            // without separators; for example uin 1001, seed "u", device "d" and dialog 7 give
            // "1001ud7".
            StringBuilder keyBuilder = new StringBuilder().append(UserConfigCenter.getInstance().getClientUserUin());
            keyBuilder.append(key).append(CommonUtil.getDeviceId(SGApplication.applicationContext)).append(dialogId);
            return keyBuilder.toString();
        }
    }

    public static String readJsonFromEncryptFile(String filePath, String encryptKey) {
        String json = "";
        // An empty key means the file is stored unencrypted and is read directly.
        if (TextUtils.isEmpty(encryptKey)) {
            json = FileUtil.readStringFromFile(filePath);
        } else {
            // Decrypts into a sibling file named with a "_temp" suffix, reads it as text and then
            // deletes it, so the plaintext exists on disk only while it is being read.
            String decryptFilePath = filePath + "_temp";
            IsaacCipher.decrypt(encryptKey, new File(filePath), new File(decryptFilePath));
            json = FileUtil.readStringFromFile(decryptFilePath);
            FileUtil.deleteFile(decryptFilePath);
        }
        return json;
    }

    /**
     * 必须同时包含大写字母、小写字母和数字
     */
    public static boolean checkPasswordValidate(String pwd) {
        // Pattern.matches must match the whole string, so each expression wraps its character
        // class in lazy wildcards to find at least one such character anywhere. For example "abC1"
        // passes, while "abc1" fails because it lacks an uppercase letter.
        String upperCaseLetter = ".*?[A-Z]+.*?";
        String lowerCaseLetter = ".*?[a-z]+.*?";
        String digitalLetter = ".*?[\\d]+.*?";

        if (Pattern.matches(upperCaseLetter, pwd) && Pattern.matches(lowerCaseLetter, pwd) &&
                Pattern.matches(digitalLetter, pwd)) {
            return true;
        }
        return false;
    }


    /**
     * Ensures an extension starts with a dot: "jpg" becomes ".jpg" and ".png" is unchanged. An
     * empty or null extension returns the first default as given, without adding a dot, or returns
     * the input itself when no default is supplied.
     */
    public static String getFullyExtension(String extension, String... defaultExtension) {
        if (TextUtils.isEmpty(extension)) {
            if (defaultExtension == null || defaultExtension.length == 0) {
                return extension;
            }
            return defaultExtension[0];
        }
        if (extension.startsWith(".")) {
            return extension;
        }
        return "." + extension;
    }


    /**
     * Returns true only for SEND_TIMEOUT_ERR, meaning the error was consumed. It still returns
     * true when the activity is null or finishing, and in that case no dialog is shown.
     */
    public static boolean handleTimeoutException(final Activity activity, int code) {
        if (code == ErrorCode.SEND_TIMEOUT_ERR.getErrorCode()) {
            if (activity == null || activity.isFinishing()) {
                return true;
            }
            // Dialogs must be created on the main thread, so a call from any other thread is
            // posted there through AndroidUtilities.runOnUIThread.
            if (Thread.currentThread() != SGApplication.applicationHandler.getLooper().getThread()) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        showTimeoutDialog(activity);
                    }
                });
            } else {
                showTimeoutDialog(activity);
            }
            return true;
        }
        return false;
    }

    /**
     * The activity must be a BaseActivity, because it is cast to use its confirm-only dialog, and
     * tapping OK only dismisses that dialog.
     */
    private static void showTimeoutDialog(final Activity activity) {
        ((BaseActivity) activity).showDialogOnlyConfirm(null, LocaleController.getString("RequestTimeout", R.string.RequestTimeout), LocaleController.getString("OK", R.string.OK),
                new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        ((BaseActivity)activity).dismissDialog();
                    }
                });
    }

    /**
     * Times are in milliseconds, and the largest whole unit wins: 7200000 gives "2" hours, 90000
     * gives "1" minute and 5000 gives "5" seconds. Zero gives the burn-immediately text, while 1
     * to 999 ms and negative values get the close text.
     */
    public static String getBurnAfterReadTimesText(Context context,long times) {
        if (times / (1000 * 60 * 60) > 0) {
            return context.getString(R.string.SelectHour, "" + (times / (1000 * 60 * 60)));
        } else if (times / (1000 * 60) > 0) {
            return context.getString(R.string.SelectMinute, "" + (times / (1000 * 60)));
        }  else if(times / 1000 > 0){
            return context.getString(R.string.SelectSecond, "" + (times / 1000));
        }else if(times == 0){
            return context.getString(R.string.BurnRightNow);
        }
        else{
            return context.getString(R.string.Close);
        }
    }

    /**
     * Network URLs as judged by isInternalHandle open in the in-app web view with its menu shown.
     * Any other URL becomes an ACTION_VIEW intent in a new task, and the decoder's exceptions
     * propagate to the caller.
     */
    public static Intent handleUrlIntent(String url) throws Exception {
        Intent intent;
        if (!ChatUtils.isInternalHandle(url)) {

            // The custom schemes are URL-decoded before parsing; other non-network URLs are passed
            // through as they are.
            if (url.startsWith("sg://") || url.startsWith("sgs://") || url.startsWith("sgpage://")) {
                url=URLDecoder.decode(url,"utf-8");
            }

            Uri uri = Uri.parse((url.startsWith("sg://") || url.startsWith("sgs://")) ? url.replaceFirst("sg", "http") : url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
            intent.putExtra("key.page", (byte) 3);
            intent.putExtra("showMenu",true);
            intent.putExtra("key.url", url);
        }
        return intent;
    }

    public static boolean isInternalHandle(String url) {
        // URLUtil.isNetworkUrl accepts http and https URLs, so only those count as handled inside
        // the app.
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * 尺寸超过3000px或长图宽比超1:4为超级大图
     */
    public static boolean isSuperImage(SGMediaObject.Image image) {
        // Both sides must be positive before any ratio is taken; otherwise the result is false.
        // For example, 1000x4000 qualifies through the ratio test and 3000x10 through the size
        // test.
        if (image.width > 0 && image.height > 0 && (image.width >= 3000 || image.height >= 3000
                || image.width / image.height >= 4 || image.height / image.width >= 4)) {
            return true;
        }
        return false;
    }
}
