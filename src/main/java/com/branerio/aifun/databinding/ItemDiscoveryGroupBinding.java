/*
 * Wraps the item_discovery_group layout so callers reach its eight child views through typed final
 * fields instead of repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or hand an already inflated view straight to bind. bind
 * finds every child by ID and builds the instance only once all of them are found, so a
 * constructed binding never holds a missing view.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemDiscoveryGroupBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView imageView23;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final TextView tvGroupAnnouncementContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupOwnName;

  @NonNull
  public final TextView tvTotalMemberNumber;

  private ItemDiscoveryGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdd, @NonNull ImageView imageView12,
      @NonNull TextView imageView23, @NonNull ShapeableImageView imgAvatar,
      @NonNull TextView tvGroupAnnouncementContent, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupOwnName, @NonNull TextView tvTotalMemberNumber) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.imageView12 = imageView12;
    this.imageView23 = imageView23;
    this.imgAvatar = imgAvatar;
    this.tvGroupAnnouncementContent = tvGroupAnnouncementContent;
    this.tvGroupName = tvGroupName;
    this.tvGroupOwnName = tvGroupOwnName;
    this.tvTotalMemberNumber = tvTotalMemberNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attaching, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static ItemDiscoveryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached; attaching is done by hand below so that bind still receives the item root rather
    // than the parent. With attachToParent true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_discovery_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryGroupBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when the labelled block is left early it still holds
    // the ID whose view was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if both clAdd and imgAvatar are
    // absent, the break comes at clAdd and only that name is reported.
    missingId: {
      id = R.id.clAdd;
      ConstraintLayout clAdd = rootView.findViewById(id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      TextView imageView23 = rootView.findViewById(id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ShapeableImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tvGroupAnnouncementContent;
      TextView tvGroupAnnouncementContent = rootView.findViewById(id);
      if (tvGroupAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupOwnName;
      TextView tvGroupOwnName = rootView.findViewById(id);
      if (tvGroupOwnName == null) {
        break missingId;
      }

      id = R.id.tvTotalMemberNumber;
      TextView tvTotalMemberNumber = rootView.findViewById(id);
      if (tvTotalMemberNumber == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new ItemDiscoveryGroupBinding((ConstraintLayout) rootView, clAdd, imageView12,
          imageView23, imgAvatar, tvGroupAnnouncementContent, tvGroupName, tvGroupOwnName,
          tvTotalMemberNumber);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the error
    // message; it throws instead if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
