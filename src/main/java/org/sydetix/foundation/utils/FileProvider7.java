/*
 * Converts between files and URIs. getUriForFile returns a content URI through the app's
 * FileProvider on API 24 and above, and a file URI below that. getPath goes the other way: file
 * URIs give their path directly, and content URIs are asked for a data column. When that column is
 * missing, unreadable or inside the app's own data directory, the stream is copied into
 * cache/share instead. getFileInfoFormContentUri combines queryInfo's display name and size with
 * that path, filling gaps from the file itself.
 */
package org.sydetix.foundation.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File URIs that work from Android 7 on (content:// through the app's FileProvider), and the
 * reverse: local paths and file info for URIs other apps share.
 */
public class FileProvider7 {
    /**
     * Must match the authority the FileProvider is declared with, or FileProvider.getUriForFile
     * throws.
     */
    public static final String AUTHORITY = "org.sydetix.android7.fileprovider";

    public static class FileInfo {
        public String name;
        public long size;
        public String fullPath;
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The file must lie under a path the provider's configuration exposes; otherwise this
            // call throws.
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Returns null when the path can't be found.
     */
    public static String getPath(Context context, Uri uri) {
        try {
            // Always allows copying; any failure, including a failed copy, becomes null.
            return getPath(context, uri, true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The file path behind uri. With copyIfNoPath, a content URI with no readable file behind it
     * is copied into the cache directory and that copy's path is returned.
     */
    public static String getPath(Context context, Uri uri, boolean copyIfNoPath) throws Exception {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Reads the legacy DATA column; a provider without it either throws or returns no row, and
        // both leave path null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtil.e("FileProvider7", "no data column for " + uri);
        }
        // A path that resolves into this app's own data directory is not handed back; the copy
        // below is used instead.
        if (path != null && isInPrivateDir(context, path)) {
            path = null;
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        // Without copying, a non-null path here is one that could not be read.
        if (!copyIfNoPath) {
            return path;
        }
        FileInfo info = queryInfo(context, uri);
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        // Only the last name segment is kept, so a display name containing slashes still lands
        // inside the share directory.
        String name = info.name != null ? new File(info.name).getName() : "";
        // Empty, "." or ".." names are replaced by the current time in milliseconds; an existing
        // file with the same name is overwritten.
        File out = new File(dir, name.isEmpty() || ".".equals(name) || "..".equals(name) ? String.valueOf(System.currentTimeMillis()) : name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns zero or -1.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    /**
     * Name, size and a readable path of a shared content URI; null when nothing can be read.
     */
    public static FileInfo getFileInfoFormContentUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            FileInfo info = queryInfo(context, uri);
            // Copying is on, so fullPath names a readable file unless an exception sends control
            // to the null return.
            info.fullPath = getPath(context, uri, true);
            if (info.name == null) {
                // Name and size fall back to the file on disk when the provider gave no name, or a
                // size of zero or less.
                info.name = new File(info.fullPath).getName();
            }
            if (info.size <= 0) {
                info.size = new File(info.fullPath).length();
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static FileInfo queryInfo(Context context, Uri uri) {
        FileInfo info = new FileInfo();
        // A null projection asks for every column; the OpenableColumns ones may be absent, hence
        // the index checks.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0) {
                    info.name = cursor.getString(nameIndex);
                }
                // A null size stays 0, which getFileInfoFormContentUri then replaces with the file
                // length.
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                    info.size = cursor.getLong(sizeIndex);
                }
            }
        } catch (Exception e) {
            LogUtil.e("FileProvider7", "query failed for " + uri);
        }
        // Falls back to the URI's last segment, trimmed to its final name part.
        if (info.name == null && uri.getLastPathSegment() != null) {
            info.name = new File(uri.getLastPathSegment()).getName();
        }
        return info;
    }

    private static boolean isInPrivateDir(Context context, String path) {
        try {
            // Canonical paths resolve symlinks and ".." segments before the comparison.
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String canonical = new File(path).getCanonicalPath();
            // Appending the separator stops a sibling directory such as app2 from matching a data
            // directory named app.
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // When canonical paths can't be computed, the path is treated as private, which sends
            // getPath to the copy.
            return true;
        }
    }
}
