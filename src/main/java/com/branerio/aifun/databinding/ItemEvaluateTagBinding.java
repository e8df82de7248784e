/*
 * Binds the item_evaluate_tag layout, exposing the root ConstraintLayout and one TextView found by
 * ID.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemEvaluateTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tagNameView;

  private ItemEvaluateTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tagNameView) {
    this.rootView = rootView;
    this.tagNameView = tagNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind gets the item root; the addView
    // call below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_evaluate_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no view has this ID, the block is left and the thrown message names tagNameView's
      // resource.
      id = R.id.tagNameView;
      TextView tagNameView = rootView.findViewById(id);
      if (tagNameView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else ClassCastException.
      return new ItemEvaluateTagBinding((ConstraintLayout) rootView, tagNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
