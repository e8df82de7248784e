package org.sydetix.foundation.net.http.download;

/**
 * Progress of one download: bytes received so far out of total (-1 when the size is unknown).
 */
public class DownloadInfo {

    private String url;

    private String savePath;

    private long total;

    private long progress;

    public DownloadInfo(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
