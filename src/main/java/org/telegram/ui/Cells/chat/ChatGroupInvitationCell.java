/*
 * Shows a group invitation message beside the group avatar. The text is a tip naming the inviter
 * and the group, shortened to a width budget and followed by a fixed suffix. onCreateView fixes
 * the text width once from the screen width, and onBindView uses that width to size the tip. The
 * bound invitation is kept in mInvitation so that a click can pass it, with the dialog id, for
 * link verification. Long clicks offer no reply, forward or collection for this message type.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.dialogs.model.ChatClickEventModel;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatGroupInvitationCell extends ChatMsgCellWrapper {
    private TextView tvText;
    private ImageView ivAvatar;
    private ImageView imgMsgState;
    /**
     * Set once in onCreateView to 40% of the screen width and reused by every bind for the
     * ellipsis budget.
     */
    private int mMaxWidth;

    private SGMediaObject.GroupInvitation mInvitation;

    public ChatGroupInvitationCell(Context context, boolean isGroupChat) {
        super(context, isGroupChat);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.cell_chat_group_invitation, null);
        tvText = (TextView) rootView.findViewById(R.id.tv_cell_chat_group_invitation_text);
        ivAvatar = (ImageView) rootView.findViewById(R.id.iv_cell_chat_group_invitation_avatar);
        imgMsgState = (ImageView) rootView.findViewById(R.id.img_msg_state);

        mMaxWidth = (int) (CommonUtil.getScreenWidth(context) * 0.4);
        // Equal min and max widths pin the text view to exactly that width, so the budget matches
        // the real line length; on a 1080 px screen it is 432 px.
        tvText.setMinWidth(mMaxWidth);
        tvText.setMaxWidth(mMaxWidth);
        return rootView;
    }

    @Override
    public void onBindView(int position, final LMessage message) {
        SGMediaObject.GroupInvitation invitation = (SGMediaObject.GroupInvitation) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        mInvitation = invitation;
        // The localized tip is filled with the inviter's nickname first and the group title
        // second.
        String text = String.format(LocaleController.getString("GroupInvitationTips", R.string.GroupInvitationTips), invitation.inviteFromNickName, invitation.groupTitle);
        float textSize = tvText.getTextSize();
        String append = LocaleController.getString("GroupInvitationTips2", R.string.GroupInvitationTips2);
        float textWidth = AndroidUtilities.getTextWidth(append, textSize);

        // The suffix width plus 30 dp is reserved; for example, a 120 px suffix and dp(30) = 90 px
        // at 3x density give 210 px.
        float ellipsisWidth = textWidth + (float) AndroidUtilities.dp(30.0f);

        // the text may take up to three lines, minus the room needed for the suffix
        float textMaxWidth = mMaxWidth * 3 - ellipsisWidth;
        // With the numbers above, the tip may use 3 × 432 − 210 = 1086 px at the view's text size
        // before it is ellipsized.
        String newText = AndroidUtilities.getEllipsizeText(textMaxWidth, text, tvText.getTextSize());

        // The suffix is appended after ellipsizing, so the shortening never trims it.
        newText += append;

        tvText.setText(newText);

        String path = SGFileLoader.getInstance().getAvatarPath(mInvitation.groupAvatarKey);
        // The avatar is loaded through the crypto image adapter keyed by groupAvatarKey, with the
        // default group icon as the placeholder.
        ImageLoader.getInstance().displayImage(ivAvatar.getContext(), CryptoImageAdapter.getDefaultCryptoImage(path, "", mInvitation.groupAvatarKey, false), ivAvatar, R.drawable.default_group_icon, true);

        UIUtils.updateMsgStateIcon(message, imgMsgState);
        updateMsgState(message);

        // Outgoing invitations use the special outgoing selector and incoming ones the normal
        // incoming selector.
        if (message.isOut) {
            setContentBackgroundResource(R.drawable.selector_bg_chat_out_special);
        } else {
            setContentBackgroundResource(R.drawable.selector_bg_chat_in);
        }
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage message) {
        // Unlike the other cells here, the wrapper's click handling is not called first.
        ChatClickEventModel.getInstance().verifyGroupChatInvitationLink((BaseActivity) context, mInvitation, message.dialogId);
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage message, ChatDiaLogBuilder builder) {
        if (message.isOut && message.sendState == 1) {
            builder.addRecall();

            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        builder.addDelete();

        if (!message.burnAfterReadingFlag) {
            if (message.sendState == 1 || message.receiveState == 1) {
                builder.addMore();
            }
        }

        builder.build(getCellContentRootView());
        return true;
    }

}
