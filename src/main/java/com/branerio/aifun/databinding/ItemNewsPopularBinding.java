/*
 * Binds the item_news_popular layout: tvTitle, tvRead, imageView8 and a single ShapeableImageView
 * sbImg under a ConstraintLayout root, the same shape as the three-image item but with one image.
 * bind resolves the four children in order and throws a NullPointerException naming the first
 * absent id, so a binding it returns has every field non-null.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemNewsPopularBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind casts the root rather than searching for a child with this
     * name.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ShapeableImageView sbImg;

    @NonNull
    public final TextView tvRead;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller and supplies checked, non-null views.
     */
    private ItemNewsPopularBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView8,
            @NonNull ShapeableImageView sbImg, @NonNull TextView tvRead, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.imageView8 = imageView8;
        this.sbImg = sbImg;
        this.tvRead = tvRead;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsPopularBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the item gets layout params only when later added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsPopularBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; if attachToParent is
        // true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.item_news_popular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsPopularBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id being searched, so a break names the missing view; e.g. if tvRead
        // is missing, imageView8 and sbImg have been found, id equals R.id.tvRead, and tvTitle is
        // never looked up.
        missingId: {
            // Throws ClassCastException when the root is not a ConstraintLayout, before any
            // lookup.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.imageView8;
            ImageView imageView8 = rootView.findViewById(id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.sbImg;
            ShapeableImageView sbImg = rootView.findViewById(id);
            if (sbImg == null) {
                break missingId;
            }

            id = R.id.tvRead;
            TextView tvRead = rootView.findViewById(id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemNewsPopularBinding((ConstraintLayout) rootView, constraintLayout,
                    imageView8, sbImg, tvRead, tvTitle);
        }
        // Only reached via break; resolves the failed id to its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
