/*
 * Binds a layout whose root is a CardView and keeps references to an AppCompatImageView, three
 * TextViews and a PasswordView from the app's own widget package. inflate creates the view tree
 * and passes the root to bind. bind validates that all five children exist before building the
 * instance. It throws, naming the first missing id, when any child is absent.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.widget.PasswordView;

public final class DialogInputPayPasswordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView cancelInput;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView passwordError;

  /**
   * PasswordView comes from com.branerio.aifun.widget. The layout must declare that exact class,
   * or above it a subclass, under the passwordView id.
   */
  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView textView8;

  private DialogInputPayPasswordBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView cancelInput, @NonNull TextView forgetPassword,
      @NonNull TextView passwordError, @NonNull PasswordView passwordView,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.cancelInput = cancelInput;
    this.forgetPassword = forgetPassword;
    this.passwordError = passwordError;
    this.passwordView = passwordView;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params from parent without being attached. Attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_input_pay_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPayPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancelInput, forgetPassword, passwordError, passwordView, then textView8,
    // and the first one missing is reported. If the view under R.id.passwordView is not a
    // PasswordView, the assignment throws ClassCastException instead.
    missingId: {
      id = R.id.cancelInput;
      AppCompatImageView cancelInput = rootView.findViewById(id);
      if (cancelInput == null) {
        break missingId;
      }

      id = R.id.forgetPassword;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.passwordError;
      TextView passwordError = rootView.findViewById(id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // The bound root must be a CardView itself for this cast to succeed.
      return new DialogInputPayPasswordBinding((CardView) rootView, cancelInput, forgetPassword,
          passwordError, passwordView, textView8);
    }
    // id still holds the failed lookup here. If only textView8 is absent, the message names
    // textView8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
