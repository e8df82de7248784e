/*
 * Wraps the empty_group_gift_mine layout, giving direct access to its button, image view and two
 * text views. Both inflate overloads delegate to bind after inflation, and bind refuses to build
 * the object unless every child is found by ID. This keeps the public fields non-null for the life
 * of the instance.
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

public final class EmptyGroupGiftMineBinding implements ViewBinding {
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

  private EmptyGroupGiftMineBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGoLook,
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
  public static EmptyGroupGiftMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyGroupGiftMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing parent yields matching layout params; the
    // addView below does the attaching, so attachToParent true requires a real parent.
    View root = inflater.inflate(R.layout.empty_group_gift_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyGroupGiftMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup sets id first, so breaking out of the block reports the first child not
      // found; a tree missing both imageView6 and textView6 reports only R.id.imageView6, the
      // earlier lookup.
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

      // The root is cast only after all four lookups succeed, so a root of a different class fails
      // here with ClassCastException.
      return new EmptyGroupGiftMineBinding((ConstraintLayout) rootView, btnGoLook, imageView6,
          textView30, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
