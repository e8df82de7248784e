/*
 * Supplies Glide with the bytes of an encrypted image. When the local file at cryptoPath is
 * missing and a remote path is set, fetchStream downloads the file through AliyunManager into a
 * ".temp" sibling, renames it into place and reports progress through the model's callback. It
 * then opens the local file and decrypts it with IsaacCipher when a key is present. loadData runs
 * this synchronously and passes the result, which may be null, to Glide's callback, and cleanup
 * later closes that stream.
 */
package org.sydetix.foundation.image.module;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;

/**
 * 本地文件不存在时先从阿里云下载，再按 cryptoKey 解密读取。
 */
public class ImageDataFetcher implements DataFetcher<InputStream> {
    private CryptoImage mImage;
    /**
     * Set by cancel and checked only once, at the start of loadData.
     */
    private boolean mIsCanceled;
    /**
     * The stream last handed to Glide, kept so that cleanup can close it.
     */
    private InputStream mInputStream;
    private HttpUrlFetcher httpUrlFetcher;

    ImageDataFetcher(CryptoImage path) {
        mImage = path;
    }

    private InputStream fetchStream(CryptoImage image) {
        String tmpFile = "";
        try {
            // A download happens only when the local copy is absent; an empty aliyunPath skips
            // straight to opening whatever is at cryptoPath.
            if (!FileUtil.isFileExist(image.cryptoPath) && !TextUtils.isEmpty(image.aliyunPath)) {
                if (image.downLoadCallback != null) {
                    image.downLoadCallback.onStart();
                }

                InputStream inputStream;
                // Avatars and media files come from different download calls on the same manager.
                if (!image.isAvatar) {
                    inputStream = AliyunManager.getInstance().downloadMediaFile(image.aliyunPath);
                } else {
                    inputStream = AliyunManager.getInstance().downloadAvatar(image.aliyunPath);
                }
                // Writing under a temporary name first keeps a partial download away from
                // cryptoPath, where the existence check would treat it as complete.
                tmpFile = image.cryptoPath + ".temp";
                OutputStream fileOutputStream = null;
                boolean hasContent = false;
                try {
                    // false truncates any temp file left by an earlier attempt.
                    fileOutputStream = new FileOutputStream(tmpFile, false);
                    byte[] buffer = new byte[4096];
                    int len;
                    // Copies in 4096-byte chunks; hasContent becomes true after the first read
                    // that returns bytes.
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        hasContent = true;
                    }
                    fileOutputStream.flush();
                } finally {
                    if (fileOutputStream != null) {
                        FileUtil.close(fileOutputStream);
                    }
                    if (inputStream != null) {
                        FileUtil.close(inputStream);
                    }
                }

                // An empty response counts as a failure: the temp file is deleted and null is
                // returned before any decryption.
                if (!hasContent) {
                    FileUtil.deleteFile(tmpFile);

                    if (null != image.downLoadCallback) {
                        image.downLoadCallback.onFailed(new FileNotFoundException("下载服务器图片内容异常: " + image.aliyunPath));
                    }
                    return null;
                }

                // renameTo reports failure by returning false rather than by throwing; the outcome
                // only decides which callback fires, and the method still goes on to open
                // cryptoPath below.
                boolean result = new File(tmpFile).renameTo(new File(image.cryptoPath));

                if (image.downLoadCallback != null) {
                    if (result) {
                        image.downLoadCallback.onSuccess();
                    } else {
                        if (null != image.downLoadCallback) {
                            image.downLoadCallback.onFailed(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception on the download path ends here, including the one thrown when the
            // manager returns no stream; the temp file is removed and the method falls through to
            // try the local file.
            e.printStackTrace();
            FileUtil.deleteFile(tmpFile);
            LogUtil.e("下载：" + image.aliyunPath + " 异常 \n" + e.getMessage() + "\n" + Log.getStackTraceString(e));
            if (image.downLoadCallback != null) {
                image.downLoadCallback.onFailed(e);
            }
        }

        File file = new File(image.cryptoPath);
        // Returns null when cryptoPath names a directory, because FileInputStream cannot read one.
        if (file.isDirectory()) {
            return null;
        }

        try {
            InputStream inputStream;
            // With a key the file is decrypted through IsaacCipher; without one it is read as it
            // is.
            if (!TextUtils.isEmpty(image.cryptoKey)) {
                inputStream = IsaacCipher.decryptToInputStream(image.cryptoKey, file);
            } else {
                inputStream = new FileInputStream(image.cryptoPath);
            }
            return inputStream;
        } catch (FileNotFoundException e) {
            // A missing file is logged and yields null, for example when no remote path was set
            // and the local file never existed.
            LogUtil.e(e.getMessage() + "\n" + Log.getStackTraceString(e));
        }

        return null;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        // If cancel came first, Glide's callback is never called.
        if (!mIsCanceled) {
            mInputStream = fetchStream(mImage);
            callback.onDataReady(mInputStream);
        }
    }

    @Override
    public void cleanup() {
        // Can be called more than once: the field is cleared in finally, so a second call does
        // nothing.
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mInputStream = null;
            }
        }

    }

    @Override
    public void cancel() {
        mIsCanceled = true;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * REMOTE: Indicates data was retrieved from a remote source other than the local device.
     */
    @Override
    public DataSource getDataSource() {
        // Returned for every load, whichever path fetchStream took; Glide's disk cache strategy
        // reads this value.
        return DataSource.REMOTE;
    }
}
