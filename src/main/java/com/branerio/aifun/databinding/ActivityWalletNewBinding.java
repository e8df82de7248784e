/*
 * Wraps the views of the activity_wallet_new layout as typed, non-null fields so callers need no
 * per-view lookups or casts. A caller gets an instance from inflate, which builds the view tree
 * from the layout, or from bind when the tree already exists. Both routes end in bind, which finds
 * every required ID under the given root in a fixed order. Only when all 52 lookups succeed does
 * it call the private constructor. If one is missing, it fails fast with that ID's resource name
 * instead of returning a partly filled binding.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Instances are immutable: every field is final and is assigned once in the constructor. Every
 * field therefore points at a view inside the single tree rooted at rootView.
 */
public final class ActivityWalletNewBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is the same View object that was passed to
     * bind, narrowed to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * These three Buttons, like every public field here, are found by the resource ID of the same
     * name, so renaming an ID in the layout breaks bind at run time.
     */
    @NonNull
    public final Button btCharge;

    @NonNull
    public final Button btWithdraw;

    @NonNull
    public final Button btnBill;

    /**
     * The six CardViews carry the suffixes 6, 12, 30, 68, 128 and 648. The clCardMoney, tvAiNum
     * and tvNum groups use the same suffixes, which lets callers handle them as parallel sets.
     */
    @NonNull
    public final CardView cardMoney12;

    @NonNull
    public final CardView cardMoney128;

    @NonNull
    public final CardView cardMoney30;

    @NonNull
    public final CardView cardMoney6;

    @NonNull
    public final CardView cardMoney648;

    @NonNull
    public final CardView cardMoney68;

    /**
     * The cl group has seven fields: the six suffixes used by the cardMoney group plus cl13, which
     * has no CardView counterpart.
     */
    @NonNull
    public final ConstraintLayout cl12;

    @NonNull
    public final ConstraintLayout cl128;

    @NonNull
    public final ConstraintLayout cl13;

    @NonNull
    public final ConstraintLayout cl30;

    @NonNull
    public final ConstraintLayout cl6;

    @NonNull
    public final ConstraintLayout cl648;

    @NonNull
    public final ConstraintLayout cl68;

    /**
     * The clCardMoney group has one ConstraintLayout per cardMoney suffix. Each is an independent
     * lookup from the root, so their nesting in the layout does not matter to bind.
     */
    @NonNull
    public final ConstraintLayout clCardMoney12;

    @NonNull
    public final ConstraintLayout clCardMoney128;

    @NonNull
    public final ConstraintLayout clCardMoney30;

    @NonNull
    public final ConstraintLayout clCardMoney6;

    @NonNull
    public final ConstraintLayout clCardMoney648;

    @NonNull
    public final ConstraintLayout clCardMoney68;

    /**
     * These layouts are held only as references. Nothing here reads or configures them.
     */
    @NonNull
    public final ConstraintLayout constraintLayout1;

    @NonNull
    public final ConstraintLayout constraintLayout11;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final TextView textView33;

    @NonNull
    public final TextView textView34;

    @NonNull
    public final TextView textView35;

    /**
     * Typed as the androidx Toolbar, so the layout element with this ID must be that class or a
     * subclass.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Despite its name this is a Button, not a navigation icon, so callers attach click handling
     * to it like any other Button.
     */
    @NonNull
    public final Button toolbarBack;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tv12;

    /**
     * The tvAiNum, tvNum and tvRMB groups are plain TextViews keyed by the same numeric suffixes.
     * This class sets no text on them.
     */
    @NonNull
    public final TextView tvAiNum12;

    @NonNull
    public final TextView tvAiNum128;

    @NonNull
    public final TextView tvAiNum30;

    @NonNull
    public final TextView tvAiNum6;

    @NonNull
    public final TextView tvAiNum648;

    @NonNull
    public final TextView tvAiNum68;

    @NonNull
    public final TextView tvNum12;

    @NonNull
    public final TextView tvNum128;

    @NonNull
    public final TextView tvNum30;

    @NonNull
    public final TextView tvNum6;

    @NonNull
    public final TextView tvNum648;

    @NonNull
    public final TextView tvNum68;

    @NonNull
    public final TextView tvPrivacy;

    /**
     * The tvRMB group has five fields, for suffixes 12, 30, 68, 128 and 648.
     */
    @NonNull
    public final TextView tvRMB12;

    @NonNull
    public final TextView tvRMB128;

    @NonNull
    public final TextView tvRMB30;

    @NonNull
    public final TextView tvRMB648;

    @NonNull
    public final TextView tvRMB68;

    @NonNull
    public final TextView tvRealBalance;

    @NonNull
    public final TextView tvTitle;

    private ActivityWalletNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCharge,
            @NonNull Button btWithdraw, @NonNull Button btnBill, @NonNull CardView cardMoney12,
            @NonNull CardView cardMoney128, @NonNull CardView cardMoney30, @NonNull CardView cardMoney6,
            @NonNull CardView cardMoney648, @NonNull CardView cardMoney68, @NonNull ConstraintLayout cl12,
            @NonNull ConstraintLayout cl128, @NonNull ConstraintLayout cl13, @NonNull ConstraintLayout cl30,
            @NonNull ConstraintLayout cl6, @NonNull ConstraintLayout cl648, @NonNull ConstraintLayout cl68,
            @NonNull ConstraintLayout clCardMoney12, @NonNull ConstraintLayout clCardMoney128,
            @NonNull ConstraintLayout clCardMoney30, @NonNull ConstraintLayout clCardMoney6,
            @NonNull ConstraintLayout clCardMoney648, @NonNull ConstraintLayout clCardMoney68,
            @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout11,
            @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView33, @NonNull TextView textView34,
            @NonNull TextView textView35, @NonNull Toolbar toolbar, @NonNull Button toolbarBack,
            @NonNull TextView tv, @NonNull TextView tv12, @NonNull TextView tvAiNum12,
            @NonNull TextView tvAiNum128, @NonNull TextView tvAiNum30, @NonNull TextView tvAiNum6,
            @NonNull TextView tvAiNum648, @NonNull TextView tvAiNum68, @NonNull TextView tvNum12,
            @NonNull TextView tvNum128, @NonNull TextView tvNum30, @NonNull TextView tvNum6,
            @NonNull TextView tvNum648, @NonNull TextView tvNum68, @NonNull TextView tvPrivacy,
            @NonNull TextView tvRMB12, @NonNull TextView tvRMB128, @NonNull TextView tvRMB30,
            @NonNull TextView tvRMB648, @NonNull TextView tvRMB68, @NonNull TextView tvRealBalance,
            @NonNull TextView tvTitle) {
        // Plain assignments with no validation or copying. The parameter order must match the
        // argument order in bind exactly, because most parameters share a type and a swap would
        // still compile.
        this.rootView = rootView;
        this.btCharge = btCharge;
        this.btWithdraw = btWithdraw;
        this.btnBill = btnBill;
        this.cardMoney12 = cardMoney12;
        this.cardMoney128 = cardMoney128;
        this.cardMoney30 = cardMoney30;
        this.cardMoney6 = cardMoney6;
        this.cardMoney648 = cardMoney648;
        this.cardMoney68 = cardMoney68;
        this.cl12 = cl12;
        this.cl128 = cl128;
        this.cl13 = cl13;
        this.cl30 = cl30;
        this.cl6 = cl6;
        this.cl648 = cl648;
        this.cl68 = cl68;
        this.clCardMoney12 = clCardMoney12;
        this.clCardMoney128 = clCardMoney128;
        this.clCardMoney30 = clCardMoney30;
        this.clCardMoney6 = clCardMoney6;
        this.clCardMoney648 = clCardMoney648;
        this.clCardMoney68 = clCardMoney68;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout2 = constraintLayout2;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.tv = tv;
        this.tv12 = tv12;
        this.tvAiNum12 = tvAiNum12;
        this.tvAiNum128 = tvAiNum128;
        this.tvAiNum30 = tvAiNum30;
        this.tvAiNum6 = tvAiNum6;
        this.tvAiNum648 = tvAiNum648;
        this.tvAiNum68 = tvAiNum68;
        this.tvNum12 = tvNum12;
        this.tvNum128 = tvNum128;
        this.tvNum30 = tvNum30;
        this.tvNum6 = tvNum6;
        this.tvNum648 = tvNum648;
        this.tvNum68 = tvNum68;
        this.tvPrivacy = tvPrivacy;
        this.tvRMB12 = tvRMB12;
        this.tvRMB128 = tvRMB128;
        this.tvRMB30 = tvRMB30;
        this.tvRMB648 = tvRMB648;
        this.tvRMB68 = tvRMB68;
        this.tvRealBalance = tvRealBalance;
        this.tvTitle = tvTitle;
    }

    /**
     * Satisfies ViewBinding. A caller can pass this to setContentView or attach it to a container,
     * since it is the top of the bound tree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. Because no parent is
     * supplied, the root's layout_ attributes are not turned into LayoutParams until something
     * adds the view to a container.
     */
    @NonNull
    public static ActivityWalletNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: attachToParent may be true only when parent is non-null, or parent.addView
     * throws a NullPointerException after inflation has already happened.
     */
    @NonNull
    public static ActivityWalletNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. The parent, if any,
        // is still used to build LayoutParams for the root, but adding the view is left to the
        // explicit step below.
        View root = inflater.inflate(R.layout.activity_wallet_new, parent, false);
        // Adding manually gives the root's LayoutParams from the parent, and the return value of
        // bind is always the binding rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated tree goes through the same validation as any externally supplied
        // view.
        return bind(root);
    }

    /**
     * Works on any view whose subtree contains all required IDs. It searches with findViewById,
     * which covers the view itself and its descendants, and the search stops at the first missing
     * ID.
     */
    @NonNull
    public static ActivityWalletNewBinding bind(@NonNull View rootView) {
        // Always holds the ID of the most recent lookup. When the labelled block exits early it
        // therefore names exactly the view that was not found, and the error path uses it.
        int id;
        // The labelled block acts as a single exit for every failure. Each null check breaks out
        // to the shared throw below, while success returns from inside the block.
        missingId: {
            // Lookups run in field declaration order, so the reported ID is the first missing one
            // in that order. For example, if btCharge is found but btWithdraw is absent, id is
            // R.id.btWithdraw when the block breaks, and the error names btWithdraw even if later
            // IDs are also missing.
            id = R.id.btCharge;
            // findViewById is generic, so the result is cast to the declared local type. A view
            // found under this ID but of an incompatible class fails with a ClassCastException,
            // not the missing-view error.
            Button btCharge = rootView.findViewById(id);
            if (btCharge == null) {
                break missingId;
            }

            id = R.id.btWithdraw;
            Button btWithdraw = rootView.findViewById(id);
            if (btWithdraw == null) {
                break missingId;
            }

            id = R.id.btnBill;
            Button btnBill = rootView.findViewById(id);
            if (btnBill == null) {
                break missingId;
            }

            id = R.id.cardMoney12;
            CardView cardMoney12 = rootView.findViewById(id);
            if (cardMoney12 == null) {
                break missingId;
            }

            id = R.id.cardMoney128;
            CardView cardMoney128 = rootView.findViewById(id);
            if (cardMoney128 == null) {
                break missingId;
            }

            id = R.id.cardMoney30;
            CardView cardMoney30 = rootView.findViewById(id);
            if (cardMoney30 == null) {
                break missingId;
            }

            id = R.id.cardMoney6;
            CardView cardMoney6 = rootView.findViewById(id);
            if (cardMoney6 == null) {
                break missingId;
            }

            id = R.id.cardMoney648;
            CardView cardMoney648 = rootView.findViewById(id);
            if (cardMoney648 == null) {
                break missingId;
            }

            id = R.id.cardMoney68;
            CardView cardMoney68 = rootView.findViewById(id);
            if (cardMoney68 == null) {
                break missingId;
            }

            id = R.id.cl12;
            ConstraintLayout cl12 = rootView.findViewById(id);
            if (cl12 == null) {
                break missingId;
            }

            id = R.id.cl128;
            ConstraintLayout cl128 = rootView.findViewById(id);
            if (cl128 == null) {
                break missingId;
            }

            id = R.id.cl13;
            ConstraintLayout cl13 = rootView.findViewById(id);
            if (cl13 == null) {
                break missingId;
            }

            id = R.id.cl30;
            ConstraintLayout cl30 = rootView.findViewById(id);
            if (cl30 == null) {
                break missingId;
            }

            id = R.id.cl6;
            ConstraintLayout cl6 = rootView.findViewById(id);
            if (cl6 == null) {
                break missingId;
            }

            id = R.id.cl648;
            ConstraintLayout cl648 = rootView.findViewById(id);
            if (cl648 == null) {
                break missingId;
            }

            id = R.id.cl68;
            ConstraintLayout cl68 = rootView.findViewById(id);
            if (cl68 == null) {
                break missingId;
            }

            id = R.id.clCardMoney12;
            ConstraintLayout clCardMoney12 = rootView.findViewById(id);
            if (clCardMoney12 == null) {
                break missingId;
            }

            id = R.id.clCardMoney128;
            ConstraintLayout clCardMoney128 = rootView.findViewById(id);
            if (clCardMoney128 == null) {
                break missingId;
            }

            id = R.id.clCardMoney30;
            ConstraintLayout clCardMoney30 = rootView.findViewById(id);
            if (clCardMoney30 == null) {
                break missingId;
            }

            id = R.id.clCardMoney6;
            ConstraintLayout clCardMoney6 = rootView.findViewById(id);
            if (clCardMoney6 == null) {
                break missingId;
            }

            id = R.id.clCardMoney648;
            ConstraintLayout clCardMoney648 = rootView.findViewById(id);
            if (clCardMoney648 == null) {
                break missingId;
            }

            id = R.id.clCardMoney68;
            ConstraintLayout clCardMoney68 = rootView.findViewById(id);
            if (clCardMoney68 == null) {
                break missingId;
            }

            id = R.id.constraintLayout1;
            ConstraintLayout constraintLayout1 = rootView.findViewById(id);
            if (constraintLayout1 == null) {
                break missingId;
            }

            id = R.id.constraintLayout11;
            ConstraintLayout constraintLayout11 = rootView.findViewById(id);
            if (constraintLayout11 == null) {
                break missingId;
            }

            id = R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = rootView.findViewById(id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.textView33;
            TextView textView33 = rootView.findViewById(id);
            if (textView33 == null) {
                break missingId;
            }

            id = R.id.textView34;
            TextView textView34 = rootView.findViewById(id);
            if (textView34 == null) {
                break missingId;
            }

            id = R.id.textView35;
            TextView textView35 = rootView.findViewById(id);
            if (textView35 == null) {
                break missingId;
            }

            // The returned view must be the androidx Toolbar class (or a subclass) to fit this
            // local. The platform Toolbar is a different class and would fail the cast.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarBack;
            Button toolbarBack = rootView.findViewById(id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv12;
            TextView tv12 = rootView.findViewById(id);
            if (tv12 == null) {
                break missingId;
            }

            id = R.id.tvAiNum12;
            TextView tvAiNum12 = rootView.findViewById(id);
            if (tvAiNum12 == null) {
                break missingId;
            }

            id = R.id.tvAiNum128;
            TextView tvAiNum128 = rootView.findViewById(id);
            if (tvAiNum128 == null) {
                break missingId;
            }

            id = R.id.tvAiNum30;
            TextView tvAiNum30 = rootView.findViewById(id);
            if (tvAiNum30 == null) {
                break missingId;
            }

            id = R.id.tvAiNum6;
            TextView tvAiNum6 = rootView.findViewById(id);
            if (tvAiNum6 == null) {
                break missingId;
            }

            id = R.id.tvAiNum648;
            TextView tvAiNum648 = rootView.findViewById(id);
            if (tvAiNum648 == null) {
                break missingId;
            }

            id = R.id.tvAiNum68;
            TextView tvAiNum68 = rootView.findViewById(id);
            if (tvAiNum68 == null) {
                break missingId;
            }

            id = R.id.tvNum12;
            TextView tvNum12 = rootView.findViewById(id);
            if (tvNum12 == null) {
                break missingId;
            }

            id = R.id.tvNum128;
            TextView tvNum128 = rootView.findViewById(id);
            if (tvNum128 == null) {
                break missingId;
            }

            id = R.id.tvNum30;
            TextView tvNum30 = rootView.findViewById(id);
            if (tvNum30 == null) {
                break missingId;
            }

            id = R.id.tvNum6;
            TextView tvNum6 = rootView.findViewById(id);
            if (tvNum6 == null) {
                break missingId;
            }

            id = R.id.tvNum648;
            TextView tvNum648 = rootView.findViewById(id);
            if (tvNum648 == null) {
                break missingId;
            }

            id = R.id.tvNum68;
            TextView tvNum68 = rootView.findViewById(id);
            if (tvNum68 == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            TextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tvRMB12;
            TextView tvRMB12 = rootView.findViewById(id);
            if (tvRMB12 == null) {
                break missingId;
            }

            id = R.id.tvRMB128;
            TextView tvRMB128 = rootView.findViewById(id);
            if (tvRMB128 == null) {
                break missingId;
            }

            id = R.id.tvRMB30;
            TextView tvRMB30 = rootView.findViewById(id);
            if (tvRMB30 == null) {
                break missingId;
            }

            id = R.id.tvRMB648;
            TextView tvRMB648 = rootView.findViewById(id);
            if (tvRMB648 == null) {
                break missingId;
            }

            id = R.id.tvRMB68;
            TextView tvRMB68 = rootView.findViewById(id);
            if (tvRMB68 == null) {
                break missingId;
            }

            id = R.id.tvRealBalance;
            TextView tvRealBalance = rootView.findViewById(id);
            if (tvRealBalance == null) {
                break missingId;
            }

            // This is the last of the 52 checks. Reaching the return below means every required ID
            // resolved.
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all child lookups pass. A root of
            // another type therefore surfaces as a ClassCastException here, not as a missing-ID
            // error.
            return new ActivityWalletNewBinding((ConstraintLayout) rootView, btCharge, btWithdraw, btnBill,
                    cardMoney12, cardMoney128, cardMoney30, cardMoney6, cardMoney648, cardMoney68, cl12, cl128, cl13,
                    cl30, cl6, cl648, cl68, clCardMoney12, clCardMoney128, clCardMoney30, clCardMoney6, clCardMoney648,
                    clCardMoney68, constraintLayout1, constraintLayout11, constraintLayout2, textView33, textView34,
                    textView35, toolbar, toolbarBack, tv, tv12, tvAiNum12, tvAiNum128, tvAiNum30, tvAiNum6, tvAiNum648,
                    tvAiNum68, tvNum12, tvNum128, tvNum30, tvNum6, tvNum648, tvNum68, tvPrivacy, tvRMB12, tvRMB128,
                    tvRMB30, tvRMB648, tvRMB68, tvRealBalance, tvTitle);
        }
        // Reached only through a break, so id is the failing ID. getResourceName turns the integer
        // into its package:type/entry name so the message is readable. This local shares the
        // label's name, which Java allows because labels and variables are separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used to signal that a required view is absent. Callers that
        // catch it can read the resource name at the end of the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
