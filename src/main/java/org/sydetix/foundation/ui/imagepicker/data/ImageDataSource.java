/*
 * Starts a MediaStore loader for external images as soon as it is built. When the first result
 * arrives, it runs a fresh copy of that query through EventDispatcher and builds a list of folders
 * from it. It then creates a VideoDataSource with those folders on the UI thread. The stages are
 * tied together by dataRunnable and cancelled: dataRunnable lets only one load run, and cancelLoad
 * uses both to stop whichever stage has not run yet.
 */
package org.sydetix.foundation.ui.imagepicker.data;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.sydetix.foundation.R;
import org.sydetix.foundation.ui.imagepicker.bean.ImageFolder;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.utils.EventDispatcher;

/**
 * Loads external images (all, or those under path) newest first, groups them by folder behind an
 * all-images folder, then lets VideoDataSource add the videos and report the folders.
 */
public class ImageDataSource implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader ids: one loads all images, the other only images whose path contains a given string.
     */
    private static final int LOADER_ALL = 0;
    private static final int LOADER_CATEGORY = 1;
    /**
     * Order matters because the code reads these columns by index: 1 is the file path and 6 is the
     * date added, which is used for sorting.
     */
    private static final String[] IMAGE_PROJECTION = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

    private final FragmentActivity activity;
    private final OnImagesLoadedListener loadedListener;
    private final boolean isFirstLoad;
    private final int limit;
    private Runnable dataRunnable;
    private VideoDataSource videoDataSource;
    /**
     * Written by cancelLoad and read when the UI-thread step runs, so a cancel that arrives after
     * the query finished still stops the video stage.
     */
    private volatile boolean cancelled;

    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener loadedListener, boolean isFirstLoad, int limit) {
        this.activity = activity;
        this.loadedListener = loadedListener;
        this.isFirstLoad = isFirstLoad;
        this.limit = limit;
        LoaderManager loaderManager = LoaderManager.getInstance(activity);
        // A null path loads everything. Otherwise the path reaches onCreateLoader in the args
        // under "path".
        if (path == null) {
            loaderManager.initLoader(LOADER_ALL, null, this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            loaderManager.initLoader(LOADER_CATEGORY, bundle, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Newest first, so the first image kept in each folder is its newest one and becomes that
        // folder's cover.
        String order = IMAGE_PROJECTION[6] + " DESC";
        if (id == LOADER_CATEGORY) {
            // Substring match on the file path: the path "/DCIM" becomes the pattern "%/DCIM%",
            // which matches any file whose path contains it anywhere.
            return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    IMAGE_PROJECTION[1] + " like ?", new String[]{"%" + args.getString("path") + "%"}, order);
        }
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, order);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
        // Only the first non-null delivery is processed. Later deliveries, such as those after the
        // media store changes, return here because dataRunnable is already set.
        if (dataRunnable != null || data == null) {
            return;
        }
        final CursorLoader cursorLoader = (CursorLoader) loader;
        dataRunnable = new Runnable() {
            @Override
            public void run() {
                final List<ImageFolder> imageFolders = new ArrayList<>();
                ArrayList<ImageItem> allImages = new ArrayList<>();
                // Runs the loader's query again instead of reading the delivered cursor. This code
                // owns and closes its own cursor, and the loader's cursor stays with the loader.
                final Cursor data = activity.getContentResolver().query(cursorLoader.getUri(), cursorLoader.getProjection(),
                        cursorLoader.getSelection(), cursorLoader.getSelectionArgs(), cursorLoader.getSortOrder());
                // getPosition starts at -1, so with limit 3 the test passes at positions -1, 0 and
                // 1, and at most three rows are read. Rows skipped below still count toward the
                // limit. A negative limit means no cap, and zero reads nothing.
                while (data != null && (limit < 0 || data.getPosition() + 1 < limit) && data.moveToNext()) {
                    String imagePath = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                    File file = new File(imagePath);
                    // Rows whose file is gone or empty are left out of both the all-images list
                    // and the folders.
                    if (!file.exists() || file.length() <= 0) {
                        continue;
                    }
                    ImageItem imageItem = new ImageItem();
                    imageItem.type = 1;
                    imageItem.name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                    imageItem.path = imagePath;
                    imageItem.size = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                    imageItem.width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                    imageItem.height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                    imageItem.mimeType = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                    imageItem.addTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));
                    allImages.add(imageItem);

                    File parent = file.getParentFile();
                    ImageFolder folder = new ImageFolder();
                    folder.name = parent.getName();
                    folder.path = parent.getAbsolutePath();
                    // Finding an existing folder relies on ImageFolder's equals. A new folder
                    // takes this image as its cover and first entry.
                    int index = imageFolders.indexOf(folder);
                    if (index < 0) {
                        folder.cover = imageItem;
                        folder.images = new ArrayList<>();
                        folder.images.add(imageItem);
                        imageFolders.add(folder);
                    } else {
                        imageFolders.get(index).images.add(imageItem);
                    }
                }
                if (data != null) {
                    data.close();
                }
                // The all-images folder is added only when at least one image was kept. It shares
                // the same ImageItem objects as the per-folder lists.
                if (allImages.size() > 0) {
                    ImageFolder allImagesFolder = new ImageFolder();
                    allImagesFolder.name = activity.getString(R.string.AllImages);
                    allImagesFolder.path = "/";
                    allImagesFolder.cover = allImages.get(0);
                    allImagesFolder.images = allImages;
                    imageFolders.add(0, allImagesFolder);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the video stage when cancelLoad ran while the query was in
                        // progress. The listener is passed on and is not called from this class.
                        if (!cancelled) {
                            videoDataSource = new VideoDataSource(activity, loadedListener, imageFolders, isFirstLoad, limit);
                        }
                    }
                });
            }
        };
        EventDispatcher.getInstance().postRunnable(dataRunnable);
    }

    /**
     * Removes a posted load that has not started, and the video load after it.
     */
    public void cancelLoad() {
        cancelled = true;
        if (dataRunnable != null) {
            EventDispatcher.getInstance().removeCallbacks(dataRunnable);
        }
        if (videoDataSource != null) {
            videoDataSource.cancelLoad();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
