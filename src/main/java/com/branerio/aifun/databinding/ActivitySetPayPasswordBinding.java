/*
 * Wraps the activity_set_pay_password layout: a ConstraintLayout root holding seven required
 * children, among them the app's own PasswordView and a Button. inflate creates the tree and
 * delegates to bind. bind looks up each child by id, in the order the fields are declared, and
 * passes them to the private constructor. Any missing child ends bind with a NullPointerException
 * naming that id, and every field reference is fixed at construction.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.widget.PasswordView;

public final class ActivitySetPayPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView fetchPayPasswordText;

  @NonNull
  public final AppCompatTextView hintPayPasswordText;

  @NonNull
  public final ImageView imgBack;

  /**
   * Custom widget from the app's widget package; bind needs the view under the passwordView id to
   * be this class.
   */
  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Two AppCompatTextView parameters sit side by side, so swapping them here or in bind's call
   * still compiles but exchanges the fetch and hint texts.
   */
  private ActivitySetPayPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView fetchPayPasswordText,
      @NonNull AppCompatTextView hintPayPasswordText, @NonNull ImageView imgBack,
      @NonNull PasswordView passwordView, @NonNull Button sureButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.fetchPayPasswordText = fetchPayPasswordText;
    this.hintPayPasswordText = hintPayPasswordText;
    this.imgBack = imgBack;
    this.passwordView = passwordView;
    this.sureButton = sureButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false); the result is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because an attaching
    // inflate returns the parent instead of the layout root that bind must receive.
    View root = inflater.inflate(R.layout.activity_set_pay_password, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPayPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fetchPayPasswordText;
      // The view under this id must be an AppCompatTextView or a subclass; a plain TextView there
      // fails this cast with ClassCastException before the null check.
      AppCompatTextView fetchPayPasswordText = (AppCompatTextView) rootView.findViewById(id);
      if (fetchPayPasswordText == null) {
        break missingId;
      }

      id = R.id.hintPayPasswordText;
      AppCompatTextView hintPayPasswordText = (AppCompatTextView) rootView.findViewById(id);
      if (hintPayPasswordText == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = (PasswordView) rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.sureButton;
      Button sureButton = (Button) rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after every lookup above returned non-null; the cast requires the passed view
      // itself to be a ConstraintLayout.
      return new ActivitySetPayPasswordBinding((ConstraintLayout) rootView, constraintLayout,
          fetchPayPasswordText, hintPayPasswordText, imgBack, passwordView, sureButton, tvTitle);
    }
    // The message carries the full resource name, ending in :id/sureButton when the button is the
    // first absent view; once one lookup fails, later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
