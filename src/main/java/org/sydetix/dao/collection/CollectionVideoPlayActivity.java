/*
 * Plays a saved video taken from the intent's "data" Collection, whose media attributes are
 * deserialized into a Video. If the local file is missing, it is downloaded with a percentage
 * shown, then played. Otherwise play starts at once. play decrypts on an io thread when the video
 * has an encryptKey, writing a "_dt" copy, and then points the video view at that copy or at the
 * original file. A long press offers forwarding, or saving a decrypted copy to the save directory
 * with a media-scan broadcast. decryptPath and destroyed are shared between the io thread and
 * onDestroy, so the decrypted copy is deleted whichever side finishes last.
 */
package org.sydetix.dao.collection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.net.http.DownloadFactory;
import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.net.http.download.DownloadInfo;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

import videoPlayer.LocalMediaController;
import videoPlayer.LocalVideoView;

public class CollectionVideoPlayActivity extends BaseActivity {
    @BindView(R.id.video)
    LocalVideoView mVideoView;
    @BindView(R.id.layout_close)
    LinearLayout mLayoutClose;
    @BindView(R.id.ctl_fds_sg)
    LocalMediaController mMediaController;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_rate)
    TextView mTvrate;

    private Collection collection;
    private SGMediaObject.Video video;

    private String aliYunUrl;
    private String videoPath;
    /**
     * Written on the io thread during decryption, and read on the main thread in play's consumer
     * and in onDestroy; volatile makes the write visible across threads.
     */
    private volatile String decryptPath;
    /**
     * Set in onDestroy and checked after decryption, so a copy that finishes after destroy is
     * still deleted.
     */
    private volatile boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        readParam();
        initView();
    }

    private void readParam() {
        // A missing extra leaves video null, so initView returns early and nothing is loaded or
        // played.
        collection = getIntent().getParcelableExtra("data");
        if (collection == null) {
            return;
        }
        // The deserialized media must be an SGMediaObject.Video; any other type makes this cast
        // throw.
        video = (SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
    }

    private void initView() {
        if (video == null) {
            return;
        }
        initVideo();
    }

    private void initVideo() {
        mTvrate.setVisibility(View.VISIBLE);

        // When playback ends, the video returns to the start instead of closing the screen.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mVideoView.seekTo(0);
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // delete the file that failed to play
                FileUtil.deleteFile(videoPath);
                showDialogOnlyConfirm("", getString(R.string.video_download_failed),
                        getString(R.string.OK), new ConfirmDialog.CancelClickListener() {
                            @Override
                            public void doCancel() {
                                dismissDialog();
                                onBackPressed();
                            }
                        }, new ConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void doConfirm() {
                                dismissDialog();
                                onBackPressed();
                            }
                        });
                return false;
            }
        });

        // The local path is keyed by videoObjectKey, and whether a file exists there decides
        // download versus play.
        videoPath = SGFileLoader.getInstance().getCollectionPath(3, video.videoObjectKey);
        if (!FileUtil.isFileExist(videoPath)) {
            downLoadFile();
        } else {
            play();
        }
    }


    @SuppressLint("CheckResult")
    private void play() {
        // Emits once, after decryption has finished, on the io thread. The consumer then
        // configures the view on the main thread, and DESTROY binding drops the emission if the
        // activity is already gone.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                decryptVideoFile();
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mProgressBar.setVisibility(View.GONE);
                        mTvrate.setText("");
                        mTvrate.setVisibility(View.GONE);
                        // An empty decryptPath means there was no key, so the downloaded file is
                        // played as is.
                        mVideoView.setVideoPath(TextUtils.isEmpty(decryptPath) ? videoPath : decryptPath);
                        mVideoView.setMediaController(mMediaController);
                        mVideoView.start();
                    }
                });
    }

    private void decryptVideoFile() {
        // Decrypts at most once per activity, and only when a key exists. The output sits beside
        // the source with a "_dt" suffix; for example, ".../abc" becomes ".../abc_dt".
        if (TextUtils.isEmpty(decryptPath) && !TextUtils.isEmpty(video.encryptKey)) {
            File enPath = new File(videoPath + "_dt");
            IsaacCipher.decrypt(video.encryptKey, new File(videoPath), enPath);
            decryptPath = enPath.getPath();
            // If onDestroy ran during decryption, its delete found decryptPath still empty, so the
            // fresh copy is removed here instead.
            if (destroyed) {
                deleteDecryptVideoFile();
            }
        }
    }

    private void deleteDecryptVideoFile() {
        if (!TextUtils.isEmpty(decryptPath)) {
            File decryptedFile = new File(decryptPath);
            if (decryptedFile.exists()) {
                decryptedFile.delete();
            }
        }
    }

    private void downLoadFile() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The URL is built from the object key and kept in aliYunUrl so onDestroy can cancel a
        // download still in progress.
        aliYunUrl = AliyunManager.getInstance().getFileUrl(false, video.videoObjectKey);
        DownloadFactory.getInstance().download(aliYunUrl, videoPath, new DownLoadObserver() {
            @Override
            public void onComplete() {
                // Starts decryption and playback once the file is fully written to videoPath.
                play();
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                mTvrate.setText(CommonUtil.getPercentNumber(downloadInfo.getProgress(),
                        downloadInfo.getTotal()));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the progress UI is hidden and a toast is shown; the screen stays open
                // with nothing playing.
                mProgressBar.setVisibility(View.GONE);
                mTvrate.setText("");
                mTvrate.setVisibility(View.GONE);
                Toast.makeText(SGApplication.getInstance(), R.string.video_download_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.layout_close)
    public void clickClose() {
        finish();
    }


    @OnLongClick(7268)
    public boolean longClickVideo() {
        // Long presses are consumed but ignored until the file exists, so forward and save never
        // run on a missing file.
        if (!FileUtil.isFileExist(videoPath)) {
            return true;
        }
        createMenu();
        return true;
    }

    private void createMenu() {
        ArrayList<String> mDialogItem = new ArrayList<>();
        mDialogItem.add(LocaleController.getString("Forward", R.string.Forward));
        mDialogItem.add(LocaleController.getString("Save", R.string.Save));
        SGAlertDialog mDialog = new SGAlertDialog(this, mDialogItem);
        mDialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
            @Override
            public void onItemClick(int postion, String msg) {
                // Items are matched by their shown text, using the same localized strings that
                // built the menu.
                if (msg.equals(LocaleController.getString("Forward", R.string.Forward))) {
                    CollectionModel.forwardCollection(CollectionVideoPlayActivity.this, collection);
                } else if (msg.equals(LocaleController.getString("Save", R.string.Save))) {
                    saveVideo();
                }
            }
        });
        mDialog.show();
    }

    @SuppressLint("CheckResult")
    private void saveVideo() {
        // A random UUID name keeps each save from overwriting an earlier one. The copy is
        // decrypted from the stored file with encryptKey, independent of the "_dt" copy.
        final String destPath = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) + UUID.randomUUID() + ".mp4";
        SGFileLoader.getInstance().copyFileAndDecrypt(videoPath, destPath, video.encryptKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            updateSystemAlbum(destPath);
                            Toast.makeText(SGApplication.getInstance(), LocaleController.getString("SaveSuccess", R.string.SaveSuccess),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SGApplication.getInstance(), LocaleController.getString("SaveFail", R.string.SaveFail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void updateSystemAlbum(String destPath) {
        // Asks the media scanner to index the new file so it appears in the device gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(destPath));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback whenever the screen is no longer visible.
        mVideoView.pause();
        mMediaController.showComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a download that is still running for this screen's URL.
        if (!TextUtils.isEmpty(aliYunUrl))
            DownloadFactory.getInstance().cancel(aliYunUrl);
        // remove the decrypted copy of the video
        destroyed = true;
        // destroyed is set before this delete, so a decryption running at the same time either
        // sees its path deleted here or deletes the file itself after finishing.
        deleteDecryptVideoFile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for REQUEST_FORWARD, this returns to MainActivity. CLEAR_TOP finishes
        // activities above it if it is already in the task.
        if (resultCode == Activity.RESULT_OK && requestCode == CollectionModel.REQUEST_FORWARD) {
            Intent intent = new SGIntent("org.sydetix.base.MainActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
