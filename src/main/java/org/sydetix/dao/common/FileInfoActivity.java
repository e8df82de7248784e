/*
 * Shows one shared file and lets the user download it from remote storage to a local path, then
 * preview or share it. onCreate reads the file metadata and dialog id from the Intent.
 * setupFileStatus then offers either opening, when a local file of the exact expected size exists,
 * or a download button. A download first checks on an IO thread whether the file still exists on
 * the server. It then starts an asynchronous download whose observer writes the bytes received
 * into fileDownloadCounts, and FileProgressHandler redraws that value every 200 ms until stopped.
 * When the download completes, the previewer decides whether the file opens in-app.
 */
package org.sydetix.dao.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.tencent.smtt.sdk.ValueCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.net.http.DownloadFactory;
import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.net.http.download.DownloadInfo;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.FileProvider7;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.tbs.FilePreviewerActivity;
import org.sydetix.tbs.FilePreviewerManager;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

public class FileInfoActivity extends BaseActivity implements ValueCallback<String> {

    @BindView(R.id.iv_fileinfo_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_fileinfo_title)
    TextView mTvTitle;
    @BindView(R.id.btn_fileinfo_download)
    Button mBtnDownload;
    @BindView(R.id.tv_fileinfo_expired)
    TextView mTvExpired;
    @BindView(R.id.layout_fileinfo_downloading)
    View mLayoutDownloading;
    @BindView(R.id.pb_fileinfo_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.iv_fileinfo_cancel)
    ImageView mIvCancel;
    @BindView(R.id.btn_fileinfo_open)
    Button mBtnOpen;
    @BindView(R.id.tv_fileinfo_downloadingtext)
    TextView mTvDownloadingText;
    @BindView(R.id.tv_open_file_notify)
    TextView tvOpenFileTip;

    /**
     * Bytes received so far. The download observer writes it and FileProgressHandler reads it on
     * each tick; it is reset to 0 when a download starts.
     */
    private long fileDownloadCounts;
    /**
     * 0 selects the collection save path instead of a per-dialog media path.
     */
    private long mDialogId;

    private SGMediaObject.File mFileInfo;

    /**
     * The total size is formatted once, so each progress redraw formats only the received count.
     */
    private String mFileSizeText;
    private String mFileSavePath;

