/*
 * Holds typed references to the twenty views inside the verify-code screen layout, so callers use
 * fields instead of looking each one up by id. Both inflate overloads build the layout and pass
 * its root to bind, and callers may also call bind on a root they inflated themselves. bind looks
 * up every required id in a fixed order and throws on the first one it cannot find. A binding
 * object therefore exists only when all twenty views were found, which is why every field can be
 * final and non-null.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Instances come only from bind, because the constructor is private, so holding a binding means
 * every field below refers to a real view.
 */
public final class ActivityVerifyCodeBinding implements ViewBinding {
    /**
     * The layout root, exposed only through getRoot; it is the view bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bankCardView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnSendCode;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ConstraintLayout cl3;

    @NonNull
    public final ConstraintLayout cl4;

    @NonNull
    public final ConstraintLayout cl5;

    /**
     * A child found by its own id, distinct from rootView even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final EditText idCardEdit;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView phoneNumView;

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
    public final EditText verifyCodeEdit;

    private ActivityVerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bankCardView,
            @NonNull Button btnNext, @NonNull Button btnSendCode, @NonNull ConstraintLayout cl1,
            @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4,
            @NonNull ConstraintLayout cl5, @NonNull ConstraintLayout constraintLayout, @NonNull EditText idCardEdit,
            @NonNull ImageView imgBack, @NonNull TextView nameView, @NonNull TextView phoneNumView,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
            @NonNull TextView tv5, @NonNull TextView tv6, @NonNull EditText verifyCodeEdit) {
        this.rootView = rootView;
        this.bankCardView = bankCardView;
        this.btnNext = btnNext;
        this.btnSendCode = btnSendCode;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.cl3 = cl3;
        this.cl4 = cl4;
        this.cl5 = cl5;
        this.constraintLayout = constraintLayout;
        this.idCardEdit = idCardEdit;
        this.imgBack = imgBack;
        this.nameView = nameView;
        this.phoneNumView = phoneNumView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.verifyCodeEdit = verifyCodeEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view bind received; after inflate, that is the freshly inflated layout
        // root rather than any parent.
        return rootView;
    }

    @NonNull
    public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is nothing to attach to, and the inflater gives the root no
        // LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the call returns the layout's own
        // root; with true it would return parent instead, and bind would then search the wrong
        // view. The parent is still passed so the root's layout attributes are resolved against
        // it.
        View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
        // Attaching is done by hand here; a true flag with a null parent fails at addView with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true the root is already a child of parent before bind runs; bind
        // only searches downward from root, so this makes no difference to the lookups.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout for the final cast to succeed. Each lookup uses
     * findViewById, which checks rootView itself and all its descendants.
     */
    @NonNull
    public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
        // The first view that cannot be found leaves its id in "id" for the error message.
        int id;
        // Each break leaves this block and skips the return, so control only reaches the code
        // after the block when a lookup failed, with id still holding that lookup's id.
        missingId: {
            id = R.id.bankCardView;
            // A view that exists under this id but has another type fails the cast with a
            // ClassCastException instead of taking the missing-view path.
            TextView bankCardView = (TextView) rootView.findViewById(id);
            if (bankCardView == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = (Button) rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnSendCode;
            Button btnSendCode = (Button) rootView.findViewById(id);
            if (btnSendCode == null) {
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

            id = R.id.cl3;
            ConstraintLayout cl3 = (ConstraintLayout) rootView.findViewById(id);
            if (cl3 == null) {
                break missingId;
            }

            id = R.id.cl4;
            ConstraintLayout cl4 = (ConstraintLayout) rootView.findViewById(id);
            if (cl4 == null) {
                break missingId;
            }

            id = R.id.cl5;
            ConstraintLayout cl5 = (ConstraintLayout) rootView.findViewById(id);
            if (cl5 == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.idCardEdit;
            EditText idCardEdit = (EditText) rootView.findViewById(id);
            if (idCardEdit == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = (TextView) rootView.findViewById(id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.phoneNumView;
            TextView phoneNumView = (TextView) rootView.findViewById(id);
            if (phoneNumView == null) {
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

            id = R.id.verifyCodeEdit;
            EditText verifyCodeEdit = (EditText) rootView.findViewById(id);
            if (verifyCodeEdit == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded; the cast of rootView is the last
            // point where an unexpected root type can fail.
            return new ActivityVerifyCodeBinding((ConstraintLayout) rootView, bankCardView, btnNext, btnSendCode,
                    cl1, cl2, cl3, cl4, cl5, constraintLayout, idCardEdit, imgBack, nameView, phoneNumView, tv1, tv2,
                    tv3, tv4, tv5, tv6, verifyCodeEdit);
        }
        // The message uses the full resource name, for example "com.branerio.aifun:id/tv3", rather
        // than the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException, not a special exception type, so the failing id can
        // be read only from the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
