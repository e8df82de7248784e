/*
 * Binds the item_group_game_list layout to typed fields: a ProgressButton, a game image and three
 * text views, rooted at a ConstraintLayout. inflate creates the tree and passes its root to bind.
 * bind resolves the children by ID in field order and throws NullPointerException naming the first
 * missing view. constraintLayout is the root itself, so it is never reported missing.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.user.ProgressButton;

public final class ItemGroupGameListBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; the public constraintLayout field holds this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found through the resource ID bt_progess; renaming either the ID or this field must keep
     * them paired in bind.
     */
    @NonNull
    public final ProgressButton btProgess;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ShapeableImageView sbImgGame;

    @NonNull
    public final TextView tvDownloadCount;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvGameSummary;

    private ItemGroupGameListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressButton btProgess, @NonNull ConstraintLayout constraintLayout,
            @NonNull ShapeableImageView sbImgGame, @NonNull TextView tvDownloadCount,
            @NonNull TextView tvGameName, @NonNull TextView tvGameSummary) {
        this.rootView = rootView;
        this.btProgess = btProgess;
        this.constraintLayout = constraintLayout;
        this.sbImgGame = sbImgGame;
        this.tvDownloadCount = tvDownloadCount;
        this.tvGameName = tvGameName;
        this.tvGameSummary = tvGameSummary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupGameListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller adds getRoot to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupGameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the item root for bind while parent still supplies layout
        // params; attachToParent true then calls parent.addView, so parent must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.item_group_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupGameListBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every search, so on a break it names the view that was not
        // found; e.g. if only tvGameSummary is absent, four lookups pass and the message names
        // tvGameSummary.
        missingId: {
            id = R.id.bt_progess;
            ProgressButton btProgess = rootView.findViewById(id);
            if (btProgess == null) {
                break missingId;
            }

            // The root stands in for the constraintLayout field without a lookup, and id is left
            // untouched; a non-ConstraintLayout root throws ClassCastException here instead of the
            // missing-view error.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.sbImgGame;
            ShapeableImageView sbImgGame = rootView.findViewById(id);
            if (sbImgGame == null) {
                break missingId;
            }

            id = R.id.tvDownloadCount;
            TextView tvDownloadCount = rootView.findViewById(id);
            if (tvDownloadCount == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = rootView.findViewById(id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvGameSummary;
            TextView tvGameSummary = rootView.findViewById(id);
            if (tvGameSummary == null) {
                break missingId;
            }

            // Reached only when all five searched children exist; the root is passed as rootView
            // and again as constraintLayout.
            return new ItemGroupGameListBinding((ConstraintLayout) rootView, btProgess,
                    constraintLayout, sbImgGame, tvDownloadCount, tvGameName, tvGameSummary);
        }
        // Gets the resource name of the failed ID so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
