/*
 * Binds a user-profile label item whose ConstraintLayout root holds one MaterialTextView. Both
 * inflate methods feed the inflated root to bind, which requires that text view before building
 * the instance.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.branerio.aifun.R;

public final class ItemUserAboutTagBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Typed as MaterialTextView, so the view carrying tvLabel must be that class or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    public final MaterialTextView tvLabel;

    private ItemUserAboutTagBinding(ConstraintLayout rootView, MaterialTextView tvLabel) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserAboutTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserAboutTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the label item's root; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_user_about_tag, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserAboutTagBinding bind(@NonNull View rootView) {
        int id = R.id.tvLabel;
        MaterialTextView tvLabel = rootView.findViewById(id);
        if (tvLabel == null) {
            // The message gives the full name, for example "com.branerio.aifun:id/tvLabel", so the
            // log shows which view is absent.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast follows the lookup, so an absent label is reported before a wrong root
        // type.
        return new ItemUserAboutTagBinding(
                (ConstraintLayout) rootView,
                tvLabel
        );
    }
}
