/*
 * Binds the views of the activity_my_order_info layout to typed final fields, so callers can reach
 * each view without their own lookups. Callers either use an inflate overload, which inflates the
 * layout and passes its root to bind, or call bind directly on a root that is already inflated.
 * bind looks up every required ID under that root in a fixed order and casts each result to its
 * declared widget type. Only when all are present does it hand them to the private constructor,
 * which stores them; getRoot then returns the root RelativeLayout. If any ID is absent, bind
 * throws a NullPointerException naming the first missing ID and never returns a partly filled
 * object.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

/**
 * Holds one final reference per required view, each set once in the constructor; because bind
 * checks every lookup for null first, a constructed instance has no null fields. The object keeps
 * no other state, so binding the same root twice yields two objects that point at the same views.
 */
public final class ActivityMyOrderInfoBinding implements ViewBinding {
    /**
     * The root view that bind received, kept private and exposed only through getRoot; it is a
     * RelativeLayout because bind casts the root to that class after all child lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found under R.id._ll2, not R.id.ll2, so it is a separate view from the lower-case ll2 field;
     * the two names differ only in the case of the first letter and are easy to swap by mistake.
     */
    @NonNull
    public final LinearLayout Ll2;

    /**
     * Found under R.id._ll3 and distinct from ll3, in the same way that Ll2 is distinct from ll2.
     */
    @NonNull
    public final LinearLayout Ll3;

    @NonNull
    public final Button btApplyBackMoney;

    @NonNull
    public final Button btCacel;

    @NonNull
    public final Button btCheckMoney;

    /**
     * Typed TextView, so whatever view carries R.id.group in the layout must be a TextView or a
     * subclass; otherwise the cast in bind throws ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public final TextView group;

    /**
     * iamgeS1 to iamgeS5 are looked up one after another from R.id.iamge_s1 through R.id.iamge_s5,
     * and each must be an ImageView.
     */
    @NonNull
    public final ImageView iamgeS1;

    @NonNull
    public final ImageView iamgeS2;

    @NonNull
    public final ImageView iamgeS3;

    @NonNull
    public final ImageView iamgeS4;

    @NonNull
    public final ImageView iamgeS5;

    @NonNull
    public final ImageView imageH1;

    @NonNull
    public final ImageView imageRealCode;

    @NonNull
    public final ImageView imageRealCodeUsed;

    @NonNull
    public final ImageView imageShop;

    /**
     * The only field typed as ShapeableImageView, a Material Components ImageView subclass; the
     * view under R.id.imageview must be a ShapeableImageView or a subclass of it, because a plain
     * ImageView fails the cast in bind.
     */
    @NonNull
    public final ShapeableImageView imageview;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout ll1;

    /**
     * Bound from R.id.ll2; see Ll2 for the upper-case field bound from R.id._ll2.
     */
    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final LinearLayout ll4;

    @NonNull
    public final LinearLayout llArrtribute;

    @NonNull
    public final Button quickPay;

    @NonNull
    public final RelativeLayout rel1;

    @NonNull
    public final RelativeLayout relBottom;

    @NonNull
    public final RelativeLayout relCShop;

    @NonNull
    public final RelativeLayout relCode;

    @NonNull
    public final RelativeLayout relCode1;

    @NonNull
    public final RelativeLayout relNumber;

    @NonNull
    public final RelativeLayout relOrderInfo;

    @NonNull
    public final RelativeLayout relOrderInfo2;

    /**
     * Found under R.id.rel_order_info2_1; the field name drops the underscore before the last
     * digit, so relOrderInfo21 and relOrderInfo2 are different views. The same holds for
     * relOrderInfo22 through relOrderInfo24.
     */
    @NonNull
    public final RelativeLayout relOrderInfo21;

    @NonNull
    public final RelativeLayout relOrderInfo22;

    @NonNull
    public final RelativeLayout relOrderInfo23;

    @NonNull
    public final RelativeLayout relOrderInfo24;

    @NonNull
    public final RelativeLayout relOrderInfo3;

