/*
 * Binds a layout whose root is a CardView and holds references to two ConstraintLayouts, two
 * ImageViews and two TextViews. Callers either inflate the layout through the inflate overloads or
 * pass an existing view to bind. Both paths share the same lookup and validation. The ids and
 * lookup order match DialogCreateGroupBinding exactly; only the layout resource inflated below
 * differs.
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

public final class DialogCreatePasswordBinding implements ViewBinding {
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

  private DialogCreatePasswordBinding(@NonNull CardView rootView,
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
  public static DialogCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The optional addView that follows means a caller passing true gets the view attached
    // exactly once.
    View root = inflater.inflate(R.layout.dialog_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: clCancel, clSure, imageView13, imageView14, textView10, then
    // textView8. Reordering them changes which id is reported when several are missing.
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

      // Reached only after all six lookups succeed. The root must actually be a CardView, or the
      // cast throws.
      return new DialogCreatePasswordBinding((CardView) rootView, clCancel, clSure, imageView13,
          imageView14, textView10, textView8);
    }
    // Example: if clCancel and clSure are found but imageView13 is not, id holds R.id.imageView13.
    // The resolved name, of the form package:id/imageView13, is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
