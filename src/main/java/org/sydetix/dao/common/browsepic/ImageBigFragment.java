/*
 * Shows one chat image full screen in a zoomable view inside a drag-to-dismiss image browser. If
 * the original file is already on disk, it is loaded through the crypto image loader with the
 * item's encryption key. Otherwise the thumbnail is shown first, and the original is downloaded to
 * a temporary file, renamed into place and announced over EventBus so that handleEvent reloads it.
 * After each successful load the same path is decoded again in the background into mBitmap, which
 * getBitmap crops to the visible area. Buttons save or rotate the image, taps close the browser,
 * and long presses are refused while a drag is in progress.
 */
package org.sydetix.dao.common.browsepic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.davemorrissey.labs.subscaleview.ImageSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.net.http.download.DownloadInfo;
import org.sydetix.foundation.photoViewer.DragViewActivity;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.photoViewer.ScaleImageView;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerSubscriber;
import org.sydetix.foundation.utils.FileProvider7;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SGFileLoader;
import org.telegram.messenger.support.util.BitmapUtil;
import org.telegram.sgnet.SGMediaObject;

public class ImageBigFragment extends ImageBrowBaseFragment implements View.OnClickListener, View.OnLongClickListener {
    private ScaleImageView scaleImageView;
    /**
     * Stays -1 until onDragStatus reports a value; onLongClick refuses to act while it is
     * positive.
     */
    private int dragStatus = -1;
    /**
     * Full decode of the last loaded path, written on the main thread by loadBitmap; it stays null
     * until that decode finishes, and getBitmap returns null until then.
     */
    private Bitmap mBitmap;
    /**
     * Starts at 1.0 and is replaced only for portrait images wider than the screen; the value is
     * also passed to setScaleAndCenter, so a later image that needs no change keeps the previous
     * value.
     */
    private float minScale = 1.0f;
    /**
     * Identity token for this fragment's own download-finished event; every registered fragment
     * receives each posted GetObjectResult, and handleEvent ignores every object but this one.
     */
    private GetObjectResult mDownloadResult;

    @Override
    protected int getContentView() {
        return R.layout.fragment_drag_big_image;
    }

    @Override
    public View getDragView() {
        return scaleImageView;
    }

    @Override
    public void initView() {
        // Binds views from the inflated layout held by the base class, so it must run after
        // inflation; the minimum scale set here applies until displayBitmap computes one.
        scaleImageView = view.findViewById(R.id.scale_view);
        mProgressBar = view.findViewById(R.id.pb_browse);
        mExpiredView = view.findViewById(R.id.layout_chatfile_expired);
        mInvalidTipView = view.findViewById(R.id.tv_chat_file_expired_tip);
        mIvSave = view.findViewById(R.id.iv_save_img);
        mIvRotate = view.findViewById(R.id.iv_rotate_img);
        mExpiredView.setOnClickListener(this);
        scaleImageView.setOnClickListener(this);
        mIvSave.setOnClickListener(this);
        mIvRotate.setOnClickListener(this);
        scaleImageView.setOnLongClickListener(this);
        scaleImageView.setMinimumScaleType(1);
        scaleImageView.setMinScale(minScale);

        // Loading starts last so that the listeners and views above already exist when its
        // callbacks arrive.
        initData();
    }

    @Override
    public void onDragStatus(int dragStatus) {
        this.dragStatus = dragStatus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws when an already registered subscriber registers again, so the check lets
        // onCreateView run more than once for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void init() {

    }

