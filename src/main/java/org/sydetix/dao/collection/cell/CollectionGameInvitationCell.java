/*
 * Shows a collected game invitation as an icon, a title and a description. Each of these falls
 * back from the invite-specific value to the general game value. A tap opens a join screen with
 * the dialog id, the decoded invitation and the creation time. A failed decode shows the default
 * icon and hides both text views.
 */
package org.sydetix.dao.collection.cell;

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
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionGameInvitationCell extends CollectionBaseCell {
    private SGMediaObject.AppInvitation mInvitation;
    private TextView mTvTitle;
    private TextView mTvDesc;
    private ImageView mIvIcon;
    /**
     * Assigned only after super returns, so it is null while the base constructor runs
     * onCreateView, which uses its own parameter instead.
     */
    private Context context;

    public CollectionGameInvitationCell(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.collection_game_invitation, parent, false);
        mIvIcon = view.findViewById(R.id.img);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvDesc = view.findViewById(R.id.tv_des);
        return view;
    }

    @Override
    public void onBindView(int position, Collection collection) {
        mInvitation = (SGMediaObject.AppInvitation) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
        if (mInvitation == null) {
            mIvIcon.setImageResource(R.drawable.icon_default);
            mTvTitle.setVisibility(View.GONE);
            mTvDesc.setVisibility(View.GONE);
            return;
        }
        // Builds the category 0 local path for the original image key; the path is used only when
        // that key is non-empty.
        String path = SGFileLoader.getInstance().getCollectionPath(0, mInvitation.originalImageKey);
        // With an original image key, the icon loads from that local path and is decrypted with
        // encryptKey. Otherwise a plain URL is used: inviteIconUrl first, or iconUrl when it is
        // empty.
        if (!TextUtils.isEmpty(mInvitation.originalImageKey)) {
            CryptoImage cryptoImage = CryptoImageAdapter.getDefaultCryptoImage(path,mInvitation.encryptKey);
            ImageLoader.getInstance().displayImage(context, cryptoImage, mIvIcon, R.drawable.icon_default, 0);
        } else {
            String imageKey = TextUtils.isEmpty(mInvitation.inviteIconUrl) ? mInvitation.iconUrl : mInvitation.inviteIconUrl;
            ImageLoader.getInstance().displayImage(context, imageKey, mIvIcon, R.drawable.icon_default, 0);
        }
        // inviteTitle is used unless empty, then gameName; if both are empty the view is hidden.
        // For example, an empty inviteTitle with gameName Chess shows Chess.
        String title = TextUtils.isEmpty(mInvitation.inviteTitle) ? mInvitation.gameName : mInvitation.inviteTitle;
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            // Visibility is set back to VISIBLE because an earlier bind may have hidden the view.
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        // Same rule for the description: inviteDesc, else gameDescription, else hidden.
        String desc = TextUtils.isEmpty(mInvitation.inviteDesc) ? mInvitation.gameDescription : mInvitation.inviteDesc;
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setText(desc);
            mTvDesc.setVisibility(View.VISIBLE);
        } else {
            mTvDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContentClicked(Context context, int position, Collection collection) {
        Intent intent = new SGIntent("org.sydetix.im.sdk.GameJoinPartyActivity");
        intent.putExtra("dialogId", collection.dialogId);
        intent.putExtra("gameInvitation", mInvitation);
        // createTime is passed unchanged as messageSendTime.
        intent.putExtra("messageSendTime", collection.createTime);
        context.startActivity(intent);
    }
}