    @NonNull
    public final RelativeLayout relOrderInfo4;

    @NonNull
    public final RelativeLayout relRealCode;

    /**
     * The view under R.id.rel_root is cast to LinearLayout, so it cannot be the same object as
     * rootView, which must be a RelativeLayout.
     */
    @NonNull
    public final LinearLayout relRoot;

    /**
     * The only RecyclerView this binding exposes; the binding only holds the reference, so setting
     * its layout manager and adapter is left to the caller.
     */
    @NonNull
    public final RecyclerView relcyer;

    @NonNull
    public final RelativeLayout relshop;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCodeNumber;

    /**
     * tvLl0 and tvLl11 to tvLl42 come from tv_ll0 and tv_ll11 to tv_ll42, with the two digits kept
     * together; for example, tvLl12 is read from tv_ll12.
     */
    @NonNull
    public final TextView tvLl0;

    @NonNull
    public final TextView tvLl11;

    @NonNull
    public final TextView tvLl12;

    @NonNull
    public final TextView tvLl21;

    @NonNull
    public final TextView tvLl22;

    @NonNull
    public final TextView tvLl31;

    @NonNull
    public final TextView tvLl32;

    @NonNull
    public final TextView tvLl41;

    @NonNull
    public final TextView tvLl42;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvOrderKnow;

    @NonNull
    public final TextView tvOrderKnow1;

    @NonNull
    public final TextView tvOrderTotal;

    @NonNull
    public final TextView tvOrderTotalPrice;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvPayPrice;

    @NonNull
    public final TextView tvPerson;

    @NonNull
    public final TextView tvPersonNumber;

    @NonNull
    public final TextView tvPjNumber;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvStutas;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeClose;

    @NonNull
    public final TextView tvTitile;

    @NonNull
    public final TextView tvYu;

    @NonNull
    public final TextView tvYuPrice;

    @NonNull
    public final TextView tvZk;

    @NonNull
    public final TextView tvZkPrice;

