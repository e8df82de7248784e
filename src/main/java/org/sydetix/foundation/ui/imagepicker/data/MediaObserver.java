/*
 * Watches the external image and video MediaStore collections and turns each change notice into
 * one ImageItem for a listener. startObserver registers a single ContentObserver on both
 * collections. Its onChange picks the image or video path by the notified Uri's prefix, queries
 * that Uri for its newest row by date added, and passes the built item to the listener. One shared
 * instance holds the resolver, the observer, the listener and the time of the last handled image
 * change. So the listener should be set before starting, and stopObserver both unregisters the
 * observer and drops the listener.
 */
package org.sydetix.foundation.ui.imagepicker.data;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;

public class MediaObserver {

    private ContentResolver mContentResolver;
    private ContentObserver mContentObserver;
    private OnMediaObserverListener mediaObserverListener;
    /**
     * Time in milliseconds of the last image change that was acted on. Dropped notices do not move
     * it, so a burst is measured from the first handled notice.
     */
    private long lastAddTime;
    private static MediaObserver mInstance;

    /**
     * The code reads this array by index: 0 name, 1 path, 2 size, 3 width, 4 height, 5 MIME type,
     * 6 date added. Reordering it changes what each read below means.
     */
    private final String[] IMAGE_PROJECTION = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};

    /**
     * These strings are used as prefixes to route a notified Uri. Item Uris, which are a
     * collection base plus an id, also match their collection.
     */
    private static final String EXTERNAL_IMAGE_URI_MATCHER = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    private static final String EXTERNAL_VIDEO_URI_MATCHER = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString();

    /**
     * Read by index: 0 path, 1 name, 2 date added, 6 duration, 7 resolution.
     */
    private static final String[] VIDEO_PROJECTION = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.WIDTH, MediaStore.Video.VideoColumns.HEIGHT, MediaStore.MediaColumns._ID,
            MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.RESOLUTION};

    private MediaObserver() {}

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static MediaObserver getInstance() {
        if (mInstance == null) {
            synchronized (MediaObserver.class) {
                if (mInstance == null) {
                    mInstance = new MediaObserver();
                }
            }
        }
        return mInstance;
    }

    public void setMediaObserverListener(OnMediaObserverListener mediaObserverListener) {
        this.mediaObserverListener = mediaObserverListener;
    }

    public void startObserver(FragmentActivity activity) {
        // 开始监听图片库数据
        startContentObserver(activity);
    }

    /**
     * Unregisters first and then clears the listener, so after a restart setMediaObserverListener
     * must be called again before any item is delivered.
     */
    public void stopObserver() {
        stopContentObserver();
        mediaObserverListener = null;
    }

    /**
     * 注册内容观察者
     *
     */
    private void startContentObserver(FragmentActivity activity) {
        if (mContentResolver == null) {
            mContentResolver = activity.getContentResolver();
        }
        if (mContentObserver == null) {
            // The observer is built once with no Handler and is reused by every later start. With
            // no Handler, onChange runs on the thread that delivers the notice rather than the
            // main thread, and the listener is called there too.
            mContentObserver = new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    // Only image changes are rate-limited. With lastAddTime at 1000, a notice at
                    // 1250 (a gap of 250) is dropped, and one at 1400 (a gap of 400) is handled
                    // and becomes the new mark.
                    if (uri.toString().startsWith(EXTERNAL_IMAGE_URI_MATCHER)) {
                        // 忽略300毫秒内的重复通知
                        if (System.currentTimeMillis() - lastAddTime <= 300) {
                            return;
                        }
                        lastAddTime = System.currentTimeMillis();
                        loadImageData(uri);
                    } else if (uri.toString().startsWith(EXTERNAL_VIDEO_URI_MATCHER)) {
                        loadVideoData(uri);
                    }
                    super.onChange(selfChange, uri);
                }
            };
        }
        // Both registrations pass notifyForDescendants as true, so changes to single item Uris
        // under each collection also reach onChange.
        mContentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mContentObserver);
        mContentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mContentObserver);
    }

    /**
     * 取消注册内容观察者
     *
     */
    private void stopContentObserver() {
        // Only the resolver is cleared. The observer object is kept and registered again by the
        // next start.
        if (mContentResolver != null && mContentObserver != null) {
            mContentResolver.unregisterContentObserver(mContentObserver);
            mContentResolver = null;
        }
    }

    /**
     *加载MediaStore.Images.Media.EXTERNAL_CONTENT_URI数据
     */
    private void loadImageData(Uri uri) {
        Cursor cursor = null;
        try {
            // Sorting by date added, descending, puts the newest row first when the notified Uri
            // is the whole collection. Only that first row is turned into an item.
            cursor = mContentResolver.query(uri, IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[6] + " DESC ");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }

            String imageName = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
            String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
            File file = new File(imagePath);
            // A row whose file is missing or empty is dropped without notifying the listener.
            if (!file.exists() || file.length() <= 0) {
                return;
            }

            long imageSize = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
            int imageWidth = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
            int imageHeight = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));

            String imageMimeType = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
            long imageAddTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));

            ImageItem imageItem = new ImageItem();
            imageItem.type = 1;
            imageItem.name = imageName;
            imageItem.path = imagePath;
            imageItem.size = imageSize;
            imageItem.width = imageWidth;
            imageItem.height = imageHeight;
            imageItem.mimeType = imageMimeType;
            imageItem.addTime = imageAddTime;
            if (mediaObserverListener != null) {
                mediaObserverListener.onChange(imageItem);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 加载MediaStore.Video.Media.EXTERNAL_CONTENT_URI数据
     */
    private void loadVideoData(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(uri, VIDEO_PROJECTION, null, null, VIDEO_PROJECTION[2] + " DESC ");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String imageName = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
            String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
            File file = new File(imagePath);
            if (!file.exists() || file.length() <= 0) {
                return;
            }

            long imageAddTime = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
            int imageWidth = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
            int imageHeight = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[6]));

            String resolution = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[7]));
            // A resolution such as "1920x1080" replaces the width and height columns with 1920 and
            // 1080. "x1080" splits into an empty first part, so only the height changes. "1920x"
            // splits into one part, so neither changes. A part that is not a number throws
            // NumberFormatException out of onChange; the cursor is still closed.
            if (!TextUtils.isEmpty(resolution) && resolution.contains("x")) {
                String[] resolutionArray = resolution.split("x");
                if (resolutionArray.length == 2) {
                    if (!TextUtils.isEmpty(resolutionArray[0])) {
                        imageWidth = Integer.parseInt(resolutionArray[0]);
                    }
                    if (!TextUtils.isEmpty(resolutionArray[1])) {
                        imageHeight = Integer.parseInt(resolutionArray[1]);
                    }
                }
            }
            ImageItem imageItem = new ImageItem();
            imageItem.type = 2;
            imageItem.name = imageName;
            imageItem.path = imagePath;
            imageItem.addTime = imageAddTime;
            imageItem.width = imageWidth;
            imageItem.height = imageHeight;
            imageItem.duration = duration;
            if (mediaObserverListener != null) {
                mediaObserverListener.onChange(imageItem);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Receives one item per handled change. Images come as type 1 with size and MIME type; videos
     * come as type 2 with duration.
     */
    public interface OnMediaObserverListener {
        void onChange(ImageItem imageItem);
    }
}
