/*
 * Binds the activity_group_game_old layout to seventeen typed fields: two nested
 * ConstraintLayouts, six ImageViews, one MaterialButton, one RecyclerView and seven TextViews.
 * Callers get an instance from either inflate overload or from bind on an existing root. bind
 * resolves each ID in a fixed order and stops at the first one missing. It then reports that ID in
 * a NullPointerException, so it never returns a partly filled object. Once built, the object is a
 * plain holder with no further logic or mutable state.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.branerio.aifun.R;

/**
 * Every public field is final and non-null, set once by the private constructor that only bind
 * calls.
 */
public final class ActivityGroupGameOldBinding implements ViewBinding {
    /**
     * Kept private; callers reach the inflated root through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayout13;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView18;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView ivPoint1;

    @NonNull
    public final ImageView ivPoint2;

    /**
     * Declared as MaterialButton, so the view under mbtSubmit in the layout must be a
     * MaterialButton or a subclass, or the cast in bind fails.
     */
    @NonNull
    public final MaterialButton mbtSubmit;

    /**
     * Only the view reference is held here; nothing in this class sets an adapter or layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView rvGame;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final TextView textView29;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvAdd;

    /**
     * Seven consecutive TextView parameters share one type, so swapping two of them in the call
     * from bind would still compile but would put the wrong view in a field.
     */
    private ActivityGroupGameOldBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout13,
            @NonNull ImageView imageView1, @NonNull ImageView imageView18, @NonNull ImageView imageView2,
            @NonNull ImageView imgBack, @NonNull ImageView ivPoint1, @NonNull ImageView ivPoint2,
            @NonNull MaterialButton mbtSubmit, @NonNull RecyclerView rvGame, @NonNull TextView textView19,
            @NonNull TextView textView2, @NonNull TextView textView28, @NonNull TextView textView29,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvAdd) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.constraintLayout13 = constraintLayout13;
        this.imageView1 = imageView1;
        this.imageView18 = imageView18;
        this.imageView2 = imageView2;
        this.imgBack = imgBack;
        this.ivPoint1 = ivPoint1;
        this.ivPoint2 = ivPoint2;
        this.mbtSubmit = mbtSubmit;
        this.rvGame = rvGame;
        this.textView19 = textView19;
        this.textView2 = textView2;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvAdd = tvAdd;
    }

    /**
     * Returns the ConstraintLayout cast from the view passed to bind, not a copy or a new
     * inflation.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the view is returned unattached and without
     * parent-derived LayoutParams.
     */
    @NonNull
    public static ActivityGroupGameOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupGameOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so inflate returns the inflated view
        // rather than parent, and bind receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_group_game_old, parent, false);
        // parent must be non-null when attachToParent is true; the view is added only after
        // inflation so that bind still sees the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all seventeen IDs and whose own class is
     * ConstraintLayout, not only on a view produced by inflate.
     */
    @NonNull
    public static ActivityGroupGameOldBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so at the throw it holds the ID whose lookup returned null.
        int id;
        // Control leaves this block either by the return at its end or by a break, and a break
        // always leads to the throw below.
        missingId: {
            id = R.id.constraintLayout;
            // A cast of null succeeds, so a missing view reaches the null check; a view of the
            // wrong class throws ClassCastException here instead.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout13;
            ConstraintLayout constraintLayout13 = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout13 == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = (ImageView) rootView.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView18;
            ImageView imageView18 = (ImageView) rootView.findViewById(id);
            if (imageView18 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ivPoint1;
            ImageView ivPoint1 = (ImageView) rootView.findViewById(id);
            if (ivPoint1 == null) {
                break missingId;
            }

            id = R.id.ivPoint2;
            ImageView ivPoint2 = (ImageView) rootView.findViewById(id);
            if (ivPoint2 == null) {
                break missingId;
            }

            id = R.id.mbtSubmit;
            // The cast is to MaterialButton, so a plain Button under this ID would throw
            // ClassCastException rather than be reported as missing.
            MaterialButton mbtSubmit = (MaterialButton) rootView.findViewById(id);
            if (mbtSubmit == null) {
                break missingId;
            }

            id = R.id.rvGame;
            // Lookups stop at the first gap: if rvGame were absent, the break would leave id at
            // R.id.rvGame and the lookups after it, such as tvAdd, would never run.
            RecyclerView rvGame = (RecyclerView) rootView.findViewById(id);
            if (rvGame == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = (TextView) rootView.findViewById(id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView28;
            TextView textView28 = (TextView) rootView.findViewById(id);
            if (textView28 == null) {
                break missingId;
            }

            id = R.id.textView29;
            TextView textView29 = (TextView) rootView.findViewById(id);
            if (textView29 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = (TextView) rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            // Example: if every view through tv1 is present but tv2 is not, the break leaves id
            // equal to R.id.tv2, and the message names tv2 even if tvAdd is also missing.
            id = R.id.tv2;
            TextView tv2 = (TextView) rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = (TextView) rootView.findViewById(id);
            if (tvAdd == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups found a view; the root cast fails with
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ActivityGroupGameOldBinding((ConstraintLayout) rootView, constraintLayout,
                    constraintLayout13, imageView1, imageView18, imageView2, imgBack, ivPoint1, ivPoint2,
                    mbtSubmit, rvGame, textView19, textView2, textView28, textView29, tv1, tv2,
                    tvAdd);
        }
        // getResourceName returns "package:type/entry", e.g. "com.branerio.aifun:id/rvGame", so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
