/*
 * Wraps the view tree inflated from the activity_group_game_gift layout and keeps direct
 * references to eight of its descendant views: a search row, a back image, a title, a TabLayout
 * and a ViewPager. Both inflate overloads end in bind. bind looks up every field by ID, casts each
 * to its declared widget type, and throws a NullPointerException naming the first ID it cannot
 * find. The object holds no other state, and its fields never change after construction.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branerio.aifun.R;

/**
 * Instances come only from bind, through the private constructor, so every field is non-null once
 * an object exists.
 */
public final class ActivityGroupGameGiftBinding implements ViewBinding {
    /**
     * The same view that bind received, cast to ConstraintLayout and handed out through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The arguments are positional, so the order here must match the order in the call at the end
     * of bind.
     */
    private ActivityGroupGameGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSearch,
            @NonNull ConstraintLayout constraintLayout, @NonNull EditText etSearch, @NonNull ImageView imgBack,
            @NonNull ImageView ivSearch, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.constraintLayout = constraintLayout;
        this.etSearch = etSearch;
        this.imgBack = imgBack;
        this.ivSearch = ivSearch;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root tag's layout_ attributes get no LayoutParams until the returned
     * root is added to some container.
     */
    @NonNull
    public static ActivityGroupGameGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupGameGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams from the root tag and
        // still return the inflated view itself; passing true would return parent instead of the
        // inflated view.
        View root = inflater.inflate(R.layout.activity_group_game_gift, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupGameGiftBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // A break out of this labeled block skips the constructor call and falls through to the
        // throw; lookups run in field order, so the first absent ID is the one reported.
        missingId: {
            id = R.id.clSearch;
            // findViewById searches the root and its descendants; a view found under this ID but
            // of another class fails the cast with ClassCastException before the null check runs.
            ConstraintLayout clSearch = (ConstraintLayout) rootView.findViewById(id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = (EditText) rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = (ImageView) rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ActivityGroupGameGiftBinding((ConstraintLayout) rootView, clSearch, constraintLayout,
                    etSearch, imgBack, ivSearch, tabLayout, tvTitle, viewPager);
        }
        // getResourceName returns "package:type/entry", e.g. "com.branerio.aifun:id/etSearch", so the
        // exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
