/*
 * Binds the empty_group_gift_list layout and keeps its button, image view and two text views in
 * final fields. The inflate overloads build the tree and hand it to bind, which is also usable on
 * an existing tree. bind searches for each child in turn and throws on the first absent one, so a
 * constructed binding always holds four live views.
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

public final class EmptyGroupGiftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoLook;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView6;

  private EmptyGroupGiftListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGoLook,
      @NonNull ImageView imageView6, @NonNull TextView textView30, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.btnGoLook = btnGoLook;
    this.imageView6 = imageView6;
    this.textView30 = textView30;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyGroupGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyGroupGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced to false, parent serves only to create layout params; attachment is left
    // to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_group_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyGroupGiftListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recording each ID in id before its lookup lets the single error path report the exact
      // child missing; for example, a tree lacking textView30 stops at the third check and the
      // message names R.id.textView30.
      id = R.id.btnGoLook;
      Button btnGoLook = (Button) rootView.findViewById(id);
      if (btnGoLook == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = (TextView) rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // Cast only once all children are present, so a non-ConstraintLayout root raises
      // ClassCastException here rather than the missing-view error.
      return new EmptyGroupGiftListBinding((ConstraintLayout) rootView, btnGoLook, imageView6,
          textView30, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
