/*
 * Displays one encrypted chat image inside the image browser. initData works out where the small
 * and original files for this dialog would be stored. If the original is already there, it is
 * decrypted and shown at once. Otherwise the thumbnail is decrypted into the photo view while
 * AliyunManager downloads the original into a side file, which is renamed and then shown.
 * showOriginal and showFailed switch between the photo, the failure tip and the save and rotate
 * icons. The LMessage, passed in or read from the database, decides which long-press actions
 * appear. onDestroy cancels any download still recorded in objectUrl.
 */
package org.sydetix.dao.common.browsepic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.net.http.DownloadFactory;
import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerSubscriber;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;

/**
 * One encrypted chat image: shows the original when it is on disk, else the thumbnail while the
 * original downloads. Long press offers forward, save and collect, none for burn-after-read.
 */
public class ImageFragment extends ImageBaseFragment {
    /**
     * Read from the arguments in initData. If it is missing, initData returns before any path,
     * view or download is set up.
     */
    private ImageInfo mImage;
    /**
     * May stay null until the database lookup answers, or for good if no message matches the id.
     * longClickImage checks it before offering Forward and collection.
     */
    private LMessage message;
    private String smallPath;
    private String originalPath;
    /**
     * Set only when a download was started. It is the handle onDestroy passes to
     * DownloadFactory.cancel.
     */
    private String objectUrl;

    public static ImageFragment getInstance(ImageInfo image) {
        return getInstance(image, null);
    }

