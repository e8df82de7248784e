/*
 * Binds a badge item with no child references: bind only checks for null and wraps the root, so
 * the children of the layout play no part in binding.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemUserAboutBadgeBinding implements ViewBinding {
    /**
     * This is the sole field; callers reach anything inside the layout through getRoot().
     */
    private final ConstraintLayout rootView;

    private ItemUserAboutBadgeBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserAboutBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserAboutBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_about_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserAboutBadgeBinding bind(@NonNull View rootView) {
        // A cast of null succeeds in Java and @NonNull is not enforced at run time, so without
        // this check a null root would be stored and getRoot() would return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // On a non-null root, bind can fail only with a ClassCastException when the root is not a
        // ConstraintLayout.
        return new ItemUserAboutBadgeBinding(
                (ConstraintLayout) rootView
        );
    }
}
