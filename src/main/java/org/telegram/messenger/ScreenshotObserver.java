/*
 * Detects newly taken screenshots through two channels: a FileObserver on the Pictures/Screenshots
 * directory of external storage and a ContentObserver on MediaStore's external images. A single
 * shared instance is used, and start records the start time in epoch seconds and stores the
 * listener before both observers are started, while stop clears the listener and detaches both.
 * Both channels send their finds to handleTakeScreenshotCallback, which drops a path matching
 * lastTakenPath under a class-wide lock before notifying the listener. On API 26 and above, a file
 * whose creation time is not later than the start time is ignored.
 */
package org.telegram.messenger;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;

import org.sydetix.base.core.SGApplication;
import org.sydetix.foundation.utils.LogUtil;

/**
 * 文件监听  内容监听
 */
public class ScreenshotObserver {

    private static final String TAG = ScreenshotObserver.class.getSimpleName();

    /**
     * Largest allowed gap in seconds between a MediaStore row's DATE_ADDED and the current time: a
     * row added at 1000 and seen at 1012 differs by 12, so it is rejected.
     */
    private static final long DEFAULT_DETECT_WINDOW_SECONDS = 10;

    /**
     * DISPLAY_NAME is requested, but only DATA and DATE_ADDED are read from the cursor.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    /**
     * The directory the FileObserver watches, also put in front of the bare file names it reports
     * to form full paths.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots/";

    /**
     * Newest first, so moveToFirst lands on the most recently added row.
     */
    private static final String SORT_ORDER = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";

    /**
     * A prefix compared against change URIs, so per-item URIs such as .../images/media/1 also
     * match.
     */
    private static final String EXTERNAL_CONTENT_URI_MATCHER = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();

    private FileObserver mFileObserver;
    private OnScreenshotTakenListener mListener;
    private ContentObserver mContentObserver;
    private ContentResolver mContentResolver;

    /**
     * Epoch seconds, the same unit as DATE_ADDED and as the creation times after dividing their
     * milliseconds by 1000.
     */
    private long startListeningTime;
    /**
     * Full path of the last screenshot reported, shared by both observers for de-duplication.
     */
    private String lastTakenPath;

    private static ScreenshotObserver mInstance;

    private ScreenshotObserver() {

    }

    /**
     * Double-checked locking creates the instance lazily, entering the lock only while it is still
     * null.
     */
    public static ScreenshotObserver getInstance() {
        if (mInstance == null) {
            synchronized (ScreenshotObserver.class) {
                if (mInstance == null) {
                    mInstance = new ScreenshotObserver();
                }
            }
        }
        return mInstance;
    }

    /**
     * Start to listen screen shots
     */
    public void start(OnScreenshotTakenListener listener) {
        LogUtil.e("启动截屏监听");

        // Passing the same listener again returns early, so startListeningTime is not reset and
        // the observers are not started a second time.
        if (mListener == listener) {
            return;
        }

        // Switching to a new listener first detaches both observers so they are not registered
        // twice.
        if (mListener != null) {
            stop();
        }

        this.startListeningTime = System.currentTimeMillis() / 1000;
        this.mListener = listener;
        startFileObserver();
        startContentObserver();
    }

    /**
     * Stop to listen screen shots
     */
    public void stop() {
        LogUtil.e("停止截屏监听");
        // The guard keeps a repeated stop from unregistering twice, and the observer objects are
        // kept for reuse by the next start.
        if (mListener != null) {
            mListener = null;
            stopFileObserver();
            stopContentObserver();
        }
    }

    /**
     * Performs the screen shot content callback method
     *
     * @param path
     */
    //会触发两次
    private void handleTakeScreenshotCallback(String path, boolean fromFileObserver) {
        // Both observers call in from background threads, and the class lock keeps the check and
        // the update of lastTakenPath together.
        synchronized (ScreenshotObserver.class) {
            // The FileObserver passes a bare name and the ContentObserver a full path, so matching
            // both path and PATH plus path drops the same screenshot reported by either side. For
            // example, after "Shot.png" from the file side, lastTakenPath is PATH plus "Shot.png",
            // and the same full path arriving from MediaStore is skipped.
            if (TextUtils.isEmpty(path) || path.equalsIgnoreCase(lastTakenPath) || (PATH + path).equalsIgnoreCase(lastTakenPath)) {
                return;
            } else {
                LogUtil.d(TAG, "path='" + path + "', lastTakenPath='" + lastTakenPath + "'");
                // Converts a bare file name to a full path so lastTakenPath always holds full
                // paths.
                if (fromFileObserver) {
                    lastTakenPath = PATH + path;
                } else {
                    lastTakenPath = path;
                }
            }

            // The listener may already be null if stop ran while an event was pending.
            if (mListener != null) {
                mListener.onScreenshotTaken(lastTakenPath);
            }
            LogUtil.d(TAG, (fromFileObserver ? "FileObserver:" : "ContentObserver:") + "Take a Screenshot");
        }
    }