    /**
     * The message is optional; without it initData reads it from the database by local id.
     */
    public static ImageFragment getInstance(ImageInfo image, LMessage message) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("image", image);
        bundle.putParcelable("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments or an image, the fragment shows nothing and starts no download.
        if (bundle == null || (mImage = bundle.getParcelable("image")) == null) {
            return;
        }
        message = bundle.getParcelable("message");
        if (message == null) {
            // The lookup uses the image's local message id. message is assigned only in the
            // callback, so a long press before the result arrives lists only Save.
            DBOperationCenter.getInstance().asyncGetMessageByLocalId(mImage.getLocalMsgId())
                    .subscribe(new ConsumerSubscriber(new Consumer<LMessage>() {
                        @Override
                        public void accept(LMessage lMessage) throws Exception {
                            message = lMessage;
                        }
                    }));
        }
        // SmoothImageView uses this rect to grow the image out of the thumbnail. With no bounds,
        // transformIn starts at full size and only fades in.
        if (mImage.getBounds() != null) {
            photoView.setThumbRect(mImage.getBounds());
        }
        // Both paths come from the same dialog id. They differ in the second argument (1 with the
        // small key, 0 with the original key).
        smallPath = SGFileLoader.getInstance().getMediaFilePath(mImage.getDialogId(), 1, mImage.getSmallKey());
        originalPath = SGFileLoader.getInstance().getMediaFilePath(mImage.getDialogId(), 0, mImage.getOriginalKey());
        // An original already on disk needs neither the thumbnail nor a download. The return skips
        // both, so objectUrl stays null.
        if (FileUtil.isFileExist(originalPath)) {
            showOriginal();
            return;
        }
        // The thumbnail is decrypted with the image's encrypt key plus its small key. If it fails
        // to load, the failure view is shown, but the download below still runs, and a later
        // showOriginal success makes the photo visible again and hides the tip.
        ImageLoader.getInstance().displayImageFile(getActivity(),
                CryptoImageAdapter.getDefaultCryptoImage(smallPath, mImage.getEncryptKey(), mImage.getSmallKey(), false),
                photoView, 0, 0, new ImageLoader.DisplayListener() {
                    @Override
                    public void onLoadCompleted(String path, ImageView imageView, Bitmap bitmap) {
                    }

                    @Override
                    public void onLoadFailed(String path, ImageView imageView) {
                        showFailed();
                    }
                });
        // The download goes to a side file renamed when complete, so a partial file never
        // passes the isFileExist check above.
        final String tempPath = originalPath + "temp";
        // The progress bar stays visible until one of the download callbacks hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        // The same temp path is rebuilt in onDestroy, so the cancel there targets this download's
        // file.
        objectUrl = AliyunManager.getInstance().asyncDownloadFile(mImage.getOriginalKey(), tempPath, new DownLoadObserver() {
            @Override
            public void onComplete() {
                // The rename runs on the callback's own thread before the switch to the UI thread,
                // so showOriginal finds the file under originalPath.
                new File(tempPath).renameTo(new File(originalPath));
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The download can finish after the fragment is detached. isAdded stops
                        // the views from being touched then.
                        if (isAdded()) {
                            mProgressBar.setVisibility(View.GONE);
                            showOriginal();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same detach guard as on completion. On error no rename happens, so
                        // the temp file never becomes the original.
                        if (isAdded()) {
                            mProgressBar.setVisibility(View.GONE);
                            showFailed();
                        }
                    }
                });
            }
        });
    }

    private void showOriginal() {
        // The original is decrypted with the encrypt key alone, unlike the thumbnail, which also
        // takes its key. nophotos is the placeholder while it decodes.
        ImageLoader.getInstance().displayImageFile(getActivity(),
                CryptoImageAdapter.getDefaultCryptoImage(originalPath, mImage.getEncryptKey()),
                photoView, R.drawable.nophotos, 0, new ImageLoader.DisplayListener() {
                    @Override
                    public void onLoadCompleted(String path, ImageView imageView, Bitmap bitmap) {
                        photoView.setVisibility(View.VISIBLE);
                        mExpiredView.setVisibility(View.GONE);
                        // Long press is enabled only after the original is on screen. The
                        // thumbnail alone never enables it.
                        canLongClick = true;
                        // The save and rotate icons appear 500 ms after the image loads. Save
                        // stays hidden for burn-after-read images.
                        photoView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!mImage.isBurnAfterReadFlag()) {
                                    mIvSave.setVisibility(View.VISIBLE);
                                }
                                mIvRotate.setVisibility(View.VISIBLE);
                            }
                        }, 500);
                    }

                    @Override
                    public void onLoadFailed(String path, ImageView imageView) {
                        showFailed();
                    }
                });
    }

    private void showFailed() {
        mInvalidTipView.setText(R.string.ChatFileImageDownloadFail);
        mExpiredView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        rootView.setBackgroundColor(Color.BLACK);
        // Records the failure in the shared ImageInfo. onTransformInCompleted reads it.
        mImage.setDisplayFailed(true);
    }

    @Override
    protected void onTransformInCompleted() {
        // The base completion runs only when there is no image or its display failed. For a normal
        // image it is skipped here.
        if (mImage == null || mImage.isDisplayFailed()) {
            super.onTransformInCompleted();
        }
    }

    @Override
    protected void longClickImage() {
        // Burn-after-read images get no menu at all.
        if (getActivity() == null || mImage.isBurnAfterReadFlag()) {
            return;
        }
        // Forward and collection both need the LMessage. With message null, the menu holds Save
        // alone.
        final ArrayList<String> items = new ArrayList<>();
        if (message != null) {
            items.add(LocaleController.getString("Forward", R.string.Forward));
        }
        items.add(LocaleController.getString("SavePhoto", R.string.SavePhoto));
        if (message != null) {
            items.add(getString(R.string.collection));
        }
        SGAlertDialog dialog = new SGAlertDialog(getActivity(), items);
        dialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
            @Override
            public void onItemClick(int position, String item) {
                // The choice is matched by its localized text, not its position, because positions
                // shift when Forward is missing.
                if (LocaleController.getString("Forward", R.string.Forward).equals(item)) {
                    ArrayList<LMessage> list = new ArrayList<>();
                    list.add(message);
                    ChatModel.forwardMsg(getContext(), list);
                } else if (LocaleController.getString("SavePhoto", R.string.SavePhoto).equals(item)) {
                    saveImage();
                } else if (getString(R.string.collection).equals(item)) {
                    CollectionModel.addCollection(message);
                }
            }
        });
        dialog.show();
    }

    /**
     * Decrypts the original into the save folder, names it by its content type, and adds it to
     * the system album.
     */
    @Override
    protected void saveImage() {
        // The file gets a random UUID name with no extension. The extension is added only after
        // decryption, once the content type can be read.
        final String destPath = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) + UUID.randomUUID();
        SGFileLoader.getInstance().copyFileAndDecrypt(originalPath, destPath, mImage.getEncryptKey())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        // The decrypt finishes asynchronously. If the fragment is detached by
                        // then, no rename, album update or toast happens.
                        if (!isAdded()) {
                            return;
                        }
                        if (isSuccess) {
                            // Example: a result of "png" becomes ".png" and the file is renamed to
                            // destPath.png. An empty result falls back to ".jpg", and ".webp" is
                            // kept as it is.
                            String ext = BitmapUtils.getImageFileType(destPath, null);
                            if (TextUtils.isEmpty(ext)) {
                                ext = ".jpg";
                            } else if (!ext.startsWith(".")) {
                                ext = "." + ext;
                            }
                            String newPath = destPath + ext;
                            new File(destPath).renameTo(new File(newPath));
                            // The album is updated after the rename, so it records the final name
                            // with its extension.
                            CommonUtil.updateSystemAlbum(getActivity(), newPath);
                            Toast.makeText(getActivity(), LocaleController.getString("SaveSuccess", R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), LocaleController.getString("SaveFail", R.string.SaveFail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // objectUrl is empty when the original was already cached, so nothing is cancelled then.
        if (!TextUtils.isEmpty(objectUrl)) {
            DownloadFactory.getInstance().cancel(objectUrl, originalPath + "temp");
        }
    }
}
