/*
 * Loads media folders through ImageDataSource and hands the results to listeners. With the
 * three-argument constructor it also reacts to observer change events. Each load result is
 * appended to mediaFolders, and the first folder's items, cut to limit, go to the
 * OnImagesLoadedListener. Change events are applied on the main thread 200 ms later by inserting
 * the item at the front of the first folder and delivering the list again. stopMediaObserver turns
 * off both the observer and any inserts still pending.
 */
package org.sydetix.foundation.ui.imagepicker.data;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.sydetix.foundation.ui.imagepicker.bean.ImageFolder;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;

public class MediaDataSource implements MediaObserver.OnMediaObserverListener {

    private List<ImageFolder> mediaFolders = new ArrayList<>();
    private List<ImageFolder> videoFolders = new ArrayList<>();
    private ImageDataSource imageDataSource;
    private ImageDataSource.OnImagesLoadedListener loadedListener;
    private OnImagesLoadedListener imagesLoadedListener;
    private FragmentActivity mActivity;
    private WeakReference<FragmentActivity> mWeakActivity;
    public boolean isObserver = true;
    private int limit = -1;

    private static MediaDataSource mInstance;

    /**
     * Loader-only form: it reports through the ImageDataSource listener, keeps limit at -1 and
     * never starts the observer.
     */
    public MediaDataSource(FragmentActivity activity, ImageDataSource.OnImagesLoadedListener loadedListener ) {
        mWeakActivity = new WeakReference<FragmentActivity>(activity);
        this.loadedListener = loadedListener;
        imageDataSource = new ImageDataSource(mWeakActivity.get(), null, new ImageLoaded(),true, -1);
    }

    public MediaDataSource(FragmentActivity activity, OnImagesLoadedListener loadedListener, int limit) {
        mWeakActivity = new WeakReference<FragmentActivity>(activity);
        this.imagesLoadedListener = loadedListener;
        this.limit = limit;
        imageDataSource = new ImageDataSource(mWeakActivity.get(), null, new ImageLoaded(),true, limit);
        // Registers this instance with the shared observer, so onChange calls come only with this
        // constructor.
        MediaObserver.getInstance().startObserver(activity);
        MediaObserver.getInstance().setMediaObserverListener(this);
    }

    public static MediaDataSource newInstance(FragmentActivity activity, OnImagesLoadedListener loadedListener, int limit) {
        return new MediaDataSource(activity,loadedListener,limit);
    }

    public void cancelLoad() {
        if (imageDataSource != null) {
            imageDataSource.cancelLoad();
        }
    }

    public void stopMediaObserver() {
        isObserver = false;
        MediaObserver.getInstance().stopObserver();
    }


    public List<ImageFolder> getMediaFolders() {
        return mediaFolders;
    }

    private class ImageLoaded implements ImageDataSource.OnImagesLoadedListener {

        @Override
        public void onImagesLoaded(List<ImageFolder> imageFolders) {
            // Appends rather than replaces, so repeated loads accumulate folders. The first
            // listener gets the whole accumulated list; imagesLoaded then serves the limited
            // listener.
            mediaFolders.addAll(imageFolders);

            if (loadedListener != null) {
                loadedListener.onImagesLoaded(mediaFolders);
            }
            imagesLoaded();
        }
    }

    @Override
    public void onChange(ImageItem item) {
        // The 200 ms delayed post runs the insert on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new ObserverRunnable(this, item), 200);
    }


    private static class ObserverRunnable implements Runnable {
        private WeakReference<MediaDataSource> reference;
        private ImageItem item;

        public ObserverRunnable(MediaDataSource reference, ImageItem item) {
            this.reference = new WeakReference<>(reference);
            this.item = item;
        }

        @Override
        public void run() {
            MediaDataSource mSource = reference.get();
            // stopMediaObserver clears isObserver, which turns any posts still queued into no-ops.
            if (mSource != null && mSource.isObserver) {
                List<ImageFolder> tmpFolder = mSource.getMediaFolders();
                // Skips items already present by equals, so repeated events for one item insert it
                // only once.
                if (tmpFolder.size() > 0 && !tmpFolder.get(0).images.contains(item)) {
                    tmpFolder.get(0).images.add(0, item);
                    mSource.imagesLoaded();
                }
            }

        }
    }

    /**
     * Removes from the first folder only, and only when the position is below its size. No
     * listener is told.
     */
    public void remove(int position) {
        if (mediaFolders.size() > 0) {
            if (mediaFolders.get(0).images.size() > position) {
                mediaFolders.get(0).images.remove(position);
            }
        }
    }

    private void imagesLoaded() {
        if (imagesLoadedListener != null && mediaFolders.size() > 0) {
            // Copies the first folder, so the list handed out is separate from it. With limit 50
            // and 120 items, the listener receives items 0 to 49.
            List<ImageItem> items = new ArrayList<>(mediaFolders.get(0).images);
            if (items.size() > limit) {
                imagesLoadedListener.onImagesLoaded(this,items.subList(0, limit));
            } else {
                imagesLoadedListener.onImagesLoaded(this,items);
            }
        }
    }

    public interface OnImagesLoadedListener {
        void onImagesLoaded(MediaDataSource dataSource, List<ImageItem> imageFolders);
    }
}