    private void initData() {
        // Without image data nothing is loaded, and the view keeps its empty state.
        if (imageData == null) {
            return;
        }
        if (message == null) {
            if (imageData.getAffiliated() != null) {
                // The message comes from the attached chat item synchronously when present;
                // otherwise it is fetched by local id in the background, so message can still be
                // null while the image is loading.
                message = SendMsgBean.transformFromChatMsgItem(imageData.getDialogId(),
                        (SGMediaObject.ChatMsgItem) imageData.getAffiliated());
            } else {
                DBOperationCenter.getInstance().asyncGetMessageByLocalId(imageData.getLocalMsgId())
                        .subscribe(new ConsumerSubscriber(new Consumer<LMessage>() {
                            @Override
                            public void accept(LMessage lMessage) throws Exception {
                                message = lMessage;
                            }
                        }));
            }
        }
        smallPath = SGFileLoader.getInstance().getMediaFilePath(imageData.getDialogId(), 1, imageData.getSmallKey());
        originalPath = SGFileLoader.getInstance().getMediaFilePath(imageData.getDialogId(), 0, imageData.getOriginalKey());
        // 获取大图
        if (FileUtil.isFileExist(originalPath)) {
            CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(originalPath, imageData.getEncryptKey());
            ImageLoader.getInstance().displayImageFile(getActivity(), imageMode, null, R.drawable.nophotos,
                    0, new ImageLoader.DisplayListener() {
                        @Override
                        public void onLoadCompleted(String path, ImageView imageView, Bitmap loadedBitmap) {
                            loadBitmap(path);
                            displayBitmap(path);
                            mExpiredView.setVisibility(View.GONE);
                            canLongClick = true;
                            scaleImageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!((ImageInfo) imageData).isBurnAfterReadFlag()){
                                        mIvSave.setVisibility(View.VISIBLE);
                                    }
                                    mIvRotate.setVisibility(View.VISIBLE);
                                }
                            }, 500);
                        }

