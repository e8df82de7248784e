/*
 * Binds the item_game_was layout to seven typed child-view fields, rooted at a ConstraintLayout.
 * Inflation goes through inflate, which hands the new root to bind. bind resolves every child by
 * ID in a fixed order and returns an instance only when all of them exist; otherwise it throws
 * with the missing view's resource name. The fields are final and set once, so a binding always
 * refers to the tree it was built from.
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

public final class ItemGameWasBinding implements ViewBinding {
    /**
     * The root is private and exposed only through getRoot; cl1 is a separate child found by ID,
     * not this root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ShapeableImageView sbImgGroupAvatar;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvGamePlayNum;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvType2;

    private ItemGameWasBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
            @NonNull ShapeableImageView sbImgGroupAvatar, @NonNull TextView tvGameName,
            @NonNull TextView tvGamePlayNum, @NonNull TextView tvRank, @NonNull TextView tvType,
            @NonNull TextView tvType2) {
        this.rootView = rootView;
        this.cl1 = cl1;
        this.sbImgGroupAvatar = sbImgGroupAvatar;
        this.tvGameName = tvGameName;
        this.tvGamePlayNum = tvGamePlayNum;
        this.tvRank = tvRank;
        this.tvType = tvType;
        this.tvType2 = tvType2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameWasBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, leaving layout params unset.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameWasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the return value is the item root itself; the optional addView
        // afterwards attaches it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_game_was, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameWasBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the failed ID; e.g. if tvRank is absent, the first four lookups succeed, id
        // becomes R.id.tvRank, the null check breaks out, and the message names tvRank while
        // tvType and tvType2 are never searched.
        missingId: {
            id = R.id.cl1;
            ConstraintLayout cl1 = rootView.findViewById(id);
            if (cl1 == null) {
                break missingId;
            }

            id = R.id.sbImgGroupAvatar;
            ShapeableImageView sbImgGroupAvatar = rootView.findViewById(id);
            if (sbImgGroupAvatar == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = rootView.findViewById(id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvGamePlayNum;
            TextView tvGamePlayNum = rootView.findViewById(id);
            if (tvGamePlayNum == null) {
                break missingId;
            }

            id = R.id.tvRank;
            TextView tvRank = rootView.findViewById(id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tvType2;
            TextView tvType2 = rootView.findViewById(id);
            if (tvType2 == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null; the cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemGameWasBinding((ConstraintLayout) rootView, cl1, sbImgGroupAvatar,
                    tvGameName, tvGamePlayNum, tvRank, tvType, tvType2);
        }
        // getResourceName converts the integer ID to its full resource name for a readable error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
