/*
 * Binds the item_group_bind_game_list layout, which holds a ProgressButton, a game image and two
 * text views, to typed fields. inflate builds the tree and passes its root to bind. bind finds
 * each child by ID and returns the binding only if all are found. The constraintLayout field is
 * the root view itself, not a child. A missing child makes bind throw with that view's resource
 * name.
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

public final class ItemGroupBindGameListBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; constraintLayout refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found through the resource ID bt_progess, whose spelling differs from this field name.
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

    private ItemGroupBindGameListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressButton btProgess, @NonNull ConstraintLayout constraintLayout,
            @NonNull ShapeableImageView sbImgGame, @NonNull TextView tvDownloadCount,
            @NonNull TextView tvGameName) {
        this.rootView = rootView;
        this.btProgess = btProgess;
        this.constraintLayout = constraintLayout;
        this.sbImgGame = sbImgGame;
        this.tvDownloadCount = tvDownloadCount;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupBindGameListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupBindGameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the item root, not parent, comes back for bind; with
        // attachToParent true, the method calls parent.addView, so parent must be non-null.
        View root = inflater.inflate(R.layout.item_group_bind_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupBindGameListBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view currently being looked up, so a break from this labeled block leaves
        // the failing ID available to build the error message.
        missingId: {
            id = R.id.bt_progess;
            ProgressButton btProgess = rootView.findViewById(id);
            if (btProgess == null) {
                break missingId;
            }

            // Takes the root directly instead of searching by ID, so this step cannot fail as
            // missing; a root of another type throws ClassCastException here.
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

            // All four searched children exist, so the binding is created with the root supplied
            // twice: as rootView and as constraintLayout.
            return new ItemGroupBindGameListBinding((ConstraintLayout) rootView, btProgess,
                    constraintLayout, sbImgGame, tvDownloadCount, tvGameName);
        }
        // Looks up the readable resource name of the missing ID for the thrown exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