    private OSSAsyncTask mDownloadTask;
    private FileProgressHandler mHandler = new FileProgressHandler();
    /**
     * Key returned by asyncDownloadFile. While it is non-empty, no new download starts;
     * clickCancelDownload uses it to cancel and resets it to null.
     */
    private String objectUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fileinfo);
        ButterKnife.bind(this);

        readParam();

        initTitle(LocaleController.getString("FileDownload", R.string.FileDownload), true);

        setupView();
    }

    /**
     * Expects a "result" extra holding an SGMediaObject.File. The size text and save path both
     * depend on it, and it must be read before setupView uses mFileInfo.
     */
    private void readParam() {
        Intent data = getIntent();
        if (data != null) {
            mDialogId = data.getLongExtra("dialogId", 0);
            mFileInfo = (SGMediaObject.File) data.getSerializableExtra("result");

            mFileSizeText = SGFileLoader.getInstance().formatFileSize(mFileInfo.size);
            mFileSavePath = SGFileLoader.getInstance().getMediaFilePath(mDialogId, 4,
                    mFileInfo.title);
            // This decides the final path: dialog id 0 saves under the collection path, and any
            // other id saves under that dialog's media path.
            if (0 == mDialogId) {
                mFileSavePath = SGFileLoader.getInstance().getCollectionPath(4,
                        mFileInfo.title);
            } else {
                mFileSavePath = SGFileLoader.getInstance().getMediaFilePath(mDialogId, 4,
                        mFileInfo.title);
            }
        }
    }

    private void setupView() {
        mTvTitle.setText(mFileInfo.title);
        mIvIcon.setImageResource(ChatWidgetColorUtil.getFileIconByExtension(mFileInfo.extension));
        setupFileStatus();
    }

    private void setupFileStatus() {
        // The size check keeps a partial or different file with the same name from counting as
        // downloaded. For example, a 1 MB leftover of a 2 MB file shows the download button again.
        if (FileUtil.isFileExist(mFileSavePath) && FileUtil.getFileSize(mFileSavePath) == mFileInfo.size) {
            setButtonStatusAndOpenFile();
        } else {
            mBtnDownload.setText(String.format(LocaleController.getString("file_download_size", R.string.file_download_size),
                    SGFileLoader.getInstance().formatFileSize(mFileInfo.size)));
            mBtnDownload.setVisibility(View.VISIBLE);
            mBtnOpen.setVisibility(View.GONE);
            // For a size of zero or less the download button is disabled, so it cannot start a
            // download.
            if (mFileInfo.size <= 0) {
                mBtnDownload.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.btn_fileinfo_download)
    public void clickDownload() {
        // The dialog also acts as a guard: if it was dismissed before the server check returns,
        // the result is ignored.
        showLoadingProgressDialog();
        // The check runs on an IO thread, delivers its result on the main thread, and is disposed
        // when the activity is destroyed.
        Observable.create(new ObservableOnSubscribe<Byte>() {
            @Override
            public void subscribe(ObservableEmitter<Byte> e) throws Exception {
                Byte net = AliyunManager.getInstance().isMediaFileExistInServer(mFileInfo.fileKey);
                e.onNext(net);
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<Byte>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Byte>() {
                    @Override
                    public void onNext(Byte state) {
                        if (isProgressDialogShowing()) {
                            hideLoadingProgressDialog();
                            handleClickDownload(state);
                        }
                    }
                });
    }

    /**
     * State from the server check: 2 shows the expired notice, 3 shows a network error toast, and
     * any other value starts the download.
     */
    private void handleClickDownload(byte state) {
        if (state == 2) {
            mBtnDownload.setVisibility(View.GONE);
            mTvExpired.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            Toast.makeText(this, R.string.NetworkError, Toast.LENGTH_SHORT).show();
        } else {
            mBtnDownload.setVisibility(View.GONE);
            mLayoutDownloading.setVisibility(View.VISIBLE);

            //先删除文件，再次下载可以刷新文件
            FileUtil.deleteFile(mFileSavePath);

            //启动下载
            if (TextUtils.isEmpty(objectUrl)) {
                // Skipped while objectUrl is set, so a second tap cannot start a parallel download
                // to the same path.
                objectUrl = AliyunManager.getInstance().asyncDownloadFile(mFileInfo.fileKey, mFileSavePath, new DownLoadObserver() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Resetting the counter before the loop starts keeps the first redraw from
                        // showing a previous download's count.
                        fileDownloadCounts = 0;
                        startHandleProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the redraw loop first. The UI update is posted to the main thread
                        // and skipped if the activity is finishing.
                        stopHandleProgress();
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                setButtonStatusAndOpenFile();
                            }
                        });
                    }

                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        super.onNext(downloadInfo);
                        // This percentage is only logged. The float multiply avoids integer
                        // truncation, so 512 of 2048 bytes logs 25.
                        int progress = (int) (downloadInfo.getProgress() * 1.0f / downloadInfo.getTotal() * 100);
                        fileDownloadCounts = (long) (downloadInfo.getProgress());
                        LogUtil.e("Aliyun", "download progress : " + progress);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isFinishing()) {
                            return;
                        }
                        Toast.makeText(FileInfoActivity.this, R.string.NetworkError, Toast.LENGTH_SHORT).show();
                        // Reuses the cancel path to drop objectUrl, stop the loop and bring the
                        // download button back.
                        clickCancelDownload();
                    }
                });
            }
        }
    }

    @OnClick(R.id.iv_fileinfo_cancel)
    public void clickCancelDownload() {
        // Cancels only when a download key exists; the UI is reset either way.
        if (!TextUtils.isEmpty(objectUrl)) {
            DownloadFactory.getInstance().cancel(objectUrl, mFileSavePath);
            objectUrl = null;
        }
        stopHandleProgress();

        mLayoutDownloading.setVisibility(View.GONE);
        mBtnDownload.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_fileinfo_open)
    public void clickOpenFile() {
        LogUtil.e("FileInfo", mFileSavePath);
        // If the file has disappeared, setupFileStatus checks again and shows the download button.
        if (FileUtil.isFileExist(mFileSavePath)) {
            shareTo(new File(mFileSavePath));
        } else {
            Toast.makeText(this, getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
            setupFileStatus();
        }
    }

    private void shareTo(File file) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        // The file is sent as a content URI from FileProvider7 inside a chooser. The wildcard MIME
        // type lets any receiver appear.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(this, file));
        startActivity(Intent.createChooser(shareIntent, LocaleController.getString("share_to", R.string.share_to)));
    }

    private void showProgress(long progress) {
        String progressTxt = SGFileLoader.getInstance().formatFileSize(progress);
        mTvDownloadingText.setText(String.format(LocaleController.getString("file_downloading",
                R.string.file_downloading), progressTxt, mFileSizeText));

        // Multiplying before dividing in long arithmetic keeps whole percentages: 512 received of
        // 2048 gives 51200 / 2048 = 25.
        int pbProgress = (int) (progress * 100 / mFileInfo.size);
        mPbProgress.setProgress(pbProgress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running download and drops pending handler messages, so no redraw touches
        // views after destruction.
        if (!TextUtils.isEmpty(objectUrl)) {
            DownloadFactory.getInstance().cancel(objectUrl, mFileSavePath);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    private void startHandleProgress() {
        // Message 0 starts the redraw loop in FileProgressHandler.
        mHandler.sendEmptyMessage(0);
    }

    private void stopHandleProgress() {
        // Message 2 removes the pending tick and so ends the loop.
        mHandler.sendEmptyMessage(2);
    }

    private void setButtonStatusAndOpenFile() {
        // Either way, the open button is shown and the downloading layout is hidden. If the
        // previewer can open the file, it launches FilePreviewerActivity and closes this screen.
        // Otherwise the open button stays for sharing through clickOpenFile.
        FilePreviewerManager.getInstance().canOpenFile(mFileSavePath, new FilePreviewerManager.CanOpenFileCallback() {
            @Override
            public void onReceive(boolean can) {
                mBtnOpen.setVisibility(View.VISIBLE);
                mLayoutDownloading.setVisibility(View.GONE);
                if (can) {
                    mBtnOpen.setText(LocaleController.getString("open_file", R.string.open_file));
                    mBtnOpen.setEnabled(false);
                    startActivity(FilePreviewerActivity.newIntent(mFileSavePath, mFileInfo.title));
                    FileInfoActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onReceiveValue(String s) {
        LogUtil.e("FileInfo", s);
        if (s.contains("Closed")) {
            finish();
        }
    }

    /**
     * Messages 0 and 1 each redraw from fileDownloadCounts and schedule another 1 after 200 ms;
     * message 2 removes the pending 1. It is built with the no-argument constructor, so it uses
     * the looper of the thread that creates the activity.
     */
    private class FileProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                case 1:
                    showProgress(fileDownloadCounts);
                    mHandler.sendEmptyMessageDelayed(1, 200);
                    break;
                case 2:
                    mHandler.removeMessages(1);
                    break;
            }
        }
    }
}
