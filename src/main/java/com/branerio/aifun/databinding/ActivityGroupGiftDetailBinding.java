/*
 * Binds the activity_group_gift_detail layout to thirty-seven typed fields. These cover a toolbar
 * with back and share controls, a buy button, a progress bar, an avatar image, several
 * ConstraintLayout sections and twenty-four TextViews. Both inflate overloads inflate the layout
 * and pass the result to bind. bind resolves every ID in declaration order and either returns a
 * fully populated instance or throws a NullPointerException naming the first missing ID. The
 * fields are final, and the class adds no behaviour beyond holding them and exposing the root.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

/**
 * Objects are created only by bind through the private constructor, so no field is ever null on a
 * live instance.
 */
public final class ActivityGroupGiftDetailBinding implements ViewBinding {
    /**
     * The root passed to bind, stored as ConstraintLayout because bind casts it before
     * construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as android.widget.Button; any view whose class extends Button passes the cast in
     * bind.
     */
    @NonNull
    public final Button btnBuy;

    @NonNull
    public final CardView cardView;

    /**
     * The field name is camelCase, but bind looks it up as R.id.cl_buy_results, so a changed ID in
     * the layout must be matched there; the error message would show the underscore form.
     */
    @NonNull
    public final ConstraintLayout clBuyResults;

    @NonNull
    public final ConstraintLayout clGiftContent;

    @NonNull
    public final ConstraintLayout clRedeemCode;

    @NonNull
    public final ConstraintLayout con1;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageView5;

    /**
     * The cast in bind is to ShapeableImageView, so a plain ImageView under imgAvatar fails with
     * ClassCastException.
     */
    @NonNull
    public final ShapeableImageView imgAvatar;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * This is the androidx.appcompat Toolbar; a layout using the framework android.widget.Toolbar
     * under this ID would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed as Button, unlike toolbarShare, which is an ImageButton; the layout must use a Button
     * or subclass here for bind to succeed.
     */
    @NonNull
    public final Button toolbarBack;

    @NonNull
    public final ImageButton toolbarShare;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv11;

    @NonNull
    public final TextView tv12;

    @NonNull
    public final TextView tv13;

    @NonNull
    public final TextView tv15;

    @NonNull
    public final TextView tv16;

    @NonNull
    public final TextView tv17;

    @NonNull
    public final TextView tv18;

    @NonNull
    public final TextView tv21;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tv7;

    @NonNull
    public final TextView tvConsumeTime;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvExpTime;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvGetRequired;

    @NonNull
    public final TextView tvRedeemCode;

    @NonNull
    public final TextView tvResidual;

    /**
     * Looked up as R.id.tv_rice_ball, one of several fields whose resource ID uses underscores
     * while the field uses camelCase.
     */
    @NonNull
    public final TextView tvRiceBall;

    @NonNull
    public final TextView tvRiceResidual;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUsefulLife;

