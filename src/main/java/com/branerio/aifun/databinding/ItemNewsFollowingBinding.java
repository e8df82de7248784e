/*
 * Wraps the item_news_following layout, whose ConstraintLayout root has no child views referenced
 * here, so the binding exposes only getRoot.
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

public final class ItemNewsFollowingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemNewsFollowingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; when attachment is requested, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsFollowingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard against a null root; a root that
    // is not a ConstraintLayout still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNewsFollowingBinding((ConstraintLayout) rootView);
  }
}