    /**
     * Private so that instances come only from bind, which has already found and cast every
     * argument. The parameter order must match the argument order in bind's return statement
     * exactly, because many neighbouring parameters share a type and a swap would still compile
     * while binding the wrong views.
     */
    private ActivityMyOrderInfoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout Ll2,
            @NonNull LinearLayout Ll3, @NonNull Button btApplyBackMoney, @NonNull Button btCacel,
            @NonNull Button btCheckMoney, @NonNull TextView group, @NonNull ImageView iamgeS1,
            @NonNull ImageView iamgeS2, @NonNull ImageView iamgeS3, @NonNull ImageView iamgeS4,
            @NonNull ImageView iamgeS5, @NonNull ImageView imageH1, @NonNull ImageView imageRealCode,
            @NonNull ImageView imageRealCodeUsed, @NonNull ImageView imageShop,
            @NonNull ShapeableImageView imageview, @NonNull ImageView imgBack, @NonNull LinearLayout ll1,
            @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
            @NonNull LinearLayout llArrtribute, @NonNull Button quickPay, @NonNull RelativeLayout rel1,
            @NonNull RelativeLayout relBottom, @NonNull RelativeLayout relCShop, @NonNull RelativeLayout relCode,
            @NonNull RelativeLayout relCode1, @NonNull RelativeLayout relNumber,
            @NonNull RelativeLayout relOrderInfo, @NonNull RelativeLayout relOrderInfo2,
            @NonNull RelativeLayout relOrderInfo21, @NonNull RelativeLayout relOrderInfo22,
            @NonNull RelativeLayout relOrderInfo23, @NonNull RelativeLayout relOrderInfo24,
            @NonNull RelativeLayout relOrderInfo3, @NonNull RelativeLayout relOrderInfo4,
            @NonNull RelativeLayout relRealCode, @NonNull LinearLayout relRoot, @NonNull RecyclerView relcyer,
            @NonNull RelativeLayout relshop, @NonNull TextView tv, @NonNull TextView tvAddress,
            @NonNull TextView tvCodeNumber, @NonNull TextView tvLl0, @NonNull TextView tvLl11,
            @NonNull TextView tvLl12, @NonNull TextView tvLl21, @NonNull TextView tvLl22, @NonNull TextView tvLl31,
            @NonNull TextView tvLl32, @NonNull TextView tvLl41, @NonNull TextView tvLl42, @NonNull TextView tvMoney,
            @NonNull TextView tvName, @NonNull TextView tvNickName, @NonNull TextView tvOrderKnow,
            @NonNull TextView tvOrderKnow1, @NonNull TextView tvOrderTotal, @NonNull TextView tvOrderTotalPrice,
            @NonNull TextView tvPay, @NonNull TextView tvPayPrice, @NonNull TextView tvPerson,
            @NonNull TextView tvPersonNumber, @NonNull TextView tvPjNumber, @NonNull TextView tvScore,
            @NonNull TextView tvShopName, @NonNull TextView tvStutas, @NonNull TextView tvTime,
            @NonNull TextView tvTimeClose, @NonNull TextView tvTitile, @NonNull TextView tvYu,
            @NonNull TextView tvYuPrice, @NonNull TextView tvZk, @NonNull TextView tvZkPrice) {
        // Plain assignments with no checks; the non-null guarantee comes entirely from bind's
        // lookups.
        this.rootView = rootView;
        this.Ll2 = Ll2;
        this.Ll3 = Ll3;
        this.btApplyBackMoney = btApplyBackMoney;
        this.btCacel = btCacel;
        this.btCheckMoney = btCheckMoney;
        this.group = group;
        this.iamgeS1 = iamgeS1;
        this.iamgeS2 = iamgeS2;
        this.iamgeS3 = iamgeS3;
        this.iamgeS4 = iamgeS4;
        this.iamgeS5 = iamgeS5;
        this.imageH1 = imageH1;
        this.imageRealCode = imageRealCode;
        this.imageRealCodeUsed = imageRealCodeUsed;
        this.imageShop = imageShop;
        this.imageview = imageview;
        this.imgBack = imgBack;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.ll4 = ll4;
        this.llArrtribute = llArrtribute;
        this.quickPay = quickPay;
        this.rel1 = rel1;
        this.relBottom = relBottom;
        this.relCShop = relCShop;
        this.relCode = relCode;
        this.relCode1 = relCode1;
        this.relNumber = relNumber;
        this.relOrderInfo = relOrderInfo;
        this.relOrderInfo2 = relOrderInfo2;
        this.relOrderInfo21 = relOrderInfo21;
        this.relOrderInfo22 = relOrderInfo22;
        this.relOrderInfo23 = relOrderInfo23;
        this.relOrderInfo24 = relOrderInfo24;
        this.relOrderInfo3 = relOrderInfo3;
        this.relOrderInfo4 = relOrderInfo4;
        this.relRealCode = relRealCode;
        this.relRoot = relRoot;
        this.relcyer = relcyer;
        this.relshop = relshop;
        this.tv = tv;
        this.tvAddress = tvAddress;
        this.tvCodeNumber = tvCodeNumber;
        this.tvLl0 = tvLl0;
        this.tvLl11 = tvLl11;
        this.tvLl12 = tvLl12;
        this.tvLl21 = tvLl21;
        this.tvLl22 = tvLl22;
        this.tvLl31 = tvLl31;
        this.tvLl32 = tvLl32;
        this.tvLl41 = tvLl41;
        this.tvLl42 = tvLl42;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvNickName = tvNickName;
        this.tvOrderKnow = tvOrderKnow;
        this.tvOrderKnow1 = tvOrderKnow1;
        this.tvOrderTotal = tvOrderTotal;
        this.tvOrderTotalPrice = tvOrderTotalPrice;
        this.tvPay = tvPay;
        this.tvPayPrice = tvPayPrice;
        this.tvPerson = tvPerson;
        this.tvPersonNumber = tvPersonNumber;
        this.tvPjNumber = tvPjNumber;
        this.tvScore = tvScore;
        this.tvShopName = tvShopName;
        this.tvStutas = tvStutas;
        this.tvTime = tvTime;
        this.tvTimeClose = tvTimeClose;
        this.tvTitile = tvTitile;
        this.tvYu = tvYu;
        this.tvYuPrice = tvYuPrice;
        this.tvZk = tvZk;
        this.tvZkPrice = tvZkPrice;
    }

    /**
     * Returns the RelativeLayout passed to bind, as ViewBinding requires; the binding adds this
     * view to a container only through inflate with attachToParent set.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment; with a null parent, LayoutInflater
     * does not create layout parameters for the root from its layout_ attributes.
     */
    @NonNull
    public static ActivityMyOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because the method calls
     * parent.addView directly. With a null parent and attachToParent false, it behaves like the
     * one-argument overload.
     */
    @NonNull
    public static ActivityMyOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as attachToRoot so that inflate returns the layout's own root rather
        // than the parent, while a non-null parent still lets LayoutInflater build layout
        // parameters that suit it. With true here, root would be the parent, and bind would search
        // and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_my_order_info, parent, false);
        // Attaches by hand after inflation; addView reuses the layout parameters already set on
        // root, so the result matches inflating straight into the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing, the exception is thrown
        // while root is already inside parent.
        return bind(root);
    }

    /**
     * Works on any inflated view tree whose root is a RelativeLayout holding all the required IDs.
     * Each findViewById searches rootView and its descendants, and its result is cast to the field
     * type at once. A view with the right ID but an unrelated class therefore raises
     * ClassCastException from the cast, while an absent ID leads to the NullPointerException at
     * the end.
     */
    @NonNull
    public static ActivityMyOrderInfoBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; it is declared outside the labeled block so its last value
        // is still readable after a break, when it identifies the view that was not found.
        int id;
        // A labeled block serves as the single exit for every failure: each null check breaks out
        // of it, skipping the constructor call, and control falls through to the error code below.
        // When every lookup succeeds, the return inside the block means that code never runs.
        missingId: {
            // Each step assigns id before calling findViewById. Keeping that order makes the error
            // message name the right view, since a break leaves id at the value assigned just
            // before the failed lookup.
            id = R.id._ll2;
            LinearLayout Ll2 = (LinearLayout) rootView.findViewById(id);
            // Checks stop at the first missing view, so only that one is reported. For example, if
            // both R.id._ll3 and R.id.tv_zk_price were absent, this check passes, the next one for
            // _ll3 breaks, and tv_zk_price is never examined.
            if (Ll2 == null) {
                break missingId;
            }

            id = R.id._ll3;
            LinearLayout Ll3 = (LinearLayout) rootView.findViewById(id);
            if (Ll3 == null) {
                break missingId;
            }

            id = R.id.bt_apply_back_money;
            Button btApplyBackMoney = (Button) rootView.findViewById(id);
            if (btApplyBackMoney == null) {
                break missingId;
            }

            id = R.id.bt_cacel;
            Button btCacel = (Button) rootView.findViewById(id);
            if (btCacel == null) {
                break missingId;
            }

            id = R.id.bt_check_money;
            Button btCheckMoney = (Button) rootView.findViewById(id);
            if (btCheckMoney == null) {
                break missingId;
            }

            id = R.id.group;
            TextView group = (TextView) rootView.findViewById(id);
            if (group == null) {
                break missingId;
            }

            id = R.id.iamge_s1;
            ImageView iamgeS1 = (ImageView) rootView.findViewById(id);
            if (iamgeS1 == null) {
                break missingId;
            }

            id = R.id.iamge_s2;
            ImageView iamgeS2 = (ImageView) rootView.findViewById(id);
            if (iamgeS2 == null) {
                break missingId;
            }

            id = R.id.iamge_s3;
            ImageView iamgeS3 = (ImageView) rootView.findViewById(id);
            if (iamgeS3 == null) {
                break missingId;
            }

            id = R.id.iamge_s4;
            ImageView iamgeS4 = (ImageView) rootView.findViewById(id);
            if (iamgeS4 == null) {
                break missingId;
            }

            id = R.id.iamge_s5;
            ImageView iamgeS5 = (ImageView) rootView.findViewById(id);
            if (iamgeS5 == null) {
                break missingId;
            }

            id = R.id.image_h1;
            ImageView imageH1 = (ImageView) rootView.findViewById(id);
            if (imageH1 == null) {
                break missingId;
            }

            id = R.id.image_real_code;
            ImageView imageRealCode = (ImageView) rootView.findViewById(id);
            if (imageRealCode == null) {
                break missingId;
            }

            id = R.id.image_real_code_used;
            ImageView imageRealCodeUsed = (ImageView) rootView.findViewById(id);
            if (imageRealCodeUsed == null) {
                break missingId;
            }

            id = R.id.image_shop;
            ImageView imageShop = (ImageView) rootView.findViewById(id);
            if (imageShop == null) {
                break missingId;
            }

            // A plain ImageView under this ID would throw ClassCastException on this line, before
            // the null check below is reached.
            id = R.id.imageview;
            ShapeableImageView imageview = (ShapeableImageView) rootView.findViewById(id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = (ImageView) rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ll1;
            LinearLayout ll1 = (LinearLayout) rootView.findViewById(id);
            if (ll1 == null) {
                break missingId;
            }

            // R.id.ll2 is a different ID from the R.id._ll2 looked up first, so the layout must
            // contain both views.
            id = R.id.ll2;
            LinearLayout ll2 = (LinearLayout) rootView.findViewById(id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.ll3;
            LinearLayout ll3 = (LinearLayout) rootView.findViewById(id);
            if (ll3 == null) {
                break missingId;
            }

            id = R.id.ll4;
            LinearLayout ll4 = (LinearLayout) rootView.findViewById(id);
            if (ll4 == null) {
                break missingId;
            }

            id = R.id.ll_arrtribute;
            LinearLayout llArrtribute = (LinearLayout) rootView.findViewById(id);
            if (llArrtribute == null) {
                break missingId;
            }

            id = R.id.quick_pay;
            Button quickPay = (Button) rootView.findViewById(id);
            if (quickPay == null) {
                break missingId;
            }

            id = R.id.rel1;
            RelativeLayout rel1 = (RelativeLayout) rootView.findViewById(id);
            if (rel1 == null) {
                break missingId;
            }

            id = R.id.rel_bottom;
            RelativeLayout relBottom = (RelativeLayout) rootView.findViewById(id);
            if (relBottom == null) {
                break missingId;
            }

            id = R.id.rel_c_shop;
            RelativeLayout relCShop = (RelativeLayout) rootView.findViewById(id);
            if (relCShop == null) {
                break missingId;
            }

            id = R.id.rel_code;
            RelativeLayout relCode = (RelativeLayout) rootView.findViewById(id);
            if (relCode == null) {
                break missingId;
            }

            id = R.id.rel_code1;
            RelativeLayout relCode1 = (RelativeLayout) rootView.findViewById(id);
            if (relCode1 == null) {
                break missingId;
            }

            id = R.id.rel_number;
            RelativeLayout relNumber = (RelativeLayout) rootView.findViewById(id);
            if (relNumber == null) {
                break missingId;
            }

            id = R.id.rel_order_info;
            RelativeLayout relOrderInfo = (RelativeLayout) rootView.findViewById(id);
            if (relOrderInfo == null) {
                break missingId;
            }

            id = R.id.rel_order_info2;
            RelativeLayout relOrderInfo2 = (RelativeLayout) rootView.findViewById(id);
            if (relOrderInfo2 == null) {
                break missingId;
            }

            id = R.id.rel_order_info2_1;
            RelativeLayout relOrderInfo21 = (RelativeLayout) rootView.findViewById(id);
            if (relOrderInfo21 == null) {
                break missingId;
            }

            id = R.id.rel_order_info2_2;
            RelativeLayout relOrderInfo22 = (RelativeLayout) rootView.findViewById(id);
            if (relOrderInfo22 == null) {
                break missingId;
            }

            id = R.id.rel_order_info2_3;
            RelativeLayout relOrderInfo23 = (RelativeLayout) rootView.findViewById(id);
            if (relOrderInfo23 == null) {
                break missingId;
            }

            id = R.id.rel_order_info2_4;
            RelativeLayout relOrderInfo24 = (RelativeLayout) rootView.findViewById(id);
            if (relOrderInfo24 == null) {
                break missingId;
            }

            id = R.id.rel_order_info3;
            RelativeLayout relOrderInfo3 = (RelativeLayout) rootView.findViewById(id);
            if (relOrderInfo3 == null) {
                break missingId;
            }

            id = R.id.rel_order_info4;
            RelativeLayout relOrderInfo4 = (RelativeLayout) rootView.findViewById(id);
            if (relOrderInfo4 == null) {
                break missingId;
            }

            id = R.id.rel_real_code;
            RelativeLayout relRealCode = (RelativeLayout) rootView.findViewById(id);
            if (relRealCode == null) {
                break missingId;
            }

            // Cast to LinearLayout, unlike the root, which is cast to RelativeLayout in the
            // constructor call below.
            id = R.id.rel_root;
            LinearLayout relRoot = (LinearLayout) rootView.findViewById(id);
            if (relRoot == null) {
                break missingId;
            }

            id = R.id.relcyer;
            RecyclerView relcyer = (RecyclerView) rootView.findViewById(id);
            if (relcyer == null) {
                break missingId;
            }

            id = R.id.relshop;
            RelativeLayout relshop = (RelativeLayout) rootView.findViewById(id);
            if (relshop == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = (TextView) rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = (TextView) rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_code_number;
            TextView tvCodeNumber = (TextView) rootView.findViewById(id);
            if (tvCodeNumber == null) {
                break missingId;
            }

            id = R.id.tv_ll0;
            TextView tvLl0 = (TextView) rootView.findViewById(id);
            if (tvLl0 == null) {
                break missingId;
            }

            id = R.id.tv_ll11;
            TextView tvLl11 = (TextView) rootView.findViewById(id);
            if (tvLl11 == null) {
                break missingId;
            }

            id = R.id.tv_ll12;
            TextView tvLl12 = (TextView) rootView.findViewById(id);
            if (tvLl12 == null) {
                break missingId;
            }

            id = R.id.tv_ll21;
            TextView tvLl21 = (TextView) rootView.findViewById(id);
            if (tvLl21 == null) {
                break missingId;
            }

            id = R.id.tv_ll22;
            TextView tvLl22 = (TextView) rootView.findViewById(id);
            if (tvLl22 == null) {
                break missingId;
            }

            id = R.id.tv_ll31;
            TextView tvLl31 = (TextView) rootView.findViewById(id);
            if (tvLl31 == null) {
                break missingId;
            }

            id = R.id.tv_ll32;
            TextView tvLl32 = (TextView) rootView.findViewById(id);
            if (tvLl32 == null) {
                break missingId;
            }

            id = R.id.tv_ll41;
            TextView tvLl41 = (TextView) rootView.findViewById(id);
            if (tvLl41 == null) {
                break missingId;
            }

            id = R.id.tv_ll42;
            TextView tvLl42 = (TextView) rootView.findViewById(id);
            if (tvLl42 == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = (TextView) rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_nickName;
            TextView tvNickName = (TextView) rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_order_know;
            TextView tvOrderKnow = (TextView) rootView.findViewById(id);
            if (tvOrderKnow == null) {
                break missingId;
            }

            id = R.id.tv_order_know1;
            TextView tvOrderKnow1 = (TextView) rootView.findViewById(id);
            if (tvOrderKnow1 == null) {
                break missingId;
            }

            id = R.id.tv_order_total;
            TextView tvOrderTotal = (TextView) rootView.findViewById(id);
            if (tvOrderTotal == null) {
                break missingId;
            }

            id = R.id.tv_order_total_price;
            TextView tvOrderTotalPrice = (TextView) rootView.findViewById(id);
            if (tvOrderTotalPrice == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = (TextView) rootView.findViewById(id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_pay_price;
            TextView tvPayPrice = (TextView) rootView.findViewById(id);
            if (tvPayPrice == null) {
                break missingId;
            }

            id = R.id.tv_person;
            TextView tvPerson = (TextView) rootView.findViewById(id);
            if (tvPerson == null) {
                break missingId;
            }

            id = R.id.tv_person_number;
            TextView tvPersonNumber = (TextView) rootView.findViewById(id);
            if (tvPersonNumber == null) {
                break missingId;
            }

            id = R.id.tv_pj_number;
            TextView tvPjNumber = (TextView) rootView.findViewById(id);
            if (tvPjNumber == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = (TextView) rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_shop_name;
            TextView tvShopName = (TextView) rootView.findViewById(id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.tv_stutas;
            TextView tvStutas = (TextView) rootView.findViewById(id);
            if (tvStutas == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_close;
            TextView tvTimeClose = (TextView) rootView.findViewById(id);
            if (tvTimeClose == null) {
                break missingId;
            }

            id = R.id.tv_titile;
            TextView tvTitile = (TextView) rootView.findViewById(id);
            if (tvTitile == null) {
                break missingId;
            }

            id = R.id.tv_yu;
            TextView tvYu = (TextView) rootView.findViewById(id);
            if (tvYu == null) {
                break missingId;
            }

            id = R.id.tv_yu_price;
            TextView tvYuPrice = (TextView) rootView.findViewById(id);
            if (tvYuPrice == null) {
                break missingId;
            }

            id = R.id.tv_zk;
            TextView tvZk = (TextView) rootView.findViewById(id);
            if (tvZk == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means every required view was found
            // non-null and cast successfully.
            id = R.id.tv_zk_price;
            TextView tvZkPrice = (TextView) rootView.findViewById(id);
            if (tvZkPrice == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all child lookups. A root of
            // another class passes every null check and then fails with ClassCastException instead
            // of the missing-view message.
            return new ActivityMyOrderInfoBinding((RelativeLayout) rootView, Ll2, Ll3, btApplyBackMoney,
                    btCacel, btCheckMoney, group, iamgeS1, iamgeS2, iamgeS3, iamgeS4, iamgeS5, imageH1,
                    imageRealCode, imageRealCodeUsed, imageShop, imageview, imgBack, ll1, ll2, ll3, ll4,
                    llArrtribute, quickPay, rel1, relBottom, relCShop, relCode, relCode1, relNumber,
                    relOrderInfo, relOrderInfo2, relOrderInfo21, relOrderInfo22, relOrderInfo23, relOrderInfo24,
                    relOrderInfo3, relOrderInfo4, relRealCode, relRoot, relcyer, relshop, tv, tvAddress, tvCodeNumber,
                    tvLl0, tvLl11, tvLl12, tvLl21, tvLl22, tvLl31, tvLl32, tvLl41, tvLl42, tvMoney, tvName,
                    tvNickName, tvOrderKnow, tvOrderKnow1, tvOrderTotal, tvOrderTotalPrice, tvPay, tvPayPrice,
                    tvPerson, tvPersonNumber, tvPjNumber, tvScore, tvShopName, tvStutas, tvTime, tvTimeClose,
                    tvTitile, tvYu, tvYuPrice, tvZk, tvZkPrice);
        }
        // Turns the numeric ID of the failed lookup back into its resource name in
        // package:type/entry form. For example, a missing tv_address gives
        // com.branerio.aifun:id/tv_address, so the message reads "Missing required view with ID:
        // com.branerio.aifun:id/tv_address". The local variable reuses the label's name without
        // clashing, because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers never receive a binding with
        // missing fields; the inflate overloads do not catch the exception and pass it on to their
        // callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
