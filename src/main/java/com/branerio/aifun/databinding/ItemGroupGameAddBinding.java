/*
 * Binds the item_group_game_add layout, a ConstraintLayout root holding a ShapeableImageView and a
 * game-name TextView. inflate creates the tree and passes it to bind. bind finds both children by
 * ID and throws with the resource name of the first one absent.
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

public final class ItemGroupGameAddBinding implements ViewBinding {
    /**
     * Private root exposed through getRoot; imageView and tvGameName are its children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView tvGameName;

    private ItemGroupGameAddBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemGroupGameAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupGameAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the item root by inflating detached; when attachToParent is true, parent must be
        // non-null because the root is then added to it by hand.
        View root = inflater.inflate(R.layout.item_group_game_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupGameAddBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the break carries the failing ID out of the block; if
        // imageView is missing, tvGameName is never searched.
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

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemGroupGameAddBinding((ConstraintLayout) rootView, imageView, tvGameName);
        }
        // Resolves the integer ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
