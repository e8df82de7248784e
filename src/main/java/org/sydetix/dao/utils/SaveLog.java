/*
 * Appends timestamped lines to a per-day log file on external storage, writing nothing when
 * storage is not mounted. Writes are serialized within the process, and errors are logged, never
 * thrown.
 */
package org.sydetix.dao.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import org.sydetix.foundation.utils.CommonUtil;

public class SaveLog {
    /**
     * One lock for all callers, so lines from different threads don't interleave within the same
     * file.
     */
    private static Object lock = new Object();
    private static final String log_prefix = "callTime.log";

    public static void save2File(String text) {
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String des = CommonUtil.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                        + "[" + text + "]" + "\n";
                // Fixed root plus prefix plus the day, so each calendar day gets its own file.
                String path = "/sdcard/".
                        concat(log_prefix).concat(".").concat(CommonUtil.getTimeString(System.currentTimeMillis(),
                        "yyyy-MM-dd"));
                File file = new File(path);
                synchronized (lock) {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Append mode adds to that day's file; the finally block closes the writer
                    // even if write fails.
                    BufferedWriter bf = new BufferedWriter(new FileWriter(file, true));
                    try {
                        bf.write(des);
                        bf.flush();
                    } finally {
                        bf.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("@main@", "an error occured while writing file...", e);
        }
    }
}
