/*
 * Binds dialog_back_password, a CardView root, to two ConstraintLayout containers, two ImageViews
 * and a TextView. Both inflate overloads end in bind, which resolves the five children in a fixed
 * order, clCancel before clSure, and returns a holder only when every lookup succeeds. A missing
 * child raises a NullPointerException naming its resource.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogBackPasswordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final ConstraintLayout clSure;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView textView10;

  /**
   * Private constructor whose only caller is bind, after each argument has passed its null check,
   * so all public fields are non-null.
   */
  private DialogBackPasswordBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clCancel, @NonNull ConstraintLayout clSure,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14,
      @NonNull TextView textView10) {
    this.rootView = rootView;
    this.clCancel = clCancel;
    this.clSure = clSure;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_back_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackPasswordBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants, and the first null result exits the
    // block. For example, a layout lacking both clCancel and imageView14 reports clCancel, the
    // earlier lookup.
    missingId: {
      id = R.id.clCancel;
      ConstraintLayout clCancel = rootView.findViewById(id);
      if (clCancel == null) {
        break missingId;
      }

      id = R.id.clSure;
      ConstraintLayout clSure = rootView.findViewById(id);
      if (clSure == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      return new DialogBackPasswordBinding((CardView) rootView, clCancel, clSure, imageView13,
          imageView14, textView10);
    }
    // getResourceName turns the int id into its package-qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
