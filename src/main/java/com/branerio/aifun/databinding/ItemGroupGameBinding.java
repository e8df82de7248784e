/*
 * Wraps the item_group_game layout so its image and game-name text views are reachable as typed
 * fields. The ConstraintLayout root is held privately. Either inflate overload creates the tree
 * and calls bind. bind requires both children to be present and throws naming the first one that
 * is not.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemGroupGameBinding implements ViewBinding {
    /**
     * Private root exposed by getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView tvGameName;

    private ItemGroupGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView, @NonNull TextView tvGameName) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses attachToRoot false so the returned view is the item root; passing attachToParent
        // true also needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.item_group_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupGameBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id before the search, so a null result breaks to the error
        // path with the right ID; lookups stop at the first failure.
        missingId: {
            id = R.id.imageView;
            ShapeableImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = rootView.findViewById(id);
            if (tvGameName == null) {
                break missingId;
            }

            // Both children were found; the cast to ConstraintLayout throws ClassCastException if
            // the root has another type.
            return new ItemGroupGameBinding((ConstraintLayout) rootView, imageView, tvGameName);
        }
        // Converts the missing ID to its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
