/*
 * Binds a badge title item whose ConstraintLayout root is also exposed as cl, along with one title
 * text. Both inflate methods hand the inflated root to bind, which casts the root first and then
 * requires the title view.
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

import com.branerio.aifun.R;

public final class ItemUserBadgeTitleBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Refers to the root itself, not a child, so changes made through cl act on getRoot().
     */
    public final ConstraintLayout cl;
    public final TextView tvTitle;

    private ItemUserBadgeTitleBinding(ConstraintLayout rootView, ConstraintLayout cl, TextView tvTitle) {
        this.rootView = rootView;
        this.cl = cl;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserBadgeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserBadgeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_badge_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserBadgeTitleBinding bind(@NonNull View rootView) {
        // Casting before the search means a root of the wrong type throws ClassCastException even
        // if tvTitle exists; cl is never looked up by ID.
        ConstraintLayout cl = (ConstraintLayout) rootView;
        int id = R.id.tvTitle;
        TextView tvTitle = rootView.findViewById(id);
        // Reached only when no view under the root, the root included, carries the tvTitle ID; the
        // message names that ID in full.
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The first two arguments are the same object, so this item keeps its root under two
        // names.
        return new ItemUserBadgeTitleBinding(
                (ConstraintLayout) rootView,
                cl,
                tvTitle
        );
    }
}
