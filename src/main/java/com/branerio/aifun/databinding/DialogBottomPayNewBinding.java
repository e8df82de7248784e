/*
 * Binds the views of layout R.layout.dialog_bottom_pay_new to typed public fields. The inflate
 * overloads inflate that layout, attach it if asked, and pass the root to bind. bind resolves
 * eleven children by ID, each within the subtree of the given root. It then builds the binding
 * with the root cast to ConstraintLayout, or throws, naming the first ID it could not find. After
 * construction every public field is final and non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogBottomPayNewBinding implements ViewBinding {
  /**
   * bind's cast sets this, so the top-level element of the layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id constants are shared across layouts, but bind searches only rootView's subtree, so this
   * is the btn_pay of this layout alone, typed here as a Button.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout payChannelAi;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPay2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomPayNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull ImageView imgBack, @NonNull ImageView imgClose,
      @NonNull ConstraintLayout payChannelAi, @NonNull TextView tvPay, @NonNull TextView tvPay2,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    // Runs only from bind, once all eleven views have been found.
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.constraintLayout6 = constraintLayout6;
    this.image = image;
    this.image2 = image2;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.payChannelAi = payChannelAi;
    this.tvPay = tvPay;
    this.tvPay2 = tvPay2;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPayNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means no container informs the root's layout params, and the root
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Giving it parent only lets it create layout
    // params matching that container.
    View root = inflater.inflate(R.layout.dialog_bottom_pay_new, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups follow the attach, so a missing ID throws after root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogBottomPayNewBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // Each failed lookup breaks out with id still set to that lookup's ID. The lookups below
      // image, image2 and tvPay, tvPay2 are separate IDs, each checked on its own.
      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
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

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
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

      id = R.id.tvPay2;
      TextView tvPay2 = rootView.findViewById(id);
      if (tvPay2 == null) {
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

      // Reached only if none of the eleven lookups was null.
      return new DialogBottomPayNewBinding((ConstraintLayout) rootView, btnPay, constraintLayout6,
          image, image2, imgBack, imgClose, payChannelAi, tvPay, tvPay2, tvPrice, tvTitle);
    }
    // Builds a readable "package:type/entry" name from the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
