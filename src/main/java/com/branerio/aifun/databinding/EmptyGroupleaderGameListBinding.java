/*
 * Holds the views of the empty_groupleader_game_list layout: a button, an image view and two text
 * views. A binding is produced only by bind, either directly on an existing tree or via the
 * inflate overloads after inflation. bind checks each child by ID and throws on the first absent
 * one before constructing, so all four public references are guaranteed non-null.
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

public final class EmptyGroupleaderGameListBinding implements ViewBinding {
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

  private EmptyGroupleaderGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoLook, @NonNull ImageView imageView6, @NonNull TextView textView30,
      @NonNull TextView textView6) {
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
  public static EmptyGroupleaderGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyGroupleaderGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build fitting layout params without adding
    // the view; the explicit addView then attaches it, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.empty_groupleader_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyGroupleaderGameListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block gives all four checks one exit: id always holds the ID just searched, so
      // if btnGoLook alone is missing the exception names R.id.btnGoLook and no later lookup runs.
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

      // Casting last means a root that is not a ConstraintLayout throws ClassCastException only
      // after all children are found.
      return new EmptyGroupleaderGameListBinding((ConstraintLayout) rootView, btnGoLook, imageView6,
          textView30, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
