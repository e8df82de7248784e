/*
 * Binds a tab item whose root is a ConstraintLayout holding an image and a title text. Both
 * inflate methods pass the inflated root to bind, which checks both children before building the
 * instance.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemTabBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Not a separate child: bind sets it to the root itself, so it and getRoot() return the same
     * object.
     */
    public final ConstraintLayout constraintLayout;
    public final ImageView imgTitle;
    public final TextView txtTitle;

    private ItemTabBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, ImageView imgTitle,
            TextView txtTitle) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.imgTitle = imgTitle;
        this.txtTitle = txtTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the tab root rather than the parent, so both the
        // manual addView and bind see that root.
        View root = inflater.inflate(R.layout.item_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabBinding bind(@NonNull View rootView) {
        // This cast runs before any child is searched, so a root of another type throws
        // ClassCastException even when both children are present.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int id = R.id.img_title;
        ImageView imgTitle = rootView.findViewById(id);
        if (imgTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.txt_title;
        TextView txtTitle = rootView.findViewById(id);
        if (txtTitle == null) {
            // Each failure names the full resource, for example "com.branerio.aifun:id/txt_title",
            // and only the first absent child is reported.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new ItemTabBinding(
                (ConstraintLayout) rootView,
                constraintLayout,
                imgTitle,
                txtTitle
        );
    }
}
