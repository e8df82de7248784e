/*
 * Maps the item_give_like layout onto four typed child fields under a ConstraintLayout root.
 * inflate creates the view tree and delegates to bind. bind checks for shapeableImageView2,
 * tvDesc, tvTitle and tvType in that order and builds the binding only if all are present.
 * Otherwise, bind throws with the resource name of the first missing view.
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

public final class ItemGiveLikeBinding implements ViewBinding {
    /**
     * Private root, reachable through getRoot; the four public fields are its descendants found by
     * ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView shapeableImageView2;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    private ItemGiveLikeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView shapeableImageView2, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.shapeableImageView2 = shapeableImageView2;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiveLikeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiveLikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the item root; when attachToParent is true,
        // the caller must supply a non-null parent, because the view is then added to it.
        View root = inflater.inflate(R.layout.item_give_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiveLikeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id before searching, so breaking out of the block carries
        // the missing ID to the error path; if tvTitle is absent, tvType is never searched and the
        // message names tvTitle.
        missingId: {
            id = R.id.shapeableImageView2;
            ShapeableImageView shapeableImageView2 = rootView.findViewById(id);
            if (shapeableImageView2 == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemGiveLikeBinding((ConstraintLayout) rootView, shapeableImageView2, tvDesc,
                    tvTitle, tvType);
        }
        // Converts the integer ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
