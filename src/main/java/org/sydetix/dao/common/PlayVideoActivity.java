/*
 * Plays the video attached to one chat message. initData reads the intent extras and, when no
 * message parcel was passed, loads the message by its local id before calling setup. setup
 * attaches the player listeners, registers for EventBus events, and then either plays the file at
 * videoPath or first downloads it there by object key. play decrypts the file on an io thread into
 * a sibling copy when an encrypt key was given, then starts the view on the main thread; onDestroy
 * deletes that copy. mPlayEnableFlag is shared by the recall handler and by each path that would
 * start playback.
 */
package org.sydetix.dao.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.CommonEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.net.http.DownloadFactory;
import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.net.http.download.DownloadInfo;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.ConsumerSubscriber;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;

import videoPlayer.LocalMediaController;
import videoPlayer.LocalVideoView;

/**
 * Holds the download, decryption and playback state for one message; initData fills these fields
 * before setup uses them.
 */
@SuppressLint("CheckResult")
public class PlayVideoActivity extends BaseActivity {
    @BindView(R.id.layout_video_close)
    LinearLayout mLayoutClose;
    @BindView(R.id.video_probar)
    ProgressBar mProgressBar;
    @BindView(R.id.videoView)
    LocalVideoView mVideoView;
    @BindView(R.id.media_controller)
    LocalMediaController mMediaController;
    /**
     * Storage key passed to the download manager when no file exists at videoPath.
     */
    private String videoObjectKey;
    /**
     * Local path of the downloaded and possibly encrypted video; the player error listener deletes
     * it.
     */
    private String videoPath;
    /**
     * Cleared only by the recall handler; once false, no later download completion or decrypt
     * result starts playback.
     */
    private boolean mPlayEnableFlag = true;
    /**
     * When empty, decryptVideoFile does nothing and the player opens videoPath directly.
     */
    private String videoEncryptKey;
    /**
     * Volatile because decryptVideoFile writes it on an io thread, while play's consumer and
     * onDestroy read it on the main thread.
     */
    private volatile String decryptPath;
    private static final String TAG = "PlayVideoActivity";
    /**
     * Handle returned by the download call. Non-empty means a download was started, so initVideo
     * won't start a second one and onDestroy cancels this one.
     */
    private String objectUrl;
    /**
     * Reads as 0 when the extra is missing; it is matched against recalled messages and used for
     * the database lookup.
     */
    private long localMsgId;
    private long dialogId;
    private LMessage message;
    /**
     * Set only when the file already existed at setup; a file that was downloaded on this screen
     * leaves it false, so the long-press menu stays closed.
     */
    private boolean isDecrypt = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before the content view is set, so the layout is drawn under a translucent status
        // bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);
        setSwipeBackEnable(false);
        // Binding has to run before initData, which touches mProgressBar straight away.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs either synchronously from initData or later from the database callback; the
     * isRegistered check keeps the EventBus registration single.
     */
    private void setup() {
        initVideo();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initData() {
        // Stays visible until play's result or an error handler hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        videoObjectKey = getIntent().getStringExtra("videoObjectKey");
        videoPath = getIntent().getStringExtra("videoPath");
        videoEncryptKey = getIntent().getStringExtra("videoEncryptKey");
        localMsgId = getIntent().getLongExtra("localId", 0L);
        dialogId = getIntent().getLongExtra("dialogId", 0L);
        message = getIntent().getParcelableExtra("extra");
        // Without a parcel, the message is fetched by localMsgId, and setup waits for it, so
        // nothing plays before message is known. bindUntilEvent drops the result if the screen is
        // destroyed first.
        if (message == null) {
            DBOperationCenter.getInstance().asyncGetMessageByLocalId(localMsgId)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConsumerSubscriber<>(new Consumer<LMessage>() {
                        @Override
                        public void accept(LMessage message) throws Exception {
                            PlayVideoActivity.this.message = message;
                            setup();
                        }
                    }));
        } else {
            setup();
        }
    }

