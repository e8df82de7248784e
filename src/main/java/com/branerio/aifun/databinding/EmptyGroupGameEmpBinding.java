/*
 * Binds the empty_group_game_emp layout, exposing its button, image view and two text views as
 * fields fixed at construction. Callers either inflate the layout through an inflate overload or
 * pass an already inflated tree to bind. Both paths check that all four children exist before an
 * instance is made, so no field is ever null.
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

public final class EmptyGroupGameEmpBinding implements ViewBinding {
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

  private EmptyGroupGameEmpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGoLook,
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
  public static EmptyGroupGameEmpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyGroupGameEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it while
    // the add is deferred, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_group_game_emp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyGroupGameEmpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and each writes its ID to id before searching, so the first
      // missing child picks the message: with btnGoLook found but imageView6 absent, the exception
      // names R.id.imageView6.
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

      // The root cast comes only after all four children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead.
      return new EmptyGroupGameEmpBinding((ConstraintLayout) rootView, btnGoLook, imageView6,
          textView30, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
