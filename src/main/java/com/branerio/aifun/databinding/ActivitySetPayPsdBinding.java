/*
 * Binds the activity_set_pay_psd layout, whose root is a LinearLayout, to six typed child
 * references. bind maps underscored ids such as tv_psd_warn onto camelCase fields, checks each in
 * turn, and throws naming the first id absent from the tree. Both inflate overloads return through
 * bind.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.widget.PasswordView;

public final class ActivitySetPayPsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginRegisterSmsNext;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvPsdTips;

  @NonNull
  public final TextView tvPsdWarn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, passing children in its lookup order; the three TextView parameters
   * could be reordered without a compile error, so keep both sides in step.
   */
  private ActivitySetPayPsdBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoginRegisterSmsNext, @NonNull ImageView imgBack,
      @NonNull PasswordView passwordView, @NonNull TextView tvPsdTips,
      @NonNull TextView tvPsdWarn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLoginRegisterSmsNext = btnLoginRegisterSmsNext;
    this.imgBack = imgBack;
    this.passwordView = passwordView;
    this.tvPsdTips = tvPsdTips;
    this.tvPsdWarn = tvPsdWarn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPayPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPayPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build LayoutParams; attach stays false so the returned view is the
    // layout root handed to bind.
    View root = inflater.inflate(R.layout.activity_set_pay_psd, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPayPsdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Ids in this layout use underscores, so a failure message names btn_login_register_sms_next
      // rather than the field name btnLoginRegisterSmsNext.
      id = R.id.btn_login_register_sms_next;
      Button btnLoginRegisterSmsNext = (Button) rootView.findViewById(id);
      if (btnLoginRegisterSmsNext == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The one camelCase id in this layout; the cast requires the found view to be a
      // PasswordView.
      id = R.id.passwordView;
      PasswordView passwordView = (PasswordView) rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tv_psd_tips;
      TextView tvPsdTips = (TextView) rootView.findViewById(id);
      if (tvPsdTips == null) {
        break missingId;
      }

      id = R.id.tv_psd_warn;
      TextView tvPsdWarn = (TextView) rootView.findViewById(id);
      if (tvPsdWarn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast targets LinearLayout; a top view of another type throws ClassCastException
      // here, after all children were found.
      return new ActivitySetPayPsdBinding((LinearLayout) rootView, btnLoginRegisterSmsNext,
          imgBack, passwordView, tvPsdTips, tvPsdWarn, tvTitle);
    }
    // Reports only the first failing lookup; with img_back missing, the message ends in
    // :id/img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
