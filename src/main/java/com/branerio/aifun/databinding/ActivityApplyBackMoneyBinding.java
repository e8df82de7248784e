/*
 * Collects the 28 required child views of the activity_apply_back_money layout, plus its
 * RelativeLayout root, into one object of typed references. Both inflate overloads end in bind,
 * which is the only path to the private constructor. bind looks up each child ID in a fixed
 * sequence. On the first null it stops, turns the failed ID into its resource name and throws, so
 * a returned instance never carries a null field. After construction the references do not change;
 * the root is reached through getRoot, while every child is a public final field.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.branerio.aifun.R;

public final class ActivityApplyBackMoneyBinding implements ViewBinding {
  /**
   * The root is the view passed to bind, cast to RelativeLayout. It is distinct from relRoot,
   * which is found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageReduce;

  @NonNull
  public final ImageView imageV;

  @NonNull
  public final ImageView imageV1;

  /**
   * ShapeableImageView is a Material Components ImageView subclass; the lookup in bind requires
   * the view with this ID to be of that class.
   */
  @NonNull
  public final ShapeableImageView imageview;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llArrtribute;

  @NonNull
  public final VerticalRecyclerView recycler;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel2;

  @NonNull
  public final RelativeLayout relBackAccount;

  @NonNull
  public final RelativeLayout relBackAccountReason;

  @NonNull
  public final RelativeLayout relMoney;

  @NonNull
  public final RelativeLayout relNumber;

  /**
   * relRoot is found with findViewById, which also checks the root itself. If the root carries
   * rel_root as its own ID, this field and the root are the same object.
   */
  @NonNull
  public final RelativeLayout relRoot;

  @NonNull
  public final TextView tvBackAc;

  @NonNull
  public final TextView tvBackAcName;

  @NonNull
  public final TextView tvBackMoney;

  @NonNull
  public final TextView tvBackMoneyPrice;

  @NonNull
  public final TextView tvBackMoneyReal;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMyReason;

  @NonNull
  public final TextView tvMyReason1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvPersonNumber;

  @NonNull
  public final TextView tvReasonTitle;

  /**
   * There are 29 parameters, and their order must match the call in bind exactly. Twelve are
   * TextView and seven are RelativeLayout, so swapping two arguments of the same type still
   * compiles and silently binds the wrong views.
   */
  private ActivityApplyBackMoneyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageAdd,
      @NonNull ImageView imageReduce, @NonNull ImageView imageV, @NonNull ImageView imageV1,
      @NonNull ShapeableImageView imageview, @NonNull ImageView imgBack, @NonNull LinearLayout ll,
      @NonNull LinearLayout llArrtribute, @NonNull VerticalRecyclerView recycler,
      @NonNull RelativeLayout rel1, @NonNull RelativeLayout rel2,
      @NonNull RelativeLayout relBackAccount, @NonNull RelativeLayout relBackAccountReason,
      @NonNull RelativeLayout relMoney, @NonNull RelativeLayout relNumber,
      @NonNull RelativeLayout relRoot, @NonNull TextView tvBackAc, @NonNull TextView tvBackAcName,
      @NonNull TextView tvBackMoney, @NonNull TextView tvBackMoneyPrice,
      @NonNull TextView tvBackMoneyReal, @NonNull TextView tvMoney, @NonNull TextView tvMyReason,
      @NonNull TextView tvMyReason1, @NonNull TextView tvName, @NonNull TextView tvPerson,
      @NonNull TextView tvPersonNumber, @NonNull TextView tvReasonTitle) {
    this.rootView = rootView;
    this.imageAdd = imageAdd;
    this.imageReduce = imageReduce;
    this.imageV = imageV;
    this.imageV1 = imageV1;
    this.imageview = imageview;
    this.imgBack = imgBack;
    this.ll = ll;
    this.llArrtribute = llArrtribute;
    this.recycler = recycler;
    this.rel1 = rel1;
    this.rel2 = rel2;
    this.relBackAccount = relBackAccount;
    this.relBackAccountReason = relBackAccountReason;
    this.relMoney = relMoney;
    this.relNumber = relNumber;
    this.relRoot = relRoot;
    this.tvBackAc = tvBackAc;
    this.tvBackAcName = tvBackAcName;
    this.tvBackMoney = tvBackMoney;
    this.tvBackMoneyPrice = tvBackMoneyPrice;
    this.tvBackMoneyReal = tvBackMoneyReal;
    this.tvMoney = tvMoney;
    this.tvMyReason = tvMyReason;
    this.tvMyReason1 = tvMyReason1;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
    this.tvPersonNumber = tvPersonNumber;
    this.tvReasonTitle = tvReasonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyBackMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attachment, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyBackMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; attachment is decided
    // separately. When attachToParent is true, parent must not be null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_apply_back_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete instance or throws, so inflate never yields a partly bound
    // object.
    return bind(root);
  }

  @NonNull
  public static ActivityApplyBackMoneyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // There are 28 lookups in a fixed order. For example, if only tv_money is absent, lookups 1 to
    // 21 succeed, the 22nd breaks out, and id is left equal to R.id.tv_money.
    missingId: {
      id = R.id.image_add;
      ImageView imageAdd = rootView.findViewById(id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_reduce;
      ImageView imageReduce = rootView.findViewById(id);
      if (imageReduce == null) {
        break missingId;
      }

      id = R.id.image_v;
      ImageView imageV = rootView.findViewById(id);
      if (imageV == null) {
        break missingId;
      }

      id = R.id.image_v1;
      ImageView imageV1 = rootView.findViewById(id);
      if (imageV1 == null) {
        break missingId;
      }

      id = R.id.imageview;
      // The declared type drives the cast inside findViewById, so a plain ImageView under this ID
      // would throw ClassCastException here instead of reaching the missing-view error.
      ShapeableImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_arrtribute;
      LinearLayout llArrtribute = rootView.findViewById(id);
      if (llArrtribute == null) {
        break missingId;
      }

      id = R.id.recycler;
      // VerticalRecyclerView comes from the XPopup library. As with the other typed lookups, a
      // view of another class under this ID throws ClassCastException.
      VerticalRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rel2;
      RelativeLayout rel2 = rootView.findViewById(id);
      if (rel2 == null) {
        break missingId;
      }

      id = R.id.rel_back_account;
      RelativeLayout relBackAccount = rootView.findViewById(id);
      if (relBackAccount == null) {
        break missingId;
      }

      id = R.id.rel_back_account_reason;
      RelativeLayout relBackAccountReason = rootView.findViewById(id);
      if (relBackAccountReason == null) {
        break missingId;
      }

      id = R.id.rel_money;
      RelativeLayout relMoney = rootView.findViewById(id);
      if (relMoney == null) {
        break missingId;
      }

      id = R.id.rel_number;
      RelativeLayout relNumber = rootView.findViewById(id);
      if (relNumber == null) {
        break missingId;
      }

      // Because findViewById matches the root as well as its descendants, this lookup can succeed
      // even when no child has rel_root, provided the root has that ID.
      id = R.id.rel_root;
      RelativeLayout relRoot = rootView.findViewById(id);
      if (relRoot == null) {
        break missingId;
      }

      id = R.id.tv_back_ac;
      TextView tvBackAc = rootView.findViewById(id);
      if (tvBackAc == null) {
        break missingId;
      }

      id = R.id.tv_back_ac_name;
      TextView tvBackAcName = rootView.findViewById(id);
      if (tvBackAcName == null) {
        break missingId;
      }

      id = R.id.tv_back_money;
      TextView tvBackMoney = rootView.findViewById(id);
      if (tvBackMoney == null) {
        break missingId;
      }

      id = R.id.tv_back_money_price;
      TextView tvBackMoneyPrice = rootView.findViewById(id);
      if (tvBackMoneyPrice == null) {
        break missingId;
      }

      id = R.id.tv_back_money_real;
      TextView tvBackMoneyReal = rootView.findViewById(id);
      if (tvBackMoneyReal == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_my_reason;
      TextView tvMyReason = rootView.findViewById(id);
      if (tvMyReason == null) {
        break missingId;
      }

      id = R.id.tv_my_reason1;
      TextView tvMyReason1 = rootView.findViewById(id);
      if (tvMyReason1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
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

      // This is the final check; passing it means all 28 children were found.
      id = R.id.tv_reason_title;
      TextView tvReasonTitle = rootView.findViewById(id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after every lookup has passed. A root of
      // another type throws ClassCastException, not the missing-view NullPointerException.
      return new ActivityApplyBackMoneyBinding((RelativeLayout) rootView, imageAdd, imageReduce,
          imageV, imageV1, imageview, imgBack, ll, llArrtribute, recycler, rel1, rel2,
          relBackAccount, relBackAccountReason, relMoney, relNumber, relRoot, tvBackAc,
          tvBackAcName, tvBackMoney, tvBackMoneyPrice, tvBackMoneyReal, tvMoney, tvMyReason,
          tvMyReason1, tvName, tvPerson, tvPersonNumber, tvReasonTitle);
    }
    // id still holds the ID whose lookup failed. Its name appears in the message, e.g.
    // "com.branerio.aifun:id/tv_reason_title".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure to the caller of bind or inflate, and no instance
    // is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
