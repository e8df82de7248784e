/*
 * Renders a shared-location message: a title, an optional description and an encrypted map
 * thumbnail. Tapping it opens a map screen. onBindView deserializes the payload into the location
 * field, and onContentClicked later reads that field. When locationType is 1 it opens a Baidu map
 * with converted coordinates; otherwise it opens a Google marker screen with the raw ones. The
 * long-press menu is gated by state and the burn-after-reading flag, much as in the link cell.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.dialogs.location.BaiduMapActivity;
import org.sydetix.dao.dialogs.location.GPSUtils;
import org.sydetix.dao.dialogs.location.GoogleMarkerActivity;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatLocationCell extends ChatMsgCellWrapper {
    private TextView tvTitle;
    private TextView tvDesc;
    private ImageView ivImage;
    private ImageView imgMsgState;

    private SGMediaObject.Location location;

    public ChatLocationCell(Context context, boolean isGroup) {
        super(context, isGroup);
    }

    @Override
    public View onCreateView(Context context, ViewGroup rootView) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.cell_chat_location, null);

        ivImage = (ImageView) contentView.findViewById(R.id.iv_chat_location_image);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        imgMsgState = (ImageView) contentView.findViewById(R.id.img_msg_state);

        return contentView;
    }

    @Override
    public void onBindView(int position, LMessage currentMessage) {
        // The cast assumes the constructor denotes a Location; the field must be set before any
        // tap, because onContentClicked reads it.
        location = (SGMediaObject.Location) SGMediaStore.Instance().SGdeserialize(currentMessage.mediaConstructor, currentMessage.mediaAttribute, false);
        tvTitle.setText(location.title);
        // A null or empty description hides its line, but the title is always set, even if it is
        // empty.
        if (TextUtils.isEmpty(location.desc)) {
            tvDesc.setVisibility(GONE);
        } else {
            tvDesc.setText(location.desc);
            tvDesc.setVisibility(VISIBLE);
        }
        // The thumbnail's local path is resolved from the dialog id and the thumbnail object key.
        String defaultImagePath = SGFileLoader.getInstance().getMediaFilePath(currentMessage.dialogId, 1, location.thumbnailObjectKey);
        // Pairs that path with the location's encryptKey and object key in the form ImageLoader
        // accepts.
        CryptoImage cryptoImage = CryptoImageAdapter.getDefaultCryptoImage(defaultImagePath,
                location.encryptKey, location.thumbnailObjectKey, false);
        ImageLoader.getInstance().displayImage(ivImage.getContext(), cryptoImage, ivImage,
                R.drawable.icon_default, 9);

        // Uses the media variant of the state-icon helper, unlike the link cell.
        UIUtils.updateMediaMsgStateIcon(currentMessage, imgMsgState);
        updateMsgState(currentMessage);
        setContentBackgroundResource(R.drawable.background_chatbubble_message_in);
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage currentMessage) {
        // The wrapper's implementation is empty.
        super.onContentClicked(context, position, currentMessage);

        Bundle bundle = new Bundle();
        bundle.putLong("dialogId", currentMessage.dialogId);
        bundle.putLong("messageId", currentMessage.localId);
        // Type 1 converts lat/lon from GCJ-02 to BD-09 before passing them; index 0 is latitude
        // and index 1 is longitude.
        if (location.locationType == 1) {
            Intent intent = new Intent(context, BaiduMapActivity.class);
            double[] latLng = GPSUtils.gcj02_To_Bd09(location.lat, location.lon);
            intent.putExtra("latitude", latLng[0]);
            intent.putExtra("longitude", latLng[1]);
            intent.putExtra("address", location.desc);
            intent.putExtra("title", location.title);
            context.startActivity(intent);
        } else {
            // Every other type passes the stored coordinates unchanged, under the keys "lat" and
            // "lon".
            Intent intent = new Intent(context, GoogleMarkerActivity.class);
            intent.putExtra("lat", location.lat);
            intent.putExtra("lon", location.lon);
            context.startActivity(intent);
        }

    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage currentMessage, ChatDiaLogBuilder diaLogBuilder) {
        // Reply, forward and collection all need the burn flag off and a fully sent or received
        // message (state 1).
        if (!currentMessage.burnAfterReadingFlag && (currentMessage.sendState == 1 || currentMessage.receiveState == 1)) {
            diaLogBuilder.addReplay();
            diaLogBuilder.addForward();
            diaLogBuilder.addCollection(null);
        }
        // Only your own fully sent messages get recall, and details are added only when ChatModel
        // allows them.
        if (currentMessage.isOut && currentMessage.sendState == 1) {
            diaLogBuilder.addRecall();
            if (isEnableCheckMsgDetail()) {
                diaLogBuilder.addDetail();
            }
        }
        // Delete is always present; More uses the same gate as the first block.
        diaLogBuilder.addDelete();
        if (!currentMessage.burnAfterReadingFlag && (currentMessage.sendState == 1 || currentMessage.receiveState == 1)) {
            diaLogBuilder.addMore();
        }
        // Shows the menu over the content view and consumes the long press.
        diaLogBuilder.build(getCellContentRootView());
        return true;
    }
}
