/*
 * Shows an image message whose media attribute deserializes to a ThirdImg, sized from its width
 * and height and marked with a visible label. onBindView stores the deserialized object in a field
 * that onContentClicked reads later to open ImageGifActivity, so a tap acts on the most recently
 * bound message. The long-press menu is chosen from the burn-after-reading, send and receive
 * flags, and it has no Copy entry.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.sydetix.R;
import org.sydetix.dao.common.browsepic.ImageGifActivity;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatThirdImgCell extends ChatMsgCellWrapper {
    private ImageView ivImage;
    private ImageView imgMsgState;

    /**
     * Overwritten on every bind. It is null when the bound attribute did not deserialize, and a
     * tap then does nothing.
     */
    private SGMediaObject.ThirdImg thirdImg;

    public ChatThirdImgCell(Context context, boolean isGroup) {
        super(context, isGroup);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated without a parent, so the root's layout_ attributes are not turned into
        // LayoutParams at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_image, null);
        ivImage = (ImageView) view.findViewById(R.id.iv_chat_image_image);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);
        // tv_third_label is made visible on every cell of this type.
        view.findViewById(R.id.tv_third_label).setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onBindView(int position, LMessage message) {
        // A transparent content background leaves the image without a bubble fill.
        setContentBackgroundColor(getResources().getColor(R.color.transparent));

        thirdImg = (SGMediaObject.ThirdImg) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);

        // When deserialization returns null, bind stops before sizing and loading. The image view
        // keeps its size and bitmap from the previous binding, and the state views are not
        // updated.
        if (thirdImg == null) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        // The size is derived by ChatUtils from the image's own dimensions and applied before
        // loading, so the placeholder occupies the final box.
        ChatUtils.ImageSize imageSize = ChatUtils.getWidgetImageSize(thirdImg.width, thirdImg.height);
        params.width = imageSize.width;
        params.height = imageSize.height;
        ivImage.setLayoutParams(params);

        // The thumbnail loads from fixedUrl with icon_default as placeholder, while a tap passes
        // the url field to the viewer.
        ImageLoader.getInstance().displayImage(getContext(), thirdImg.fixedUrl, ivImage, R.drawable.icon_default);
        UIUtils.updateMediaMsgStateIcon(message, imgMsgState);
        updateMsgState(message);
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, final LMessage currentMessage,
                                        ChatDiaLogBuilder builder) {

        // Reply and Forward need a message that is not burn-after-reading and has sendState or
        // receiveState equal to 1. The same test gates More below.
        if (!currentMessage.burnAfterReadingFlag && (currentMessage.sendState == 1 ||
                currentMessage.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
        }

        if (currentMessage.isOut && currentMessage.sendState == 1) {
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }

        int photoConstructor = currentMessage.mediaConstructor;
        int gifphotoConstructor = SGMediaObject.GifImage.constructor;

        // Delete is added whatever the message state.
        builder.addDelete();
        if (!currentMessage.burnAfterReadingFlag && (currentMessage.sendState == 1 ||
                currentMessage.receiveState == 1)) {
            builder.addMore();
        }
        builder.build(getCellContentRootView());
        return true;
    }

    @Override
    public void onContentClicked(Context context, int position, final LMessage currentMessage) {
        super.onContentClicked(context, position, currentMessage);
        if (thirdImg == null) {
            return;
        }

        // The viewer receives the image url, the message's localId and dialogId, the burn flag,
        // and isThirdImg set to true.
        Intent intent = new Intent(context, ImageGifActivity.class);
        intent.putExtra("path", thirdImg.url);
        intent.putExtra("localId", currentMessage.localId);
        intent.putExtra("dialogId", currentMessage.dialogId);
        intent.putExtra("burnAfterReadingFlag", currentMessage.burnAfterReadingFlag);
        intent.putExtra("isThirdImg", true);
        context.startActivity(intent);
    }
}