                        @Override
                        public void onLoadFailed(String path, ImageView imageView) {
                            mExpiredView.setVisibility(View.VISIBLE);
                            updateInvalidTipText(false);
                            scaleImageView.setVisibility(View.GONE);
                            ((ImageInfo) imageData).setDisplayFailed(true);
                        }
                    });
        } else {
            // 缩略图解密
            CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(smallPath, imageData.getEncryptKey(),
                    imageData.getSmallKey(), false);
            // The thumbnail is displayed while the original has not been fetched yet; a failure
            // here hides the view and shows the expired layout.
            ImageLoader.getInstance().displayImageFile(getActivity(), imageMode, null, 0,
                    0, new ImageLoader.DisplayListener() {
                        @Override
                        public void onLoadCompleted(String path, ImageView imageView, Bitmap loadedBitmap) {
                            loadBitmap(path);
                            displayBitmap(path);
                        }

                        @Override
                        public void onLoadFailed(String path, ImageView imageView) {
                            mExpiredView.setVisibility(View.VISIBLE);
                            updateInvalidTipText(false);
                            scaleImageView.setVisibility(View.GONE);
                            ((ImageInfo) imageData).setDisplayFailed(true);
                        }
                    });
            // 下载原图
            scaleImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Writing to a separate temp name keeps a partial file away from originalPath,
                    // where the isFileExist check above would treat it as complete on the next
                    // open.
                    final String tempUrl = originalPath + "temp";
                    mProgressBar.setVisibility(View.VISIBLE);
                    mExpiredView.setVisibility(View.GONE);
                    // A download starts only if objectUrl is empty, so a later run of initData
                    // does not start a second download once one has been recorded.
                    if (TextUtils.isEmpty(objectUrl)) {
                        objectUrl = AliyunManager.getInstance().asyncDownloadFile(((ImageInfo) imageData).getOriginalKey(),
                                tempUrl, new DownLoadObserver() {
                                    @Override
                                    public void onComplete() {
                                        File file = new File(tempUrl);
                                        // The event is posted only after the rename, so
                                        // handleEvent always reads the finished file at
                                        // originalPath.
                                        file.renameTo(new File(originalPath));
                                        // The event carries no data. Only the instance that
                                        // posted it reacts, by reloading its own originalPath.
                                        mDownloadResult = new GetObjectResult();
                                        EventBus.getDefault().post(mDownloadResult);
                                        // After a successful rename the temp file no longer
                                        // exists; if the rename failed, this removes the leftover
                                        // download.
                                        FileUtil.deleteFile(tempUrl);
                                    }

                                    @Override
                                    public void onNext(DownloadInfo downloadInfo) {
                                        super.onNext(downloadInfo);
                                        // Percentage of bytes received, used only for logging; for
                                        // example, 512 of 2048 gives 0.25 × 100 = 25.
                                        int progress = (int) (downloadInfo.getProgress() * 1.0f / downloadInfo.getTotal() * 100);
                                        LogUtil.e("Aliyun", "download progress : " + progress);
                                    }

                                    @Override
                                    public void onError(final Throwable e) {
                                        super.onError(e);
                                        LogUtil.e("Aaliyun", e.toString());
                                        // The error UI is changed on the main thread and skipped
                                        // once the activity is gone.
                                        AndroidUtilities.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (getActivity()==null||getActivity().isFinishing()||getActivity().isDestroyed()){
                                                    return;
                                                }
                                                scaleImageView.setVisibility(View.GONE);
                                                mProgressBar.setVisibility(View.GONE);
                                                if (e != null && e instanceof ServiceException) {
                                                    String errorCode = ((ServiceException) e).getErrorCode();
                                                    // A missing object on the storage service selects
                                                    // the variant of the invalid tip passed true; every
                                                    // other error, including ones that are not a
                                                    // ServiceException, uses false.
                                                    if ("NoSuchKey".equals(errorCode)) {
                                                        updateInvalidTipText(true);
                                                    } else {
                                                        updateInvalidTipText(false);
                                                    }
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

    private void loadBitmap(final String path) {
        // Decodes the full file on an IO thread and stores it on the main thread. If decodeFile
        // returns null, RxJava 2 reports that as an error, which is only logged, and mBitmap keeps
        // its earlier value.
        Observable.just(path).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String s) throws Exception {
                return BitmapFactory.decodeFile(s);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                mBitmap = bitmap;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("ImageBigFragment", throwable.toString());
            }
        });
    }

    private void displayBitmap(Bitmap bitmap) {
        if (getContext() == null) {
            return;
        }
        // Landscape images use tiled display with the dpi limits below. Portrait images wider than
        // the screen get a custom minimum scale equal to screen width over image width, rounded
        // half up to two decimals.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            scaleImageView.setMinimumScaleType(1);
            scaleImageView.setMinimumDpi(10);
            scaleImageView.setMinimumTileDpi(50);
            scaleImageView.setImage(ImageSource.cachedBitmap(bitmap).tiling(true));
        } else {
            if (CommonUtil.getScreenWidth(getContext()) < bitmap.getWidth()) {
                // For example, a screen 720 px wide and an image 1080 px wide give 0.6666…, which
                // is stored as 0.67.
                float scale = (CommonUtil.getScreenWidth(getContext()) * 1.0f / bitmap.getWidth());
                minScale = new BigDecimal(scale).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                scaleImageView.setMinimumScaleType(ScaleImageView.SCALE_TYPE_CUSTOM);
                scaleImageView.setMinScale(minScale);
            }
            scaleImageView.setImage(ImageSource.cachedBitmap(bitmap));
            scaleImageView.setScaleAndCenter(minScale, new PointF(0, 0));
        }
    }

    private void displayBitmap(String path) {
        if (getContext() == null) {
            return;
        }
        // Reads the stored width and height (wh[0] is the width, as the screen-width test shows)
        // and applies the same scaling rules as the Bitmap overload, but loads the image through a
        // FileProvider URI.
        int[] wh = BitmapUtil.getBitmapSize(path);
        if (wh[0] > wh[1]) {
            scaleImageView.setMinimumScaleType(1);
            scaleImageView.setMinimumDpi(10);
            scaleImageView.setMinimumTileDpi(50);
            scaleImageView.setImage(ImageSource.uri(FileProvider7.getUriForFile(getContext(), new File(path))));
        } else {
            if (CommonUtil.getScreenWidth(getContext()) < wh[0]) {
                float scale = (CommonUtil.getScreenWidth(getContext()) * 1.0f / wh[0]);
                // For example, 1080 / 1440 = 0.75, so the image starts at three quarters size,
                // anchored at the top-left point (0, 0).
                minScale = new BigDecimal(scale).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                scaleImageView.setMinimumScaleType(ScaleImageView.SCALE_TYPE_CUSTOM);
                scaleImageView.setMinScale(minScale);
            }
            scaleImageView.setImage(ImageSource.uri(FileProvider7.getUriForFile(getContext(), new File(path))));
            scaleImageView.setScaleAndCenter(minScale, new PointF(0, 0));
        }
    }

    @Override
    protected Bitmap getBitmap() {
        // Returns a viewport-sized crop of mBitmap around the view's center point, or null before
        // the decode finishes or before the view has a center.
        if (mBitmap == null || scaleImageView.getCenter() == null) {
            return null;
        }
        int x = (int) (scaleImageView.getCenter().x - scaleImageView.getWidth() / 2f);
        int y = (int) (scaleImageView.getCenter().y - scaleImageView.getHeight() / 2f);
        int w = Math.min(scaleImageView.getWidth(), mBitmap.getWidth());
        int h = Math.min(scaleImageView.getHeight(), mBitmap.getHeight());
        // Each origin is clamped to the range [0, size − crop]. For example, with a 2000×3000
        // bitmap, a 1080×1920 view and center (1000, 1500), x = 460 and y = 540 both fit, giving a
        // 1080×1920 crop at (460, 540).
        return Bitmap.createBitmap(mBitmap, Math.max(0, Math.min(x, mBitmap.getWidth() - w)),
                Math.max(0, Math.min(y, mBitmap.getHeight() - h)), w, h);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_save_img) {
            saveImage();
        } else if (id == R.id.iv_rotate_img) {
            rotateImage();
        } else if (id == R.id.layout_chatfile_expired) {
            // A tap on the expired layout closes the browser through its failure path, which
            // exists only on DragViewActivity.
            if (getActivity() != null && getActivity() instanceof DragViewActivity) {
                ((DragViewActivity) getActivity()).failureImageFinish();
            }
        } else {
            // Any other clicked view, namely the image itself, closes the browser as if Back had
            // been pressed.
            if (getActivity() != null && getActivity() instanceof DragViewActivity) {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false while a drag is active leaves the long press unconsumed, so no menu
        // opens during a drag.
        if (dragStatus > 0) return false;
        longClickImage();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(GetObjectResult result) {
        // Only the object this fragment posted passes; downloads started by other fragments are
        // ignored.
        if (result != mDownloadResult) return;
        mProgressBar.setVisibility(View.GONE);
        CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(originalPath, imageData.getEncryptKey());
        ImageLoader.getInstance().displayImageFile(getActivity(), imageMode, null, 0,
                0, new ImageLoader.DisplayListener() {
                    @Override
                    public void onLoadCompleted(String path, ImageView imageView, Bitmap loadedBitmap) {
                        loadBitmap(path);
                        // The view may have been hidden by an earlier thumbnail failure, so it is
                        // shown again before displaying the original.
                        scaleImageView.setVisibility(View.VISIBLE);
                        displayBitmap(path);
                        mExpiredView.setVisibility(View.GONE);
                        canLongClick = true;
                        scaleImageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!((ImageInfo) imageData).isBurnAfterReadFlag()){
                                    mIvSave.setVisibility(View.VISIBLE);
                                }
                                mIvRotate.setVisibility(View.VISIBLE);
                            }
                        }, 500);
                    }

                    @Override
                    public void onLoadFailed(String path, ImageView imageView) {
                        scaleImageView.setVisibility(View.GONE);
                        mExpiredView.setVisibility(View.VISIBLE);
                        updateInvalidTipText(false);
                        ((ImageInfo) imageData).setDisplayFailed(true);
                    }
                });
    }

    protected void rotateImage() {
        try {
            // Each tap adds 90 degrees and wraps at a full turn, so 270 becomes 0. Any exception
            // is caught and only a garbage collection is requested.
            scaleImageView.setOrientation((scaleImageView.getOrientation() + 90) % 360);
        } catch (Exception e) {
            System.gc();
        }
    }
}
