/*
 * Holds the data for one encrypted image: its local path, its decryption key, a remote path, an
 * avatar flag and an optional download callback that ImageDataFetcher notifies.
 */
package org.sydetix.foundation.image.module;

/**
 * 阿里云加密文件信息
 */
public class CryptoImage {
    public String cryptoPath;
    public String cryptoKey;
    public String aliyunPath;
    public boolean isAvatar;
    /**
     * May stay null; the fetcher checks it before each call.
     */
    public DownLoadCallback downLoadCallback;

    public void setLoadCallback(DownLoadCallback callback) {
        downLoadCallback = callback;
    }

    public interface DownLoadCallback {
        void onStart();

        void onSuccess();

        void onFailed(Exception e);
    }

    @Override
    public String toString() {
        // Leaves out the callback; ObjectKey builds the disk-cache key from this string, so these
        // four fields decide disk-cache identity.
        return "CryptoImage{" +
                "cryptoPath='" + cryptoPath + '\'' +
                ", cryptoKey='" + cryptoKey + '\'' +
                ", aliyunPath='" + aliyunPath + '\'' +
                ", isAvatar=" + isAvatar +
                '}';
    }

    /**
     * A no-op implementation to subclass when only some callbacks matter.
     */
    public static class SampleDownLoadCallback implements DownLoadCallback {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailed(Exception e) {

        }
    }
}