    /**
     * Start a FileObserver to listen screen shots
     */
    //文件监听
    private void startFileObserver() {
        if (mFileObserver == null) {
            // Registered for CREATE events only, and the check in onEvent also discards any other
            // event value that arrives.
            mFileObserver = new FileObserver(PATH, FileObserver.CREATE) {
                @Override
                public void onEvent(int event, String path) {
                    if (path == null) {
                        return;
                    }
                    if (event != FileObserver.CREATE) {
                        return;
                    }

                    // Names starting with a dot are skipped.
                    if (path.startsWith(".")) {
                        return;
                    }
                    if (lastTakenPath != null && path.equalsIgnoreCase(lastTakenPath)) {
                        return;
                    }

                    try {
                        // On API 26 and above, the file's creation time is read without following
                        // links, so files created before start are ignored. Below that level every
                        // new file is reported.
                        if (Build.VERSION.SDK_INT >= 26) {
                            String filePath = PATH + path;
                            Path path1 = Paths.get(filePath);
                            LogUtil.e("filePath: " + filePath);
                            BasicFileAttributeView basicFileAttributeView = Files.getFileAttributeView(path1, BasicFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
                            BasicFileAttributes basicFileAttributes = basicFileAttributeView.readAttributes();
                            // Milliseconds are divided by 1000 to compare with startListeningTime:
                            // a file created at 1005000 ms gives 1005, which passes if listening
                            // began at 1000.
                            long addTime = basicFileAttributes.creationTime().toMillis() / 1000;
                            LogUtil.e("startListeningTime: " + startListeningTime);
                            LogUtil.e("creationTime: " + addTime);
                            if (addTime > startListeningTime) {
                                handleTakeScreenshotCallback(path, true);
                            }
                        } else {
                            handleTakeScreenshotCallback(path, true);
                        }
                    } catch (Exception e) {
                        // Any failure, such as a file that has already vanished, is logged and
                        // that event is dropped.
                        LogUtil.e("Exception -> " + e.toString());
                    }
                }
            };
        }
        // The observer object is created once and reused, and startWatching runs on every start.
        mFileObserver.startWatching();
    }

    /**
     * Stop FileObserver
     */
    private void stopFileObserver() {
        if (mFileObserver != null) {
            mFileObserver.stopWatching();
        }
    }

    /**
     * Start to monitor external content changes
     */
    //内容监听
    private void startContentObserver() {
        if (mContentResolver == null) {
            mContentResolver = SGApplication.getInstance().getContentResolver();
        }
        if (mContentObserver == null) {
            // The null handler means onChange is delivered on a binder thread, not the main
            // thread.
            mContentObserver = new ContentObserver(null) {
                //当数据库有变化时(进行操作)会走此方法
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    // e.g. content://media/external/images/media/1
                    if (uri.toString().startsWith(EXTERNAL_CONTENT_URI_MATCHER)) {
                        Cursor cursor = null;
                        try {
                            // The query targets the changed URI itself, sorted newest first, so
                            // the first row is the relevant image.
                            cursor = mContentResolver.query(uri, PROJECTION, null, null, SORT_ORDER);
                            if (cursor != null && cursor.moveToFirst()) {
                                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                long addTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                                long currentTime = System.currentTimeMillis() / 1000;
                                // A row counts only if its path contains "screenshot" in any
                                // letter case, it was added after start, and it lies within the
                                // window. With start at 1000, DATE_ADDED at 1005 and now at 1012,
                                // the gap is 7, so the row passes.
                                if (path.toLowerCase().contains("screenshot")
                                        && addTime > startListeningTime
                                        && (Math.abs(currentTime - addTime) <= DEFAULT_DETECT_WINDOW_SECONDS)) {
                                    // On API 26 and above, the file's own creation time must also
                                    // be later than the start time.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        Path _filePath = Paths.get(path);
                                        BasicFileAttributeView fileAttributeView = Files.getFileAttributeView(_filePath, BasicFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
                                        BasicFileAttributes basicFileAttributes = fileAttributeView.readAttributes();
                                        long creationTime = basicFileAttributes.creationTime().toMillis() / 1000;
                                        LogUtil.e("addTime: " + addTime);
                                        LogUtil.e("startListeningTime: " + startListeningTime);
                                        LogUtil.e("creationTime: " + creationTime);
                                        if (creationTime > startListeningTime) {
                                            handleTakeScreenshotCallback(path, false);
                                        }
                                    } else {
                                        handleTakeScreenshotCallback(path, false);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Query or attribute-read failures are swallowed, so one bad change
                            // never breaks later notifications.
                            LogUtil.d(TAG, "open cursor fail");
                        } finally {
                            // The cursor is closed in every case, including when a filter rejects
                            // the row.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    super.onChange(selfChange, uri);
                }
            };

        }
        // notifyForDescendants is true, so changes to individual image rows under the collection
        // URI are delivered.
        mContentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mContentObserver);
    }

    /**
     * Stop the monitor
     */
    private void stopContentObserver() {
        // Only unregisters, and keeps the resolver and observer fields so startContentObserver can
        // register them again.
        if (mContentResolver != null && mContentObserver != null) {
            mContentResolver.unregisterContentObserver(mContentObserver);
        }
    }

    /**
     * Receives the full path that passed de-duplication in handleTakeScreenshotCallback.
     */
    public interface OnScreenshotTakenListener {
        void onScreenshotTaken(String screenshotPath);
    }
}
