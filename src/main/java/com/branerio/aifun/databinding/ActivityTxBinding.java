/*
 * Binds the activity_tx layout to typed view references, so callers reach each view through a
 * field instead of looking it up themselves. inflate builds the view tree and hands it to bind.
 * bind finds the twenty-four required children by ID in a fixed order and builds the holder only
 * when every one is present. The first absent view stops the lookups and raises a
 * NullPointerException naming its ID. The root itself must be a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityTxBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; every public field below is a descendant found by
   * bind and is assigned once.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCheckMoney;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout relRoot;

  @NonNull
  public final TextView tvDzmoney;

  @NonNull
  public final TextView tvDzmoney1;

  @NonNull
  public final TextView tvDzmoneytime;

  @NonNull
  public final TextView tvFcMoney;

  @NonNull
  public final TextView tvFcMoneyNumber;

  /**
   * Declared as an ImageView despite its prefix; bind assigns the view found under tv_mx to this
   * type, so that view in the layout must be an ImageView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvMx;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStutas;

  @NonNull
  public final TextView tvStutas1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTx;

  @NonNull
  public final TextView tvTxTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameTitle;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ActivityTxBinding(@NonNull RelativeLayout rootView, @NonNull Button btCheckMoney,
      @NonNull ImageView imageView, @NonNull ImageView imgBack, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull RelativeLayout rel1, @NonNull RelativeLayout relRoot,
      @NonNull TextView tvDzmoney, @NonNull TextView tvDzmoney1, @NonNull TextView tvDzmoneytime,
      @NonNull TextView tvFcMoney, @NonNull TextView tvFcMoneyNumber, @NonNull ImageView tvMx,
      @NonNull TextView tvName, @NonNull TextView tvStutas, @NonNull TextView tvStutas1,
      @NonNull TextView tvTitle, @NonNull TextView tvTx, @NonNull TextView tvTxTime,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNameTitle) {
    this.rootView = rootView;
    this.btCheckMoney = btCheckMoney;
    this.imageView = imageView;
    this.imgBack = imgBack;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.rel1 = rel1;
    this.relRoot = relRoot;
    this.tvDzmoney = tvDzmoney;
    this.tvDzmoney1 = tvDzmoney1;
    this.tvDzmoneytime = tvDzmoneytime;
    this.tvFcMoney = tvFcMoney;
    this.tvFcMoneyNumber = tvFcMoneyNumber;
    this.tvMx = tvMx;
    this.tvName = tvName;
    this.tvStutas = tvStutas;
    this.tvStutas1 = tvStutas1;
    this.tvTitle = tvTitle;
    this.tvTx = tvTx;
    this.tvTxTime = tvTxTime;
    this.tvUserName = tvUserName;
    this.tvUserNameTitle = tvUserNameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters; this form suits a tree
    // that is later passed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the parent's layout
    // parameters while attaching at most once; attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID whose lookup just
    // failed, for the error message.
    int id;
    // Each break leaves the block and skips the return, landing on the error path below; the
    // lookups run in this order and stop at the first miss, so views after it are not checked.
    missingId: {
      id = R.id.bt_check_money;
      // findViewById searches rootView and all its descendants; the result is cast to the declared
      // type on assignment, so a view of another type under this ID throws ClassCastException
      // rather than breaking out.
      Button btCheckMoney = rootView.findViewById(id);
      if (btCheckMoney == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = rootView.findViewById(id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rel_root;
      RelativeLayout relRoot = rootView.findViewById(id);
      if (relRoot == null) {
        break missingId;
      }

      id = R.id.tv_dzmoney;
      TextView tvDzmoney = rootView.findViewById(id);
      if (tvDzmoney == null) {
        break missingId;
      }

      id = R.id.tv_dzmoney1;
      TextView tvDzmoney1 = rootView.findViewById(id);
      if (tvDzmoney1 == null) {
        break missingId;
      }

      id = R.id.tv_dzmoneytime;
      TextView tvDzmoneytime = rootView.findViewById(id);
      if (tvDzmoneytime == null) {
        break missingId;
      }

      id = R.id.tv_fc_money;
      TextView tvFcMoney = rootView.findViewById(id);
      if (tvFcMoney == null) {
        break missingId;
      }

      id = R.id.tv_fc_money_number;
      TextView tvFcMoneyNumber = rootView.findViewById(id);
      if (tvFcMoneyNumber == null) {
        break missingId;
      }

      id = R.id.tv_mx;
      ImageView tvMx = rootView.findViewById(id);
      if (tvMx == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_stutas;
      TextView tvStutas = rootView.findViewById(id);
      if (tvStutas == null) {
        break missingId;
      }

      id = R.id.tv_stutas1;
      TextView tvStutas1 = rootView.findViewById(id);
      if (tvStutas1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tx;
      TextView tvTx = rootView.findViewById(id);
      if (tvTx == null) {
        break missingId;
      }

      id = R.id.tv_tx_time;
      TextView tvTxTime = rootView.findViewById(id);
      if (tvTxTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_title;
      TextView tvUserNameTitle = rootView.findViewById(id);
      if (tvUserNameTitle == null) {
        break missingId;
      }

      // rootView is cast only after all children are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityTxBinding((RelativeLayout) rootView, btCheckMoney, imageView, imgBack,
          ll1, ll2, ll3, ll4, ll5, rel1, relRoot, tvDzmoney, tvDzmoney1, tvDzmoneytime, tvFcMoney,
          tvFcMoneyNumber, tvMx, tvName, tvStutas, tvStutas1, tvTitle, tvTx, tvTxTime, tvUserName,
          tvUserNameTitle);
    }
    // getResourceName gives the full name in the form package:id/entry; for example, if tv_title
    // is absent, id equals R.id.tv_title when the break happens, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
