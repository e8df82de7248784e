/*
 * Binds the item_moment_default layout, a list item with avatar, text, image and tag lists, a
 * group section, and follow, like, comment and share areas, to twenty-two typed fields. Each
 * inflate overload builds the tree and passes its root to bind. bind looks up twenty required
 * views by ID in a fixed order and leaves the labeled block at the first one not found. Only when
 * all are found does it pass them, with the root twice, to the private constructor. Otherwise the
 * last ID tried is turned into a resource name for the NullPointerException message.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemMomentDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clMomentComment;

  @NonNull
  public final ConstraintLayout clMomentGroup;

  @NonNull
  public final ConstraintLayout clMomentLike;

  @NonNull
  public final ConstraintLayout clMomentShare;

  @NonNull
  public final Group group1;

  @NonNull
  public final RecyclerView rvMomentImgContent;

  @NonNull
  public final RecyclerView rvUserTags;

  @NonNull
  public final ShapeableImageView sImgAvatar;

  @NonNull
  public final ShapeableImageView sImgComment;

  @NonNull
  public final ShapeableImageView sImgGroupAvatar;

  @NonNull
  public final ShapeableImageView sImgGroupBg;

  @NonNull
  public final ShapeableImageView sImgLike;

  @NonNull
  public final ShapeableImageView sImgShare;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupUserNum;

  @NonNull
  public final TextView tvMomentContent;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters are positional and many share a type, so the call in bind must list its arguments
   * in this exact order: swapping two same-typed views, such as sImgLike and sImgShare, would
   * still compile but store each view in the other's field.
   */
  private ItemMomentDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout clFollow, @NonNull ConstraintLayout clMomentComment,
      @NonNull ConstraintLayout clMomentGroup, @NonNull ConstraintLayout clMomentLike,
      @NonNull ConstraintLayout clMomentShare, @NonNull Group group1,
      @NonNull RecyclerView rvMomentImgContent, @NonNull RecyclerView rvUserTags,
      @NonNull ShapeableImageView sImgAvatar, @NonNull ShapeableImageView sImgComment,
      @NonNull ShapeableImageView sImgGroupAvatar, @NonNull ShapeableImageView sImgGroupBg,
      @NonNull ShapeableImageView sImgLike, @NonNull ShapeableImageView sImgShare,
      @NonNull TextView tvCreateTime, @NonNull TextView tvFollow, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupUserNum, @NonNull TextView tvMomentContent,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cl = cl;
    this.clFollow = clFollow;
    this.clMomentComment = clMomentComment;
    this.clMomentGroup = clMomentGroup;
    this.clMomentLike = clMomentLike;
    this.clMomentShare = clMomentShare;
    this.group1 = group1;
    this.rvMomentImgContent = rvMomentImgContent;
    this.rvUserTags = rvUserTags;
    this.sImgAvatar = sImgAvatar;
    this.sImgComment = sImgComment;
    this.sImgGroupAvatar = sImgGroupAvatar;
    this.sImgGroupBg = sImgGroupBg;
    this.sImgLike = sImgLike;
    this.sImgShare = sImgShare;
    this.tvCreateTime = tvCreateTime;
    this.tvFollow = tvFollow;
    this.tvGroupName = tvGroupName;
    this.tvGroupUserNum = tvGroupUserNum;
    this.tvMomentContent = tvMomentContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built for any container, and the caller
    // supplies them when it adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root; parent is still
    // passed so the root's layout params suit it.
    View root = inflater.inflate(R.layout.item_moment_default, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentDefaultBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, which is what the error path reports after a break.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
      // missing view is checked.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.clFollow;
      // findViewById searches the root and its descendants and returns the first match, so if the
      // layout repeated an ID, the first view found would be bound here.
      ConstraintLayout clFollow = rootView.findViewById(id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.clMomentComment;
      ConstraintLayout clMomentComment = rootView.findViewById(id);
      if (clMomentComment == null) {
        break missingId;
      }

      id = R.id.clMomentGroup;
      ConstraintLayout clMomentGroup = rootView.findViewById(id);
      if (clMomentGroup == null) {
        break missingId;
      }

      id = R.id.clMomentLike;
      ConstraintLayout clMomentLike = rootView.findViewById(id);
      if (clMomentLike == null) {
        break missingId;
      }

      id = R.id.clMomentShare;
      ConstraintLayout clMomentShare = rootView.findViewById(id);
      if (clMomentShare == null) {
        break missingId;
      }

      id = R.id.group1;
      Group group1 = rootView.findViewById(id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.rvMomentImgContent;
      RecyclerView rvMomentImgContent = rootView.findViewById(id);
      if (rvMomentImgContent == null) {
        break missingId;
      }

      id = R.id.rvUserTags;
      RecyclerView rvUserTags = rootView.findViewById(id);
      if (rvUserTags == null) {
        break missingId;
      }

      id = R.id.sImgAvatar;
      ShapeableImageView sImgAvatar = rootView.findViewById(id);
      if (sImgAvatar == null) {
        break missingId;
      }

      id = R.id.sImgComment;
      ShapeableImageView sImgComment = rootView.findViewById(id);
      if (sImgComment == null) {
        break missingId;
      }

      id = R.id.sImgGroupAvatar;
      ShapeableImageView sImgGroupAvatar = rootView.findViewById(id);
      if (sImgGroupAvatar == null) {
        break missingId;
      }

      id = R.id.sImgGroupBg;
      ShapeableImageView sImgGroupBg = rootView.findViewById(id);
      if (sImgGroupBg == null) {
        break missingId;
      }

      id = R.id.sImgLike;
      ShapeableImageView sImgLike = rootView.findViewById(id);
      if (sImgLike == null) {
        break missingId;
      }

      id = R.id.sImgShare;
      ShapeableImageView sImgShare = rootView.findViewById(id);
      if (sImgShare == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupUserNum;
      TextView tvGroupUserNum = rootView.findViewById(id);
      if (tvGroupUserNum == null) {
        break missingId;
      }

      id = R.id.tvMomentContent;
      TextView tvMomentContent = rootView.findViewById(id);
      if (tvMomentContent == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cl, so both fields refer to the
      // same view.
      return new ItemMomentDefaultBinding((ConstraintLayout) rootView, cl, clFollow,
          clMomentComment, clMomentGroup, clMomentLike, clMomentShare, group1, rvMomentImgContent,
          rvUserTags, sImgAvatar, sImgComment, sImgGroupAvatar, sImgGroupBg, sImgLike, sImgShare,
          tvCreateTime, tvFollow, tvGroupName, tvGroupUserNum, tvMomentContent, tvUserName);
    }
    // Example: if clMomentLike and tvFollow were both absent, the four lookups before clMomentLike
    // succeed and the block is left there, so only clMomentLike is named and tvFollow is never
    // looked up; if only tvUserName were absent, all nineteen earlier lookups would succeed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
