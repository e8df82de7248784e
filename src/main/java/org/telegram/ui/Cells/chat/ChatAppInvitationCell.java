/*
 * Shows an app or game invitation as a chat bubble and opens a join screen when it is tapped.
 * onBindView decodes the message's media attribute into an invitation and keeps it in mInvitation.
 * It then fills a large icon, title, description and a small app icon and name, each with
 * fallbacks between invitation-specific and general game fields. onContentClicked sends that
 * stored invitation with the dialog id and send time to the join activity, so it relies on an
 * earlier bind. onContentLongClicked builds the context menu from the message's send, receive and
 * burn state.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatAppInvitationCell extends ChatMsgCellWrapper {
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvDesc;
    private TextView mTvSmallName;
    private ImageView mIvSmallIcon;
    /**
     * Invitation decoded by the last bind and read again on click, so a click uses whichever
     * message was bound most recently.
     */
    private SGMediaObject.AppInvitation mInvitation;

    public ChatAppInvitationCell(Context context, boolean isClickFavourite) {
        super(context, isClickFavourite);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_game_invitation, null);
        mIvIcon = (ImageView) view.findViewById(R.id.image_invitation_icon);
        mTvTitle = (TextView) view.findViewById(R.id.text_invitation_title);
        mTvDesc = (TextView) view.findViewById(R.id.text_invitation_desc);
        mTvSmallName = (TextView) view.findViewById(R.id.text_invitation_smallname);
        mIvSmallIcon = (ImageView) view.findViewById(R.id.image_invitation_smallicon);
        return view;
    }

    @Override
    public void onBindView(int position, LMessage message) {
        // The cast assumes the message's constructor decodes to an AppInvitation.
        mInvitation = (SGMediaObject.AppInvitation) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        // The local cache path and the remote URL both come from originalImageKey and are used
        // only when that key is non-empty.
        String cacheFileName = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 0, mInvitation.originalImageKey);
        String imageUrl = AliyunManager.getInstance().getFileUrl(false, mInvitation.originalImageKey);
        // With an image key the icon is loaded as an encrypted image using encryptKey and cached
        // at cacheFileName; without one a plain URL is loaded.
        if (!TextUtils.isEmpty(mInvitation.originalImageKey)) {
            CryptoImage cryptoImageMode = CryptoImageAdapter.getDefaultCryptoImage(cacheFileName, mInvitation.encryptKey, imageUrl, false);
            ImageLoader.getInstance().displayImage(mIvIcon.getContext(), cryptoImageMode, mIvIcon, R.drawable.icon_default, 5);
        } else {
            // Prefers the invitation-specific icon and falls back to the game's own: an empty
            // inviteIconUrl means iconUrl is shown.
            String icon = TextUtils.isEmpty(mInvitation.inviteIconUrl) ? mInvitation.iconUrl : mInvitation.inviteIconUrl;
            ImageLoader.getInstance().displayImage(mIvIcon.getContext(), icon, mIvIcon, R.drawable.icon_default, 5);
        }
        // Title uses inviteTitle if set, else gameName; when both are empty the view is hidden so
        // no blank line takes space.
        String title = TextUtils.isEmpty(mInvitation.inviteTitle) ? mInvitation.gameName : mInvitation.inviteTitle;
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        // The description follows the same rule, with gameDescription as the fallback.
        String desc = TextUtils.isEmpty(mInvitation.inviteDesc) ? mInvitation.gameDescription : mInvitation.inviteDesc;
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setText(desc);
            mTvDesc.setVisibility(View.VISIBLE);
        } else {
            mTvDesc.setVisibility(View.GONE);
        }
        // The small icon and name always show the game itself, independent of the invitation
        // overrides.
        ImageLoader.getInstance().displayImage(mIvSmallIcon.getContext(), mInvitation.iconUrl, mIvSmallIcon, R.drawable.icon_default, 2);
        mTvSmallName.setText(mInvitation.gameName);

        // Outgoing and incoming bubbles use different selectors, chosen again on each bind because
        // cells are reused.
        if (message.isOut) {
            setContentBackgroundResource(R.drawable.selector_bg_chat_out_special);
        } else {
            setContentBackgroundResource(R.drawable.selector_bg_chat_in);
        }
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage message) {
        // The parent's click handling runs first, then the join screen opens.
        super.onContentClicked(context, position, message);
        // The target activity is named by a class-name string and receives the invitation decoded
        // at bind time.
        Intent jumpIntent = new SGIntent("org.sydetix.im.sdk.GameJoinPartyActivity");
        jumpIntent.putExtra("dialogId", message.dialogId);
        jumpIntent.putExtra("gameInvitation", mInvitation);
        jumpIntent.putExtra("messageSendTime", message.msgSendTime);
        context.startActivity(jumpIntent);
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage message, ChatDiaLogBuilder builder) {
        // Recall is offered only for own messages with sendState 1 and only when the base class
        // allows revoking.
        if (message.isOut && isRevokeEnable() && message.sendState == 1) {
            builder.addRecall();
        }
        // forwarding is only offered within two hours of sending
        if (!message.burnAfterReadingFlag && (message.sendState == 1 || message.receiveState == 1)
                && (System.currentTimeMillis() - message.msgSendTime) < 7200000L) {
            // Collection is offered under the same conditions as forwarding: not
            // burn-after-reading, delivered one way or the other, and inside the time window.
            builder.addForward();
            builder.addCollection(null);
        }
        // Delete is offered in every case.
        builder.addDelete();

        // More needs the same non-burn, delivered state but has no time limit.
        if (!message.burnAfterReadingFlag && (message.sendState == 1 || message.receiveState == 1)) {
            builder.addMore();
        }
        // The menu is anchored to the bubble content, and returning true marks the long press as
        // handled.
        builder.build(getCellContentRootView());
        return true;
    }
}
