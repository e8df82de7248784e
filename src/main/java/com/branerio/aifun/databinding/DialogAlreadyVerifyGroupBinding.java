/*
 * Binds dialog_already_verify_group, whose root is a CardView, to typed fields for a
 * ConstraintLayout container, one ImageView and three TextViews. Both inflate overloads end in
 * bind, which finds each child by id in a fixed order. It builds the holder only once all five
 * exist; otherwise it throws, naming the first missing id.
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

public final class DialogAlreadyVerifyGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clSure;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  private DialogAlreadyVerifyGroupBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clSure, @NonNull ImageView imageView13, @NonNull TextView textView,
      @NonNull TextView textView10, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.clSure = clSure;
    this.imageView13 = imageView13;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlreadyVerifyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlreadyVerifyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent's LayoutParams type
    // apply to the root's layout attributes without attaching; attachment is left to the addView
    // call.
    View root = inflater.inflate(R.layout.dialog_already_verify_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlreadyVerifyGroupBinding bind(@NonNull View rootView) {
    int id;
    // Every failed findViewById breaks here with id still set to the view being sought, so the
    // message after the block names that view. For example, if only textView10 is missing, clSure,
    // imageView13 and textView succeed first and the error names textView10.
    missingId: {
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

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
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

      // Casting to CardView throws ClassCastException when bind is given a view of another type.
      return new DialogAlreadyVerifyGroupBinding((CardView) rootView, clSure, imageView13, textView,
          textView10, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
