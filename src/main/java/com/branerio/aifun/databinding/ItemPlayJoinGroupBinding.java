/*
 * Wraps the item_play_join_group layout, holding only its root LinearLayout. inflate builds the
 * tree and bind wraps the root without looking up any child.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemPlayJoinGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPlayJoinGroupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_play_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayJoinGroupBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check stops a null root from being wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemPlayJoinGroupBinding((LinearLayout) rootView);
  }
}
