/*
 * Holds typed references to the eleven child views of the dialog_bottom_charge_vercode layout,
 * including this app's PasswordView widget. Both inflate methods inflate the layout and hand the
 * root to bind, which finds each view, throws if one is absent, and otherwise builds the binding
 * through the private constructor.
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
import com.branerio.aifun.widget.PasswordView;

public final class DialogBottomChargeVercodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout cl11;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  /**
   * Typed as this app's PasswordView; bind assigns the lookup straight to that type, so a view of
   * a different class under R.id.passwordView throws ClassCastException during bind.
   */
  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvOwnSmsGetcode;

  @NonNull
  public final TextView tvOwnSmsRegetcode;

  @NonNull
  public final TextView tvPhoneTip2;

  @NonNull
  public final TextView tvPrivacyTip5;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomChargeVercodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout cl11,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgBack,
      @NonNull ImageView imgClose, @NonNull PasswordView passwordView,
      @NonNull TextView tvOwnSmsGetcode, @NonNull TextView tvOwnSmsRegetcode,
      @NonNull TextView tvPhoneTip2, @NonNull TextView tvPrivacyTip5, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cl11 = cl11;
    this.constraintLayout = constraintLayout;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.passwordView = passwordView;
    this.tvOwnSmsGetcode = tvOwnSmsGetcode;
    this.tvOwnSmsRegetcode = tvOwnSmsRegetcode;
    this.tvPhoneTip2 = tvPhoneTip2;
    this.tvPrivacyTip5 = tvPrivacyTip5;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root given to bind, already cast to ConstraintLayout; every child field was found
   * within this view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomChargeVercodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached; parent, when given, only shapes its layout parameters,
   * and the add happens after inflation if attachToParent is true, which then needs parent to be
   * non-null.
   */
  @NonNull
  public static DialogBottomChargeVercodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_charge_vercode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomChargeVercodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error.
    int id;
    // Each lookup sets id before calling findViewById, so at any break id names exactly the view
    // that was null.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl11;
      ConstraintLayout cl11 = rootView.findViewById(id);
      if (cl11 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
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

      id = R.id.passwordView;
      PasswordView passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      // Ids here mix styles: the field tvOwnSmsGetcode is looked up by the underscored id
      // tv_own_sms_getcode, and that underscored form is what an error message would show.
      id = R.id.tv_own_sms_getcode;
      TextView tvOwnSmsGetcode = rootView.findViewById(id);
      if (tvOwnSmsGetcode == null) {
        break missingId;
      }

      id = R.id.tv_own_sms_regetcode;
      TextView tvOwnSmsRegetcode = rootView.findViewById(id);
      if (tvOwnSmsRegetcode == null) {
        break missingId;
      }

      id = R.id.tvPhoneTip2;
      TextView tvPhoneTip2 = rootView.findViewById(id);
      if (tvPhoneTip2 == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTip5;
      TextView tvPrivacyTip5 = rootView.findViewById(id);
      if (tvPrivacyTip5 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded; the root cast happens after them, so a
      // wrong root class is reported only when every child exists.
      return new DialogBottomChargeVercodeBinding((ConstraintLayout) rootView, btnSubmit, cl11,
          constraintLayout, imgBack, imgClose, passwordView, tvOwnSmsGetcode, tvOwnSmsRegetcode,
          tvPhoneTip2, tvPrivacyTip5, tvTitle);
    }
    // For example, with passwordView present but tv_own_sms_regetcode absent, id holds
    // R.id.tv_own_sms_regetcode and the message ends in id/tv_own_sms_regetcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
