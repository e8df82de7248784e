/*
 * Wraps the item_select_play_footer row, whose root ConstraintLayout is the only view it exposes.
 * inflate builds the row and passes it to bind. bind searches for no children and only checks and
 * casts the root, so it fails only on a null or non-ConstraintLayout view.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemSelectPlayFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  private ItemSelectPlayFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPlayFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPlayFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_play_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPlayFooterBinding bind(@NonNull View rootView) {
    // The explicit check runs because @NonNull is not enforced at runtime. A null argument gets a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // constraintLayout and rootView end up as the same object. The cast throws ClassCastException
    // if the root is any other type.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    return new ItemSelectPlayFooterBinding((ConstraintLayout) rootView, constraintLayout);
  }
}
