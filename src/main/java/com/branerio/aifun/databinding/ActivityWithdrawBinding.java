/*
 * Binds the activity_withdraw layout to 16 typed, non-null view fields plus its ConstraintLayout
 * root. An instance comes from inflate, which builds the tree and hands it on, or directly from
 * bind on an existing tree. bind looks up each ID in turn under the root and builds the binding
 * only if all are found. Otherwise it throws with the resource name of the first missing ID.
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
 * Immutable after construction: every field is final and is set once by the private constructor
 * that bind calls.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
    /**
     * The same View passed to bind, narrowed to ConstraintLayout and returned unchanged by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ImageView despite its name, so it offers no checked state. Any toggling would have
     * to be handled by the caller.
     */
    @NonNull
    public final ImageView appCompatCheckBoxWechat;

    @NonNull
    public final Button btCharge;

    @NonNull
    public final ConstraintLayout clDividingLine;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayout1;

    /**
     * The only editable view in this binding. Reading and validating its text is left to the
     * caller.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView ivDividingLine;

    @NonNull
    public final ConstraintLayout payChannelWechatPay;

    @NonNull
    public final TextView textView31;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvCardName;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order must match the argument list in bind, since several neighbouring parameters
     * share a type and a swap would still compile.
     */
    private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView appCompatCheckBoxWechat, @NonNull Button btCharge,
            @NonNull ConstraintLayout clDividingLine, @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayout1, @NonNull EditText editText, @NonNull ImageView imageView,
            @NonNull ImageView imgBack, @NonNull ImageView ivDividingLine, @NonNull ConstraintLayout payChannelWechatPay,
            @NonNull TextView textView31, @NonNull TextView textView7, @NonNull TextView tv1,
            @NonNull TextView tvCardName, @NonNull TextView tvCharge, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appCompatCheckBoxWechat = appCompatCheckBoxWechat;
        this.btCharge = btCharge;
        this.clDividingLine = clDividingLine;
        this.constraintLayout = constraintLayout;
        this.constraintLayout1 = constraintLayout1;
        this.editText = editText;
        this.imageView = imageView;
        this.imgBack = imgBack;
        this.ivDividingLine = ivDividingLine;
        this.payChannelWechatPay = payChannelWechatPay;
        this.textView31 = textView31;
        this.textView7 = textView7;
        this.tv1 = tv1;
        this.tvCardName = tvCardName;
        this.tvCharge = tvCharge;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root so the caller can install the whole tree, for example as an activity's
     * content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so LayoutParams still come from a non-null parent while
        // adding the view stays under the flag below.
        View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the given view and its descendants. It needs every one of the 16 IDs, each
     * resolving to a view castable to the local's type.
     */
    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View rootView) {
        int id;
        // Every failed check breaks out of this block to the shared throw, with id left holding
        // the failing lookup's ID.
        missingId: {
            id = R.id.appCompatCheckBoxWechat;
            ImageView appCompatCheckBoxWechat = rootView.findViewById(id);
            if (appCompatCheckBoxWechat == null) {
                break missingId;
            }

            id = R.id.btCharge;
            Button btCharge = rootView.findViewById(id);
            if (btCharge == null) {
                break missingId;
            }

            id = R.id.clDividingLine;
            ConstraintLayout clDividingLine = rootView.findViewById(id);
            if (clDividingLine == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout1;
            ConstraintLayout constraintLayout1 = rootView.findViewById(id);
            if (constraintLayout1 == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ivDividingLine;
            ImageView ivDividingLine = rootView.findViewById(id);
            if (ivDividingLine == null) {
                break missingId;
            }

            id = R.id.payChannelWechatPay;
            ConstraintLayout payChannelWechatPay = rootView.findViewById(id);
            if (payChannelWechatPay == null) {
                break missingId;
            }

            id = R.id.textView31;
            TextView textView31 = rootView.findViewById(id);
            if (textView31 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = rootView.findViewById(id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tvCardName;
            TextView tvCardName = rootView.findViewById(id);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tvCharge;
            TextView tvCharge = rootView.findViewById(id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. A root that is not a ConstraintLayout fails
            // this cast with a ClassCastException.
            return new ActivityWithdrawBinding((ConstraintLayout) rootView, appCompatCheckBoxWechat, btCharge,
                    clDividingLine, constraintLayout, constraintLayout1, editText, imageView, imgBack, ivDividingLine,
                    payChannelWechatPay, textView31, textView7, tv1, tvCardName, tvCharge, tvTitle);
        }
        // The integer ID is converted to its resource name so the exception message identifies the
        // first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
