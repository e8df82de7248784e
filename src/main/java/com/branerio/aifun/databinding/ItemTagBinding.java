/*
 * Binds a tag item whose root is a CardView containing a ConstraintLayout, an image and a name
 * text. Inflation in either form ends in bind, which finds all three children in order, throws on
 * the first absent one and then keeps the references.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemTagBinding implements ViewBinding {
    /**
     * Typed as CardView, so getRoot() hands callers the card itself rather than the inner
     * ConstraintLayout held in clTag.
     */
    private final CardView rootView;
    public final ConstraintLayout clTag;
    public final ShapeableImageView ivTag;
    public final TextView tvName;

    private ItemTagBinding(CardView rootView, ConstraintLayout clTag, ShapeableImageView ivTag, TextView tvName) {
        this.rootView = rootView;
        this.clTag = clTag;
        this.ivTag = ivTag;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; attaching is manual so bind
        // receives the card root and not the parent.
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent set to true throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View rootView) {
        int id = R.id.clTag;
        // clTag is found by searching under the card rather than taken from the root, so the
        // layout must give an inner ConstraintLayout this ID.
        ConstraintLayout clTag = rootView.findViewById(id);
        if (clTag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivTag;
        ShapeableImageView ivTag = rootView.findViewById(id);
        if (ivTag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvName;
        TextView tvName = rootView.findViewById(id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The CardView cast comes after all three lookups; a root of any other type throws
        // ClassCastException.
        return new ItemTagBinding(
                (CardView) rootView,
                clTag,
                ivTag,
                tvName
        );
    }
}
