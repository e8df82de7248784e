/*
 * Wraps the item_group_member_head_more layout, whose root is a single ShapeableImageView that is
 * also exposed as the public field imageviewGame. Inflation feeds bind, which checks for null and
 * casts the root without any child lookup.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemGroupMemberHeadMoreBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView imageviewGame;

  private ItemGroupMemberHeadMoreBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView imageviewGame) {
    this.rootView = rootView;
    this.imageviewGame = imageviewGame;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberHeadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberHeadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_member_head_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberHeadMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById here: the field is the root itself, so imageviewGame and getRoot return the
    // same view.
    ShapeableImageView imageviewGame = (ShapeableImageView) rootView;

    return new ItemGroupMemberHeadMoreBinding((ShapeableImageView) rootView, imageviewGame);
  }
}
