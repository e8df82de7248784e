/*
 * Wraps the item_play_add_member layout, whose root LinearLayout is the only view it holds.
 * inflate builds the tree and bind wraps it, with no child lookups.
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

public final class ItemPlayAddMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPlayAddMemberBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent is only added to by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_play_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayAddMemberBinding bind(@NonNull View rootView) {
    // The cast below lets null through, so this check is what makes a null root fail immediately.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemPlayAddMemberBinding((LinearLayout) rootView);
  }
}
