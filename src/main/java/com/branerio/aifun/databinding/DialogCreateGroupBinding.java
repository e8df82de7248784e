/*
 * Binds a layout whose root is a CardView and exposes two ConstraintLayouts, two ImageViews and
 * two TextViews as final, non-null fields. The inflate overloads only inflate the layout and
 * optionally attach it, then hand the root to bind. bind looks up the six children in a fixed
 * order and stops at the first one that is absent. It binds the same six ids, in the same order,
 * as DialogCreatePasswordBinding, and differs only in the layout that inflate loads.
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

public final class DialogCreateGroupBinding implements ViewBinding {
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

  @NonNull
  public final TextView textView8;

  private DialogCreateGroupBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clCancel, @NonNull ConstraintLayout clSure,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14, @NonNull TextView textView10,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.clCancel = clCancel;
    this.clSure = clSure;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.textView10 = textView10;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. The root is added to it separately
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateGroupBinding bind(@NonNull View rootView) {
    // Declaring id outside the labeled block keeps the last attempted id readable after the break.
    // That is what lets the message below name the missing child rather than a generic failure.
    int id;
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

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a CardView. A root of any other type throws
      // ClassCastException here, even when all six children were found.
      return new DialogCreateGroupBinding((CardView) rootView, clCancel, clSure, imageView13,
          imageView14, textView10, textView8);
    }
    // getResourceName turns the failed int id back into its resource name for the message. For an
    // id that is not a defined resource, it throws a resource-not-found exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
