/*
 * Binds the dialog_order_pay_psd layout to typed view references. inflate loads the layout and
 * passes its root to bind, which looks up seven required children by id and only then calls the
 * private constructor. The fields are final and set once, so an instance stays tied to the single
 * view tree it was built from. If any child is absent, no instance is made and a
 * NullPointerException names the missing resource.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.widget.PasswordView;

public final class DialogOrderPayPsdBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot as a LinearLayout, which matches the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView hideMessage;

  @NonNull
  public final TextView message;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final RelativeLayout relaCancle;

  @NonNull
  public final TextView title;

  private DialogOrderPayPsdBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView hideMessage, @NonNull TextView message,
      @NonNull PasswordView passwordView, @NonNull RelativeLayout relaCancle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.hideMessage = hideMessage;
    this.message = message;
    this.passwordView = passwordView;
    this.relaCancle = relaCancle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderPayPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderPayPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root gets layout
    // params from it, and the attach is done by hand below. With attachToParent true, parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_order_pay_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderPayPsdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Each id is stored before its lookup, so after a break it still names the failing view. For
    // example, if cancel and confirm are found but hide_message is not, the error names
    // hide_message and the remaining four lookups never run.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.hide_message;
      TextView hideMessage = rootView.findViewById(id);
      if (hideMessage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.rela_cancle;
      RelativeLayout relaCancle = rootView.findViewById(id);
      if (relaCancle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogOrderPayPsdBinding((LinearLayout) rootView, cancel, confirm, hideMessage,
          message, passwordView, relaCancle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
