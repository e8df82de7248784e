/*
 * Shows an image or GIF message and tracks whether its media has loaded. onBindView rebuilds the
 * image from the stored media and sizes the view from its dimensions. It then gives the loader a
 * source: a local file, or a cache path built from the dialog id and an object key, plus the
 * encryption and remote keys. Load callbacks write send/receive state back to the message and the
 * database, but redraw only while mBoundMessage is still that message. The path and key left by
 * the last bind drive clicks, which open a GIF viewer or a gallery, and the long-click menu.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InterruptedIOException;
import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.browsepic.ImageGifActivity;
import org.sydetix.dao.common.browsepic.SimpleDataListener;
import org.sydetix.dao.dialogs.MsgDetailActivity;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.expression.ExpressionManager;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.photoViewer.DragViewActivity;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatImageCell extends ChatMsgCellWrapper {
    private ImageView ivImage;
    private ImageView imgMsgState;

    private SGMediaObject.Image mImage;
    /**
     * Compared by identity in each asynchronous callback, so a load that finishes after the cell
     * was rebound updates its own message's data but not this view.
     */
    private LMessage mBoundMessage;

    /**
     * path, encryptKey and aliyunUrl hold the source chosen by the last bind; the click handlers
     * read path and encryptKey, and a bind without media resets all three to empty.
     */
    private String path;
    private String encryptKey = "";
    private String aliyunUrl = "";
    /**
     * Replaced on each bind with the result of getDefaultCryptoImage and configured with that
     * bind's callback and source.
     */
    private CryptoImage imageMode;

    public ChatImageCell(Context context, boolean groupFlag) {
        super(context, groupFlag);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.cell_chat_image, null);

        ivImage = (ImageView) rootView.findViewById(R.id.iv_chat_image_image);
        imgMsgState = (ImageView) rootView.findViewById(R.id.img_msg_state);
        return rootView;
    }

    @Override
    public void onBindView(int position, final LMessage message) {
        //背景颜色设为透明
        setContentBackgroundColor(getResources().getColor(R.color.transparent));

        // Stored before any load starts, so the callbacks created below can tell whether they
        // still belong to this cell.
        mBoundMessage = message;
        mImage = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        // Nothing below runs for a null media object, so the fields are cleared and the state
        // icons refreshed here.
        if (mImage == null) {
            path = "";
            encryptKey = "";
            aliyunUrl = "";
            UIUtils.updateMediaMsgStateIcon(message, imgMsgState);
            updateMsgState(message);
            return;
        }
        // 布局尺寸设置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        // getWidgetImageSize maps the stored dimensions to the displayed size, which sets the
        // layout and is also passed to the loader as the target size.
        ChatUtils.ImageSize imageSize = ChatUtils.getWidgetImageSize(mImage.width, mImage.height);
        layoutParams.width = imageSize.width;
        layoutParams.height = imageSize.height;
        ivImage.setLayoutParams(layoutParams);
        //更新发送状态
        if (message.isOut) {
            // Outgoing messages show their send state, incoming ones their receive state.
            updateMsgState(message.sendState);
        } else {
            updateMsgState(message.receiveState);
        }
        imageMode = CryptoImageAdapter.getDefaultCryptoImage();
        // Success sets both states to 1 and failure sets them to 2, persisted asynchronously by
        // localId; an InterruptedIOException is ignored and leaves both states as they were.
        imageMode.setLoadCallback(new CryptoImage.SampleDownLoadCallback() {
            @Override
            public void onSuccess() {
                message.receiveState = 1;
                message.sendState = 1;
                if (mBoundMessage == message) {
                    updateMsgState(message.receiveState);
                }
                DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 1);
            }

            @Override
            public void onFailed(Exception e) {
                if (!(e instanceof InterruptedIOException)) {
                    LogUtil.e("ChatImageCell", e.getMessage());
                    message.receiveState = 2;
                    message.sendState = 2;
                    if (mBoundMessage == message) {
                        updateMsgState(message.receiveState);
                    }
                    DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 2);
                }
            }
        });
        //出、入的消息分别处理
        if (message.isOut) {
            // An outgoing message starts with the media's key; reading the sender's own file
            // clears both the key and the remote key.
            encryptKey = mImage.encryptKey;
            if (mImage instanceof SGMediaObject.GifImage) {
                // A GIF only needs a non-empty filePath to be read from the sender's own file;
                // otherwise its cache path is built from originalObjectKey.
                if (TextUtils.isEmpty(message.filePath)) {
                    path = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 0, mImage.originalObjectKey);
                    aliyunUrl = mImage.originalObjectKey;
                } else {
                    path = message.filePath;
                    encryptKey = "";
                    aliyunUrl = "";
                }
                imageMode.cryptoPath = path;
                imageMode.cryptoKey = encryptKey;
                imageMode.aliyunPath = aliyunUrl;
                // Both listener methods are empty for outgoing GIFs, so here only the CryptoImage
                // callback can change their state.
                ImageLoader.getInstance().displayGifImageResult(ivImage.getContext(), imageMode, ivImage, R.drawable.icon_default_gif, imageSize.width, imageSize.height, new ImageLoader.DisplayListener() {
                    @Override
                    public void onLoadCompleted(String imageUri, ImageView imageView, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadFailed(String imageUri, ImageView imageView) {
                    }
                });

            } else {
                // A still image also needs the local file to exist; for example, a sent photo
                // whose file was deleted falls back to the cache path built from
                // thumbnailObjectKey, with the media's key and that object key as the remote
                // source.
                if (!TextUtils.isEmpty(message.filePath) && FileUtil.isFileExist(message.filePath)) {
                    path = message.filePath;
                    encryptKey = "";
                    aliyunUrl = "";
                } else {
                    path = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 1, mImage.thumbnailObjectKey);
                    aliyunUrl = mImage.thumbnailObjectKey;
                }

                imageMode.cryptoPath = path;
                imageMode.cryptoKey = encryptKey;
                imageMode.aliyunPath = aliyunUrl;

                ImageLoader.getInstance().displayImageResult(ivImage.getContext(), imageMode, ivImage, R.drawable.icon_default_image_out, imageSize.width, imageSize.height, new ImageLoader.DisplayListener() {
                    @Override
                    public void onLoadCompleted(String imageUri, ImageView imageView, Bitmap loadedImage) {
                        ivImage.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadFailed(String imageUri, ImageView imageView) {
                    }
                });
            }
        } else {
            // Incoming media use the cache path and the media's key: the original object for GIFs
            // and the thumbnail for still images.
            if (mImage instanceof SGMediaObject.GifImage) {
                path = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 0, mImage.originalObjectKey);
                // Captured in a final local because a later bind may overwrite the path field
                // before this load fails.
                final String gifPath = path;
                encryptKey = mImage.encryptKey;
                aliyunUrl = mImage.originalObjectKey;
                imageMode.cryptoPath = path;
                imageMode.cryptoKey = encryptKey;
                imageMode.aliyunPath = aliyunUrl;
                ImageLoader.getInstance().displayGifImageResult(ivImage.getContext(), imageMode, ivImage, R.drawable.icon_default_gif, imageSize.width, imageSize.height, new ImageLoader.DisplayListener() {
                    @Override
                    public void onLoadCompleted(String imageUri, ImageView imageView, Bitmap loadedImage) {
                        setMsgReceiveSuccess(message);
                    }

                    @Override
                    public void onLoadFailed(String imageUri, ImageView imageView) {
                        // On failure, the file at the captured path is deleted, receiveState
                        // becomes 2, and the database is written through updateMessageReceiveState
                        // rather than the async variant used on success.
                        FileUtil.deleteFile(gifPath);
                        message.receiveState = 2;
                        if (mBoundMessage == message) {
                            updateMsgState(message.receiveState);
                        }
                        DBOperationCenter.getInstance().updateMessageReceiveState(message.localId, 2);
                    }
                });
            } else {
                path = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 1, mImage.thumbnailObjectKey);
                final String thumbPath = path;
                encryptKey = mImage.encryptKey;
                aliyunUrl = mImage.thumbnailObjectKey;
                imageMode.cryptoPath = path;
                imageMode.cryptoKey = encryptKey;
                imageMode.aliyunPath = aliyunUrl;
                ImageLoader.getInstance().displayImageResult(ivImage.getContext(), imageMode, ivImage, R.drawable.icon_default_image_out, imageSize.width, imageSize.height, new ImageLoader.DisplayListener() {
                    @Override
                    public void onLoadCompleted(String imageUri, ImageView imageView, Bitmap loadedImage) {
                        setMsgReceiveSuccess(message);
                    }

                    @Override
                    public void onLoadFailed(String imageUri, ImageView imageView) {
                        FileUtil.deleteFile(thumbPath);
                        message.receiveState = 2;
                        if (mBoundMessage == message) {
                            updateMsgState(message.receiveState);
                        }
                        DBOperationCenter.getInstance().updateMessageReceiveState(message.localId, 2);
                    }
                });
            }
        }

        //更新消息状态
        UIUtils.updateMediaMsgStateIcon(message, imgMsgState);
        updateMsgState(message);
    }

    /**
     * Marks the message received and redraws only while it is still bound; the old state is kept
     * so that the database write is skipped when nothing changed, e.g. a rebind of an image
     * already in state 1 writes nothing.
     */
    private void setMsgReceiveSuccess(LMessage message) {
        int rawReceiveState = message.receiveState;
        message.receiveState = 1;
        if (mBoundMessage == message) {
            updateMsgState(message.receiveState);
        }
        // 数据库，消息接收状态更新
        if (rawReceiveState != 1) {
            DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 1);
        }
    }

    @Override
    public void onContentClicked(Context context, int position, final LMessage message) {
        // Clicks do nothing until a file exists at the path chosen by the last bind.
        if (!FileUtil.isFileExist(path)) return;

        // GIFs open their own viewer with the path, key, ids and burn-after-reading flag; other
        // images open a gallery of the host activity's image messages.
        if (message.mediaConstructor == SGMediaObject.GifImage.constructor) {
            Intent intent = new Intent(context, ImageGifActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("encryptKey", encryptKey);
            intent.putExtra("localId", message.localId);
            intent.putExtra("dialogId", message.dialogId);
            intent.putExtra("burnAfterReadingFlag", message.burnAfterReadingFlag);

            context.startActivity(intent);
        } else {
            ArrayList<ImageInfo> list = null;
            // The gallery opens at the entry whose local message id matches this message; if none
            // matches, nothing opens.
            int currentIndex = -1;
            if (context instanceof SGChatActivity) {
                list = ((SGChatActivity) context).getImageMessage(message);
            } else if (context instanceof MsgDetailActivity) {
                list = ((MsgDetailActivity) context).getImageMessage(message);
            }
            for (int i = 0; i < list.size(); i++) {
                if (message.localId == list.get(i).getLocalMsgId()) {
                    currentIndex = i;
                    break;
                }
            }
            if (currentIndex == -1) return;
            // The hosting activity receives the list through getViewLocation before the viewer
            // starts, and the context must be an AppCompatActivity for the cast below.
            if (context instanceof SGChatActivity) {
                ((SGChatActivity) context).getViewLocation(list);
            } else if (context instanceof MsgDetailActivity) {
                ((MsgDetailActivity) context).getViewLocation(list);
            }
            DragViewActivity.startActivity(((AppCompatActivity) context), currentIndex, new SimpleDataListener(list));
        }
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, final LMessage message, ChatDiaLogBuilder builder) {
        // Without a path or an existing file, the long click is reported as handled and no menu is
        // shown.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        if (!FileUtil.isFileExist(path)) {
            return true;
        }

        // Collection is offered only for still images, under the same rule as reply and forward.
        if (!message.burnAfterReadingFlag) {
            if (message.sendState == 1 || message.receiveState == 1) {
                builder.addReplay();
                builder.addForward();
                if (message.mediaConstructor != SGMediaObject.GifImage.constructor) {
                    builder.addCollection(null);
                }
            }
        }

        if (message.isOut && message.sendState == 1) {
            builder.addRecall();
        }
        // Save-expression needs a non-null GIF media object, no burn-after-reading flag, and no
        // saved copy of the original's cache path for the current user in gif_category; the local
        // path here shadows the field.
        if (message.mediaConstructor == SGMediaObject.GifImage.constructor) {
            SGMediaObject.Image mediaObject = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
            String path = mediaObject == null ? "" : SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 0, mediaObject.originalObjectKey);
            if (mediaObject != null && !message.burnAfterReadingFlag && !ExpressionManager.getInstance().isSavedExpression(path, UserConfigCenter.getInstance().getClientUserUin(), "gif_category")) {
                builder.addSaveExpression();
            }
        }

        // Detail is added after save-expression, under the same outgoing-and-sent rule as recall.
        if (message.isOut && message.sendState == 1) {
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        // Delete is added in every state that reaches this point.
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
