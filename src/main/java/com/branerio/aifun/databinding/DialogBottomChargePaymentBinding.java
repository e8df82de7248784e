/*
 * Holds typed references to the views of the dialog_bottom_charge_payment layout so callers reach
 * them through fields instead of repeated lookups. An instance comes from either inflate method,
 * which inflates the layout and then calls bind, or from bind directly on a root inflated
 * elsewhere. bind resolves all twenty-two child views and passes them with the root to the private
 * constructor. Every field is final, so a binding keeps the same view objects for its whole life.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogBottomChargePaymentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts whatever view it receives to ConstraintLayout, so a root of any
   * other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoPrepaid;

  /**
   * The three checkboxes are bound independently and nothing here links them, so keeping only one
   * of them checked is left to the caller.
   */
  @NonNull
  public final AppCompatCheckBox ckbAlipay;

  @NonNull
  public final AppCompatCheckBox ckbCard;

  @NonNull
  public final AppCompatCheckBox ckbWeChat;

  @NonNull
  public final ConstraintLayout clAddCard;

  @NonNull
  public final ConstraintLayout clAlipay;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clWeChat;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image11;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivacyTip;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomChargePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoPrepaid, @NonNull AppCompatCheckBox ckbAlipay,
      @NonNull AppCompatCheckBox ckbCard, @NonNull AppCompatCheckBox ckbWeChat,
      @NonNull ConstraintLayout clAddCard, @NonNull ConstraintLayout clAlipay,
      @NonNull ConstraintLayout clCard, @NonNull ConstraintLayout clWeChat,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView image,
      @NonNull ImageView image11, @NonNull ImageView imgBack, @NonNull ImageView imgClose,
      @NonNull ImageView iv8, @NonNull ImageView ivBank, @NonNull ImageView ivCard,
      @NonNull TextView tv21, @NonNull TextView tvBank, @NonNull TextView tvCard,
      @NonNull TextView tvPrice, @NonNull TextView tvPrivacyTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoPrepaid = btnGoPrepaid;
    this.ckbAlipay = ckbAlipay;
    this.ckbCard = ckbCard;
    this.ckbWeChat = ckbWeChat;
    this.clAddCard = clAddCard;
    this.clAlipay = clAlipay;
    this.clCard = clCard;
    this.clWeChat = clWeChat;
    this.constraintLayout6 = constraintLayout6;
    this.image = image;
    this.image11 = image11;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.iv8 = iv8;
    this.ivBank = ivBank;
    this.ivCard = ivCard;
    this.tv21 = tv21;
    this.tvBank = tvBank;
    this.tvCard = tvCard;
    this.tvPrice = tvPrice;
    this.tvPrivacyTip = tvPrivacyTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root's XML layout parameters are
   * not resolved against a container, and the caller attaches the root itself.
   */
  @NonNull
  public static DialogBottomChargePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static DialogBottomChargePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters for the root without adding it, so
    // the add below happens only when asked.
    View root = inflater.inflate(R.layout.dialog_bottom_charge_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child view is missing the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each id in a fixed order, from btnGoPrepaid to tvTitle, searching rootView and its
   * descendants. A view found under a listed id but of another class makes its typed assignment
   * throw ClassCastException, not the NullPointerException below.
   */
  @NonNull
  public static DialogBottomChargePaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error.
    int id;
    // The block is left either by the return, once all views are found, or by a break on the first
    // null lookup, which skips the return and falls through to the error.
    missingId: {
      id = R.id.btnGoPrepaid;
      Button btnGoPrepaid = rootView.findViewById(id);
      if (btnGoPrepaid == null) {
        break missingId;
      }

      id = R.id.ckbAlipay;
      AppCompatCheckBox ckbAlipay = rootView.findViewById(id);
      if (ckbAlipay == null) {
        break missingId;
      }

      id = R.id.ckbCard;
      AppCompatCheckBox ckbCard = rootView.findViewById(id);
      if (ckbCard == null) {
        break missingId;
      }

      id = R.id.ckbWeChat;
      AppCompatCheckBox ckbWeChat = rootView.findViewById(id);
      if (ckbWeChat == null) {
        break missingId;
      }

      id = R.id.clAddCard;
      ConstraintLayout clAddCard = rootView.findViewById(id);
      if (clAddCard == null) {
        break missingId;
      }

      id = R.id.clAlipay;
      ConstraintLayout clAlipay = rootView.findViewById(id);
      if (clAlipay == null) {
        break missingId;
      }

      id = R.id.clCard;
      ConstraintLayout clCard = rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.clWeChat;
      ConstraintLayout clWeChat = rootView.findViewById(id);
      if (clWeChat == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image11;
      ImageView image11 = rootView.findViewById(id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = rootView.findViewById(id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.ivBank;
      ImageView ivBank = rootView.findViewById(id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvCard;
      TextView tvCard = rootView.findViewById(id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTip;
      TextView tvPrivacyTip = rootView.findViewById(id);
      if (tvPrivacyTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomChargePaymentBinding((ConstraintLayout) rootView, btnGoPrepaid,
          ckbAlipay, ckbCard, ckbWeChat, clAddCard, clAlipay, clCard, clWeChat, constraintLayout6,
          image, image11, imgBack, imgClose, iv8, ivBank, ivCard, tv21, tvBank, tvCard, tvPrice,
          tvPrivacyTip, tvTitle);
    }
    // The label and this local share a name without clashing, as Java keeps labels apart from
    // variables. If btnGoPrepaid and ckbAlipay exist but ckbCard does not, id still holds
    // R.id.ckbCard and getResourceName turns it into its package:type/entry form ending in
    // id/ckbCard.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the missing one are never looked up, so a second missing view is reported only
    // once the first is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
