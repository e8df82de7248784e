/*
 * Reports and empties the app's cache as one unit, the internal cache folder plus the external one
 * when the system provides it; both methods cover the same folders, so a size read right after
 * clearAppCache reflects what is left in both.
 */
package com.branerio.aifun.utils;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class LocalUtil {
    private final Context context;

    public LocalUtil(Context context) {
        this.context = context;
    }

    public String getCacheSize() {
        long size = FileUtils.getLength(context.getCacheDir());
        File external = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and then only the
        // internal folder is counted.
        if (external != null) {
            size += FileUtils.getLength(external);
        }
        // The byte total becomes a readable string whose unit is picked to fit the size.
        return ConvertUtils.byte2FitMemorySize(size);
    }

    public void clearAppCache() {
        FileUtils.deleteAllInDir(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            FileUtils.deleteAllInDir(external);
        }
    }
}
