/*
 * Holds typed references to the nine child views of one evaluation item: a rating bar, a like
 * icon, content and time text, an image grid, a more-actions button, a list of secondary comments,
 * an avatar and a user name. Every route in goes through bind. The two inflate methods build the
 * view tree from the layout and hand its root to bind. bind finds each child, throws on the first
 * absent one, and only then calls the private constructor. After that the references are fixed, so
 * reading a field does no search.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

import per.wsj.library.AndRatingBar;

/**
 * Instances come only from bind, because the constructor is private, so every public field below
 * is non-null once an instance exists.
 */
public final class ItemStoreEvaluateBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AndRatingBar andRating;
    public final ImageView commentLike;
    public final TextView evaluateContentView;
    public final RecyclerView evaluateImageGrid;
    public final TextView evaluateTimeView;
    public final AppCompatImageButton moreActionButton;
    public final RecyclerView secondaryCommentListView;
    public final ShapeableImageView userAvatarView;
    public final TextView userNameView;

    private ItemStoreEvaluateBinding(ConstraintLayout rootView, AndRatingBar andRating, ImageView commentLike,
            TextView evaluateContentView, RecyclerView evaluateImageGrid, TextView evaluateTimeView,
            AppCompatImageButton moreActionButton, RecyclerView secondaryCommentListView,
            ShapeableImageView userAvatarView, TextView userNameView) {
        this.rootView = rootView;
        this.andRating = andRating;
        this.commentLike = commentLike;
        this.evaluateContentView = evaluateContentView;
        this.evaluateImageGrid = evaluateImageGrid;
        this.evaluateTimeView = evaluateTimeView;
        this.moreActionButton = moreActionButton;
        this.secondaryCommentListView = secondaryCommentListView;
        this.userAvatarView = userAvatarView;
        this.userNameView = userNameView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the exact view that was passed to bind, cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ItemStoreEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has no container to build layout params from, so the
        // width and height set on the layout's root element are dropped; use the three-argument
        // form when the target ViewGroup is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the item root rather than the
        // parent, while a non-null parent still shapes the root's layout params; attaching, when
        // asked for, is done by hand below so bind always receives the item root.
        View root = inflater.inflate(R.layout.item_store_evaluate, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must not be null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreEvaluateBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.andRating;
        // findViewById checks the root and all its descendants, so a child is found at any depth;
        // if two views share an ID, the first one met in depth-first order is returned.
        AndRatingBar andRating = rootView.findViewById(id);
        if (andRating == null) {
            // Checks run in field order and stop at the first gap, so a layout lacking both
            // andRating and userNameView reports only andRating.
            throw missingId(rootView, id);
        }

        id = R.id.commentLike;
        ImageView commentLike = rootView.findViewById(id);
        if (commentLike == null) {
            throw missingId(rootView, id);
        }

        id = R.id.evaluateContentView;
        TextView evaluateContentView = rootView.findViewById(id);
        if (evaluateContentView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.evaluateImageGrid;
        RecyclerView evaluateImageGrid = rootView.findViewById(id);
        if (evaluateImageGrid == null) {
            throw missingId(rootView, id);
        }

        id = R.id.evaluateTimeView;
        TextView evaluateTimeView = rootView.findViewById(id);
        if (evaluateTimeView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.moreActionButton;
        AppCompatImageButton moreActionButton = rootView.findViewById(id);
        if (moreActionButton == null) {
            throw missingId(rootView, id);
        }

        id = R.id.secondaryCommentListView;
        RecyclerView secondaryCommentListView = rootView.findViewById(id);
        if (secondaryCommentListView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.userAvatarView;
        ShapeableImageView userAvatarView = rootView.findViewById(id);
        if (userAvatarView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.userNameView;
        TextView userNameView = rootView.findViewById(id);
        if (userNameView == null) {
            throw missingId(rootView, id);
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
        // only after all nine children were found.
        return new ItemStoreEvaluateBinding(
                (ConstraintLayout) rootView,
                andRating,
                commentLike,
                evaluateContentView,
                evaluateImageGrid,
                evaluateTimeView,
                moreActionButton,
                secondaryCommentListView,
                userAvatarView,
                userNameView
        );
    }

    // Builds the exception reported when a required child view is absent.
    private static NullPointerException missingId(View rootView, int id) {
        // The message carries the full resource name, for example
        // "com.branerio.aifun:id/userNameView", so the absent view can be found from the log alone.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is returned rather than thrown so that each call site in bind writes throw
        // itself, which lets the compiler treat that branch as ending there.
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
