/*
 * Binds the views of layout R.layout.dialog_bottom_play_select, an ImageView and a ByRecyclerView,
 * to typed public fields. inflate inflates the layout and passes the root to bind. bind looks up
 * both IDs, throws if either is absent, and otherwise builds the binding with the root cast to
 * ConstraintLayout.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

import me.jingbin.library.ByRecyclerView;

public final class DialogBottomPlaySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Filled from R.id.recycle_play_select. The view under that ID must be a ByRecyclerView, or the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final ByRecyclerView recyclePlaySelect;

  private DialogBottomPlaySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ByRecyclerView recyclePlaySelect) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recyclePlaySelect = recyclePlaySelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPlaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPlaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent only lets it build matching layout params for
    // the root.
    View root = inflater.inflate(R.layout.dialog_bottom_play_select, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPlaySelectBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recycle_play_select;
      ByRecyclerView recyclePlaySelect = rootView.findViewById(id);
      if (recyclePlaySelect == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new DialogBottomPlaySelectBinding((ConstraintLayout) rootView, imgBack,
          recyclePlaySelect);
    }
    // id still holds whichever of the two IDs failed to resolve. Its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
