/*
 * Base fragment for one page of a photo viewer. A position and a Parcelable item are stored in the
 * arguments bundle and read back when the view is inflated. After that, the subclass builds its
 * content in initView.
 */
package org.sydetix.foundation.photoViewer;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class DragFragment<T extends Parcelable> extends Fragment {

    protected View view;
    protected T imageData;
    int layoutResID;
    private String ARG_POSITION = "position";
    private String ARG_DATA = "data";

    protected int position = 0;

    /**
     * Adds to any existing arguments instead of replacing them, so position and data can be set in
     * either order. Set them before the view is created, because onCreateView reads the arguments
     * without a null check.
     */
    public void setBundlePosition(int position) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt(ARG_POSITION, position);
        this.setArguments(bundle);
    }

    public void setBundleData(T param) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable(ARG_DATA, param);
        this.setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getContentView(), container, false);
        // A missing position reads as 0, and missing data reads as null.
        position = getArguments().getInt(ARG_POSITION);
        imageData = getArguments().getParcelable(ARG_DATA);
        initView();
        return view;
    }

    protected abstract int getContentView();

    public abstract void initView();

    public abstract void init();

    public abstract View getDragView();

    public abstract void onDragStatus(int status);
}
