package org.sydetix.foundation.net.http.download;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives the progress of a download on the main thread. onStart runs on subscribing, onNext after
 * each chunk written, then onComplete or onError. Disposing it cancels the download.
 */
public abstract class DownLoadObserver extends DisposableObserver<DownloadInfo> {

    protected DownloadInfo downloadInfo;

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
