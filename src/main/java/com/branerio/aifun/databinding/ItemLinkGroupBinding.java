/*
 * Wraps the item_link_group layout: a ConstraintLayout root, exposed both through getRoot and as
 * clGroup, with two ShapeableImageViews and two TextViews. Both inflate overloads produce a view
 * tree that bind resolves into final fields, so an instance never holds a null view and callers
 * can set group data without further lookups.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemLinkGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final ShapeableImageView sImgBadge;

  @NonNull
  public final ShapeableImageView sImgGroupAvatar;

  @NonNull
  public final TextView tvGroupNameLink;

  @NonNull
  public final TextView tvGroupUserNum;

  private ItemLinkGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGroup, @NonNull ShapeableImageView sImgBadge,
      @NonNull ShapeableImageView sImgGroupAvatar, @NonNull TextView tvGroupNameLink,
      @NonNull TextView tvGroupUserNum) {
    this.rootView = rootView;
    this.clGroup = clGroup;
    this.sImgBadge = sImgBadge;
    this.sImgGroupAvatar = sImgGroupAvatar;
    this.tvGroupNameLink = tvGroupNameLink;
    this.tvGroupUserNum = tvGroupUserNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater; passing true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_link_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout with a different root type throws
      // ClassCastException ahead of any missing-view error; clGroup and rootView end up as the
      // same object.
      ConstraintLayout clGroup = (ConstraintLayout) rootView;

      // Children are checked in the order sImgBadge, sImgGroupAvatar, tvGroupNameLink,
      // tvGroupUserNum; if the first two are both absent, only sImgBadge is named in the
      // exception.
      id = R.id.sImgBadge;
      ShapeableImageView sImgBadge = rootView.findViewById(id);
      if (sImgBadge == null) {
        break missingId;
      }

      id = R.id.sImgGroupAvatar;
      ShapeableImageView sImgGroupAvatar = rootView.findViewById(id);
      if (sImgGroupAvatar == null) {
        break missingId;
      }

      id = R.id.tvGroupNameLink;
      TextView tvGroupNameLink = rootView.findViewById(id);
      if (tvGroupNameLink == null) {
        break missingId;
      }

      id = R.id.tvGroupUserNum;
      TextView tvGroupUserNum = rootView.findViewById(id);
      if (tvGroupUserNum == null) {
        break missingId;
      }

      return new ItemLinkGroupBinding((ConstraintLayout) rootView, clGroup, sImgBadge, sImgGroupAvatar,
          tvGroupNameLink, tvGroupUserNum);
    }
    // Example: with only tvGroupUserNum absent, id still holds that id here and the message ends
    // with its id/tvGroupUserNum resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
