/*
 * Wraps item_game_detail_video, whose binding exposes only its ConstraintLayout root and no child
 * views. bind does no lookups: it rejects a null root and casts anything else to ConstraintLayout.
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

public final class ItemGameDetailVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemGameDetailVideoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root is returned, and addView attaches it only when
    // asked. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_game_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailVideoBinding bind(@NonNull View rootView) {
    // There is no findViewById call to fail on null. Without this check, casting null would
    // succeed and getRoot() would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws ClassCastException here.
    return new ItemGameDetailVideoBinding((ConstraintLayout) rootView);
  }
}
