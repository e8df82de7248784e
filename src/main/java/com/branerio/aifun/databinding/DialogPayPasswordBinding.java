/*
 * Gives typed access to the views of the dialog_pay_password layout, whose RelativeLayout root
 * holds a PasswordView, an ImageView and three TextViews. Both inflate overloads end in bind,
 * which finds each child by id under the given root. It builds the instance only when all five
 * exist; otherwise it throws with the name of the first one missing.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.widget.PasswordView;

public final class DialogPayPasswordBinding implements ViewBinding {
  /**
   * getRoot hands this back typed as RelativeLayout. bind casts the root to that type, so a layout
   * with another root class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorPsd;

  @NonNull
  public final TextView forgetPsd;

  @NonNull
  public final ImageView iamgeBack;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvTitle1;

  private DialogPayPasswordBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorPsd,
      @NonNull TextView forgetPsd, @NonNull ImageView iamgeBack,
      @NonNull PasswordView passwordView, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.errorPsd = errorPsd;
    this.forgetPsd = forgetPsd;
    this.iamgeBack = iamgeBack;
    this.passwordView = passwordView;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below rather than to the inflater, while parent still supplies
    // layout params. A null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.dialog_pay_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order and stop at the first null. With error_psd and forget_psd
    // present but iamge_back absent, id ends as R.id.iamge_back and the last two views are never
    // searched.
    missingId: {
      id = R.id.error_psd;
      TextView errorPsd = rootView.findViewById(id);
      if (errorPsd == null) {
        break missingId;
      }

      id = R.id.forget_psd;
      TextView forgetPsd = rootView.findViewById(id);
      if (forgetPsd == null) {
        break missingId;
      }

      id = R.id.iamge_back;
      ImageView iamgeBack = rootView.findViewById(id);
      if (iamgeBack == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      return new DialogPayPasswordBinding((RelativeLayout) rootView, errorPsd, forgetPsd,
          iamgeBack, passwordView, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
