/*
 * Wraps the item_game_type_list layout so callers reach its five child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind, which finds each child by ID and fails on the first one absent. Callers can also
 * call bind directly on a tree inflated elsewhere. The root must be a ShadowLayout, because bind
 * casts it. An instance holds only the view references set once in the constructor.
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

import org.ShadowLayout;

import per.wsj.library.AndRatingBar;

public final class ItemGameTypeListBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot with its concrete ShadowLayout type, so callers can add
     * or measure the whole item without casting.
     */
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final AndRatingBar andRatingBar;

    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final ShapeableImageView sbImgIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvScore;

    private ItemGameTypeListBinding(@NonNull ShadowLayout rootView,
            @NonNull AndRatingBar andRatingBar, @NonNull ConstraintLayout cl,
            @NonNull ShapeableImageView sbImgIcon, @NonNull TextView tvName,
            @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.andRatingBar = andRatingBar;
        this.cl = cl;
        this.sbImgIcon = sbImgIcon;
        this.tvName = tvName;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameTypeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses attachToRoot false so the call returns the item's own root rather than parent,
        // while parent still supplies layout params; when attachToParent is true, parent must be
        // non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.item_game_type_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameTypeListBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the ID being sought, so a break leaves id naming the
        // child that was not found; the checks run in field order, so if both cl and tvName are
        // missing, the error names cl.
        missingId: {
            id = R.id.andRatingBar;
            AndRatingBar andRatingBar = rootView.findViewById(id);
            if (andRatingBar == null) {
                break missingId;
            }

            id = R.id.cl;
            ConstraintLayout cl = rootView.findViewById(id);
            if (cl == null) {
                break missingId;
            }

            id = R.id.sbImgIcon;
            ShapeableImageView sbImgIcon = rootView.findViewById(id);
            if (sbImgIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root view is not a ShadowLayout.
            return new ItemGameTypeListBinding((ShadowLayout) rootView, andRatingBar, cl, sbImgIcon,
                    tvName, tvScore);
        }
        // Turns the numeric ID into its resource name, so the exception text reads like "Missing
        // required view with ID: <package>:id/tvScore" rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
