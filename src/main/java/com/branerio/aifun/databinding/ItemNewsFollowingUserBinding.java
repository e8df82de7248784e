/*
 * Gives typed access to the item_news_following_user layout: the ShapeableImageViews sImgAvatar,
 * sImgBadge and sImgUserBg inside a ConstraintLayout root. Callers use either inflate overload or
 * pass an existing view to bind, and all three routes end in bind, which builds the instance only
 * when every child is present. constraintLayout and the private rootView refer to the same view.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

/**
 * 用户关注图标
 */
public final class ItemNewsFollowingUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind assigns the cast root here, so this is the object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ShapeableImageView sImgAvatar;

    @NonNull
    public final ShapeableImageView sImgBadge;

    @NonNull
    public final ShapeableImageView sImgUserBg;

    /**
     * Private; reached only from bind after every lookup has succeeded.
     */
    private ItemNewsFollowingUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView sImgAvatar,
            @NonNull ShapeableImageView sImgBadge, @NonNull ShapeableImageView sImgUserBg) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.sImgAvatar = sImgAvatar;
        this.sImgBadge = sImgBadge;
        this.sImgUserBg = sImgUserBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsFollowingUserBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params until it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsFollowingUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so inflate returns the layout root rather than the parent;
        // the optional attach below then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_news_following_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsFollowingUserBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run as sImgAvatar, sImgBadge, sImgUserBg, and id holds the id of the latest one,
        // so a break reports the first absent view; e.g. a layout lacking only sImgUserBg fails
        // after the first two succeed and names sImgUserBg.
        missingId: {
            // The root must be a ConstraintLayout, or ClassCastException is thrown before any
            // child lookup.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.sImgAvatar;
            ShapeableImageView sImgAvatar = rootView.findViewById(id);
            if (sImgAvatar == null) {
                break missingId;
            }

            id = R.id.sImgBadge;
            ShapeableImageView sImgBadge = rootView.findViewById(id);
            if (sImgBadge == null) {
                break missingId;
            }

            id = R.id.sImgUserBg;
            ShapeableImageView sImgUserBg = rootView.findViewById(id);
            if (sImgUserBg == null) {
                break missingId;
            }

            return new ItemNewsFollowingUserBinding((ConstraintLayout) rootView, constraintLayout,
                    sImgAvatar, sImgBadge, sImgUserBg);
        }
        // The numeric id is turned into its package:type/entry resource name so the exception says
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
