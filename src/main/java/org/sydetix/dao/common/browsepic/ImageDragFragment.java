/*
 * Shows one chat image in a pinch-zoom view inside the image browser, picking the best local
 * source and fetching the original when it is absent. initView binds the views and listeners, then
 * initData resolves the message and the file paths. A decrypted original already on disk is shown
 * directly; otherwise a plain source file is shown, or else the small image is shown while the
 * original downloads to a temporary path after a short delay. When the download completes it posts
 * a GetObjectResult on EventBus, and handleEvent reloads the original from disk. Load and download
 * failures hide the image, show the expired view and flag the ImageInfo as failed.
 */
package org.sydetix.dao.common.browsepic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.net.http.download.DownloadInfo;
import org.sydetix.foundation.photoViewer.DragViewActivity;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.photoViewer.PinchImageView;
import org.sydetix.foundation.utils.ConsumerSubscriber;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

/**
 * 加载单个图片
 */

public class ImageDragFragment extends ImageBrowBaseFragment implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Holds the displayed image and is read by getDragView, getBitmap and rotateImage, so it is
     * null until initView runs.
     */
    private PinchImageView dragView;

    @Override
    protected int getContentView() {
        return R.layout.fragment_drag_image;
    }

    @Override
    public View getDragView() {
        return dragView;
    }

    @Override
    public void initView() {
        // These fields must be bound before initData runs, because its load and download callbacks
        // use them.
        dragView = view.findViewById(R.id.drag_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pb_browse);

        mExpiredView = view.findViewById(R.id.layout_chatfile_expired);
        mInvalidTipView = (TextView) view.findViewById(R.id.tv_chat_file_expired_tip);
        mIvSave = (ImageView) view.findViewById(R.id.iv_save_img);
        mIvRotate = (ImageView) view.findViewById(R.id.iv_rotate_img);

        // One listener serves every button, and onClick dispatches by view id, so a plain tap on
        // the image falls to the default branch and goes back.
        mExpiredView.setOnClickListener(this);
        dragView.setOnClickListener(this);

        mIvSave.setOnClickListener(this);
        mIvRotate.setOnClickListener(this);
        dragView.setOnLongClickListener(this);

        // Called last because its callbacks touch the views bound above.
        initData();
    }

    @Override
    public void onDragStatus(int dragState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before the view is built so that a GetObjectResult from a download
        // started in initData reaches handleEvent; the isRegistered check avoids EventBus
        // rejecting a second registration when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void init() {
    }

    @Override
    protected Bitmap getBitmap() {
        // Only a BitmapDrawable yields a bitmap; any other drawable, or none, gives null.
        if (dragView.getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) dragView.getDrawable()).getBitmap();
        } else {
            return null;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without imageData there are no keys or paths to resolve, so the view stays empty.
        if (imageData == null) {
            return;
        }
        // The message is resolved once: from the attached chat item when there is one, otherwise
        // by a database lookup on the local id.
        if (this.message == null) {
            if (this.imageData.getAffiliated() != null) {
                this.message = SendMsgBean.transformFromChatMsgItem(imageData.getDialogId(), (SGMediaObject.ChatMsgItem) imageData.getAffiliated());
            } else {
                // The lookup is asynchronous, so message can still be null while the image below
                // is loading.
                DBOperationCenter.getInstance().asyncGetMessageByLocalId(imageData.getLocalMsgId())
                        .subscribe(new ConsumerSubscriber<>(new Consumer<LMessage>() {
                            @Override
                            public void accept(LMessage lMessage) throws Exception {
                                ImageDragFragment.this.message = lMessage;
                            }
                        }));
            }
        }
        // 1: small picture, 0: original picture
        smallPath = SGFileLoader.getInstance().getMediaFilePath(imageData.getDialogId(), 1, imageData.getSmallKey());
        // Both paths are derived from the dialog id plus the matching key, so the same image
        // always maps to the same files.
        originalPath = SGFileLoader.getInstance().getMediaFilePath(imageData.getDialogId(), 0, imageData.getOriginalKey());
        //判断原图路经是否有文件，有则加载原图
        if (FileUtil.isFileExist(originalPath)) {
            // The original is already on disk: it is decrypted with the message key and shown,
            // with nophotos as the placeholder.
            CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(originalPath, imageData.getEncryptKey());
            //本地文件还存在并没有删除
            ImageLoader.getInstance().displayImageCustom(getActivity(), imageMode, dragView, R.drawable.nophotos, 0, new ImageLoader.DisplayListener() {
                @Override
                public void onLoadCompleted(String imageUri, ImageView view, Bitmap loadedImage) {
                    mExpiredView.setVisibility(View.GONE);
                    dragView.setImageBitmap(loadedImage);
                    // Long-press actions are enabled only once a bitmap from the original is in
                    // place.
                    canLongClick = true;
                    // The buttons appear 500 ms after the load; a burn-after-read image gets the
                    // rotate button but never the save button.
                    dragView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!((ImageInfo) imageData).isBurnAfterReadFlag()) {
                                mIvSave.setVisibility(View.VISIBLE);
                            }
                            mIvRotate.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                }

                @Override
                public void onLoadFailed(String imageUri, ImageView view) {
                    // A failed decode replaces the image with the expired view and marks the
                    // ImageInfo so the browser knows this page failed.
                    mExpiredView.setVisibility(View.VISIBLE);
                    updateInvalidTipText(false);
                    dragView.setVisibility(View.GONE);
                    ((ImageInfo) imageData).setDisplayFailed(true);
                }
            });
        } else {
            // If the sender's source file still exists it is shown as is, and no download is
            // started.
            if (FileUtil.isFileExist(imageData.getFileSourcePath())) {
                ImageLoader.getInstance().displayImageAsBitmap(getActivity(), imageData.getFileSourcePath(), dragView, 0);
                return;
            }
            // Otherwise the encrypted small image is shown as a preview; its success callback does
            // nothing because the original replaces it later.
            CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(smallPath, imageData.getEncryptKey(), imageData.getSmallKey(), false);
            ImageLoader.getInstance().displayImage(getActivity(), imageMode, dragView, 0, 0, new ImageLoader.DisplayListener() {
                @Override
                public void onLoadCompleted(String imageUri, ImageView view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadFailed(String imageUri, ImageView view) {
                    mExpiredView.setVisibility(View.VISIBLE);
                    updateInvalidTipText(false);
                    dragView.setVisibility(View.GONE);
                    ((ImageInfo) imageData).setDisplayFailed(true);
                }
            });
            // 250 ms later the original download starts, with the progress bar shown and the
            // expired view hidden.
            dragView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Downloading to originalPath plus "temp" keeps a partial file from passing
                    // the isFileExist(originalPath) checks here and in handleEvent until the
                    // rename.
                    final String tempUrl = originalPath + "temp";
                    mProgressBar.setVisibility(View.VISIBLE);
                    mExpiredView.setVisibility(View.GONE);
                    // objectUrl keeps the handle returned for the download, and no new download
                    // starts while it is non-empty.
                    if (TextUtils.isEmpty(objectUrl)) {
                        objectUrl = AliyunManager.getInstance().asyncDownloadFile(((ImageInfo) imageData).getOriginalKey(), tempUrl, new DownLoadObserver() {
                            @Override
                            public void onComplete() {
                                File f = new File(tempUrl);
                                // The renamed file becomes the original; deleteFile then clears
                                // the temp path if the rename did not move it.
                                f.renameTo(new File(originalPath));
                                // The event carries no data and reaches every registered
                                // subscriber; each fragment's handleEvent checks its own
                                // originalPath.
                                EventBus.getDefault().post(new GetObjectResult());
                                FileUtil.deleteFile(tempUrl);
                            }

                            @Override
                            public void onNext(DownloadInfo downloadInfo) {
                                super.onNext(downloadInfo);
                                // The progress is a whole percent, for example 512 of 2048 gives
                                // 0.25 × 100 = 25, and it is only logged.
                                int progress = (int) ((downloadInfo.getProgress() * 1.0f / downloadInfo.getTotal()) * 100);
                                LogUtil.e("Aliyun", "download progress : " + progress);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LogUtil.e("Aaliyun", e.toString());
                                // View changes are posted to the UI thread and skipped once the
                                // activity is finishing or destroyed.
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                                            return;
                                        }
                                        dragView.setVisibility(View.GONE);
                                        mProgressBar.setVisibility(View.GONE);
                                        // A NoSuchKey service error calls
                                        // updateInvalidTipText(true); every other error, or a null
                                        // one, calls it with false.
                                        if (e != null && e instanceof ServiceException && "NoSuchKey".equals(((ServiceException) e).getErrorCode())) {
                                            updateInvalidTipText(true);
                                        } else {
                                            updateInvalidTipText(false);
                                        }
                                        mExpiredView.setVisibility(View.VISIBLE);
                                        ((ImageInfo) imageData).setDisplayFailed(true);
                                    }
                                });
                            }
                        });
                    }
                }
            }, 250);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_save_img:
                saveImage();
                break;
            case R.id.iv_rotate_img:
                rotateImage();
                break;
            case R.id.layout_chatfile_expired:
                // Tapping the expired layout asks the hosting DragViewActivity to close after the
                // failure; other hosts ignore the tap.
                if (getActivity() != null && getActivity() instanceof DragViewActivity) {
                    ((DragViewActivity) getActivity()).failureImageFinish();
                }
                break;
            default:
                // Any other view, including the image itself, acts as back.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click fires after it.
        longClickImage();
        return true;
    }

    /**
     * Runs on the main thread after any download completes; a fragment whose original is still
     * absent ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(GetObjectResult getObjectResult) {
        if (imageData == null || !FileUtil.isFileExist(originalPath)) {
            return;
        }
        // Only now is the progress bar hidden, since the original is on disk and about to be
        // decoded.
        mProgressBar.setVisibility(View.GONE);
        CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(originalPath, imageData.getEncryptKey());
        ImageLoader.getInstance().displayImageCustom(getActivity(), imageMode, dragView, 0, 0, new ImageLoader.DisplayListener() {
            @Override
            public void onLoadCompleted(String imageUri, ImageView view, Bitmap loadedImage) {
                // The image is made visible again because an earlier failure may have hidden it.
                dragView.setVisibility(View.VISIBLE);
                dragView.setImageBitmap(loadedImage);
                mExpiredView.setVisibility(View.GONE);
                canLongClick = true;
                dragView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!((ImageInfo) imageData).isBurnAfterReadFlag()) {
                            mIvSave.setVisibility(View.VISIBLE);
                        }
                        mIvRotate.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }

            @Override
            public void onLoadFailed(String imageUri, ImageView view) {
                // Same failure handling as in initData: the image is hidden, the expired view is
                // shown and the page is flagged as failed.
                dragView.setVisibility(View.GONE);
                mExpiredView.setVisibility(View.VISIBLE);
                updateInvalidTipText(false);
                ((ImageInfo) imageData).setDisplayFailed(true);
            }
        });
    }

    /**
     * Rotates the current image 90 degrees, so four calls bring it back to its first orientation.
     * A drawable that is not a bitmap is first drawn into a new bitmap at its intrinsic size,
     * using ARGB_8888 when it is not opaque and RGB_565 when it is opaque.
     */
    protected void rotateImage() {
        Drawable drawable = dragView.getDrawable();
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        // If the rotation throws, the view keeps its previous bitmap and a garbage collection is
        // requested.
        try {
            dragView.setImageBitmap(BitmapUtils.adjustPhotoRotation(bitmap, 90));
        } catch (Exception e) {
            System.gc();
        }
    }
}
