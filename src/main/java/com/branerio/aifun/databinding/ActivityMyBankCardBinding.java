/*
 * Holds direct references to the thirteen views of the activity_my_bank_card layout: a Button,
 * four ImageViews, a LinearLayout, five RelativeLayouts and two TextViews. The inflate methods
 * build the tree and pass its root to bind, which resolves every view by id in a fixed order and
 * returns a binding only when all of them exist. A missing view ends the lookup at once with a
 * NullPointerException naming its id, so a layout that drops any of these ids fails at bind time
 * rather than later when a field is used.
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

public final class ActivityMyBankCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAddBank;

  @NonNull
  public final ImageView imageBankHead;

  @NonNull
  public final ImageView imagep1;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel11;

  @NonNull
  public final RelativeLayout rel12;

  @NonNull
  public final RelativeLayout relBank;

  @NonNull
  public final RelativeLayout relRoot;

  @NonNull
  public final TextView tvBankCode;

  @NonNull
  public final TextView tvBankName;

  /**
   * Typed as an ImageView; bind assigns the view found under R.id.tv_mx to an ImageView local, so
   * a different widget type under that id throws ClassCastException.
   */
  @NonNull
  public final ImageView tvMx;

  private ActivityMyBankCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btAddBank,
      @NonNull ImageView imageBankHead, @NonNull ImageView imagep1, @NonNull ImageView imgBack,
      @NonNull LinearLayout llNodata, @NonNull RelativeLayout rel1, @NonNull RelativeLayout rel11,
      @NonNull RelativeLayout rel12, @NonNull RelativeLayout relBank,
      @NonNull RelativeLayout relRoot, @NonNull TextView tvBankCode, @NonNull TextView tvBankName,
      @NonNull ImageView tvMx) {
    this.rootView = rootView;
    this.btAddBank = btAddBank;
    this.imageBankHead = imageBankHead;
    this.imagep1 = imagep1;
    this.imgBack = imgBack;
    this.llNodata = llNodata;
    this.rel1 = rel1;
    this.rel11 = rel11;
    this.rel12 = rel12;
    this.relBank = relBank;
    this.relRoot = relRoot;
    this.tvBankCode = tvBankCode;
    this.tvBankName = tvBankName;
    this.tvMx = tvMx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityMyBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so inflate returns the layout root, not the parent;
    // attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_my_bank_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBankCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, the same order as the constructor
      // parameters, and that order decides which id the error reports when several are missing.
      id = R.id.bt_add_bank;
      Button btAddBank = rootView.findViewById(id);
      if (btAddBank == null) {
        break missingId;
      }

      id = R.id.image_bank_head;
      ImageView imageBankHead = rootView.findViewById(id);
      if (imageBankHead == null) {
        break missingId;
      }

      id = R.id.imagep1;
      ImageView imagep1 = rootView.findViewById(id);
      if (imagep1 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rel11;
      RelativeLayout rel11 = rootView.findViewById(id);
      if (rel11 == null) {
        break missingId;
      }

      id = R.id.rel12;
      RelativeLayout rel12 = rootView.findViewById(id);
      if (rel12 == null) {
        break missingId;
      }

      id = R.id.rel_bank;
      RelativeLayout relBank = rootView.findViewById(id);
      if (relBank == null) {
        break missingId;
      }

      id = R.id.rel_root;
      RelativeLayout relRoot = rootView.findViewById(id);
      if (relRoot == null) {
        break missingId;
      }

      id = R.id.tv_bank_code;
      TextView tvBankCode = rootView.findViewById(id);
      if (tvBankCode == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_mx;
      ImageView tvMx = rootView.findViewById(id);
      if (tvMx == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new ActivityMyBankCardBinding((RelativeLayout) rootView, btAddBank, imageBankHead,
          imagep1, imgBack, llNodata, rel1, rel11, rel12, relBank, relRoot, tvBankCode, tvBankName,
          tvMx);
    }
    // id still holds the failed lookup's value; for example, if rel11 is missing, rel1 was already
    // found and the message names R.id.rel11.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
