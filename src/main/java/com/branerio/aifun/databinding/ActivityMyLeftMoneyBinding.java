/*
 * Binds the seventeen views of the activity_my_left_money layout to final fields so callers reach
 * them without repeated ID lookups. Both inflate methods build the tree from that layout and hand
 * its root to bind. bind checks each ID in field order and builds the object only when all of them
 * are found; otherwise it throws, naming the first absent ID. The root itself must be a
 * RelativeLayout, and getRoot returns it.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityMyLeftMoneyBinding implements ViewBinding {
  /**
   * Unlike the public fields, this is the view given to bind itself rather than a lookup result,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btTx;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel2;

  @NonNull
  public final RelativeLayout rel21;

  @NonNull
  public final RelativeLayout rel22;

  @NonNull
  public final RelativeLayout relRoot;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDol;

  @NonNull
  public final TextView tvDol1;

  @NonNull
  public final TextView tvDol2;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  /**
   * Declared as TextView here, so the tv_mx entry in this layout must be a TextView or a subclass
   * of it. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView tvMx;

  @NonNull
  public final TextView tvTips;

  /**
   * Private and called only from bind once all lookups succeed. Many parameters are RelativeLayout
   * or TextView, so only the argument order in that call keeps each field on its own view.
   */
  private ActivityMyLeftMoneyBinding(@NonNull RelativeLayout rootView, @NonNull Button btTx,
      @NonNull ImageView imgBack, @NonNull RelativeLayout rel1, @NonNull RelativeLayout rel2,
      @NonNull RelativeLayout rel21, @NonNull RelativeLayout rel22, @NonNull RelativeLayout relRoot,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvDol,
      @NonNull TextView tvDol1, @NonNull TextView tvDol2, @NonNull TextView tvMoney,
      @NonNull TextView tvMoney1, @NonNull TextView tvMoney2, @NonNull TextView tvMx,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btTx = btTx;
    this.imgBack = imgBack;
    this.rel1 = rel1;
    this.rel2 = rel2;
    this.rel21 = rel21;
    this.rel22 = rel22;
    this.relRoot = relRoot;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDol = tvDol;
    this.tvDol1 = tvDol1;
    this.tvDol2 = tvDol2;
    this.tvMoney = tvMoney;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvMx = tvMx;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLeftMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, and parent only supplies LayoutParams. Attaching
   * is done afterwards by addView, so the return value is this layout's root. attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityMyLeftMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_left_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLeftMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id set to that lookup's ID. For example, with
    // tv_1 and tv_tips both absent, id holds tv_1 because it is checked first.
    missingId: {
      id = R.id.bt_tx;
      // The cast to Button happens on this assignment, so a view of another class under bt_tx
      // throws ClassCastException instead of being reported as missing.
      Button btTx = rootView.findViewById(id);
      if (btTx == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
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

      id = R.id.rel21;
      RelativeLayout rel21 = rootView.findViewById(id);
      if (rel21 == null) {
        break missingId;
      }

      id = R.id.rel22;
      RelativeLayout rel22 = rootView.findViewById(id);
      if (rel22 == null) {
        break missingId;
      }

      id = R.id.rel_root;
      RelativeLayout relRoot = rootView.findViewById(id);
      if (relRoot == null) {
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

      id = R.id.tv_dol;
      TextView tvDol = rootView.findViewById(id);
      if (tvDol == null) {
        break missingId;
      }

      id = R.id.tv_dol1;
      TextView tvDol1 = rootView.findViewById(id);
      if (tvDol1 == null) {
        break missingId;
      }

      id = R.id.tv_dol2;
      TextView tvDol2 = rootView.findViewById(id);
      if (tvDol2 == null) {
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

      id = R.id.tv_money2;
      TextView tvMoney2 = rootView.findViewById(id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tv_mx;
      TextView tvMx = rootView.findViewById(id);
      if (tvMx == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a tree holding every ID under a root that is not
      // a RelativeLayout throws ClassCastException here.
      return new ActivityMyLeftMoneyBinding((RelativeLayout) rootView, btTx, imgBack, rel1, rel2,
          rel21, rel22, relRoot, tv1, tv2, tvDol, tvDol1, tvDol2, tvMoney, tvMoney1, tvMoney2, tvMx,
          tvTips);
    }
    // Example: a layout without tv_tips yields "Missing required view with ID:
    // com.branerio.aifun:id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
