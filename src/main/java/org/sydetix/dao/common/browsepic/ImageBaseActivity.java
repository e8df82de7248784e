/*
 * Shows a swipeable, full-screen pager of images passed in the launching Intent, animates the
 * image opening and closing, and lets subclasses extend the list at either end. onCreate reads the
 * "currentIndex" and "imageInfo" extras and closes at once if the list is missing or empty.
 * Otherwise it wires a PhotoFragmentAdapter whose page count comes from the shared mImageInfo list
 * and whose pages come from the subclass's getImageFragmentItem. After the first layout it starts
 * the current fragment's enter animation and only then installs the head and tail loading
 * listeners, which fetch more ImageInfo on an I/O thread and splice them into mImageInfo on the
 * main thread.
 */
package org.sydetix.dao.common.browsepic;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.ui.widget.LoadingViewPager;

public abstract class ImageBaseActivity extends BaseActivity {
    private PhotoFragmentAdapter mAdapter;
    private FragmentManager manager;
    protected LoadingViewPager mViewPager;
    /**
     * Backing list for the adapter; its size is the page count, so every add or remove is followed
     * by notifyDataSetChanged.
     */
    protected ArrayList<ImageInfo> mImageInfo;
    /**
     * Page to show: taken from the Intent at start and shifted when images are prepended at the
     * head.
     */
    protected volatile int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_browse_image);
        // A missing extra defaults to 0, the first image.
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        mImageInfo = getIntent().getParcelableArrayListExtra("imageInfo");

        // With nothing to show there is no page to animate, so the activity closes before any view
        // setup.
        if (mImageInfo == null || mImageInfo.isEmpty()) {
            finish();
            return;
        }

        manager = getSupportFragmentManager();

        mViewPager = (LoadingViewPager) findViewById(R.id.vp_browse);
        mViewPager.setNoScroll(false);
        mAdapter = new PhotoFragmentAdapter(manager);
        mViewPager.setAdapter(mAdapter);

        // Opens on the requested image rather than page 0; ViewPager clamps an index past the end
        // to the last page.
        mViewPager.setCurrentItem(currentIndex);

        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the enter animation and listener setup run once, not on every
                // later layout.
                mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Read after layout, once the pager has had a chance to set its primary item;
                // before that getCurrentFragment returns null.
                ImageBaseFragment beginFragment = mAdapter.getCurrentFragment();
                beginFragment.transformIn();
                // Loading listeners are attached only after the enter animation has started.
                mViewPager.setHeaderOnLoadingListener(new HeadLoadingListener());
                mViewPager.setTailOnLoadingListener(new TailLoadingListener());
            }
        });
    }

    @Override
    protected void setOrientation() {
        // On Android O and later the base orientation setting is skipped; below O it is applied as
        // usual.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.setOrientation();
        }
    }

    /**
     * Removes the image on the visible page and returns its former index. If that empties the
     * list, transformOut finds index 0 not below size 0 and exits without animating. For example,
     * with five images and page 2 removed, four remain and POSITION_NONE makes the pager rebuild
     * its pages.
     */
    public int removeCurImg() {
        int curIndex = mViewPager.getCurrentItem();
        mImageInfo.remove(curIndex);
        if (mImageInfo.size() == 0) {
            transformOut();
        }

        mAdapter.notifyDataSetChanged();
        return curIndex;
    }


    /**
     * Animates the current image out only when the page index is still inside the list and that
     * image displayed successfully; otherwise it closes straight away. The background is made
     * transparent first so the screen behind shows through the exit animation, and exit runs when
     * the animation reports completion.
     */
    public void transformOut() {
        int index = mViewPager.getCurrentItem();
        if (index < mImageInfo.size() && !mImageInfo.get(index).isDisplayFailed()) {
            ImageBaseFragment currentFragment = mAdapter.getCurrentFragment();
            currentFragment.changeBg(Color.TRANSPARENT);
            currentFragment.transformOut(new SmoothImageView.onTransformListener() {
                @Override
                public void onTransformCompleted(SmoothImageView.Status status) {
                    exit();
                }
            });
        } else {
            exit();
        }
    }

    /**
     * Zero animations replace the default activity close transition, so no window transition plays
     * on top of the image animation.
     */
    private void exit() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same animated close as a tap instead of finishing directly.
        transformOut();
    }

    /**
     * Creates pages through the subclass and remembers which fragment the pager treats as current.
     */
    private class PhotoFragmentAdapter extends FragmentStatePagerAdapter {
        private ImageBaseFragment mCurrentFragment;

        private PhotoFragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getImageFragmentItem(position);
        }

        @Override
        public int getCount() {
            return mImageInfo.size();
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so pages follow
         * the list after items are inserted or removed before them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the current page's fragment; getCurrentFragment returns this and stays null
            // until the first call.
            mCurrentFragment = (ImageBaseFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public ImageBaseFragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }


    /**
     * Appends images returned by getTailOnLoadingImages to the end of the list.
     */
    private class TailLoadingListener extends LoadingViewPager.LoadingListener {
        @Override
        public void beganLoading() {
            Flowable.create(new FlowableOnSubscribe<List<ImageInfo>>() {
                @Override
                public void subscribe(FlowableEmitter<List<ImageInfo>> e) throws Exception {
                    // Runs on an I/O thread with the live list. A null result completes the
                    // stream, so accept is never called and neither hasMore nor loadingFinish
                    // runs; an empty list instead reaches accept and turns further loading off.
                    List<ImageInfo> imageInfos = getTailOnLoadingImages(mImageInfo);
                    if (imageInfos == null) {
                        e.onComplete();
                    } else {
                        e.onNext(imageInfos);
                    }
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<List<ImageInfo>, List<ImageInfo>>() {
                        @Override
                        public List<ImageInfo> apply(List<ImageInfo> imageInfos) throws Exception {
                            for (ImageInfo imageInfo : imageInfos) {
                                // Each new image gets an empty bounds rectangle.
                                imageInfo.setBounds(new Rect());
                            }
                            return imageInfos;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ImageInfo>>() {
                        @Override
                        public void accept(List<ImageInfo> imageInfos) throws Exception {
                            if (imageInfos.size() == 0) {
                                hasMore(false);
                                return;
                            }

                            // Appending leaves the current page index valid, so the pager position
                            // needs no change.
                            mImageInfo.addAll(imageInfos);
                            mAdapter.notifyDataSetChanged();
                            loadingFinish();
                        }
                    });
        }
    }

    /**
     * Inserts images from getHeaderOnLoadingImages before the first one, keeping the visible image
     * in place.
     */
    private class HeadLoadingListener extends LoadingViewPager.LoadingListener {
        @Override
        public void beganLoading() {
            Flowable.create(new FlowableOnSubscribe<List<ImageInfo>>() {
                @Override
                public void subscribe(FlowableEmitter<List<ImageInfo>> e) throws Exception {
                    // Same null and empty handling as the tail listener.
                    List<ImageInfo> imageInfos = getHeaderOnLoadingImages(mImageInfo);
                    if (imageInfos == null) {
                        e.onComplete();
                    } else {
                        e.onNext(imageInfos);
                    }
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<List<ImageInfo>, List<ImageInfo>>() {
                        @Override
                        public List<ImageInfo> apply(List<ImageInfo> imageInfos) throws Exception {
                            for (ImageInfo imageInfo : imageInfos) {
                                imageInfo.setBounds(new Rect());
                            }
                            return imageInfos;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ImageInfo>>() {
                        @Override
                        public void accept(List<ImageInfo> imageInfos) throws Exception {
                            if (imageInfos.size() == 0) {
                                hasMore(false);
                                return;
                            }

                            mImageInfo.addAll(0, imageInfos);
                            // Prepending shifts every page right by the number inserted, so the
                            // index moves with it: viewing page 0 with 3 new images gives index 3,
                            // the same image.
                            currentIndex = mViewPager.getCurrentItem() + imageInfos.size();
                            mAdapter.notifyDataSetChanged();
                            mViewPager.setCurrentItem(currentIndex);
                            loadingFinish();
                        }
                    });
        }
    }

    /**
     * Builds the page for a position; setPrimaryItem casts each page to ImageBaseFragment, so the
     * result must be one.
     */
    protected abstract Fragment getImageFragmentItem(int position);

    /**
     * Called off the main thread with the current list; returns images to prepend, an empty list
     * when there are no more, or null to leave everything as is.
     */
    protected abstract List<ImageInfo> getHeaderOnLoadingImages(List<ImageInfo> curImages);

    /**
     * Called off the main thread with the current list; returns images to append, an empty list
     * when there are no more, or null to leave everything as is.
     */
    protected abstract List<ImageInfo> getTailOnLoadingImages(List<ImageInfo> curImages);
}
