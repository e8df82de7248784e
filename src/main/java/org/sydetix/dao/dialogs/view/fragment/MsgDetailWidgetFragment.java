/*
 * Shows one chat message on its own, as a single full-width cell chosen from the message's display
 * type, and reports how far a host should scroll when that cell is tall. The message arrives as
 * the "extra" parcelable in the fragment arguments. initView reads it first so instantiationWidget
 * can pick the cell class, and initData then binds the message to that cell and measures it. A
 * host that wants the offset must call setOnScrollCallback before initData runs. getImageMessage
 * and setImageRect let a caller build image-viewer entries for an image message and attach the
 * on-screen bounds of the shown image.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.ui.Cells.chat.ChatAudioCell;
import org.telegram.ui.Cells.chat.ChatChatRecordCell;
import org.telegram.ui.Cells.chat.ChatContactCell;
import org.telegram.ui.Cells.chat.ChatFileCell;
import org.telegram.ui.Cells.chat.ChatGroupInvitationCell;
import org.telegram.ui.Cells.chat.ChatImageCell;
import org.telegram.ui.Cells.chat.ChatLinkCell;
import org.telegram.ui.Cells.chat.ChatLocationCell;
import org.telegram.ui.Cells.chat.ChatMsgCellWrapper;
import org.telegram.ui.Cells.chat.ChatReplyAudioCell;
import org.telegram.ui.Cells.chat.ChatReplyChatRecordCell;
import org.telegram.ui.Cells.chat.ChatReplyContactCell;
import org.telegram.ui.Cells.chat.ChatReplyFileCell;
import org.telegram.ui.Cells.chat.ChatReplyImageCell;
import org.telegram.ui.Cells.chat.ChatReplyLinkCell;
import org.telegram.ui.Cells.chat.ChatReplyLocationCell;
import org.telegram.ui.Cells.chat.ChatReplyTextCell;
import org.telegram.ui.Cells.chat.ChatReplyThirdImgCell;
import org.telegram.ui.Cells.chat.ChatReplyVideoCell;
import org.telegram.ui.Cells.chat.ChatShareLinkCell;
import org.telegram.ui.Cells.chat.ChatShareTextCell;
import org.telegram.ui.Cells.chat.ChatTextCell;
import org.telegram.ui.Cells.chat.ChatThirdImgCell;
import org.telegram.ui.Cells.chat.ChatUnknowCell;
import org.telegram.ui.Cells.chat.ChatVideoCell;
import org.telegram.ui.Cells.chat.ChatVoiceVideoChatCell;

public class MsgDetailWidgetFragment extends BaseFragment {

    /**
     * The cell built by instantiationWidget and returned as the fragment's root view; its concrete
     * class is fixed once, in initView.
     */
    private ChatMsgCellWrapper mCellWrapper;
    /**
     * Message read from the "extra" argument; stays null when no arguments were passed, which
     * leads to the unknown cell.
     */
    private LMessage mMsgData;
    /**
     * Receives the offset from initData; while it is null no offset is measured or reported.
     */
    private ScrollCallback mCallback;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        // Must run before instantiationWidget, which reads mMsgData to choose the cell class; with
        // mMsgData still null the unknown cell would be built.
        readParam();

        mCellWrapper = instantiationWidget();

        return mCellWrapper;
    }

    @Override
    public void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            mMsgData = arg.getParcelable("extra");
        }
        // Long presses on the content are turned off for this standalone view before the message
        // is bound.
        mCellWrapper.updateContentLongClickable(false);
        mCellWrapper.setData(null, mMsgData, 0);
        // Measuring happens only when a callback is set, and an offset of 0 is not reported, so a
        // short message triggers no scroll.
        if (mCallback != null) {
            int offset = getScrollOffset();
            if (offset != 0) {
                mCallback.scrollOffset(offset);
            }
        }
    }


    private void readParam() {
        Bundle args = getArguments();
        if (args != null) {
            mMsgData = args.getParcelable("extra");
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * A stored displayType of 0 or more is used directly, and a negative one makes ChatUtils
     * derive the type from the message. With no message the type stays Integer.MAX_VALUE and the
     * unknown cell is built; any type without a branch also falls back to it. VOICE_CHAT and
     * VIDEO_CHAT share one cell class.
     */
    private ChatMsgCellWrapper instantiationWidget() {
        int type = Integer.MAX_VALUE;
        if (mMsgData != null) {
            if (mMsgData.displayType >= 0) {
                type = mMsgData.displayType;
            } else {
                type = ChatUtils.getMessageDisplayType(mMsgData);
            }
        }
        Context context = getActivity();
        // Dialog ids above MIN_GROUP_UIN are passed as isChat to every cell constructor; a null
        // message gives false.
        boolean isChat = mMsgData != null && mMsgData.dialogId > DistributionCenter.MIN_GROUP_UIN;
        ChatMsgCellWrapper chatMsgCell = null;
        if (type == Integer.MAX_VALUE) {
            chatMsgCell = new ChatUnknowCell(context, isChat);
        } else if (type == Consts.MsgType.TEXT) {
            chatMsgCell = new ChatTextCell(context, isChat);
        } else if (type == Consts.MsgType.TEXT_REPLY) {
            chatMsgCell = new ChatReplyTextCell(context, isChat);
        } else if (type == Consts.MsgType.TEXT_SHARE) {
            chatMsgCell = new ChatShareTextCell(context, isChat);
        } else if (type == Consts.MsgType.IMAGE) {
            chatMsgCell = new ChatImageCell(context, isChat);
        } else if (type == Consts.MsgType.IMAGE_REPLY) {
            chatMsgCell = new ChatReplyImageCell(context, isChat);
        } else if (type == Consts.MsgType.AUDIO) {
            chatMsgCell = new ChatAudioCell(context, isChat);
        } else if (type == Consts.MsgType.AUDIO_REPLY) {
            chatMsgCell = new ChatReplyAudioCell(context, isChat);
        } else if (type == Consts.MsgType.CONTACT) {
            chatMsgCell = new ChatContactCell(context, isChat);
        } else if (type == Consts.MsgType.CONTACT_REPLY) {
            chatMsgCell = new ChatReplyContactCell(context, isChat);
        } else if (type == Consts.MsgType.VIDEO) {
            chatMsgCell = new ChatVideoCell(context, isChat);
        } else if (type == Consts.MsgType.VIDEO_REPLY) {
            chatMsgCell = new ChatReplyVideoCell(context, isChat);
        } else if (type == Consts.MsgType.LOCATION_REPLY) {
            chatMsgCell = new ChatReplyLocationCell(context, isChat);
        } else if (type == Consts.MsgType.LINK) {
            chatMsgCell = new ChatLinkCell(context, isChat);
        } else if (type == Consts.MsgType.LOCATION) {
            chatMsgCell = new ChatLocationCell(context, isChat);
        } else if (type == Consts.MsgType.LINK_REPLY) {
            chatMsgCell = new ChatReplyLinkCell(context, isChat);
        } else if (type == Consts.MsgType.GROUP_INVITATION) {
            chatMsgCell = new ChatGroupInvitationCell(context, isChat);
        } else if (type == Consts.MsgType.VOICE_CHAT || type == Consts.MsgType.VIDEO_CHAT) {
            chatMsgCell = new ChatVoiceVideoChatCell(context, isChat);
        } else if (type == Consts.MsgType.SHARE_LINK) {
            chatMsgCell = new ChatShareLinkCell(context, isChat);
        } else if (type == Consts.MsgType.FILE) {
            chatMsgCell = new ChatFileCell(context, isChat);
        } else if (type == Consts.MsgType.FILE_REPLY) {
            chatMsgCell = new ChatReplyFileCell(context, isChat);
        } else if (type == Consts.MsgType.CHAT_RECORD) {
            chatMsgCell = new ChatChatRecordCell(context, isChat);
        } else if (type == Consts.MsgType.CHAT_RECORD_REPLY) {
            chatMsgCell = new ChatReplyChatRecordCell(context, isChat);
        } else if (type == Consts.MsgType.THIRD_IMAGE) {
            chatMsgCell = new ChatThirdImgCell(context, isChat);
        } else if (type == Consts.MsgType.THIRD_IMG_REPLY) {
            chatMsgCell = new ChatReplyThirdImgCell(context, isChat);
        } else {
            chatMsgCell = new ChatUnknowCell(context, isChat);
        }
        // Fills the container's width and takes the cell's own content height.
        chatMsgCell.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return chatMsgCell;
    }

    /**
     * Builds a one-entry list describing an image message for the image viewer. An Image message
     * counts only when mediaFlag is set, while a ShareImage message counts regardless of
     * mediaFlag; in both cases the deserialized media is cast to SGMediaObject.Image. Returns null
     * when deserialization yields null and an empty list for any other message, so callers must
     * handle both.
     */
    public ArrayList<ImageInfo> getImageMessage(LMessage msg) {
        ArrayList<ImageInfo> inComings = new ArrayList<>();
        if ((msg.mediaFlag && msg.mediaConstructor == SGMediaObject.Image.constructor) || msg.mediaConstructor == SGMediaObject.ShareImage.constructor) {
            SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);
            if (image == null) {
                return null;
            }
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setDialogId(msg.dialogId);
            imageInfo.setLocalMsgId(msg.localId);
            imageInfo.setSmallKey(image.thumbnailObjectKey);
            imageInfo.setOriginalKey(image.originalObjectKey);
            imageInfo.setExtension(image.extension);
            imageInfo.setEncryptKey(image.encryptKey);
            imageInfo.setBurnAfterReadFlag(msg.burnAfterReadingFlag);
            imageInfo.setFileSourecPath(msg.filePath);
            inComings.add(imageInfo);

        }

        return inComings;
    }

    /**
     * Stores the global visible rectangle of the cell's image view into the first entry only, and
     * only when the cell is a ChatImageCell instance; other cells leave the bounds unset. A null
     * or empty list is ignored. The rectangle is in screen coordinates, so it is only meaningful
     * once the cell is laid out and visible.
     */
    public void setImageRect(ArrayList<ImageInfo> inComings) {
        if (inComings == null || inComings.isEmpty()) {
            return;
        }
        if (mCellWrapper != null && mCellWrapper instanceof ChatImageCell) {
            Rect bounds = new Rect();
            ImageView imgeView = ((ImageView) mCellWrapper.findViewById(R.id.iv_chat_image_image));
            imgeView.getGlobalVisibleRect(bounds);
            inComings.get(0).setBounds(bounds);
        }
    }

    public void getViewLocation(ArrayList<ImageInfo> inComings) {
        if (inComings == null || inComings.isEmpty()) {
            return;
        }
        if (mCellWrapper != null && mCellWrapper instanceof ChatImageCell) {
            Rect bounds = new Rect();
            ImageView imgeView = ((ImageView) mCellWrapper.findViewById(R.id.iv_chat_image_image));
        }
    }

    /**
     * Measures the cell with unbounded width and height to get its full content height, then
     * compares it with the screen height from CommonUtil. A taller cell yields its height minus
     * half the screen height, otherwise 0. For example, a 2400 px cell on a 2000 px screen gives
     * 2400 - 1000 = 1400, while a 1500 px cell gives 0.
     */
    private int getScrollOffset() {
        int scrollOffset = 0;
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mCellWrapper.measure(width, height);

        int viewHeight = mCellWrapper.getMeasuredHeight();
        int halfScreenHeight = CommonUtil.getScreenHeight(getContext());
        if (viewHeight > halfScreenHeight) {
            scrollOffset = viewHeight - (halfScreenHeight / 2);
        }
        return scrollOffset;
    }


    /**
     * Must be set before initData runs; a callback set later is not told the offset for the
     * current message.
     */
    public void setOnScrollCallback(ScrollCallback callback) {
        mCallback = callback;
    }

    /**
     * Told the scroll offset for the bound message once per initData call, and only when it is
     * non-zero.
     */
    public interface ScrollCallback {
        void scrollOffset(int offset);
    }
}
