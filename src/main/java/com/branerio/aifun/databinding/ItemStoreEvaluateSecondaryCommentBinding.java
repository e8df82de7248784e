/*
 * Holds typed references to the seven child views of one secondary comment item. It has the same
 * like, content, time, more-actions, avatar and name views as the evaluation item, plus a
 * goLookOther text, but no rating bar, image grid or nested list. Both inflate methods end in
 * bind, which finds each child, throws on the first absent one and then builds the instance, so an
 * existing object always has all seven fields set.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemStoreEvaluateSecondaryCommentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView commentLike;
    public final TextView evaluateContentView;
    public final TextView evaluateTimeView;
    public final TextView goLookOther;
    public final AppCompatImageButton moreActionButton;
    public final ShapeableImageView userAvatarView;
    public final TextView userNameView;

    private ItemStoreEvaluateSecondaryCommentBinding(ConstraintLayout rootView, ImageView commentLike,
            TextView evaluateContentView, TextView evaluateTimeView, TextView goLookOther,
            AppCompatImageButton moreActionButton, ShapeableImageView userAvatarView, TextView userNameView) {
        this.rootView = rootView;
        this.commentLike = commentLike;
        this.evaluateContentView = evaluateContentView;
        this.evaluateTimeView = evaluateTimeView;
        this.goLookOther = goLookOther;
        this.moreActionButton = moreActionButton;
        this.userAvatarView = userAvatarView;
        this.userNameView = userNameView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root given to bind; the public fields point to views inside it.
        return rootView;
    }

    @NonNull
    public static ItemStoreEvaluateSecondaryCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout width and height are not applied
        // as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreEvaluateSecondaryCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // Attaching is never left to the inflater, so the returned view is always the item root
        // that bind expects; the parent, if given, only supplies layout params here.
        View root = inflater.inflate(R.layout.item_store_evaluate_secondary_comment, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreEvaluateSecondaryCommentBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.commentLike;
        // The search covers the root and every descendant, so the layout may nest these views at
        // any depth.
        ImageView commentLike = rootView.findViewById(id);
        if (commentLike == null) {
            throw missingId(rootView, id);
        }

        id = R.id.evaluateContentView;
        TextView evaluateContentView = rootView.findViewById(id);
        if (evaluateContentView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.evaluateTimeView;
        TextView evaluateTimeView = rootView.findViewById(id);
        if (evaluateTimeView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.goLookOther;
        TextView goLookOther = rootView.findViewById(id);
        if (goLookOther == null) {
            // goLookOther is the one child this item has that the evaluation item lacks; if the
            // layout drops it, every bind of this item fails here.
            throw missingId(rootView, id);
        }

        id = R.id.moreActionButton;
        AppCompatImageButton moreActionButton = rootView.findViewById(id);
        if (moreActionButton == null) {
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

        // The cast happens last, so a layout with an absent child reports that child rather than a
        // wrong root type; a root that is not a ConstraintLayout throws ClassCastException here.
        return new ItemStoreEvaluateSecondaryCommentBinding(
                (ConstraintLayout) rootView,
                commentLike,
                evaluateContentView,
                evaluateTimeView,
                goLookOther,
                moreActionButton,
                userAvatarView,
                userNameView
        );
    }

    // Builds the exception reported when a required child view is absent.
    private static NullPointerException missingId(View rootView, int id) {
        // getResourceName gives "package:type/entry", for example "com.branerio.aifun:id/goLookOther".
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
