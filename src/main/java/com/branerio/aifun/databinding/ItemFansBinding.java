/*
 * Binds the item_fans layout, exposing a button, a LinearLayout, a ShapeableImageView and a title
 * TextView next to the root. bind finds each child by ID in order and builds the instance only
 * when all are present. constraintLayout is the root itself and is the same object that getRoot
 * returns.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCtrlC;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout lineGoToPerson;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final TextView tvTitle;

  private ItemFansBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCtrlC,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout lineGoToPerson,
      @NonNull ShapeableImageView shapeableImageView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCtrlC = btnCtrlC;
    this.constraintLayout = constraintLayout;
    this.lineGoToPerson = lineGoToPerson;
    this.shapeableImageView = shapeableImageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding by hand keeps bind working on the item root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCtrlC;
      Button btnCtrlC = rootView.findViewById(id);
      if (btnCtrlC == null) {
        break missingId;
      }

      // constraintLayout reuses the root with no lookup, so it cannot be reported missing, and id
      // keeps R.id.btnCtrlC until the next step.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The ID searched is R.id.line_go_to_person, not a name matching the field, so a
      // missing-view message for this lookup shows that resource name.
      id = R.id.line_go_to_person;
      LinearLayout lineGoToPerson = rootView.findViewById(id);
      if (lineGoToPerson == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = rootView.findViewById(id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four looked-up children exist; rootView and constraintLayout are the
      // same object.
      return new ItemFansBinding((ConstraintLayout) rootView, btnCtrlC, constraintLayout,
          lineGoToPerson, shapeableImageView, tvTitle);
    }
    // Example: with lineGoToPerson absent but btnCtrlC present, id is R.id.line_go_to_person at
    // the break, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
