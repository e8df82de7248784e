/*
 * Full-screen viewer for a user's avatar that can also save the image to the device. The small
 * avatar URL is shown at once. If a key for the full-size avatar is given and no local file exists
 * for it, a download from object storage starts 300 ms later and is written to the local avatar
 * path before being shown. A long press copies the file at originalAvatarUrl into the save
 * directory and asks the media scanner to index it, but only once canLongClick is set. onDestroy
 * cancels a download that is still running.
 */
package org.sydetix.dao.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.image.transform.GlideCircleTransform;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 用户图片展示
 */
public class UserImageActivity extends BaseActivity {

    private PhotoView mUserImg;
    /**
     * canLongClick becomes true in three cases: the cached file is found, the downloaded bitmap is
     * displayed, or the download fails and the small URL is used instead. Until then a long press
     * does nothing.
     */
    private boolean canLongClick = false;
    private ProgressBar mProgressBar;
    /**
     * Holds the local path derived from the avatar key, and the small avatar URL after a failed
     * download. savePicture copies from whatever this holds.
     */
    private String originalAvatarUrl;
    /**
     * Kept only so that onDestroy can cancel a download still in flight.
     */
    private OSSAsyncTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_image);
        setSwipeBackEnable(false);
        mUserImg = (PhotoView) findViewById(R.id.img_user_img);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_user_img);

        initData();

        initView();
    }

    private void initData() {
        final String originalAvatarKey = getIntent().getStringExtra("originalAvatarKey");
        final String smallAvatarUrl = getIntent().getStringExtra("smallAvatarUrl");
        // Only the exact values "userRequest" and "" mean there is no full-size image; in those
        // cases just the small avatar is shown and saving stays disabled.
        if ("userRequest".equals(originalAvatarKey) || "".equals(originalAvatarKey)) {
            showImg(smallAvatarUrl);
        } else {
            originalAvatarUrl = SGFileLoader.getInstance().getAvatarPath(originalAvatarKey);
            // A file already at the derived path is shown directly and can be saved straight away,
            // with no network request.
            boolean isFileExist = FileUtil.isFileExist(originalAvatarUrl);
            if (isFileExist) {
                showImg(originalAvatarUrl);
                canLongClick = true;
            } else {
                showImg(smallAvatarUrl);
                // The small avatar is already showing while this runnable waits 300 ms. It then
                // bails out if the activity has started finishing in the meantime.
                mUserImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        mProgressBar.setVisibility(View.VISIBLE);
                        // UI changes from this callback are posted through runOnUIThread, not made
                        // directly.
                        task = AliyunManager.getInstance().asyncDownloadAvatar(originalAvatarKey, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                            @Override
                            public void onSuccess(GetObjectRequest getObjectRequest, GetObjectResult getObjectResult) {
                                InputStream inputStream = getObjectResult.getObjectContent();
                                // The object content is copied to the avatar path in 2048-byte
                                // chunks until read returns -1 at the end of the stream.
                                byte[] buffer = new byte[2048];
                                FileOutputStream fos = null;
                                try {
                                    File f = new File(originalAvatarUrl);
                                    fos = new FileOutputStream(f);
                                    int len;
                                    while ((len = inputStream.read(buffer)) != -1) {
                                        fos.write(buffer, 0, len);
                                    }
                                    fos.flush();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A partly written file is removed, so that a later visit does
                                    // not see it through isFileExist and treat it as a cached
                                    // avatar.
                                    new File(originalAvatarUrl).delete();
                                } finally {
                                    // Both streams are closed on every path, and an error while
                                    // closing is only logged.
                                    try {
                                        if (fos != null) {
                                            fos.close();
                                        }
                                        if (inputStream != null) {
                                            inputStream.close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The activity may have closed while the download ran, so
                                        // the result is dropped in that case.
                                        if (isFinishing() || isDestroyed()) {
                                            return;
                                        }
                                        mProgressBar.setVisibility(View.GONE);
                                        // The image is loaded as a bitmap into a custom target, so
                                        // canLongClick is set only once the full image is actually
                                        // on screen. Disk caching is off, which means it is read
                                        // from the local file each time.
                                        Glide.with(UserImageActivity.this).asBitmap().load(originalAvatarUrl)
                                                .transform(new GlideCircleTransform(UserImageActivity.this))
                                                .dontAnimate()
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                                        mUserImg.setImageBitmap(resource);
                                                        canLongClick = true;
                                                    }
                                                });
                                    }
                                });
                            }

                            @Override
                            public void onFailure(GetObjectRequest getObjectRequest, ClientException e, ServiceException e1) {
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure, saving falls back to the small avatar URL,
                                        // and the small image stays on screen.
                                        originalAvatarUrl = smallAvatarUrl;
                                        canLongClick = true;
                                        mProgressBar.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    }
                },300);
            }
        }
    }

    /**
     * Each image goes through the same circular crop with no animation and no disk cache. Both the
     * cached-file path and the remote small URL are passed here.
     */
    private void showImg(String imgUrl) {
        Glide.with(this).load(imgUrl)
                .transform(new GlideCircleTransform(this))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mUserImg);
    }

    private void initView() {
        mUserImg.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A tap closes the viewer, running any shared-element return transition.
                ActivityCompat.finishAfterTransition(UserImageActivity.this);
            }
        });
        mUserImg.setOnLongClickListener(v -> {
            // The long press is always consumed and returns true, even when saving is not yet
            // allowed.
            if (canLongClick) savePicture();
            return true;
        });
    }

    private void savePicture() {
        // A random UUID file name makes each save a new .jpg, so repeated saves never overwrite
        // one another.
        final String destPath = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) + UUID.randomUUID() + ".jpg";
        SGFileLoader.getInstance().copyFileAndDecrypt(originalAvatarUrl, destPath, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            updateSystemAlbum(destPath);
                            Toast.makeText(UserImageActivity.this, LocaleController.getString("SaveSuccess", R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserImageActivity.this, LocaleController.getString("SaveFail", R.string.SaveFail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void updateSystemAlbum(String destPath) {
        // The scan-file broadcast asks the media scanner to index the new file, so it shows up in
        // gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final Uri uri = Uri.fromFile(new File(destPath));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a download that has not yet completed is cancelled; a finished task or a null task,
        // when no download was started, is skipped.
        if (task != null && !task.isCompleted()) {
            task.cancel();
        }
    }
}
