/*
 * Binds the views of the activity_store_detail layout to typed final fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which end in bind, or passes an already inflated root straight to bind. bind looks up
 * every required view by id in a fixed order and stops at the first one that is missing; otherwise
 * it hands all of them to the private constructor in one call. Once built, the binding only holds
 * these references and the root, and getRoot returns that CoordinatorLayout for the caller to show
 * or attach.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkill.store.ScriptDesView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import per.wsj.library.AndRatingBar;

public final class ActivityStoreDetailBinding implements ViewBinding {
    /**
     * Top of the inflated hierarchy. bind casts whatever view it receives to CoordinatorLayout, so
     * the layout's root must be of that type; coordinatorLayoutBase holds the same object.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AndRatingBar andRatingBar;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button btScore;

    /**
     * Declared as TextView, not Button, so the layout may declare any TextView or subclass under
     * the btnReserve id and the cast in bind still succeeds.
     */
    @NonNull
    public final TextView btnReserve;

    @NonNull
    public final ConstraintLayout cl11;

    @NonNull
    public final ConstraintLayout cl12;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ConstraintLayout clAllScriptKill;

    @NonNull
    public final ConstraintLayout clCoupon;

    @NonNull
    public final ConstraintLayout clRealStore;

    /**
     * Not found by id: bind assigns the root view itself here, so this field and getRoot always
     * give the same CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayoutBase;

    @NonNull
    public final RecyclerView evaluateListView;

    @NonNull
    public final ShapeableImageView imageBg;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv31;

    @NonNull
    public final ImageView iv5;

    @NonNull
    public final ImageView iv6;

    @NonNull
    public final ImageView iv7;

    @NonNull
    public final ImageView iv71;

    @NonNull
    public final RecyclerView recyclerview2;

    /**
     * Typed as the DiscreteScrollView from the discretescrollview library, so its library-specific
     * methods are reachable without a further cast; the layout must declare that class, or a
     * subclass, under rvAllScript.
     */
    @NonNull
    public final DiscreteScrollView rvAllScript;

    @NonNull
    public final RecyclerView rvCalendar;

    @NonNull
    public final ShapeableImageView sbImgStar;

    @NonNull
    public final ShapeableImageView sbiv3;

    @NonNull
    public final ShapeableImageView sbiv4;

    @NonNull
    public final ShapeableImageView sbiv5;

    /**
     * The app's own ScriptDesView type; the view under the scriptDesView id must be that class or
     * a subclass, or the cast in bind fails.
     */
    @NonNull
    public final ScriptDesView scriptDesView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageButton toolbarBack;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final ImageButton toolbarShare;

    @NonNull
    public final TextView tv21;

    @NonNull
    public final TextView tv22;

    @NonNull
    public final TextView tv23;

    @NonNull
    public final TextView tv24;

    @NonNull
    public final TextView tv25;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tv7;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
     * Many parameters share a type, so the argument list at the end of bind must keep exactly this
     * order; a swap would still compile but would wire the wrong view into a field.
     */
    private ActivityStoreDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AndRatingBar andRatingBar, @NonNull AppBarLayout appBar, @NonNull Button btScore,
            @NonNull TextView btnReserve, @NonNull ConstraintLayout cl11, @NonNull ConstraintLayout cl12,
            @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout clAllScriptKill,
            @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clRealStore,
            @NonNull CoordinatorLayout coordinatorLayoutBase, @NonNull RecyclerView evaluateListView,
            @NonNull ShapeableImageView imageBg, @NonNull ImageView iv1, @NonNull ImageView iv31,
            @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7,
            @NonNull ImageView iv71, @NonNull RecyclerView recyclerview2,
            @NonNull DiscreteScrollView rvAllScript, @NonNull RecyclerView rvCalendar,
            @NonNull ShapeableImageView sbImgStar, @NonNull ShapeableImageView sbiv3,
            @NonNull ShapeableImageView sbiv4, @NonNull ShapeableImageView sbiv5,
            @NonNull ScriptDesView scriptDesView, @NonNull Toolbar toolbar,
            @NonNull ImageButton toolbarBack, @NonNull CollapsingToolbarLayout toolbarLayout,
            @NonNull ImageButton toolbarShare, @NonNull TextView tv21, @NonNull TextView tv22,
            @NonNull TextView tv23, @NonNull TextView tv24, @NonNull TextView tv25,
            @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
            @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tvName,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.andRatingBar = andRatingBar;
        this.appBar = appBar;
        this.btScore = btScore;
        this.btnReserve = btnReserve;
        this.cl11 = cl11;
        this.cl12 = cl12;
        this.cl2 = cl2;
        this.clAllScriptKill = clAllScriptKill;
        this.clCoupon = clCoupon;
        this.clRealStore = clRealStore;
        this.coordinatorLayoutBase = coordinatorLayoutBase;
        this.evaluateListView = evaluateListView;
        this.imageBg = imageBg;
        this.iv1 = iv1;
        this.iv31 = iv31;
        this.iv5 = iv5;
        this.iv6 = iv6;
        this.iv7 = iv7;
        this.iv71 = iv71;
        this.recyclerview2 = recyclerview2;
        this.rvAllScript = rvAllScript;
        this.rvCalendar = rvCalendar;
        this.sbImgStar = sbImgStar;
        this.sbiv3 = sbiv3;
        this.sbiv4 = sbiv4;
        this.sbiv5 = sbiv5;
        this.scriptDesView = scriptDesView;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarLayout = toolbarLayout;
        this.toolbarShare = toolbarShare;
        this.tv21 = tv21;
        this.tv22 = tv22;
        this.tv23 = tv23;
        this.tv24 = tv24;
        this.tv25 = tv25;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root given to bind, with the return type narrowed to CoordinatorLayout so
     * callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. LayoutInflater then has no container to build
     * LayoutParams for the root from its XML layout attributes, and the caller must attach getRoot
     * itself.
     */
    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to LayoutInflater only so that the root gets LayoutParams suited to that
     * container, while attachToRoot stays false; attaching, when asked for, is a separate addView.
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so when attachToParent is true and a view is
        // missing, the exception is thrown with the root already inside parent.
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each required id. Each result is also cast to its
     * field's declared type, so a view that exists under the id but is of another class raises
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static ActivityStoreDetailBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out of it, skips the return and falls through to
        // the throw below. id is set before each findViewById, so after a break it still holds the
        // id that was not found. Only the first missing view in this order is reported, even if
        // several are absent.
        missingId: {
            id = R.id.andRatingBar;
            AndRatingBar andRatingBar = (AndRatingBar) rootView.findViewById(id);
            if (andRatingBar == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bt_score;
            Button btScore = (Button) rootView.findViewById(id);
            if (btScore == null) {
                break missingId;
            }

            id = R.id.btnReserve;
            TextView btnReserve = (TextView) rootView.findViewById(id);
            if (btnReserve == null) {
                break missingId;
            }

            id = R.id.cl11;
            ConstraintLayout cl11 = (ConstraintLayout) rootView.findViewById(id);
            if (cl11 == null) {
                break missingId;
            }

            id = R.id.cl12;
            ConstraintLayout cl12 = (ConstraintLayout) rootView.findViewById(id);
            if (cl12 == null) {
                break missingId;
            }

            id = R.id.cl2;
            ConstraintLayout cl2 = (ConstraintLayout) rootView.findViewById(id);
            if (cl2 == null) {
                break missingId;
            }

            id = R.id.clAllScriptKill;
            ConstraintLayout clAllScriptKill = (ConstraintLayout) rootView.findViewById(id);
            if (clAllScriptKill == null) {
                break missingId;
            }

            id = R.id.clCoupon;
            ConstraintLayout clCoupon = (ConstraintLayout) rootView.findViewById(id);
            if (clCoupon == null) {
                break missingId;
            }

            id = R.id.clRealStore;
            ConstraintLayout clRealStore = (ConstraintLayout) rootView.findViewById(id);
            if (clRealStore == null) {
                break missingId;
            }

            // The root fills this field without a lookup or null check; the cast throws
            // ClassCastException if the inflated root is not a CoordinatorLayout.
            CoordinatorLayout coordinatorLayoutBase = (CoordinatorLayout) rootView;

            id = R.id.evaluateListView;
            RecyclerView evaluateListView = (RecyclerView) rootView.findViewById(id);
            if (evaluateListView == null) {
                break missingId;
            }

            id = R.id.image_bg;
            ShapeableImageView imageBg = (ShapeableImageView) rootView.findViewById(id);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iv1 = (ImageView) rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv31;
            ImageView iv31 = (ImageView) rootView.findViewById(id);
            if (iv31 == null) {
                break missingId;
            }

            id = R.id.iv5;
            ImageView iv5 = (ImageView) rootView.findViewById(id);
            if (iv5 == null) {
                break missingId;
            }

            id = R.id.iv6;
            ImageView iv6 = (ImageView) rootView.findViewById(id);
            if (iv6 == null) {
                break missingId;
            }

            id = R.id.iv7;
            ImageView iv7 = (ImageView) rootView.findViewById(id);
            if (iv7 == null) {
                break missingId;
            }

            id = R.id.iv71;
            ImageView iv71 = (ImageView) rootView.findViewById(id);
            if (iv71 == null) {
                break missingId;
            }

            id = R.id.recyclerview2;
            RecyclerView recyclerview2 = (RecyclerView) rootView.findViewById(id);
            if (recyclerview2 == null) {
                break missingId;
            }

            id = R.id.rvAllScript;
            DiscreteScrollView rvAllScript = (DiscreteScrollView) rootView.findViewById(id);
            if (rvAllScript == null) {
                break missingId;
            }

            id = R.id.rvCalendar;
            RecyclerView rvCalendar = (RecyclerView) rootView.findViewById(id);
            if (rvCalendar == null) {
                break missingId;
            }

            id = R.id.sbImgStar;
            ShapeableImageView sbImgStar = (ShapeableImageView) rootView.findViewById(id);
            if (sbImgStar == null) {
                break missingId;
            }

            id = R.id.sbiv3;
            ShapeableImageView sbiv3 = (ShapeableImageView) rootView.findViewById(id);
            if (sbiv3 == null) {
                break missingId;
            }

            id = R.id.sbiv4;
            ShapeableImageView sbiv4 = (ShapeableImageView) rootView.findViewById(id);
            if (sbiv4 == null) {
                break missingId;
            }

            id = R.id.sbiv5;
            ShapeableImageView sbiv5 = (ShapeableImageView) rootView.findViewById(id);
            if (sbiv5 == null) {
                break missingId;
            }

            id = R.id.scriptDesView;
            ScriptDesView scriptDesView = (ScriptDesView) rootView.findViewById(id);
            if (scriptDesView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarBack;
            ImageButton toolbarBack = (ImageButton) rootView.findViewById(id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.toolbarShare;
            ImageButton toolbarShare = (ImageButton) rootView.findViewById(id);
            if (toolbarShare == null) {
                break missingId;
            }

            id = R.id.tv21;
            TextView tv21 = (TextView) rootView.findViewById(id);
            if (tv21 == null) {
                break missingId;
            }

            id = R.id.tv22;
            TextView tv22 = (TextView) rootView.findViewById(id);
            if (tv22 == null) {
                break missingId;
            }

            id = R.id.tv23;
            TextView tv23 = (TextView) rootView.findViewById(id);
            if (tv23 == null) {
                break missingId;
            }

            id = R.id.tv24;
            TextView tv24 = (TextView) rootView.findViewById(id);
            if (tv24 == null) {
                break missingId;
            }

            id = R.id.tv25;
            TextView tv25 = (TextView) rootView.findViewById(id);
            if (tv25 == null) {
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

            id = R.id.tv7;
            TextView tv7 = (TextView) rootView.findViewById(id);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup found its view. rootView is cast once more for the
            // private root field, and the arguments follow the constructor's parameter order.
            return new ActivityStoreDetailBinding((CoordinatorLayout) rootView, andRatingBar,
                    appBar, btScore, btnReserve, cl11, cl12, cl2, clAllScriptKill, clCoupon,
                    clRealStore, coordinatorLayoutBase, evaluateListView, imageBg, iv1, iv31, iv5,
                    iv6, iv7, iv71, recyclerview2, rvAllScript, rvCalendar, sbImgStar, sbiv3,
                    sbiv4, sbiv5, scriptDesView, toolbar, toolbarBack, toolbarLayout, toolbarShare,
                    tv21, tv22, tv23, tv24, tv25, tv3, tv4, tv5, tv6, tv7, tvName, tvTitle);
        }
        // Turns the numeric id into its resource name. For example, if tvName is absent, the
        // lookups before it pass, id is left at R.id.tvName, and the name comes back in the form
        // package:id/tvName, so the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message reads Missing required view with ID: followed by that name. Nothing here
        // catches the exception, so it reaches whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