    /**
     * Thirty-eight parameters are taken by position, twenty-four of them TextView in a row, so the
     * compiler cannot catch two of them being swapped; the order here, the assignments below and
     * the call in bind must all agree.
     */
    private ActivityGroupGiftDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
            @NonNull CardView cardView, @NonNull ConstraintLayout clBuyResults,
            @NonNull ConstraintLayout clGiftContent, @NonNull ConstraintLayout clRedeemCode,
            @NonNull ConstraintLayout con1, @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView5, @NonNull ShapeableImageView imgAvatar,
            @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull Button toolbarBack,
            @NonNull ImageButton toolbarShare, @NonNull TextView tv1, @NonNull TextView tv11,
            @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv15, @NonNull TextView tv16,
            @NonNull TextView tv17, @NonNull TextView tv18, @NonNull TextView tv21, @NonNull TextView tv3,
            @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
            @NonNull TextView tvConsumeTime, @NonNull TextView tvDesc, @NonNull TextView tvExpTime,
            @NonNull TextView tvGameName, @NonNull TextView tvGetRequired, @NonNull TextView tvRedeemCode,
            @NonNull TextView tvResidual, @NonNull TextView tvRiceBall, @NonNull TextView tvRiceResidual,
            @NonNull TextView tvTitle, @NonNull TextView tvUsefulLife) {
        // Plain assignments with no checks; non-null values are guaranteed by bind, which returns
        // before construction if any lookup fails.
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.cardView = cardView;
        this.clBuyResults = clBuyResults;
        this.clGiftContent = clGiftContent;
        this.clRedeemCode = clRedeemCode;
        this.con1 = con1;
        this.constraintLayout = constraintLayout;
        this.imageView5 = imageView5;
        this.imgAvatar = imgAvatar;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarShare = toolbarShare;
        this.tv1 = tv1;
        this.tv11 = tv11;
        this.tv12 = tv12;
        this.tv13 = tv13;
        this.tv15 = tv15;
        this.tv16 = tv16;
        this.tv17 = tv17;
        this.tv18 = tv18;
        this.tv21 = tv21;
        this.tv3 = tv3;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tvConsumeTime = tvConsumeTime;
        this.tvDesc = tvDesc;
        this.tvExpTime = tvExpTime;
        this.tvGameName = tvGameName;
        this.tvGetRequired = tvGetRequired;
        this.tvRedeemCode = tvRedeemCode;
        this.tvResidual = tvResidual;
        this.tvRiceBall = tvRiceBall;
        this.tvRiceResidual = tvRiceResidual;
        this.tvTitle = tvTitle;
        this.tvUsefulLife = tvUsefulLife;
    }

    /**
     * Covariant override of ViewBinding.getRoot, returning the stored ConstraintLayout so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment, so the returned root has no LayoutParams from a
     * container until it is added to one.
     */
    @NonNull
    public static ActivityGroupGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attaching branch calls
     * addView on it.
     */
    @NonNull
    public static ActivityGroupGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the inflated view, which bind
        // must cast to ConstraintLayout; parent, if given, only supplies LayoutParams for it.
        View root = inflater.inflate(R.layout.activity_group_gift_detail, parent, false);
        // Attaching after inflation, rather than through inflate, keeps the same view flowing into
        // bind whether or not it is attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all thirty-seven IDs and whose own class is
     * ConstraintLayout, so it can also bind a tree inflated elsewhere.
     */
    @NonNull
    public static ActivityGroupGiftDetailBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup; it is read after the labeled block only when a
        // break has left it on the missing view's ID.
        int id;
        // Each lookup breaks out of this block on null, skipping the constructor and reaching the
        // throw; only the final return leaves the method normally.
        missingId: {
            id = R.id.btnBuy;
            // findViewById covers the root and its descendants; a null result means no view
            // carries this ID, while a view of the wrong class throws ClassCastException here.
            Button btnBuy = (Button) rootView.findViewById(id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = (CardView) rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            // Example: if cl_buy_results is absent, the checks for btnBuy and cardView have
            // passed, id now equals R.id.cl_buy_results, and the break leads to a message naming
            // cl_buy_results.
            id = R.id.cl_buy_results;
            ConstraintLayout clBuyResults = (ConstraintLayout) rootView.findViewById(id);
            if (clBuyResults == null) {
                break missingId;
            }

            id = R.id.cl_gift_content;
            ConstraintLayout clGiftContent = (ConstraintLayout) rootView.findViewById(id);
            if (clGiftContent == null) {
                break missingId;
            }

            id = R.id.cl_redeem_code;
            ConstraintLayout clRedeemCode = (ConstraintLayout) rootView.findViewById(id);
            if (clRedeemCode == null) {
                break missingId;
            }

            id = R.id.con1;
            ConstraintLayout con1 = (ConstraintLayout) rootView.findViewById(id);
            if (con1 == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = (ImageView) rootView.findViewById(id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imgAvatar;
            // A view of another ImageView subclass under imgAvatar throws here rather than being
            // reported as missing, because only null triggers the break.
            ShapeableImageView imgAvatar = (ShapeableImageView) rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The cast targets the appcompat Toolbar imported at the top, so which Toolbar class
            // the layout declares matters.
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarBack;
            // Cast to Button, so an ImageButton placed under toolbarBack would fail here even
            // though toolbarShare uses one.
            Button toolbarBack = (Button) rootView.findViewById(id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.toolbarShare;
            ImageButton toolbarShare = (ImageButton) rootView.findViewById(id);
            if (toolbarShare == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = (TextView) rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv11;
            TextView tv11 = (TextView) rootView.findViewById(id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.tv12;
            TextView tv12 = (TextView) rootView.findViewById(id);
            if (tv12 == null) {
                break missingId;
            }

            id = R.id.tv13;
            TextView tv13 = (TextView) rootView.findViewById(id);
            if (tv13 == null) {
                break missingId;
            }

            id = R.id.tv15;
            TextView tv15 = (TextView) rootView.findViewById(id);
            if (tv15 == null) {
                break missingId;
            }

            id = R.id.tv16;
            TextView tv16 = (TextView) rootView.findViewById(id);
            if (tv16 == null) {
                break missingId;
            }

            id = R.id.tv17;
            TextView tv17 = (TextView) rootView.findViewById(id);
            if (tv17 == null) {
                break missingId;
            }

            id = R.id.tv18;
            TextView tv18 = (TextView) rootView.findViewById(id);
            if (tv18 == null) {
                break missingId;
            }

            id = R.id.tv21;
            TextView tv21 = (TextView) rootView.findViewById(id);
            if (tv21 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = (TextView) rootView.findViewById(id);
            if (tv3 == null) {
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

            id = R.id.tv7;
            TextView tv7 = (TextView) rootView.findViewById(id);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.tvConsumeTime;
            TextView tvConsumeTime = (TextView) rootView.findViewById(id);
            if (tvConsumeTime == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvExpTime;
            TextView tvExpTime = (TextView) rootView.findViewById(id);
            if (tvExpTime == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = (TextView) rootView.findViewById(id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvGetRequired;
            TextView tvGetRequired = (TextView) rootView.findViewById(id);
            if (tvGetRequired == null) {
                break missingId;
            }

            id = R.id.tvRedeemCode;
            TextView tvRedeemCode = (TextView) rootView.findViewById(id);
            if (tvRedeemCode == null) {
                break missingId;
            }

            id = R.id.tvResidual;
            TextView tvResidual = (TextView) rootView.findViewById(id);
            if (tvResidual == null) {
                break missingId;
            }

            // Resource names with underscores, here tv_rice_ball, are what getResourceName reports
            // if this lookup fails.
            id = R.id.tv_rice_ball;
            TextView tvRiceBall = (TextView) rootView.findViewById(id);
            if (tvRiceBall == null) {
                break missingId;
            }

            id = R.id.tv_rice_residual;
            TextView tvRiceResidual = (TextView) rootView.findViewById(id);
            if (tvRiceResidual == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUsefulLife;
            TextView tvUsefulLife = (TextView) rootView.findViewById(id);
            if (tvUsefulLife == null) {
                break missingId;
            }

            // Reached only when all thirty-seven lookups succeeded; arguments follow the
            // constructor's parameter order, and the root cast throws ClassCastException if the
            // top view is not a ConstraintLayout.
            return new ActivityGroupGiftDetailBinding((ConstraintLayout) rootView, btnBuy, cardView,
                    clBuyResults, clGiftContent, clRedeemCode, con1, constraintLayout, imageView5,
                    imgAvatar, progressBar, toolbar, toolbarBack, toolbarShare, tv1, tv11, tv12, tv13,
                    tv15, tv16, tv17, tv18, tv21, tv3, tv5, tv6, tv7, tvConsumeTime, tvDesc, tvExpTime,
                    tvGameName, tvGetRequired, tvRedeemCode, tvResidual, tvRiceBall, tvRiceResidual,
                    tvTitle, tvUsefulLife);
        }
        // getResourceName returns "package:type/entry", e.g. "com.branerio.aifun:id/tvRedeemCode".
        // Because lookups stop at the first gap, only one missing view is named even if several
        // are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
