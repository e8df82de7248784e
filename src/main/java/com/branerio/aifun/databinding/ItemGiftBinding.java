/*
 * Gives typed access to the item_gift layout: a button, an image, three text views, and the root
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind looks up each child
 * by ID and throws NullPointerException naming the first one not found. The constraintLayout field
 * is not looked up; it is the root itself, so it and getRoot return the same object.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemGiftBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; the public constraintLayout field ends up holding this
     * same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCtrlC;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ShapeableImageView shapeableImageView;

    @NonNull
    public final TextView tvActivationCode;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCtrlC,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ShapeableImageView shapeableImageView, @NonNull TextView tvActivationCode,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCtrlC = btnCtrlC;
        this.constraintLayout = constraintLayout;
        this.shapeableImageView = shapeableImageView;
        this.tvActivationCode = tvActivationCode;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false so the inflater returns the item root needed by bind; when
        // attachToParent is true, addView runs on parent, so parent must not be null.
        View root = inflater.inflate(R.layout.item_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiftBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned just before each findViewById, so when a null check breaks out of this
        // block, id identifies the missing view for the message below.
        missingId: {
            id = R.id.btnCtrlC;
            Button btnCtrlC = rootView.findViewById(id);
            if (btnCtrlC == null) {
                break missingId;
            }

            // No lookup is needed because the constraintLayout ID belongs to the root view; id is
            // left unchanged here, and this cast throws ClassCastException if the root has another
            // type.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.shapeableImageView;
            ShapeableImageView shapeableImageView = rootView.findViewById(id);
            if (shapeableImageView == null) {
                break missingId;
            }

            id = R.id.tvActivationCode;
            TextView tvActivationCode = rootView.findViewById(id);
            if (tvActivationCode == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every required child was found, so the binding is built; the root is passed both as
            // rootView and, through constraintLayout, as a public field.
            return new ItemGiftBinding((ConstraintLayout) rootView, btnCtrlC, constraintLayout,
                    shapeableImageView, tvActivationCode, tvTime, tvTitle);
        }
        // Resolves the failed ID to its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
