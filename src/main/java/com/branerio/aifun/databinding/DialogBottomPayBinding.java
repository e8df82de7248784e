/*
 * Binds the views of layout R.layout.dialog_bottom_pay to typed public fields. Both inflate
 * overloads inflate the layout and then hand the root to bind. bind looks up eight children by ID
 * in a fixed order and stops at the first one that is absent. If all are present, it builds the
 * binding through the private constructor with the root cast to ConstraintLayout. Each public
 * field is final and non-null once an instance exists.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.branerio.aifun.R;

public final class DialogBottomPayBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top-level element must be
   * one, or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the lookup of R.id.btn_pay to this MaterialButton type, so a plain view under
   * that ID fails the implicit cast in bind.
   */
  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout payChannelAi;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after all eight lookups returned views.
   */
  private DialogBottomPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPay, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ImageView image, @NonNull ImageView imgClose,
      @NonNull ConstraintLayout payChannelAi, @NonNull TextView tvPay, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.constraintLayout6 = constraintLayout6;
    this.image = image;
    this.imgClose = imgClose;
    this.payChannelAi = payChannelAi;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPayBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing a null parent and false: no container supplies the root's layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, and parent is used only for layout
    // params. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_bottom_pay, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen only after any attach, so a layout missing an ID leaves root added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogBottomPayBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_pay;
      MaterialButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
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

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.payChannelAi;
      ConstraintLayout payChannelAi = rootView.findViewById(id);
      if (payChannelAi == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups broke out of the block.
      return new DialogBottomPayBinding((ConstraintLayout) rootView, btnPay, constraintLayout6,
          image, imgClose, payChannelAi, tvPay, tvPrice, tvTitle);
    }
    // Uses the ID of the failed lookup, still held in id, to build a "package:type/entry" name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
