/*
 * Binds the views of the activity_tag layout, a ConstraintLayout root with a small set of required
 * views, to typed final fields. The inflate overloads inflate the layout and call bind. bind
 * checks each id in turn and throws, naming the first view it cannot find, before any binding
 * object exists.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityTagBinding implements ViewBinding {
    /**
     * The root handed to bind; getRoot returns this same object, which the caller shows or
     * attaches.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnJoin;

    @NonNull
    public final Button btnSkip;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    private ActivityTagBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoin,
            @NonNull Button btnSkip, @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imgBack, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnJoin = btnJoin;
        this.btnSkip = btnSkip;
        this.constraintLayout = constraintLayout;
        this.imgBack = imgBack;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to LayoutInflater only to derive the root's LayoutParams, with attachToRoot
     * false; if attachToParent is true, parent must be non-null, since addView is then called on
     * it.
     */
    @NonNull
    public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTagBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block. id is assigned before every findViewById, so
        // after a break it names the view that was not found; views later in the order are never
        // checked.
        missingId: {
            id = R.id.btnJoin;
            Button btnJoin = (Button) rootView.findViewById(id);
            if (btnJoin == null) {
                break missingId;
            }

            id = R.id.btnSkip;
            Button btnSkip = (Button) rootView.findViewById(id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all the lookups found their views; the root must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityTagBinding((ConstraintLayout) rootView, btnJoin, btnSkip,
                    constraintLayout, imgBack, recyclerView, tvTitle);
        }
        // For example, if recyclerView is absent, id remains R.id.recyclerView, and the message
        // ends with its resource name in the form package:id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
