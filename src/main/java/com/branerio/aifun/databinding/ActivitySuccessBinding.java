/*
 * Binds the views of the activity_success layout to typed final fields, with a ConstraintLayout as
 * the root. The inflate overloads build the hierarchy and then delegate to bind. bind resolves
 * each required view by id in a fixed order and passes them to the private constructor, or throws
 * on the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivitySuccessBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout. It is separate from the constraintLayout
     * field below, which is found by id rather than taken from the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnBackGroup;

    @NonNull
    public final Button btnCheckGift;

    @NonNull
    public final Button btnCtrlC;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind with views that are already non-null. Several parameters share a type,
     * so bind's argument list must match this order exactly.
     */
    private ActivitySuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnBackGroup, @NonNull Button btnCheckGift, @NonNull Button btnCtrlC,
            @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgBack,
            @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
            @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBackGroup = btnBackGroup;
        this.btnCheckGift = btnCheckGift;
        this.btnCtrlC = btnCtrlC;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.constraintLayout = constraintLayout;
        this.imgBack = imgBack;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller attaches getRoot wherever it is
     * needed.
     */
    @NonNull
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes the root's LayoutParams, because attachToRoot is passed as false;
     * attaching happens through addView only when attachToParent is true, and then parent must be
     * non-null.
     */
    @NonNull
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each id under rootView and casts the result to the field's declared type; a view of
     * the wrong class raises ClassCastException at the cast.
     */
    @NonNull
    public static ActivitySuccessBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block with id still holding that view's id. For
        // example, if imgBack is missing, the first six lookups succeed, id stays R.id.imgBack,
        // and the return below is skipped.
        missingId: {
            id = R.id.btnBackGroup;
            Button btnBackGroup = (Button) rootView.findViewById(id);
            if (btnBackGroup == null) {
                break missingId;
            }

            id = R.id.btnCheckGift;
            Button btnCheckGift = (Button) rootView.findViewById(id);
            if (btnCheckGift == null) {
                break missingId;
            }

            id = R.id.btnCtrlC;
            Button btnCtrlC = (Button) rootView.findViewById(id);
            if (btnCtrlC == null) {
                break missingId;
            }

            id = R.id.cl1;
            ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
            if (cl1 == null) {
                break missingId;
            }

            id = R.id.cl2;
            ConstraintLayout cl2 = (ConstraintLayout) rootView.findViewById(id);
            if (cl2 == null) {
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

            id = R.id.iv1;
            ImageView iv1 = (ImageView) rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = (ImageView) rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = (TextView) rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = (TextView) rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = (TextView) rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = (TextView) rootView.findViewById(id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            TextView tv5 = (TextView) rootView.findViewById(id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv6;
            TextView tv6 = (TextView) rootView.findViewById(id);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all of the lookups succeeded; the root cast here throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivitySuccessBinding((ConstraintLayout) rootView, btnBackGroup,
                    btnCheckGift, btnCtrlC, cl1, cl2, constraintLayout, imgBack, iv1, iv2, tv1, tv2,
                    tv3, tv4, tv5, tv6, tvTitle);
        }
        // Converts the failing id into a readable resource name for the message; the
        // NullPointerException then propagates to the caller of bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
