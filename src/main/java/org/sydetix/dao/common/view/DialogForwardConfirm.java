/*
 * Shows a confirmation dialog that cannot be cancelled by the back key or an outside touch, used
 * before content is forwarded to one chat. It shows the target's avatar and name, plus a member
 * count for groups, a short text or image preview of the payload, and an optional message field.
 * Callers build it and then call setData, which stores the callback, fills in the target header
 * and sends the payload, chosen by its runtime type, to one preview builder. Pressing send passes
 * the trimmed input to the callback and dismisses only when the callback returns true.
 */
package org.sydetix.dao.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.business.sendmsg.SendMsgUtils;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.shareauth.model.ShareImageObj;
import org.sydetix.dao.shareauth.model.ShareInvitationObj;
import org.sydetix.dao.shareauth.model.ShareLinkObj;
import org.sydetix.dao.shareauth.model.ShareTextObj;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class DialogForwardConfirm extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvTargetAvatar;
    private TextView mTvTargetName;
    private TextView mTvGroupCount;
    private TextView mTvText;
    private ImageView mIvImage;
    private ImageView mIvVideoTag;
    private EditText mEtInput;
    private TextView mTvCancel;
    private TextView mTvSend;

    /**
     * Replaced on every setData call and read only in onClick; while it is null, pressing send
     * does nothing and the dialog stays open.
     */
    private ForwardConfirmCallback mCallback;

    public DialogForwardConfirm(Context context) {
        super(context, R.style.TransparentBGDialog);

        mContext = context;

        // With back-key and outside-touch cancelling both turned off, the dialog closes only
        // through onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setup();
    }

    /**
     * Both buttons share this dialog as their listener, and onClick tells them apart by view id.
     */
    private void setup() {
        setContentView(R.layout.dialog_forward_confirm);

        mIvTargetAvatar = findViewById(R.id.iv_dialog_forward_confirm_avatar);
        mTvTargetName = findViewById(R.id.tv_dialog_forward_confirm_targetname);
        mTvGroupCount = findViewById(R.id.tv_dialog_forward_confirm_groupcount);
        mTvText = findViewById(R.id.tv_dialog_forward_confirm_text);
        mIvImage = findViewById(R.id.iv_dialog_forward_confirm_image);
        mIvVideoTag = findViewById(R.id.iv_dialog_forward_confirm_video);
        mEtInput = findViewById(R.id.et_dialog_forward_confirm_input);
        mTvCancel = findViewById(R.id.tv_dialog_forward_confirm_cancel);
        mTvSend = findViewById(R.id.tv_dialog_forward_confirm_send);

        mTvSend.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * This overload treats a message list as a one-by-one forward, never as a merged one.
     */
    public void setData(long targetId, Object data, ForwardConfirmCallback callback) {
        setData(targetId, false, data, callback);
    }

    /**
     * Can be called again on the same instance, because each call resets the preview and the input
     * before it draws the new content.
     */
    public void setData(long targetId, boolean isMergeForward, Object data, ForwardConfirmCallback callback) {
        mCallback = callback;

        setupTargetInfo(targetId);
        showDataInfo(isMergeForward, data);
    }

    private void setupTargetInfo(long targetId) {
        // The choice between group and user rests only on the id range: an id strictly greater
        // than MIN_GROUP_UIN is a group, and an id equal to the bound is a user.
        boolean isGroup = targetId > DistributionCenter.MIN_GROUP_UIN;
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(targetId);

        if (isGroup) {
            ChatUtils.setAvatarData(mIvTargetAvatar, dialog.smallAvatarUrl, R.drawable.default_group_icon);
            mTvTargetName.setText(dialog.dialogTitle);
            mTvGroupCount.setVisibility(View.VISIBLE);
            // The localized member-count format receives totalMemberNumber, and the result is
            // wrapped in parentheses, so the label reads "(" + formatted count + ")".
            mTvGroupCount.setText("(" + String.format(LocaleController.getString(R.string.JoinGroupMemberCount), dialog.totalMemberNumber) + ")");
        } else {
            ChatUtils.setAvatarData(mIvTargetAvatar, dialog.smallAvatarUrl, R.drawable.default_user_icon);
            // For users the name comes from getUserName, with targetId passed as both arguments,
            // and not from the dialog's title.
            mTvTargetName.setText(DistributionCenter.getInstance().getUserName(targetId, targetId));
            mTvGroupCount.setVisibility(View.GONE);
        }
    }

    private void showDataInfo(boolean isMergeForward, Object data) {
        // All three preview widgets are hidden and the input is cleared first, so nothing from an
        // earlier payload stays on screen; a payload of an unmatched type leaves the preview
        // empty.
        mTvText.setVisibility(View.GONE);
        mIvImage.setVisibility(View.GONE);
        mIvVideoTag.setVisibility(View.GONE);

        mEtInput.setText("");

        // The first instanceof that matches wins, so if any of these types extends another one,
        // the earlier branch takes the object.
        if (data instanceof SGMediaObject.Link) { //File ShareLink Link 转发
            SGMediaObject.Link object = (SGMediaObject.Link) data;
            mediaObjectLink(object);
        } else if (data instanceof SGMediaObject.ShareImage) { // ShareImage转发
            SGMediaObject.ShareImage object = (SGMediaObject.ShareImage) data;
            mediaObjectShareImage(object);
        } else if (data instanceof SGMediaObject.File) { //File ShareLink Link 转发
            SGMediaObject.File object = (SGMediaObject.File) data;
            mediaObjectFile(object);
        } else if (data instanceof ShareLinkObj) {  //SDK ShareLink转发
            ShareLinkObj msgInfo = (ShareLinkObj) data;
            sdkShareLink(msgInfo);
        } else if (data instanceof ShareTextObj) {//SDK shareText转发
            ShareTextObj text = (ShareTextObj) data;
            sdkShareText(text.text);
        } else if (data instanceof ShareImageObj) { //SDK shareImage转发
            ShareImageObj image = (ShareImageObj) data;
            sdkShareImageObj(image);
        } else if (data instanceof ShareInvitationObj) { // sdk 邀请
            ShareInvitationObj shareInvitationObj = (ShareInvitationObj) data;
            sdkSharedInvitation(shareInvitationObj);
        } else if (data instanceof SGMediaObject.GroupInvitation) { //MediaObject群邀请转发
            SGMediaObject.GroupInvitation object = (SGMediaObject.GroupInvitation) data;
            mediaObjectGroupInvitation(object);
        } else if (data instanceof SGMediaObject.Contact) { //MediaObject名片转发
            SGMediaObject.Contact object = (SGMediaObject.Contact) data;
            mediaObjectContactCard(object);
        } else if (data instanceof ArrayList) {
            forwardMsgList(isMergeForward, data);
        }
    }

    private void forwardMsgList(boolean isMergeForward, Object data) {
        //合并转发; 逐条转发;
        ArrayList<LMessage> msgList = (ArrayList<LMessage>) data;
        // A null never reaches this point because instanceof failed for it; an empty list returns
        // here with the preview left blank.
        if (msgList == null || msgList.isEmpty()) {
            return;
        } else {
            if (isMergeForward) {
                forwardMerge(msgList);
            } else {
                forwardOneByOne(msgList);
            }
        }
    }

    /**
     * A merged forward shows only a fixed label, "[" + MergeForward + "]" + chat_record; the
     * messages themselves are not previewed.
     */
    private void forwardMerge(ArrayList<LMessage> msgList) {
        //合并转发
        mTvText.setVisibility(View.VISIBLE);
        String mergeForwardTitle = LocaleController.getString(R.string.MergeForward);
        String modificationTips = LocaleController.getString(R.string.chat_record);
        mTvText.setText("[" + mergeForwardTitle + "]" + modificationTips);
    }

    private void forwardOneByOne(ArrayList<LMessage> msgList) {
        // Exactly one message gets a content preview, while two or more get only a count summary.
        if (msgList.size() == 1) { //单条转发
            LMessage item = msgList.get(0);
            // When mediaFlag is false the message is treated as text, and its post content is
            // shown as it stands.
            if (!item.mediaFlag) { //文本消息
                mTvText.setVisibility(View.VISIBLE);
                mTvText.setText(item.getMsgPostContent());
            } else { //媒体消息
                // Media messages are rebuilt from their stored constructor and attribute data; a
                // result that matches no branch, null included, leaves the preview blank.
                SGMediaObject object = SGMediaStore.Instance().SGdeserialize(item.mediaConstructor, item.mediaAttribute, false);
                // GifImage and ShareImage are tested before Image, so an object that is also an
                // Image still gets its own branch.
                if (object instanceof SGMediaObject.GifImage) {
                    mediaObjectGifImage(item, (SGMediaObject.GifImage) object);
                } else if (object instanceof SGMediaObject.ShareImage) {
                    sdkShareImage(item, (SGMediaObject.ShareImage) object);
                } else if (object instanceof SGMediaObject.Image) {
                    mediaObjectImage(item, (SGMediaObject.Image) object);
                } else if (object instanceof SGMediaObject.Contact) {
                    mediaObjectContactCard((SGMediaObject.Contact) object);
                } else if (object instanceof SGMediaObject.GroupInvitation) {
                    mediaObjectGroupInvitation((SGMediaObject.GroupInvitation) object);
                } else if (object instanceof SGMediaObject.Link) {//File ShareLink Link 转发
                    mediaObjectLink((SGMediaObject.Link) object);
                } else if (object instanceof SGMediaObject.Video) { //视频
                    mediaObjectVideo(item, (SGMediaObject.Video) object);
                } else if (object instanceof SGMediaObject.AppInvitation) { //游戏邀请
                    mediaObjectGameInvitation((SGMediaObject.AppInvitation) object);
                } else if (object instanceof SGMediaObject.ShareLink) {
                    mediaSdkSharedLink((SGMediaObject.ShareLink) object);
                } else if (object instanceof SGMediaObject.File) { //File ShareLink Link 转发
                    mediaObjectFile((SGMediaObject.File) object);
                } else if (object instanceof SGMediaObject.ChatRecord) {
                    mediaObjectChatRecord((SGMediaObject.ChatRecord) object);
                } else if (object instanceof SGMediaObject.ShareText) {
                    sdkShareText((SGMediaObject.ShareText) object);
                } else if (object instanceof SGMediaObject.ThirdImg) {
                    mediaObjectThirdImg((SGMediaObject.ThirdImg) object);
                }

            }
        } else { //逐条转发
            mTvText.setVisibility(View.VISIBLE);
            String oneByOneTitle = LocaleController.getString(R.string.OneByOneForward);
            // The size goes to the localized format as a string, so five messages produce "[" +
            // OneByOneForward + "]" followed by that format applied to "5".
            String msgNum = String.format(LocaleController.getString(R.string.amount_msg_count), String.valueOf(msgList.size()));
            mTvText.setText("[" + oneByOneTitle + "]" + msgNum);
        }
    }

    /**
     * A video is previewed through its thumbnail image, with the video tag shown on top.
     */
    private void mediaObjectVideo(LMessage item, SGMediaObject.Video object) {
        mIvVideoTag.setVisibility(View.VISIBLE);
        mIvImage.setVisibility(View.VISIBLE);
        SGMediaObject.Video video = (SGMediaObject.Video) object;
        String path;
        // A message from the collection with sendState 0 reads from collection storage, and every
        // other message reads from the media folder keyed by its dialogId; the image and GIF
        // builders use the same rule.
        if (item.isFromCollection && item.sendState == 0) {
            path = SGFileLoader.getInstance().getCollectionPath(1, video.thumbnailObjectKey);
        } else {
            path = SGFileLoader.getInstance().getMediaFilePath(item.dialogId, 1, video.thumbnailObjectKey);
        }
        // ImageLoader receives a CryptoImage that pairs the path with the video's encryptKey, not
        // a bare path.
        CryptoImage image = CryptoImageAdapter.getDefaultCryptoImage(path, video.encryptKey);
        ImageLoader.getInstance().displayImage(mIvImage.getContext(), image, mIvImage, R.drawable.nophotos);
    }

    /**
     * The third-party image is loaded straight from its URL through the GIF display call.
     */
    private void mediaObjectThirdImg(SGMediaObject.ThirdImg data) {
        mIvImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayGifImage(getContext(), data.url, mIvImage, R.drawable.nophotos);
    }

    private void mediaObjectGameInvitation(SGMediaObject.AppInvitation data) {
        mTvText.setVisibility(View.VISIBLE);

        SGMediaObject.AppInvitation invitation = (SGMediaObject.AppInvitation) data;
        StringBuilder modificationTips = new StringBuilder();
        modificationTips.append("[");
        modificationTips.append(LocaleController.getString(R.string.AppInvitation));
        modificationTips.append("]");
        // The title is preferred and the description is the fallback; when both are empty the
        // label is only the bracketed tag. The link, SDK link and SDK invitation builders follow
        // the same rule.
        if (!TextUtils.isEmpty(invitation.inviteTitle)) {
            modificationTips.append(invitation.inviteTitle);
        } else if (!TextUtils.isEmpty(invitation.inviteDesc)) {
            modificationTips.append(invitation.inviteDesc);
        }
        mTvText.setText(modificationTips.toString());
    }

    private void mediaSdkSharedLink(SGMediaObject.ShareLink data) {
        mTvText.setVisibility(View.VISIBLE);
        StringBuilder modificationTips = new StringBuilder();
        modificationTips.append("[");
        modificationTips.append(LocaleController.getString(R.string.Link));
        modificationTips.append("]");
        if (!TextUtils.isEmpty(data.title)) {
            modificationTips.append(data.title);
        } else if (!TextUtils.isEmpty(data.linkDescription)) {
            modificationTips.append(data.linkDescription);
        }
        mTvText.setText(modificationTips.toString());
    }

    private void mediaObjectGifImage(LMessage item, SGMediaObject.GifImage object) {
        mIvImage.setVisibility(View.VISIBLE);
        String path;
        if (item.isFromCollection && item.sendState == 0) {
            path = SGFileLoader.getInstance().getCollectionPath(0, object.originalObjectKey);
        } else {
            // GIFs load the original object with type argument 0, while stills and video load the
            // thumbnail object with 1.
            path = SGFileLoader.getInstance().getMediaFilePath(item.dialogId, 0, object.originalObjectKey);
        }
        CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(path, object.encryptKey);
        ImageLoader.getInstance().displayGifImage(mIvImage.getContext(), imageMode, mIvImage, R.drawable.nophotos, null);
    }

    private void mediaObjectImage(LMessage item, SGMediaObject.Image object) {
        mIvImage.setVisibility(View.VISIBLE);
        SGMediaObject.Image image = (SGMediaObject.Image) object;
        String path;
        if (item.isFromCollection && item.sendState == 0) {
            path = SGFileLoader.getInstance().getCollectionPath(1, object.thumbnailObjectKey);
        } else {
            path = SGFileLoader.getInstance().getMediaFilePath(item.dialogId, 1, object.thumbnailObjectKey);
        }
        CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(path, image.encryptKey);
        // Unlike the GIF and video paths, this call passes the extra argument 3 and a null final
        // argument.
        ImageLoader.getInstance().displayImage(mIvImage.getContext(), imageMode, mIvImage, R.drawable.nophotos, 3, null);
    }


    private void mediaObjectShareImage(SGMediaObject.ShareImage data) {
        SGMediaObject.ShareImage shareImage = (SGMediaObject.ShareImage) data;
        mIvImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(mContext, shareImage.imageUrl, mIvImage, R.drawable.nophotos);
    }

    private void mediaObjectFile(SGMediaObject.File data) {
        SGMediaObject.File file = (SGMediaObject.File) data;
        mTvText.setVisibility(View.VISIBLE);
        StringBuilder modificationTips = new StringBuilder();
        modificationTips.append("[");
        modificationTips.append(LocaleController.getString(R.string.File));
        modificationTips.append("]");
        // File labels have no fallback text: an empty title leaves only "[" + File + "]".
        if (!TextUtils.isEmpty(file.title)) {
            modificationTips.append(file.title);
        }
        mTvText.setText(modificationTips.toString());
    }

    private void mediaObjectLink(SGMediaObject.Link data) {
        SGMediaObject.Link link = (SGMediaObject.Link) data;
        mTvText.setVisibility(View.VISIBLE);
        StringBuilder modificationTips = new StringBuilder();
        modificationTips.append("[");
        modificationTips.append(LocaleController.getString(R.string.Link));
        modificationTips.append("]");
        if (!TextUtils.isEmpty(link.title)) {
            modificationTips.append(link.title);
        } else if (!TextUtils.isEmpty(link.content)) {
            modificationTips.append(link.content);
        }
        mTvText.setText(modificationTips.toString());
    }


    private void mediaObjectGroupInvitation(SGMediaObject.GroupInvitation data) {
        SGMediaObject.GroupInvitation groupInvitation = (SGMediaObject.GroupInvitation) data;
        mTvText.setVisibility(View.VISIBLE);
        String groupInvitationTitle = LocaleController.getString(R.string.GroupInvitationTitle);
        // Format arguments go in this order: the inviter's nickname first, then the group title.
        String tips = String.format(LocaleController.getString("GroupInvitationTips", R.string.GroupInvitationTips),
                groupInvitation.inviteFromNickName, groupInvitation.groupTitle);
        mTvText.setText("[" + groupInvitationTitle + "]" + tips);
    }

    private void mediaObjectContactCard(SGMediaObject.Contact data) {
        SGMediaObject.Contact contact = (SGMediaObject.Contact) data;
        mTvText.setVisibility(View.VISIBLE);
        String contactCardTitle = LocaleController.getString(R.string.ContactCard);
        // The nickname is joined in as it stands, with no check for an empty value.
        String cardName = contact.nickname;
        mTvText.setText("[" + contactCardTitle + "]" + cardName);
    }

    private void mediaObjectChatRecord(SGMediaObject.ChatRecord data) {
        mTvText.setVisibility(View.VISIBLE);
        String chatRecordTitle = LocaleController.getString(R.string.chat_record);
        // The record's chatTitle follows the localized chat-record tag.
        String cardName = data.chatTitle;
        mTvText.setText("[" + chatRecordTitle + "]" + cardName);
    }

    private void sdkShareLink(ShareLinkObj msgInfo) {
        mTvText.setVisibility(View.VISIBLE);
        StringBuilder modificationTips = new StringBuilder();
        modificationTips.append("[");
        modificationTips.append(LocaleController.getString(R.string.Link));
        modificationTips.append("]");
        if (!TextUtils.isEmpty(msgInfo.title)) {
            modificationTips.append(msgInfo.title);
        } else if (!TextUtils.isEmpty(msgInfo.linkDescription)) {
            modificationTips.append(msgInfo.linkDescription);
        }

        mTvText.setText(modificationTips.toString());

    }

    /**
     * The share text is shown without any bracketed type tag.
     */
    private void sdkShareText(SGMediaObject.ShareText text) {
        mTvText.setVisibility(View.VISIBLE);
        mTvText.setText(text.text);
    }

    /**
     * Raw image bytes take priority over the URL of the embedded ShareImage.
     */
    private void sdkShareImageObj(ShareImageObj image) {
        mIvImage.setVisibility(View.VISIBLE);
        if (image.imgData != null && image.imgData.length > 0) {
            // Adding the current time in milliseconds to the name gives each call a fresh cache
            // file, and the bytes are written there before the loader reads that path.
            String tempPath = SGFileLoader.getInstance().getCacheImagePath(true, "image" + System.currentTimeMillis());
            SendMsgUtils.createFileFromByte(image.imgData, tempPath, null);
            ImageLoader.getInstance().displayImage(mContext, tempPath, mIvImage, R.drawable.nophotos);
        } else if (!TextUtils.isEmpty(image.image.imageUrl)) {
            // The item is null here, so only the URL branch of sdkShareImage can run, and the URL
            // was just checked to be non-empty.
            sdkShareImage(null, image.image);
        }
    }

    /**
     * A non-empty imageUrl is loaded directly; otherwise the stored thumbnail is used, but only
     * when a message is given. With neither, no image is requested.
     */
    private void sdkShareImage(LMessage item, SGMediaObject.ShareImage data) {
        SGMediaObject.ShareImage shareImage = data;
        mIvImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(shareImage.imageUrl)) {
            String path = shareImage.imageUrl;
            ImageLoader.getInstance().displayImage(mContext, path, mIvImage, R.drawable.nophotos);
        } else if (item != null) {
            String path;
            if (item.isFromCollection && item.sendState == 0) {
                path = SGFileLoader.getInstance().getCollectionPath(1, shareImage.thumbnailObjectKey);
            } else {
                path = SGFileLoader.getInstance().getMediaFilePath(item.dialogId, 1, shareImage.thumbnailObjectKey);
            }
            CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(path, shareImage.encryptKey);
            ImageLoader.getInstance().displayImage(mIvImage.getContext(), imageMode, mIvImage, R.drawable.nophotos, 3, null);
        }
    }

    private void sdkSharedInvitation(ShareInvitationObj shareObj) {
        mTvText.setVisibility(View.VISIBLE);
        StringBuilder modificationTips = new StringBuilder();
        modificationTips.append("[");
        modificationTips.append(LocaleController.getString(R.string.AppInvitation));
        modificationTips.append("]");
        if (!TextUtils.isEmpty(shareObj.title)) {
            modificationTips.append(shareObj.title);
        } else if (!TextUtils.isEmpty(shareObj.text)) {
            modificationTips.append(shareObj.text);
        }
        mTvText.setText(modificationTips.toString());
    }

    @Override
    public void onClick(View v) {
        // The send button defers to the callback, and any other clicked view (only cancel is
        // registered) simply dismisses.
        if (v.getId() == R.id.tv_dialog_forward_confirm_send) {
            if (mCallback != null) {
                // The input is trimmed, so text made only of whitespace reaches the callback as an
                // empty string.
                String text = mEtInput.getText().toString().trim();
                // A false return keeps the dialog open with its input intact, so the caller can
                // refuse the forward without losing the typed text.
                boolean bResult = mCallback.clickForwardConfirm(text);
                if (bResult) {
                    dismiss();
                }
            }
        } else {
            dismiss();
        }
    }

    /**
     * The callback receives the extra message text and returns whether the dialog should close.
     */
    public interface ForwardConfirmCallback {
        public boolean clickForwardConfirm(String content);
    }
}
