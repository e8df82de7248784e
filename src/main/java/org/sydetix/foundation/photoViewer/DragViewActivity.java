/*
 * Hosts a full-screen pager of DragFragments, each built reflectively from the class list and data
 * list of an OnDataListener, inside a DragViewLayout that turns a downward drag into a close.
 * startActivity parks the listener in a static field, and onCreate takes it and clears it, so the
 * activity must be started through startActivity. The adapter hands the visible page's drag view
 * to the layout. The layout reports drag status to the current fragment and reports a completed
 * drag through onClose, which finishes the activity with a fade.
 */
package org.sydetix.foundation.photoViewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Full-screen image browser. Pages are DragFragments built from the listener's classes and data;
 * dragging an image down closes it.
 */
public class DragViewActivity extends AppCompatActivity implements DragViewLayout.OnDragListener {
    /**
     * Intent extra for the starting page; onCreate reads it with a default of 0.
     */
    private static final String EXTRA_INDEX = "index";

    public interface OnDataListener {
        ArrayList<View> getListView();

        ArrayList getListData();

        ArrayList<Class> getListFragmentClass();

        void onPageSelected(int index);

        boolean onBackPressed();

        void init();
    }

    /**
     * The listener can't travel in an Intent; it is handed over here for the next activity.
     */
    private static OnDataListener sDataListener;

    private OnDataListener dataListener;
    private DragViewLayout dragViewLayout;
    private DragViewPage viewPage;
    private FragmentStatePagerAdapter adapter;

    /**
     * A second call before the first activity reaches onCreate overwrites the earlier listener.
     */
    public static void startActivity(Activity activity, int index, OnDataListener listener) {
        sDataListener = listener;
        Intent intent = new Intent(activity, DragViewActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivity(intent);
        // The fade in here pairs with the fade out applied in finish.
        activity.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataListener = sDataListener;
        // Cleared once it is taken, so any later onCreate of this activity, such as a recreation,
        // finds null and closes at once.
        sDataListener = null;
        if (dataListener == null) {
            finish();
            return;
        }
        dragViewLayout = new DragViewLayout(this);
        dragViewLayout.setOnDragListener(this);
        viewPage = new DragViewPage(this);
        // The fragment pager places its pages into the view with this id, so the pager needs a
        // unique one.
        viewPage.setId(View.generateViewId());
        viewPage.setDragViewLayout(dragViewLayout);
        dragViewLayout.addView(viewPage);
        setContentView(dragViewLayout);

        final ArrayList data = dataListener.getListData();
        final ArrayList<Class> classes = dataListener.getListFragmentClass();
        // Only the visible page is resumed; neighbouring pages stay started but not resumed.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                try {
                    // Each class needs a public no-argument constructor and must extend
                    // DragFragment, and each data item must be Parcelable; any failure is rethrown
                    // unchecked.
                    DragFragment fragment = (DragFragment) classes.get(position).newInstance();
                    fragment.setBundlePosition(position);
                    fragment.setBundleData((Parcelable) data.get(position));
                    return fragment;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public int getCount() {
                // Page count is the shorter list; with 5 data items and 3 classes, 3 pages are
                // shown.
                return Math.min(data.size(), classes.size());
            }

            @Override
            public void setPrimaryItem(android.view.ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // As the current page changes, the layout is pointed at that page's drag view; a
                // null view leaves the previous one in place.
                View dragView = ((DragFragment) object).getDragView();
                if (dragView != null) {
                    dragViewLayout.setDragView(dragView);
                }
            }
        };
        viewPage.setAdapter(adapter);
        viewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dataListener.onPageSelected(position);
            }
        });
        // Jumps straight to the requested page without a scroll animation.
        viewPage.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0), false);
        // Called only after the pager, adapter and starting page are set up.
        dataListener.init();
    }

    private DragFragment currentFragment() {
        if (adapter == null || adapter.getCount() == 0) {
            return null;
        }
        // For a position the adapter already holds, instantiateItem returns the existing fragment
        // rather than creating a new one.
        return (DragFragment) adapter.instantiateItem(viewPage, viewPage.getCurrentItem());
    }

    @Override
    public void onDragStatus(int status) {
        DragFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.onDragStatus(status);
        }
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * The image could not be shown (expired or failed): close at once.
     */
    public void failureImageFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The listener returns true to allow closing; without a listener, back always closes.
        if (dataListener == null || dataListener.onBackPressed()) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path (back, drag close, failure) goes through here, so each one fades out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
