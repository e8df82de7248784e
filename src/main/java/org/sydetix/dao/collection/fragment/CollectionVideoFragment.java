/*
 * Plays a collected video in a loop, downloading it first when no local copy exists. initData
 * rebuilds the video description from the collection, and initVideo attaches the loop and error
 * listeners and resolves the local path. It then either starts a download with a percentage
 * readout or calls play at once; a finished download also leads into play. play decrypts on an io
 * thread when the video has a key and starts playback on the main thread. The fields videoPath,
 * decryptPath and aliYunUrl are shared across these steps, and onDestroy uses them to cancel a
 * pending download and remove the decrypted copy.
 */
package org.sydetix.dao.collection.fragment;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.net.http.DownloadFactory;
import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.net.http.download.DownloadInfo;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionVideoFragment extends CollectionCommonFragment {
    @BindView(R.id.vv)
    VideoView videoView;
    @BindView(R.id.lv_progress)
    LinearLayout lvProgress;
    @BindView(R.id.tvProgress)
    TextView tvProgress;

    private SGMediaObject.Video video;
    /**
     * Local file path, set in initVideo: it is both the download target and the input to
     * decryption.
     */
    private String videoPath;
    /**
     * Set only when a download starts; a non-empty value tells onDestroy there is a download to
     * cancel.
     */
    private String aliYunUrl;
    /**
     * Empty until decryptVideoFile writes a decrypted copy; it decides the playback source and
     * keeps decryption from running twice.
     */
    private String decryptPath;

    @Override
    protected View initChildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_collection_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        if (collection == null) return;
        // A collection whose media does not deserialize to a video leaves the screen without
        // playback.
        video = (SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
        if (video == null) return;
        initVideo();
    }

    private void initVideo() {
        // Loop playback
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting from the completion callback makes playback loop endlessly.
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Deleting the local file means the next opening finds no file and downloads
                // again.
                FileUtil.deleteFile(videoPath);
                ((BaseActivity) getActivity()).showDialogOnlyConfirm("", getString(R.string.video_download_failed),
                        getString(R.string.OK), new ConfirmDialog.CancelClickListener() {
                            @Override
                            public void doCancel() {
                                // Both dialog buttons do the same thing: close the dialog and
                                // leave the screen.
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
                // Returning false tells the MediaPlayer the error was not handled here.
                return false;
            }
        });
        // Whether this file exists decides between downloading and playing directly.
        videoPath = SGFileLoader.getInstance().getCollectionPath(3, video.videoObjectKey);
        if (!FileUtil.isFileExist(videoPath)) {
            downLoadFile();
        } else {
            play();
        }
    }

    private void play() {
        // Decryption can be slow, so it runs on the io scheduler; the emitted true only signals
        // completion and its value is ignored.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                decryptVideoFile();
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aBoolean) throws Exception {
                        lvProgress.setVisibility(View.GONE);
                        // Without a decrypted copy, meaning the video has no key, the downloaded
                        // file is played as it is.
                        videoView.setVideoPath(TextUtils.isEmpty(decryptPath) ? videoPath : decryptPath);
                        videoView.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure during decryption hides the progress panel and shows the
                        // download-failed toast.
                        lvProgress.setVisibility(View.GONE);
                        Toast.makeText(SGApplication.getInstance(), R.string.video_download_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Decrypts the video once into a sibling "_dt" file when it carries an encryption key
    private void decryptVideoFile() {
        // decryptPath is assigned only after decrypt returns, so a failed attempt leaves it empty
        // and a later play retries.
        if (TextUtils.isEmpty(decryptPath) && !TextUtils.isEmpty(video.encryptKey)) {
            File decryptFile = new File(videoPath + "_dt");
            IsaacCipher.decrypt(video.encryptKey, new File(videoPath), decryptFile);
            decryptPath = decryptFile.getPath();
        }
    }

    private void deleteDecryptVideoFile() {
        // Only the decrypted copy is removed; the downloaded file stays at videoPath so it can be
        // reused next time.
        if (!TextUtils.isEmpty(decryptPath)) {
            File file = new File(decryptPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void downLoadFile() {
        // The progress panel stays visible until play succeeds or either path reports an error.
        lvProgress.setVisibility(View.VISIBLE);
        aliYunUrl = AliyunManager.getInstance().getFileUrl(false, video.videoObjectKey);
        DownloadFactory.getInstance().download(aliYunUrl, videoPath, new DownLoadObserver() {
            @Override
            public void onComplete() {
                // A completed download goes through the same decrypt-then-play path as a file that
                // was already on disk.
                play();
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                // Each DownloadInfo update turns its progress and total into the percentage text.
                tvProgress.setText(CommonUtil.getPercentNumber(downloadInfo.getProgress(), downloadInfo.getTotal()));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lvProgress.setVisibility(View.GONE);
                Toast.makeText(SGApplication.getInstance(), R.string.video_download_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Videos that were already on disk never set aliYunUrl, so there is no download to cancel
        // for them.
        if (!TextUtils.isEmpty(aliYunUrl)) {
            DownloadFactory.getInstance().cancel(aliYunUrl);
        }
        // Removing the decrypted copy here means it exists only while this fragment is alive.
        deleteDecryptVideoFile();
    }
}
