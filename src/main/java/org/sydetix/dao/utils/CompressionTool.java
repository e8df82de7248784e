/*
 * Singleton helpers for media compression. Images go through Luban and videos through
 * MediaController. getCompressionDir supplies a temp output folder, and useCompression decides
 * from the bitrate whether a video is worth compressing.
 */
package org.sydetix.dao.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.sydetix.base.core.SGApplication;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.videoCompressor.MediaController;

import top.zibin.luban.Luban;

public class CompressionTool {

    private final static String TAG = "CompressionTool";
    private static CompressionTool instance;
    private final Object monitor = new Object();

    private CompressionTool() {
    }

    public static CompressionTool getInstance() {
        if (instance == null) {
            synchronized (CompressionTool.class) {
                if (instance == null) {
                    instance = new CompressionTool();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the absolute path of the first output file. It returns an empty string on
     * IOException or an empty result, so callers must check for "".
     */
    public String compressionImage(String srcPath, String targetDir) {
        try {
            List<File> result = Luban.with(SGApplication.applicationContext)
                    .load(srcPath)
                    .ignoreBy(150)
                    .setTargetDir(targetDir)
                    .get();
            if (result.size() > 0) {
                return result.get(0).getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private int compressionVideoResult = -1;


    /**
     * Runs synchronously and returns 2 on success and 1 on failure.
     */
    public int compressionVideo(String srcPath, String targetDir) {
        MediaController mediaController = new MediaController();
        boolean result = mediaController.convertVideo(srcPath, targetDir);

        return result ? 2 : 1;
    }

    public static File getCompressionDir() {
        // mkdir creates only the last directory level, and null is returned when that fails.
        File dir = new File(FileUtil.getAppExternalStorageFilePath(SGApplication.applicationContext), "/temp_compression/");
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                return null;
            }
        }
        return dir;
    }

    /**
     * Returns true only when the reported bitrate exceeds 2,000,000 bits per second. For example,
     * 2,500,000 returns true, while a missing bitrate counts as 0 and returns false. Any exception
     * also returns false, and the retriever is always released.
     */
    public boolean useCompression(String path) {
        MediaMetadataRetriever metadataRetriever = null;
        try {
            metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(path);
            String durationStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String bitStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (!TextUtils.isEmpty(durationStr)) {
                // an unparsable duration is treated as a read failure
                Long.parseLong(durationStr);
            }
            long bitrate = 0L;
            if (!TextUtils.isEmpty(bitStr)) {
                bitrate = Long.parseLong(bitStr);
            }
            if (bitrate > 2 * 1000 * 1000L) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "获取视频时长失败");
        } finally {
            if (metadataRetriever != null) {
                try {
                    metadataRetriever.release();
                } catch (Exception e1) {
                    LogUtil.e(TAG, "释放资源失败");
                }
            }
        }
        return false;
    }
}
