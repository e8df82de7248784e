/*
 * Wraps the item_group_member_head layout, whose root is itself a CircleImageView with no bound
 * children, so getRoot is the only way to reach the view.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.widget.roundimage.CircleImageView;

public final class ItemGroupMemberHeadBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  private ItemGroupMemberHeadBinding(@NonNull CircleImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws; with false the root is
    // returned detached.
    View root = inflater.inflate(R.layout.item_group_member_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberHeadBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the argument; a root of another
    // type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGroupMemberHeadBinding((CircleImageView) rootView);
  }
}
