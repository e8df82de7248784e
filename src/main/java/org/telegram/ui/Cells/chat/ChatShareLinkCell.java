/*
 * Renders a shared-link card in chat with a title, description, preview image, source app name and
 * icon. All of them come from a ShareLink object deserialized from the message's media fields.
 * onBindView decodes that object, fills or hides each view, and keeps the object in mShareLink.
 * onContentClicked later reads the URL from that field to open an in-app web page, so a click acts
 * on whichever message was bound last. onContentLongClicked offers recall, detail, delete and
 * more, but no reply, forward or copy.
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
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

/**
 * 图文链接消息
 */
public class ChatShareLinkCell extends ChatMsgCellWrapper {
    private ImageView imgMsgState;
    private TextView tvTitle, tvContent, tvAppName;
    private ImageView ivImg, ivIcon;
    /**
     * Last decoded link payload; written in onBindView and read in onContentClicked.
     */
    private SGMediaObject.ShareLink mShareLink;

    public ChatShareLinkCell(Context context, boolean isGroup) {
        super(context, isGroup);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.cell_chat_share, null);
        tvTitle = root.findViewById(R.id.tv_share_title);
        tvContent = root.findViewById(R.id.tv_share_content);
        ivImg = root.findViewById(R.id.iv_share_img);
        tvAppName = root.findViewById(R.id.tv_share_app_name);
        ivIcon = root.findViewById(R.id.share_app_icon);
        imgMsgState = root.findViewById(R.id.img_msg_state);
        return root;
    }

    @Override
    public void onBindView(int position, LMessage model) {
        // Decodes the link payload from the constructor id and attribute data stored on the
        // message, and casts the result straight to ShareLink.
        mShareLink = (SGMediaObject.ShareLink) SGMediaStore.Instance().SGdeserialize(
                model.mediaConstructor, model.mediaAttribute, false);
        // Title and description are each hidden when empty and made visible otherwise, so
        // visibility set by an earlier bind does not linger.
        if (TextUtils.isEmpty(mShareLink.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mShareLink.title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mShareLink.linkDescription)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(mShareLink.linkDescription);
            tvContent.setVisibility(View.VISIBLE);
        }

        // The local file path is looked up from the dialog id and originalImageKey. It is used
        // only by the encrypted-image branch below.
        String localPath = SGFileLoader.getInstance().getMediaFilePath(model.dialogId,
                0, mShareLink.originalImageKey);
        // A local encrypted image takes priority over imageUrl. When both are empty, ivImg shows
        // the default image.
        if (!TextUtils.isEmpty(mShareLink.originalImageKey)) {
            // Pairs the local file path with the message's encryptKey for the image loader.
            CryptoImage cryptoImage = CryptoImageAdapter.getDefaultCryptoImage(
                    localPath, mShareLink.encryptKey);
            ImageLoader.getInstance().displayImage(ivImg.getContext(), cryptoImage, ivImg,
                    R.drawable.icon_default, 5);
        } else if (!TextUtils.isEmpty(mShareLink.imageUrl)) {
            // A remote preview is loaded from imageUrl with the same default placeholder used for
            // the encrypted case.
            ImageLoader.getInstance().displayImage(ivImg.getContext(), mShareLink.imageUrl, ivImg,
                    R.drawable.icon_default, 5);
        } else {
            ivImg.setImageResource(R.drawable.icon_default);
        }
        // An empty gameName clears tvAppName. Likewise, an empty iconUrl shows the default icon.
        if (!TextUtils.isEmpty(mShareLink.gameName)) {
            tvAppName.setText(mShareLink.gameName);
        } else {
            tvAppName.setText("");
        }
        if (!TextUtils.isEmpty(mShareLink.iconUrl)) {
            ImageLoader.getInstance().displayImage(ivIcon.getContext(), mShareLink.iconUrl, ivIcon,
                    R.drawable.icon_default, 5);
        } else {
            ivIcon.setImageResource(R.drawable.icon_default);
        }

        // Outgoing cards use the special outgoing selector, incoming ones the regular incoming
        // selector.
        if (model.isOut) {
            setContentBackgroundResource(R.drawable.selector_bg_chat_out_special);
        } else {
            setContentBackgroundResource(R.drawable.selector_bg_chat_in);
        }

        // Refreshes the state icon from the message before the inherited state update runs.
        UIUtils.updateMsgStateIcon(model, imgMsgState);
        updateMsgState(model);
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage model) {
        // Opens the web view screen by action name, passing an empty title and the byte 3 as the
        // page extra.
        Intent open = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        open.putExtra("title", "");
        open.putExtra("key.page", (byte) 3);
        // The URL comes from mShareLink, so onBindView must have run for this cell first.
        open.putExtra("key.url", mShareLink.url);
        // The web page menu is shown only when the message is not burn-after-reading.
        open.putExtra("showMenu", !model.burnAfterReadingFlag);
        context.startActivity(open);
    }

    @Override
    public boolean onContentLongClicked(final Context context, int position, LMessage model,
                                        ChatDiaLogBuilder builder) {
        // Recall, plus detail when enabled, is limited to outgoing messages with sendState 1.
        if (model.isOut) {
            if (model.sendState == 1) {
                builder.addRecall();
                if (isEnableCheckMsgDetail()) {
                    builder.addDetail();
                }
            }
        }
        builder.addDelete();
        // More requires a message that is not burn-after-reading and has sendState or receiveState
        // equal to 1. Delete comes before it unconditionally.
        if (!model.burnAfterReadingFlag && (model.sendState == 1 || model.receiveState == 1)) {
            builder.addMore();
        }
        // Builds the menu over the content view and consumes the long click by returning true.
        builder.build(getCellContentRootView());
        return true;
    }
}
