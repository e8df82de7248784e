/*
 * Routes every e, e2f, i and d call through log. It writes to logcat only while loggable is set,
 * by a debug build or by setLoggable. Separately from that flag, it appends to a per-day file in
 * the app's log directory when the call is e2f or the tag contains a name given to initLogToFile.
 * File output starts only once initLogToFile has set the directory; calls before it reach logcat
 * alone. Each call returns the line it built as "tag: text".
 */
package org.sydetix.foundation.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import org.sydetix.BuildConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logcat output when loggable; e2f lines and lines whose tag names one of the initLogToFile
 * names are also appended to a day file.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "Sydetix";
    public static final String XLogPath = Environment.getExternalStorageDirectory().getPath() + "/Sydetix/xlog";

    private static boolean loggable = BuildConfig.DEBUG;
    private static String[] fileTags = new String[0];
    private static File logDir;

    public static void setLoggable() {
        loggable = true;
    }

    public static void initLogToFile(Context context, String tags) {
        logDir = new File(context.getFilesDir(), "log");
        logDir.mkdirs();
        // tags is an "&"-separated list; "a&&b" yields an empty name, which matchesFileTag skips
        // so it cannot match every tag.
        fileTags = tags == null ? new String[0] : tags.split("&");
    }

    public static String e(String msg) {
        return log(Log.ERROR, DEFAULT_TAG, msg, null, false);
    }

    public static String e(String tag, String msg) {
        return log(Log.ERROR, tag, msg, null, false);
    }

    public static String e(String tag, Throwable t) {
        return log(Log.ERROR, tag, "", t, false);
    }

    public static String e(String tag, String msg, Throwable t) {
        return log(Log.ERROR, tag, msg, t, false);
    }

    public static String e2f(String msg) {
        return log(Log.ERROR, DEFAULT_TAG, msg, null, true);
    }

    public static String e2f(String tag, String msg) {
        return log(Log.ERROR, tag, msg, null, true);
    }

    public static String e2f(String tag, String msg, Throwable t) {
        return log(Log.ERROR, tag, msg, t, true);
    }

    public static String i(String msg) {
        return log(Log.INFO, DEFAULT_TAG, msg, null, false);
    }

    public static String i(String tag, String msg) {
        return log(Log.INFO, tag, msg, null, false);
    }

    public static String i(String tag, String msg, Throwable t) {
        return log(Log.INFO, tag, msg, t, false);
    }

    public static String d(String msg) {
        return log(Log.DEBUG, DEFAULT_TAG, msg, null, false);
    }

    public static String d(String tag, String msg) {
        return log(Log.DEBUG, tag, msg, null, false);
    }

    public static String d(String tag, String msg, Throwable t) {
        return log(Log.DEBUG, tag, msg, t, false);
    }

    private static String log(int level, String tag, String msg, Throwable t, boolean toFile) {
        if (tag == null) tag = DEFAULT_TAG;
        // A null msg becomes "null" rather than failing, and a throwable's stack trace follows on
        // a new line.
        String text = String.valueOf(msg);
        if (t != null) text = text + "\n" + Log.getStackTraceString(t);
        if (loggable) Log.println(level, tag, text);
        // Writing to file does not depend on loggable, so release builds still record e2f lines
        // and lines with matching tags.
        if (toFile || matchesFileTag(tag)) writeToFile(tag, text);
        return tag + ": " + text;
    }

    private static boolean matchesFileTag(String tag) {
        for (String name : fileTags) {
            // Substring match: the name "Net" also selects a tag such as "NetworkClient".
            if (name.length() > 0 && tag.contains(name)) return true;
        }
        return false;
    }

    private static synchronized void writeToFile(String tag, String text) {
        if (logDir == null) return;
        Date now = new Date();
        // One file per local day, named yyyyMMdd.log. The synchronized method keeps lines from
        // concurrent threads from interleaving, and a failed write drops the line silently.
        File file = new File(logDir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + " " + text + "\n");
        } catch (IOException ignored) {
        }
    }
}
