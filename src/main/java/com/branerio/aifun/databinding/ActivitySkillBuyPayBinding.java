/*
 * Binds the views of the activity_skill_buy_pay layout to typed final fields, so callers can reach
 * them without doing their own lookups. Either inflate method reads the layout through a
 * LayoutInflater and passes the resulting root to bind, and bind can also be called directly on a
 * hierarchy that is already inflated. bind looks up the ids under the root in a fixed order and
 * throws with the resource name of the first id that is not found, so a binding object exists only
 * when every field could be filled. Once built, the object holds no other state: its fields and
 * getRoot reach the same view instances that were found.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ActivitySkillBuyPayBinding implements ViewBinding {
    /**
     * The view that bind received, cast to RelativeLayout. getRoot returns it, and the other
     * fields all hold views found beneath it or the view itself.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * From here to yhq, each public field holds the view that bind found for the matching id. The
     * NonNull marks hold because bind throws before it constructs anything if any lookup returns
     * null.
     */
    @NonNull
    public final Button btCheckMoney;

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
    public final ImageView image;

    @NonNull
    public final ImageView imageArrow;

    @NonNull
    public final ImageView imageArrow2;

    @NonNull
    public final ImageView imageBank;

    @NonNull
    public final ImageView imageShop;

    @NonNull
    public final ImageView imageWx;

    @NonNull
    public final ImageView imageZfb;

    /**
     * This is the Material ShapeableImageView rather than a plain ImageView, so the view under
     * R.id.imageview must be of that class or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final ShapeableImageView imageview;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final LinearLayout llArrtribute;

    @NonNull
    public final LinearLayout llPay;

    @NonNull
    public final ImageView platformimage;

    @NonNull
    public final TextView platformtvYhq;

    @NonNull
    public final RelativeLayout platformyhq;

    @NonNull
    public final TextView pltvYhq2;

    @NonNull
    public final Button quickPay;

    @NonNull
    public final RelativeLayout rel1;

    @NonNull
    public final RelativeLayout relBottom;

    @NonNull
    public final RelativeLayout relCShop;

    @NonNull
    public final RelativeLayout relNickname;

    @NonNull
    public final RelativeLayout relNumber;

    @NonNull
    public final RelativeLayout relOrderInfo4;

    @NonNull
    public final RelativeLayout relPay1;

    @NonNull
    public final RelativeLayout relPay2;

    @NonNull
    public final RelativeLayout relPay3;

    @NonNull
    public final RelativeLayout relPayType;

    @NonNull
    public final RelativeLayout relPhNumber;

    /**
     * This field is typed as LinearLayout even though its name begins like the RelativeLayout
     * fields. The lookup in bind for R.id.rel_root requires a LinearLayout.
     */
    @NonNull
    public final LinearLayout relRoot;

    @NonNull
    public final RelativeLayout relshop;

    @NonNull
    public final ScrollView scorll;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv22;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvMoney1;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvNickTitle;

    @NonNull
    public final TextView tvOrderKnow;

    @NonNull
    public final TextView tvOrderKnow1;

    @NonNull
    public final TextView tvPaybank;

    @NonNull
    public final TextView tvPaytitle;

    @NonNull
    public final TextView tvPaywx;

    @NonNull
    public final TextView tvPayzfb;

    @NonNull
    public final TextView tvPerson;

    @NonNull
    public final TextView tvPersonNumber;

    @NonNull
    public final TextView tvPersonNumberPh;

    @NonNull
    public final TextView tvPersonPh;

    @NonNull
    public final TextView tvPjNumber;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvYhq;

    @NonNull
    public final TextView tvYhq1;

    @NonNull
    public final TextView tvYhq2;

    @NonNull
    public final TextView tvYhqPrice;

    @NonNull
    public final RelativeLayout yhq;

    /**
     * The constructor is private, so bind is the only way to obtain an instance. The parameters
     * follow the field order, and many share a type, so the argument list in bind must keep the
     * same order. Swapping two TextView arguments would still compile but would wire each field to
     * the wrong view.
     */
    private ActivitySkillBuyPayBinding(@NonNull RelativeLayout rootView, @NonNull Button btCheckMoney,
            @NonNull ImageView iamgeS1, @NonNull ImageView iamgeS2, @NonNull ImageView iamgeS3,
            @NonNull ImageView iamgeS4, @NonNull ImageView iamgeS5, @NonNull ImageView image,
            @NonNull ImageView imageArrow, @NonNull ImageView imageArrow2, @NonNull ImageView imageBank,
            @NonNull ImageView imageShop, @NonNull ImageView imageWx, @NonNull ImageView imageZfb,
            @NonNull ShapeableImageView imageview, @NonNull ImageView imgBack, @NonNull LinearLayout ll2,
            @NonNull LinearLayout ll3, @NonNull LinearLayout llArrtribute, @NonNull LinearLayout llPay,
            @NonNull ImageView platformimage, @NonNull TextView platformtvYhq, @NonNull RelativeLayout platformyhq,
            @NonNull TextView pltvYhq2, @NonNull Button quickPay, @NonNull RelativeLayout rel1,
            @NonNull RelativeLayout relBottom, @NonNull RelativeLayout relCShop, @NonNull RelativeLayout relNickname,
            @NonNull RelativeLayout relNumber, @NonNull RelativeLayout relOrderInfo4, @NonNull RelativeLayout relPay1,
            @NonNull RelativeLayout relPay2, @NonNull RelativeLayout relPay3, @NonNull RelativeLayout relPayType,
            @NonNull RelativeLayout relPhNumber, @NonNull LinearLayout relRoot, @NonNull RelativeLayout relshop,
            @NonNull ScrollView scorll, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv22,
            @NonNull TextView tvAddress, @NonNull TextView tvMoney, @NonNull TextView tvMoney1,
            @NonNull TextView tvName, @NonNull TextView tvNickName, @NonNull TextView tvNickTitle,
            @NonNull TextView tvOrderKnow, @NonNull TextView tvOrderKnow1, @NonNull TextView tvPaybank,
            @NonNull TextView tvPaytitle, @NonNull TextView tvPaywx, @NonNull TextView tvPayzfb,
            @NonNull TextView tvPerson, @NonNull TextView tvPersonNumber, @NonNull TextView tvPersonNumberPh,
            @NonNull TextView tvPersonPh, @NonNull TextView tvPjNumber, @NonNull TextView tvScore,
            @NonNull TextView tvShopName, @NonNull TextView tvYhq, @NonNull TextView tvYhq1,
            @NonNull TextView tvYhq2, @NonNull TextView tvYhqPrice, @NonNull RelativeLayout yhq) {
        // These are plain reference stores with no copying or checks; each null test has already
        // been done in bind.
        this.rootView = rootView;
        this.btCheckMoney = btCheckMoney;
        this.iamgeS1 = iamgeS1;
        this.iamgeS2 = iamgeS2;
        this.iamgeS3 = iamgeS3;
        this.iamgeS4 = iamgeS4;
        this.iamgeS5 = iamgeS5;
        this.image = image;
        this.imageArrow = imageArrow;
        this.imageArrow2 = imageArrow2;
        this.imageBank = imageBank;
        this.imageShop = imageShop;
        this.imageWx = imageWx;
        this.imageZfb = imageZfb;
        this.imageview = imageview;
        this.imgBack = imgBack;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.llArrtribute = llArrtribute;
        this.llPay = llPay;
        this.platformimage = platformimage;
        this.platformtvYhq = platformtvYhq;
        this.platformyhq = platformyhq;
        this.pltvYhq2 = pltvYhq2;
        this.quickPay = quickPay;
        this.rel1 = rel1;
        this.relBottom = relBottom;
        this.relCShop = relCShop;
        this.relNickname = relNickname;
        this.relNumber = relNumber;
        this.relOrderInfo4 = relOrderInfo4;
        this.relPay1 = relPay1;
        this.relPay2 = relPay2;
        this.relPay3 = relPay3;
        this.relPayType = relPayType;
        this.relPhNumber = relPhNumber;
        this.relRoot = relRoot;
        this.relshop = relshop;
        this.scorll = scorll;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv22 = tv22;
        this.tvAddress = tvAddress;
        this.tvMoney = tvMoney;
        this.tvMoney1 = tvMoney1;
        this.tvName = tvName;
        this.tvNickName = tvNickName;
        this.tvNickTitle = tvNickTitle;
        this.tvOrderKnow = tvOrderKnow;
        this.tvOrderKnow1 = tvOrderKnow1;
        this.tvPaybank = tvPaybank;
        this.tvPaytitle = tvPaytitle;
        this.tvPaywx = tvPaywx;
        this.tvPayzfb = tvPayzfb;
        this.tvPerson = tvPerson;
        this.tvPersonNumber = tvPersonNumber;
        this.tvPersonNumberPh = tvPersonNumberPh;
        this.tvPersonPh = tvPersonPh;
        this.tvPjNumber = tvPjNumber;
        this.tvScore = tvScore;
        this.tvShopName = tvShopName;
        this.tvYhq = tvYhq;
        this.tvYhq1 = tvYhq1;
        this.tvYhq2 = tvYhq2;
        this.tvYhqPrice = tvYhqPrice;
        this.yhq = yhq;
    }

    /**
     * Overrides the ViewBinding method with the narrower RelativeLayout return type. Callers that
     * need the top-level view get the same instance bind was given, without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // This is the same object on every call; getRoot never inflates again.
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. With a null parent,
     * the inflater has no container from which to build layout params for the root element.
     */
    @NonNull
    public static ActivitySkillBuyPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The result is a detached hierarchy that
        // the caller must add somewhere, for example as an activity's content.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, attaches it to parent if asked, then binds it. When attachToParent is
     * true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ActivitySkillBuyPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is always passed to the inflater so that attaching happens in the explicit step
        // below, while a non-null parent still lets the inflater build layout params for the root.
        // Because attachToRoot is false, inflate returns the layout's own root rather than parent,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.activity_skill_buy_pay, parent, false);
        // Attaching happens before binding. bind searches only beneath root, so a failed lookup
        // still throws even though the view is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view causes bind to throw here, after the hierarchy may already have been
        // added to parent.
        return bind(root);
    }

    /**
     * Builds a new binding from a hierarchy the caller already has. rootView must be a
     * RelativeLayout, and every listed id must resolve beneath it or on it. The method keeps no
     * cache, so each call repeats every lookup and returns a new object.
     */
    @NonNull
    public static ActivitySkillBuyPayBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // This labelled block allows one shared failure path. Each failed check breaks out of the
        // block to the throw below, while success returns from inside it. The views found so far
        // are local to the block and are not visible after the break; only id survives.
        missingId: {
            // id is assigned before each lookup so that, when the following null check breaks out,
            // id already names the view that was not found.
            id = R.id.bt_check_money;
            // findViewById searches rootView and its descendants. The generic result is cast to
            // the declared local type, so a view of another class under this id throws
            // ClassCastException here rather than reporting a missing id.
            Button btCheckMoney = rootView.findViewById(id);
            if (btCheckMoney == null) {
                break missingId;
            }

            id = R.id.iamge_s1;
            // The lookups run in the same order as the fields. Only the first missing id is
            // reported: if iamge_s1 is present and iamge_s2 is absent, id holds R.id.iamge_s2 at
            // the break, and the lookups after it never run.
            ImageView iamgeS1 = rootView.findViewById(id);
            if (iamgeS1 == null) {
                break missingId;
            }

            id = R.id.iamge_s2;
            ImageView iamgeS2 = rootView.findViewById(id);
            if (iamgeS2 == null) {
                break missingId;
            }

            id = R.id.iamge_s3;
            ImageView iamgeS3 = rootView.findViewById(id);
            if (iamgeS3 == null) {
                break missingId;
            }

            id = R.id.iamge_s4;
            ImageView iamgeS4 = rootView.findViewById(id);
            if (iamgeS4 == null) {
                break missingId;
            }

            id = R.id.iamge_s5;
            ImageView iamgeS5 = rootView.findViewById(id);
            if (iamgeS5 == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_arrow;
            ImageView imageArrow = rootView.findViewById(id);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.image_arrow2;
            ImageView imageArrow2 = rootView.findViewById(id);
            if (imageArrow2 == null) {
                break missingId;
            }

            id = R.id.image_bank;
            ImageView imageBank = rootView.findViewById(id);
            if (imageBank == null) {
                break missingId;
            }

            id = R.id.image_shop;
            ImageView imageShop = rootView.findViewById(id);
            if (imageShop == null) {
                break missingId;
            }

            id = R.id.image_wx;
            ImageView imageWx = rootView.findViewById(id);
            if (imageWx == null) {
                break missingId;
            }

            id = R.id.image_zfb;
            ImageView imageZfb = rootView.findViewById(id);
            if (imageZfb == null) {
                break missingId;
            }

            id = R.id.imageview;
            // This is the only ShapeableImageView lookup. A plain ImageView under R.id.imageview
            // would fail with ClassCastException, not with the missing-view message.
            ShapeableImageView imageview = rootView.findViewById(id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ll2;
            // The ll2, ll3 and similar LinearLayout lookups follow the same rule: finding a view
            // of a different layout class under the id fails on the cast, not on the null check.
            LinearLayout ll2 = rootView.findViewById(id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.ll3;
            LinearLayout ll3 = rootView.findViewById(id);
            if (ll3 == null) {
                break missingId;
            }

            id = R.id.ll_arrtribute;
            LinearLayout llArrtribute = rootView.findViewById(id);
            if (llArrtribute == null) {
                break missingId;
            }

            id = R.id.ll_pay;
            LinearLayout llPay = rootView.findViewById(id);
            if (llPay == null) {
                break missingId;
            }

            id = R.id.platformimage;
            ImageView platformimage = rootView.findViewById(id);
            if (platformimage == null) {
                break missingId;
            }

            id = R.id.platformtv_yhq;
            TextView platformtvYhq = rootView.findViewById(id);
            if (platformtvYhq == null) {
                break missingId;
            }

            id = R.id.platformyhq;
            RelativeLayout platformyhq = rootView.findViewById(id);
            if (platformyhq == null) {
                break missingId;
            }

            id = R.id.pltv_yhq2;
            TextView pltvYhq2 = rootView.findViewById(id);
            if (pltvYhq2 == null) {
                break missingId;
            }

            id = R.id.quick_pay;
            Button quickPay = rootView.findViewById(id);
            if (quickPay == null) {
                break missingId;
            }

            id = R.id.rel1;
            RelativeLayout rel1 = rootView.findViewById(id);
            if (rel1 == null) {
                break missingId;
            }

            id = R.id.rel_bottom;
            RelativeLayout relBottom = rootView.findViewById(id);
            if (relBottom == null) {
                break missingId;
            }

            id = R.id.rel_c_shop;
            RelativeLayout relCShop = rootView.findViewById(id);
            if (relCShop == null) {
                break missingId;
            }

            id = R.id.rel_nickname;
            RelativeLayout relNickname = rootView.findViewById(id);
            if (relNickname == null) {
                break missingId;
            }

            id = R.id.rel_number;
            RelativeLayout relNumber = rootView.findViewById(id);
            if (relNumber == null) {
                break missingId;
            }

            id = R.id.rel_order_info4;
            RelativeLayout relOrderInfo4 = rootView.findViewById(id);
            if (relOrderInfo4 == null) {
                break missingId;
            }

            id = R.id.rel_pay1;
            RelativeLayout relPay1 = rootView.findViewById(id);
            if (relPay1 == null) {
                break missingId;
            }

            id = R.id.rel_pay2;
            RelativeLayout relPay2 = rootView.findViewById(id);
            if (relPay2 == null) {
                break missingId;
            }

            id = R.id.rel_pay3;
            RelativeLayout relPay3 = rootView.findViewById(id);
            if (relPay3 == null) {
                break missingId;
            }

            id = R.id.rel_pay_type;
            RelativeLayout relPayType = rootView.findViewById(id);
            if (relPayType == null) {
                break missingId;
            }

            id = R.id.rel_ph_number;
            RelativeLayout relPhNumber = rootView.findViewById(id);
            if (relPhNumber == null) {
                break missingId;
            }

            id = R.id.rel_root;
            // A LinearLayout lookup for the rel_root id, matching the relRoot field type.
            LinearLayout relRoot = rootView.findViewById(id);
            if (relRoot == null) {
                break missingId;
            }

            id = R.id.relshop;
            RelativeLayout relshop = rootView.findViewById(id);
            if (relshop == null) {
                break missingId;
            }

            id = R.id.scorll;
            // scorll is found by id like the other views, so rootView need not be the ScrollView
            // itself. It only has to contain it or be it.
            ScrollView scorll = rootView.findViewById(id);
            if (scorll == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_22;
            TextView tv22 = rootView.findViewById(id);
            if (tv22 == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_money1;
            TextView tvMoney1 = rootView.findViewById(id);
            if (tvMoney1 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_nick_title;
            TextView tvNickTitle = rootView.findViewById(id);
            if (tvNickTitle == null) {
                break missingId;
            }

            id = R.id.tv_order_know;
            TextView tvOrderKnow = rootView.findViewById(id);
            if (tvOrderKnow == null) {
                break missingId;
            }

            id = R.id.tv_order_know1;
            TextView tvOrderKnow1 = rootView.findViewById(id);
            if (tvOrderKnow1 == null) {
                break missingId;
            }

            id = R.id.tv_paybank;
            TextView tvPaybank = rootView.findViewById(id);
            if (tvPaybank == null) {
                break missingId;
            }

            id = R.id.tv_paytitle;
            TextView tvPaytitle = rootView.findViewById(id);
            if (tvPaytitle == null) {
                break missingId;
            }

            id = R.id.tv_paywx;
            TextView tvPaywx = rootView.findViewById(id);
            if (tvPaywx == null) {
                break missingId;
            }

            id = R.id.tv_payzfb;
            TextView tvPayzfb = rootView.findViewById(id);
            if (tvPayzfb == null) {
                break missingId;
            }

            id = R.id.tv_person;
            TextView tvPerson = rootView.findViewById(id);
            if (tvPerson == null) {
                break missingId;
            }

            id = R.id.tv_person_number;
            TextView tvPersonNumber = rootView.findViewById(id);
            if (tvPersonNumber == null) {
                break missingId;
            }

            id = R.id.tv_person_number_ph;
            TextView tvPersonNumberPh = rootView.findViewById(id);
            if (tvPersonNumberPh == null) {
                break missingId;
            }

            id = R.id.tv_person_ph;
            TextView tvPersonPh = rootView.findViewById(id);
            if (tvPersonPh == null) {
                break missingId;
            }

            id = R.id.tv_pj_number;
            TextView tvPjNumber = rootView.findViewById(id);
            if (tvPjNumber == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_shop_name;
            TextView tvShopName = rootView.findViewById(id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.tv_yhq;
            TextView tvYhq = rootView.findViewById(id);
            if (tvYhq == null) {
                break missingId;
            }

            id = R.id.tv_yhq1;
            TextView tvYhq1 = rootView.findViewById(id);
            if (tvYhq1 == null) {
                break missingId;
            }

            id = R.id.tv_yhq2;
            TextView tvYhq2 = rootView.findViewById(id);
            if (tvYhq2 == null) {
                break missingId;
            }

            id = R.id.tv_yhq_price;
            TextView tvYhqPrice = rootView.findViewById(id);
            if (tvYhqPrice == null) {
                break missingId;
            }

            id = R.id.yhq;
            // This is the last check. Reaching the return below means that every lookup in the
            // block returned a non-null view.
            RelativeLayout yhq = rootView.findViewById(id);
            if (yhq == null) {
                break missingId;
            }

            // The cast requires rootView to be a RelativeLayout; any other class throws
            // ClassCastException here, after all the lookups have succeeded. The arguments follow
            // the constructor's parameter order exactly.
            return new ActivitySkillBuyPayBinding((RelativeLayout) rootView, btCheckMoney, iamgeS1, iamgeS2,
                    iamgeS3, iamgeS4, iamgeS5, image, imageArrow, imageArrow2, imageBank, imageShop, imageWx,
                    imageZfb, imageview, imgBack, ll2, ll3, llArrtribute, llPay, platformimage, platformtvYhq,
                    platformyhq, pltvYhq2, quickPay, rel1, relBottom, relCShop, relNickname, relNumber, relOrderInfo4,
                    relPay1, relPay2, relPay3, relPayType, relPhNumber, relRoot, relshop, scorll, tv1, tv2, tv22,
                    tvAddress, tvMoney, tvMoney1, tvName, tvNickName, tvNickTitle, tvOrderKnow, tvOrderKnow1,
                    tvPaybank, tvPaytitle, tvPaywx, tvPayzfb, tvPerson, tvPersonNumber, tvPersonNumberPh, tvPersonPh,
                    tvPjNumber, tvScore, tvShopName, tvYhq, tvYhq1, tvYhq2, tvYhqPrice, yhq);
        }
        // This line is reached only through a break, so id is the first id whose lookup returned
        // null. getResourceName turns it into the package:type/entry form, such as a name ending
        // in id/iamge_s2, which is more useful in the message than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as an unchecked NullPointerException carrying the resource name, so
        // callers of bind and inflate have nothing to declare. A partially filled binding is never
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
