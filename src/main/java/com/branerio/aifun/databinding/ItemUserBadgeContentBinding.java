/*
 * Binds a badge content item whose root is a RelativeLayout; bind performs no child search and
 * passes that root to the constructor twice.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemUserBadgeContentBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Same object as rootView, because bind passes the root for both, so cl and getRoot() are
     * interchangeable.
     */
    public final RelativeLayout cl;

    private ItemUserBadgeContentBinding(RelativeLayout rootView, RelativeLayout cl) {
        this.rootView = rootView;
        this.cl = cl;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserBadgeContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserBadgeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_badge_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserBadgeContentBinding bind(@NonNull View rootView) {
        // Java lets null pass a cast, so without this check a null root would become both rootView
        // and cl, and getRoot() would break its @NonNull mark.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both arguments are the same cast of rootView; a root that is not a RelativeLayout throws
        // ClassCastException on the first one.
        return new ItemUserBadgeContentBinding(
                (RelativeLayout) rootView,
                (RelativeLayout) rootView
        );
    }
}
