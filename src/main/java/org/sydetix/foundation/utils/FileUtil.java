/*
 * Static file helpers built on java.io: existence, size, name and delete checks on paths; stream
 * copies from a file or a content URI; whole-file byte and UTF-8 text reads and writes; and app
 * directory lookups. I/O failures are logged and turned into false or null instead of being
 * thrown. Every writer creates missing parent directories first. writeStream is the shared copy
 * loop behind copy and createFileByUri.
 */
package org.sydetix.foundation.utils;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: existence, copy, delete, read and write.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    public static boolean isFileExist(String path) {
        // Null and empty paths return false without touching the file system.
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) return false;
        File file = new File(path);
        // Returns false both for a missing file and for a failed delete.
        return file.exists() && file.delete();
    }

    public static long getFileSize(String path) {
        // File.length gives 0 for a missing file or one that can't be read.
        return new File(path).length();
    }

    public static String getName(String path) {
        return path == null ? null : new File(path).getName();
    }

    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static boolean copy(File src, File dest) {
        InputStream in = null;
        try {
            in = new FileInputStream(src);
            // writeStream closes only its output; the input is closed in the finally block here.
            return writeStream(in, dest);
        } catch (IOException e) {
            LogUtil.e(TAG, "copy failed", e);
            return false;
        } finally {
            close(in);
        }
    }

    public static boolean createFileByUri(Context context, Uri uri, String destPath) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null, which counts as a failure.
            return in != null && writeStream(in, new File(destPath));
        } catch (IOException e) {
            LogUtil.e(TAG, "createFileByUri failed", e);
            return false;
        } finally {
            close(in);
        }
    }

    private static boolean writeStream(InputStream in, File dest) throws IOException {
        File parent = dest.getParentFile();
        // The mkdirs result is not checked; if it fails, opening the stream throws and the caller
        // logs it.
        if (parent != null && !parent.exists()) parent.mkdirs();
        // Opening truncates an existing dest file. The output is closed in finally even if a read
        // fails, while the input stays the caller's to close.
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // An IOException propagates to the caller instead of returning false, so true means
            // every chunk was written.
            return true;
        } finally {
            close(out);
        }
    }

    public static byte[] readFileToByteArray(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // The buffer grows in memory to the file's full size.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtil.e(TAG, "readFileToByteArray failed", e);
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean writeByteArrayToFile(byte[] data, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Replaces any existing content.
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "writeByteArrayToFile failed", e);
            return false;
        } finally {
            close(out);
        }
    }

    public static String readStringFromFile(String path) {
        byte[] data = readFileToByteArray(path);
        // Decoded as UTF-8; the result is null when the read failed, not an empty string.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static boolean writeStringToFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        OutputStream out = null;
        try {
            // With append true, the content is written after the existing bytes; with false, the
            // file is truncated first.
            out = new FileOutputStream(file, append);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "writeStringToFile failed", e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * A file that would grow past maxSize is started again with the content.
     */
    public static boolean writeStringToFile(String path, String content, boolean append, long maxSize) {
        File file = new File(path);
        // Adds the file's byte length to the content's character count. Example: a 950-byte file,
        // 80 chars of content and maxSize 1000 give 1030 > 1000, so the file is rewritten with
        // just the content.
        if (append && file.length() + content.length() > maxSize) {
            append = false;
        }
        return writeStringToFile(path, content, append);
    }

    public static String getAppInternalFilesDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getAppExternalStorageFilePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Falls back to the internal files directory when getExternalFilesDir returns null.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