    private void initVideo() {
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinds on completion so the same view can play again from the start.
                mVideoView.seekTo(0);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Removing the bad file means isFileExist fails on the next open, so that open
                // takes the download path instead of replaying the same file.
                FileUtil.deleteFile(videoPath);
                //播放失败，弹出dialog，关闭播放视频的页面
                showDialogOnlyConfirm("", getString(R.string.video_download_failed), getString(R.string.OK),
                        new ConfirmDialog.CancelClickListener() {
                            @Override
                            public void doCancel() {
                                dismissDialog();
                                finish();
                            }
                        }, new ConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void doConfirm() {
                                dismissDialog();
                                finish();
                            }
                        });
                // Returning false lets MediaPlayer also call the completion listener, which
                // rewinds to 0.
                return false;
            }
        });

        LogUtil.e(TAG, videoPath);
        // A file already on disk is played without a download; whether it then needs decryption is
        // decided later in decryptVideoFile.
        if (FileUtil.isFileExist(videoPath)) {
            isDecrypt = true;
            if (mPlayEnableFlag) {
                play();
            }
        } else {
            // Guards against starting a second download while objectUrl still holds an earlier
            // one.
            if (TextUtils.isEmpty(objectUrl)) {
                //处于下载状态时,则不再进行下载
                objectUrl = AliyunManager.getInstance().asyncDownloadFile(videoObjectKey, videoPath, new DownLoadObserver() {
                    @Override
                    public void onComplete() {
                        // The recall handler may have cleared the flag while the download ran.
                        if (mPlayEnableFlag) {
                            play();
                        }
                    }

                    @Override
                    public void onNext(DownloadInfo value) {
                        super.onNext(value);
                        // Float math avoids integer division: 512 of 2048 bytes gives 512 * 1.0f /
                        // 2048 = 0.25, times 100 is 25.
                        int progerss = (int) (value.getProgress() * 1.0f / value.getTotal() * 100);
                        LogUtil.e("Aliyun", "download progress : " + progerss);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("Aaliyun", e.toString());

                        // Download errors may arrive off the main thread, so the dialog is posted
                        // to the UI thread. The isFinishing check skips it when the screen is
                        // already closing.
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                mProgressBar.setVisibility(View.GONE);
                                //下载失败，弹出dialog，关闭播放视频的页面
                                showDialogOnlyConfirm("", getString(R.string.video_download_failed), getString(R.string.OK),
                                        new ConfirmDialog.CancelClickListener() {
                                            @Override
                                            public void doCancel() {
                                                dismissDialog();
                                                finish();
                                            }
                                        }, new ConfirmDialog.ConfirmClickListener() {
                                            @Override
                                            public void doConfirm() {
                                                dismissDialog();
                                                finish();
                                            }
                                        });
                            }
                        });

                    }
                });
            }
        }
    }

    /**
     * Splits the work: decryption runs on an io thread and the view is started on the main thread.
     * bindUntilEvent ends the chain at DESTROY.
     */
    private void play() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> subscriber) throws Exception {
                decryptVideoFile();
                if (subscriber.isDisposed()) {
                    // The screen is gone, so the copy made here would otherwise stay on disk.
                    deleteDecryptVideoFile();
                    return;
                }
                // Emits a single item and never completes, so the consumer below runs at most once
                // per call.
                subscriber.onNext(true);
            }
        }).subscribeOn(Schedulers.io())//解密操作放在子线程，开始播放在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mProgressBar.setVisibility(View.GONE);
                        // A recall can arrive while decryption is running; the progress bar is
                        // still hidden, but playback does not start.
                        if (!mPlayEnableFlag) {
                            return;
                        }
                        // With a key set, decryptPath is the "_dt" copy; without one it stays
                        // empty and the original file is opened.
                        mVideoView.setVideoPath(TextUtils.isEmpty(decryptPath) ? videoPath : decryptPath);
                        mVideoView.setMediaController(mMediaController);
                        mVideoView.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A decryption failure only hides the progress bar and is logged; the
                        // screen stays open without playback.
                        mProgressBar.setVisibility(View.GONE);
                        LogUtil.e(TAG, throwable.toString());
                    }
                });
    }

    //解密视频
    private void decryptVideoFile() {
        LogUtil.e(TAG, "start --- " + decryptPath);
        // Decrypts at most once: a non-empty decryptPath or an empty key skips the work. For
        // example, videoPath /a/v.mp4 decrypts into /a/v.mp4_dt.
        if (TextUtils.isEmpty(decryptPath) && !TextUtils.isEmpty(videoEncryptKey)) {
            final File decryptFile = new File(videoPath + "_dt");
            IsaacCipher.decrypt(videoEncryptKey, new File(videoPath), decryptFile);
            decryptPath = decryptFile.getPath();
        }
        LogUtil.e(TAG, "over --- " + decryptPath);
    }

    //删除解密文件
    private void deleteDecryptVideoFile() {
        // Deletes only the decrypted copy; the encrypted file at videoPath stays for later opens.
        if (!TextUtils.isEmpty(decryptPath)) {
            File f = new File(decryptPath);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The download is cancelled by the handle and target path it was started with.
        if (!TextUtils.isEmpty(objectUrl)) {
            DownloadFactory.getInstance().cancel(objectUrl, videoPath);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
        // Runs after super.onDestroy, which ends the decrypt subscription; a copy finished later
        // is removed by the subscription itself.
        deleteDecryptVideoFile();
    }

    @OnClick(R.id.layout_video_close)
    public void clickClose() {
        finish();
    }

    @OnLongClick(R.id.video_layout)
    public boolean longClickVideo() {
        // Returning true consumes the long press even when no menu is shown.
        if (!isDecrypt) {
            return true;
        }
        // message can still be null here if the database lookup returned none, so it is checked
        // before reading the flag.
        if (message != null && message.burnAfterReadingFlag) {
            //阅后即焚视频长按不响应
            return true;
        }
        createMenu();
        return true;
    }

    private void createMenu() {
        // The same labels are used to build the menu and, below, to match the tapped item.
        ArrayList<String> mDialogItem = new ArrayList<>();
        mDialogItem.add(LocaleController.getString("Forward", R.string.Forward));
        mDialogItem.add(LocaleController.getString("Save", R.string.Save));
        mDialogItem.add(getString(R.string.collection));

        SGAlertDialog mDialog = new SGAlertDialog(this, mDialogItem);
        mDialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
            @Override
            public void onItemClick(int position, String itemName) {
                // Items are matched by label text, not by position, so reordering the list above
                // does not change which action runs.
                if (itemName.equals(LocaleController.getString("Forward", R.string.Forward))) {
                    Bundle bundle = new Bundle();
                    // The single message goes into a one-item list under "data", with mode 1.
                    bundle.putInt("mode", 1);
                    ArrayList<LMessage> list = new ArrayList<>();
                    list.add(message);
                    bundle.putParcelableArrayList("data", list);
                    Intent mIntent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                } else if (itemName.equals(LocaleController.getString("Save", R.string.Save))) {
                    saveVideo();
                } else if (itemName.equals(getString(R.string.collection))) {
                    CollectionModel.processCollection(PlayVideoActivity.this, message);
                }
            }
        });
        mDialog.show();
    }

    private void saveVideo() {
        // A random UUID file name gives repeated saves distinct files in the save directory.
        final String destPath = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) + UUID.randomUUID() + ".mp4";
        // Saves from the encrypted original with the key rather than from the decrypted copy, so
        // saving doesn't depend on decryptPath.
        SGFileLoader.getInstance().copyFileAndDecrypt(videoPath, destPath, videoEncryptKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            // Scanning happens only after a successful copy, so the gallery can
                            // list the new file.
                            updateSystemAlbum(destPath);
                            Toast.makeText(PlayVideoActivity.this, LocaleController.getString("SaveSuccess", R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PlayVideoActivity.this, LocaleController.getString("SaveFail", R.string.SaveFail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void updateSystemAlbum(String path) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the single file in the
        // intent data.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing on stop keeps the video from running while the screen is hidden.
        mVideoView.pause();
        mMediaController.showComplete();
    }

    //接受撤回消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void handleEvent(CommonEvent event) {
        // Events for other dialogs are ignored before the action type is read.
        if (dialogId != event.getDialogId()) {
            return;
        }
        //撤回消息
        if (CommonEvent.EVENT_MSG_RECALL == event.getActionType()) {
            // A recall event carries the recalled LMessage; only the one whose localId matches
            // this screen closes it.
            LMessage msg = (LMessage) event.getObj();
            if (msg.localId == localMsgId) {
                //关闭播放
                mPlayEnableFlag = false;
                if (mVideoView != null && mVideoView.isPlaying() &&
                        mVideoView.canPause()) {
                    mVideoView.pause();
                }
                //弹出提示框提示，消息已被撤回 点击确定退出播放界面
                showDialogOnlyConfirm("", LocaleController.getString("MsgWasRecalled", R.string.MsgWasRecalled),
                        LocaleController.getString("OK", R.string.OK),
                        new ConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void doConfirm() {
                                dismissDialog();
                                finish();
                            }
                        }, false, false);
            }
        }
    }
}
