/*
 * Binds an empty-state tag item made of a ConstraintLayout root with a single image, which bind
 * looks up after either inflate method builds the tree.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemTagEmptyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * This is the only child reference; bind fails with a NullPointerException naming imageView4
     * when the layout lacks it.
     */
    public final ImageView imageView4;

    private ItemTagEmptyBinding(ConstraintLayout rootView, ImageView imageView4) {
        this.rootView = rootView;
        this.imageView4 = imageView4;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params of the root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the item root, not the parent, reaches bind; attaching is
        // done by addView when asked for.
        View root = inflater.inflate(R.layout.item_tag_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.imageView4;
        ImageView imageView4 = rootView.findViewById(id);
        if (imageView4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // A root that is not a ConstraintLayout throws ClassCastException at this cast, after the
        // image lookup has succeeded.
        return new ItemTagEmptyBinding(
                (ConstraintLayout) rootView,
                imageView4
        );
    }
}
