/*
 * Loads the device's videos once from the external MediaStore video collection, merges them into a
 * shared list of image folders, and reports that list. The constructor starts loader 2.
 * onLoadFinished does not read the loader's cursor; it posts a DataRunnable to EventDispatcher,
 * which repeats the loader's query, builds one ImageItem per existing non-empty file, and folds
 * the items into imageFolders. The result then goes to ImagePicker and the OnImagesLoadedListener
 * on the UI thread. isFirstLoad gates the work, and cancelLoad withdraws a runnable that was
 * posted.
 */
package org.sydetix.foundation.ui.imagepicker.data;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.sydetix.foundation.R;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.bean.ImageFolder;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.utils.EventDispatcher;

public class VideoDataSource implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Set once a load has been posted. While it is non-null, later loader deliveries are ignored,
     * and only cancelLoad sets it back to null.
     */
    private DataRunnable dataRunnable;
    private static final String[] VIDEO_PROJECTION = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.WIDTH, MediaStore.Video.VideoColumns.HEIGHT, MediaStore.MediaColumns._ID,
            MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.RESOLUTION};

    public FragmentActivity activity;
    private ImageDataSource.OnImagesLoadedListener loadedListener;
    /**
     * This list is filled in place. When it already holds folders, folder 0 is taken as the
     * combined list that the videos are merged into.
     */
    public List<ImageFolder> imageFolders;
    /**
     * Must be true for any work to start. It is set to false only after a load ends without an
     * exception.
     */
    public boolean isFirstLoad = false;
    /**
     * -1 means no limit; any other value caps the rows read (before Android 11 also as a LIMIT clause).
     */
    public int limit = -1;

    public VideoDataSource(FragmentActivity activity, ImageDataSource.OnImagesLoadedListener loadedListener, List<ImageFolder> imageFolders, boolean isFirstLoad, int limit) {

        this.activity = activity;
        this.loadedListener = loadedListener;
        this.imageFolders = imageFolders;
        this.isFirstLoad = isFirstLoad;
        this.limit = limit;
        // Construction alone starts the query. The id 2 must match the check in onCreateLoader.
        // initLoader reuses an existing loader with that id, which may deliver its last result
        // again.
        activity.getSupportLoaderManager().initLoader(2, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        if (2 == id) {
            // Date added, descending, puts the newest videos first. A LIMIT is appended to the
            // sort order only below Android 11 and only when limit is not -1; for example, limit
            // 50 gives "date_added DESC LIMIT 50". Any other id returns null.
            cursorLoader = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VIDEO_PROJECTION, null, null,
                    VIDEO_PROJECTION[2] + " DESC" + (limit == -1 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "" : " LIMIT " + limit));
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only the first delivery is processed; one arriving while the runnable is pending or
        // running is ignored.
        if (!isFirstLoad || dataRunnable != null) {
            return;
        }
        // The loader is passed so the runnable can repeat its exact Uri, projection, selection,
        // arguments and sort order.
        dataRunnable = new DataRunnable(this, (CursorLoader) loader);
        EventDispatcher.getInstance().postRunnable(dataRunnable);
    }

    private static class DataRunnable implements Runnable {

        private VideoDataSource dataSource;
        private CursorLoader loader;

        public DataRunnable(VideoDataSource dataSource, CursorLoader loader) {
            this.dataSource = dataSource;
            this.loader = loader;
        }

        @Override
        public void run() {
            try {
                // The loader may close its own cursor on the main thread while it is read here, so
                // the rows come from a query of this runnable's own.
                Cursor dataCursor = dataSource.activity.getContentResolver().query(loader.getUri(), loader.getProjection(),
                        loader.getSelection(), loader.getSelectionArgs(), loader.getSortOrder());
                if (dataCursor != null) {
                    // The loop below stops before moving when position + 1 reaches limit. With
                    // limit 3, positions -1, 0 and 1 pass and 2 fails, so at most three rows are
                    // read. Rows skipped by the file check still count toward the cap.
                    ArrayList<ImageItem> allVideo = new ArrayList<>();
                    // A fresh cursor starts before the first row.
                    while ((dataSource.limit == -1 || dataCursor.getPosition() + 1 < dataSource.limit) && dataCursor.moveToNext()) {
                        //查询数据
                        String imageName = dataCursor.getString(dataCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                        String imagePath = dataCursor.getString(dataCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                        File file = new File(imagePath);
                        // 视频文件不存在或大小为0，不添加
                        if (!file.exists() || file.length() <= 0) {
                            continue;
                        }

                        // Width and height start from their columns and may be replaced by the
                        // resolution string below.
                        long imageAddTime = dataCursor.getLong(dataCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
                        int imageWidth = dataCursor.getInt(dataCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[3]));
                        int imageHeight = dataCursor.getInt(dataCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[4]));
                        long duration = dataCursor.getLong(dataCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[6]));
                        String resolution = dataCursor.getString(dataCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[7]));
                        // "1280x720" gives 1280 by 720, "x720" changes only the height, and
                        // "1280x" splits into one part and changes neither. A part that is not a
                        // number throws, which jumps to the catch. Because the merge happens after
                        // the loop, none of this load's videos are added.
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
                        // Type 2 marks a video. Size and MIME type are left unset here.
                        ImageItem imageItem = new ImageItem();
                        imageItem.type = 2;
                        imageItem.name = imageName;
                        imageItem.path = imagePath;
                        imageItem.addTime = imageAddTime;
                        imageItem.width = imageWidth;
                        imageItem.height = imageHeight;
                        imageItem.duration = duration;
                        allVideo.add(imageItem);
                    }

                    // A folder is built only if at least one row passed the file check.
                    if (dataCursor.getCount() > 0 && allVideo.size() > 0) {
                        //构造所有视频的集合
                        ImageFolder allVideoFolder = new ImageFolder();
                        allVideoFolder.name = dataSource.activity.getString(R.string.AllVideo);
                        allVideoFolder.path = "/";
                        allVideoFolder.cover = allVideo.get(0);
                        allVideoFolder.images = allVideo;
                        // With no folders yet, the video folder becomes the only one. Otherwise
                        // the videos are appended to folder 0, that list is sorted again newest
                        // first, and the video folder is inserted at index 1. For example, [A, B]
                        // becomes [A with the videos mixed in, the video folder, B].
                        if (dataSource.imageFolders.size() == 0) {
                            dataSource.imageFolders.add(allVideoFolder);
                        } else {
                            dataSource.imageFolders.get(0).images.addAll(allVideoFolder.images);
                            // The larger addTime sorts first. Equal times keep their order,
                            // because Collections.sort is stable.
                            Collections.sort(dataSource.imageFolders.get(0).images, new Comparator<ImageItem>() {
                                @Override
                                public int compare(ImageItem o1, ImageItem o2) {
                                    if (o1.addTime > o2.addTime) {
                                        return -1;
                                    } else if (o1.addTime < o2.addTime) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });
                            dataSource.imageFolders.add(1, allVideoFolder);
                        }
                    }
                    dataCursor.close();
                }
                // The callback is posted even when the cursor was null, so the caller always hears
                // back; after an exception the folders are reported as they stand.
                dataSource.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImagePicker.getInstance().setImageFolders(dataSource.imageFolders);
                        dataSource.loadedListener.onImagesLoaded(dataSource.imageFolders);
                    }
                });
                // This is cleared only on the success path. After a failure, a later delivery can
                // still start a load once cancelLoad has reset dataRunnable.
                dataSource.isFirstLoad = false;
            } catch (Exception e) {
                e.printStackTrace();
                dataSource.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImagePicker.getInstance().setImageFolders(dataSource.imageFolders);
                        dataSource.loadedListener.onImagesLoaded(dataSource.imageFolders);
                    }
                });
            }
        }
    }

    /**
     * Withdraws the posted runnable from EventDispatcher and clears the field, so a later delivery
     * can post a new load while isFirstLoad is still true.
     */
    public void cancelLoad() {
        if (dataRunnable != null) {
            EventDispatcher.getInstance().removeCallbacks(dataRunnable);
            dataRunnable = null;
        }
    }

    /**
     * Nothing needs releasing here: this class never keeps the loader's cursor, because the
     * runnable reads from a query of its own.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * 通过MediaMetadataRetriever获取视频宽高和旋转角度
     *
     * @param videoPath 视频路径
     */
    private static void initWidthAndHeight(String videoPath) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int widthVideo = 0;
            int heightVideo = 0;
            int rotationVideo = 0;
            if (!TextUtils.isEmpty(width)) {
                widthVideo = Integer.parseInt(width);
            }
            if (!TextUtils.isEmpty(height)) {
                heightVideo = Integer.parseInt(height);
            }
            if (!TextUtils.isEmpty(rotation)) {
                rotationVideo = Integer.parseInt(rotation);
            }
        } catch (Exception e) {
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                }
            }
        }
    }
}
