/*
 * Shows a video message as an encrypted thumbnail with its duration, and opens a player on tap.
 * onBindView deserializes the Video attribute, loads the thumbnail through CryptoImage with the
 * message's encryption key, and computes the local video path. The tap handler reads both of those
 * fields. For incoming messages, thumbnail results update receiveState in memory and in the
 * database, and mBoundMessage keeps late callbacks from redrawing a cell already bound to another
 * message.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatVideoCell extends ChatMsgCellWrapper {
    private ImageView ivImage;
    private TextView tvVideoDuring;
    private SGMediaObject.Video video;
    /**
     * The message currently bound. Async callbacks compare against it by reference and skip the
     * view update once the cell shows a different message.
     */
    private LMessage mBoundMessage;
    /**
     * Local path of the video file (media type 3), set on each bind and handed to the player.
     */
    private String videoPath;
    private ImageView imgMsgState;

    public ChatVideoCell(Context context, boolean isGroup) {
        super(context, isGroup);
    }

    @Override
    public void onContentClicked(Context context, int position, final LMessage currentMessage) {
        // Depends on onBindView having set video and videoPath. The player receives the object
        // key, local path, encryption key, localId and dialogId.
        Intent intent = new SGIntent("org.sydetix.dao.common.PlayVideoActivity");
        intent.putExtra("videoObjectKey", video.videoObjectKey);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoEncryptKey", video.encryptKey);
        intent.putExtra("localId", currentMessage.localId);
        intent.putExtra("dialogId", currentMessage.dialogId);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_chat_video, null);
        ivImage = (ImageView) view.findViewById(R.id.iv_chat_video_image);
        tvVideoDuring = (TextView) view.findViewById(R.id.tv_chat_video_duing);
        // The thumbnail width is capped at 36% of screen height: a 1920 px tall screen gives
        // (int)(1920 * 0.36) = 691.
        ivImage.setMaxWidth((int) (CommonUtil.getScreenHeight(getContext()) * 0.36));
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);

        return view;
    }

    @Override
    public void onBindView(int position, final LMessage message) {
        setContentBackgroundColor(getResources().getColor(R.color.transparent));

        mBoundMessage = message;
        // The cast and the line below assume the attribute deserializes to a non-null Video.
        video = (SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        tvVideoDuring.setText(video.during);

        // Outgoing messages show sendState and incoming ones receiveState. The message-level
        // updateMsgState at the end of bind runs as well.
        if (message.isOut) {
            updateMsgState(message.sendState);
        } else {
            updateMsgState(message.receiveState);
        }

        // The thumbnail's local cache path uses media type 1. The same thumbnail key is passed
        // below as the remote location for CryptoImage.
        String originPath = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 1, video.thumbnailObjectKey);
        String aliyunUrl = video.thumbnailObjectKey;

        CryptoImage originLoader = CryptoImageAdapter.getDefaultCryptoImage(originPath, video.encryptKey, aliyunUrl, false);
        // Only incoming messages are affected. A download success sets both states to 1 and a
        // failure sets both to 2, each persisted with asyncUpdateMessageReceiveState. The view
        // refreshes only if this message is still bound.
        originLoader.setLoadCallback(new CryptoImage.SampleDownLoadCallback() {
            @Override
            public void onSuccess() {
                if (message.isOut == false) {
                    message.receiveState = 1;
                    message.sendState = 1;
                    if (mBoundMessage == message) {
                        updateMsgState(message.receiveState);
                    }
                    DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 1);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (message.isOut == false) {
                    message.receiveState = 2;
                    message.sendState = 2;
                    if (mBoundMessage == message) {
                        updateMsgState(message.receiveState);
                    }
                    DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 2);
                }
            }
        });

        // After the bitmap is displayed, an incoming message is also marked received through
        // setMsgReceiveSuccess. A display failure changes nothing.
        ImageLoader.getInstance().displayImage(ivImage.getContext(), originLoader, ivImage,
                R.drawable.nophotos, new ImageLoader.DisplayListener() {
                    @Override
                    public void onLoadCompleted(String imageUri, ImageView view, Bitmap loadedImage) {
                        if (message.isOut == false) {
                            setMsgReceiveSuccess(message);
                        }
                    }

                    @Override
                    public void onLoadFailed(String imageUri, ImageView view) {
                    }
                });

        videoPath = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 3, video.videoObjectKey);

        UIUtils.updateMediaMsgStateIcon(message, imgMsgState);
        updateMsgState(message);
    }

    // 消息接受成功
    private void setMsgReceiveSuccess(LMessage message) {
        // The database is written only when the state actually changes. For example, if the
        // download callback already set receiveState to 1, the old value is 1 and no second write
        // happens.
        int oldReceiveState = message.receiveState;
        message.receiveState = 1;
        if (mBoundMessage == message) {
            updateMsgState(message.receiveState);
        }
        if (oldReceiveState != 1) {
            DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 1);
        }
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, final LMessage currentMessage, ChatDiaLogBuilder builder) {
        // In this cell Collection shares the Reply and Forward condition: not burn-after-reading,
        // with sendState or receiveState equal to 1.
        if (!currentMessage.burnAfterReadingFlag && (currentMessage.sendState == 1 ||
                currentMessage.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
            builder.addCollection(null);

        }

        if (currentMessage.isOut && currentMessage.sendState == 1) {
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }

        // Delete is added whatever the message state, and More follows under the same condition as
        // Reply.
        builder.addDelete();
        if (!currentMessage.burnAfterReadingFlag && (currentMessage.sendState == 1 ||
                currentMessage.receiveState == 1)) {
            builder.addMore();
        }
        builder.build(getCellContentRootView());
        return true;
    }

}
