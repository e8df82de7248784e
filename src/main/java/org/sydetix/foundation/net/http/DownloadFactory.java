/*
 * Streams an HTTP response into a file on the io scheduler and reports progress to a
 * DownLoadObserver on the main thread. Running downloads are kept in a map keyed by URL so that
 * cancel can dispose them. Disposing the observer disposes the emitter, which cancels the OkHttp
 * call through the Cancellable; the blocked read then throws, and the catch deletes the partial
 * file. getOSSObject instead fetches in a blocking call and hands the open body stream back inside
 * a GetObjectResult.
 */
package org.sydetix.foundation.net.http;

import com.alibaba.sdk.android.oss.model.GetObjectResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.net.http.download.DownloadInfo;

/**
 * Downloads URLs to files with the shared OkHttp client. Running downloads are kept by URL so they
 * can be cancelled; a failed or cancelled download leaves no file behind.
 */
public class DownloadFactory {

    /**
     * Volatile so the double-checked lazy creation in getInstance never hands out a half-built
     * instance.
     */
    private static volatile DownloadFactory instance;

    /**
     * Concurrent because the io thread removes entries in its finally block while callers put and
     * cancel from their own threads; starting a second download of the same URL replaces the first
     * one's entry.
     */
    private final Map<String, DownLoadObserver> downloads = new ConcurrentHashMap<>();

    public static DownloadFactory getInstance() {
        if (instance == null) {
            synchronized (DownloadFactory.class) {
                if (instance == null) {
                    instance = new DownloadFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Writes url to savePath on the io scheduler; the observer is called on the main thread.
     */
    public void download(final String url, final String savePath, final DownLoadObserver observer) {
        // Registered before subscribing, so cancel finds the observer even before the io thread
        // starts.
        downloads.put(url, observer);
        Observable.<DownloadInfo>create(e -> {
            File file = new File(savePath);
            Call call = HttpFactory.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build());
            // Ties disposal of the subscription to cancelling the HTTP call, which makes execute
            // or read throw.
            e.setCancellable(call::cancel);
            InputStream input = null;
            FileOutputStream output = null;
            try {
                Response response = call.execute();
                ResponseBody body = response.body();
                // Non-2xx answers and body-less ones end here; the catch below then deletes a file
                // that may not exist yet.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    throw new IOException("download failed, http " + response.code());
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    // The mkdirs result is unchecked; if it fails, the FileOutputStream
                    // constructor throws and the catch handles it.
                    parent.mkdirs();
                }
                DownloadInfo info = new DownloadInfo(url, savePath);
                // contentLength is -1 when the server sends no length.
                info.setTotal(body.contentLength());
                input = body.byteStream();
                // Append is false, so an existing file at savePath is truncated.
                output = new FileOutputStream(file, false);
                byte[] data = new byte[8192];
                long progress = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                    progress += count;
                    info.setProgress(progress);
                    // The same DownloadInfo instance is emitted for every chunk and updated in
                    // place.
                    e.onNext(info);
                }
                output.flush();
                e.onComplete();
            } catch (Exception ex) {
                // Runs on any failure, including a cancel, so no partial file stays behind.
                file.delete();
                // tryOnError drops the error quietly when the subscription is already disposed, as
                // it is after a cancel.
                e.tryOnError(ex);
            } finally {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                // The two-argument remove leaves the entry alone if a newer download of the same
                // URL has replaced this observer.
                downloads.remove(url, observer);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void cancel(String url) {
        // Disposal makes the worker's catch delete the partial file.
        DownLoadObserver observer = downloads.remove(url);
        if (observer != null) {
            observer.dispose();
        }
    }

    /**
     * Cancels the download of url, if still running, and deletes what it wrote to savePath.
     */
    public void cancel(String url, String savePath) {
        DownLoadObserver observer = downloads.remove(url);
        if (observer != null) {
            observer.dispose();
            // Deletes at once as well, without waiting for the worker to reach its catch; nothing
            // is deleted when no download was registered for url.
            new File(savePath).delete();
        }
    }

    /**
     * Fetches url on the calling thread. The caller reads and closes the content stream.
     */
    public GetObjectResult getOSSObject(String url) throws IOException {
        // Blocks the calling thread until the headers arrive.
        Response response = HttpFactory.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            // On success the response is left open; closing the returned content stream releases
            // it.
            response.close();
            throw new IOException("download failed, http " + response.code());
        }
        GetObjectResult result = new GetObjectResult();
        result.setStatusCode(response.code());
        result.setContentLength(body.contentLength());
        result.setObjectContent(body.byteStream());
        return result;
    }
}
