/*
 * Holds typed references to every view of the item_moment_video layout that a list item needs, so
 * callers read fields instead of searching the view tree. inflate builds the layout and passes its
 * root to bind. bind looks up each required id in a fixed order, then either builds the holder or
 * throws, naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding stays tied to one view tree for its lifetime. getRoot returns that
 * tree's top view so it can be attached to a list or screen.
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.branerio.aifun.R;

public final class ItemMomentVideoBinding implements ViewBinding {
  /**
   * The top view of the bound layout. getRoot exposes it, and bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clMedia;

  @NonNull
  public final ConstraintLayout clMomentComment;

  @NonNull
  public final ConstraintLayout clMomentGroup;

  @NonNull
  public final ConstraintLayout clMomentLike;

  @NonNull
  public final ConstraintLayout clMomentShare;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to all the views it
   * references in one call.
   */
  @NonNull
  public final Group group1;

  /**
   * The binding only stores the player. Starting, stopping and releasing playback are left to
   * whoever holds this binding.
   */
  @NonNull
  public final StandardGSYVideoPlayer gsyVideoPlayer;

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
  public final TextView tvMomentTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so that instances come only from bind, which has already checked that none of the view
   * arguments is null.
   */
  private ItemMomentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout clFollow, @NonNull ConstraintLayout clMedia,
      @NonNull ConstraintLayout clMomentComment, @NonNull ConstraintLayout clMomentGroup,
      @NonNull ConstraintLayout clMomentLike, @NonNull ConstraintLayout clMomentShare,
      @NonNull Group group1, @NonNull StandardGSYVideoPlayer gsyVideoPlayer,
      @NonNull RecyclerView rvMomentImgContent, @NonNull RecyclerView rvUserTags,
      @NonNull ShapeableImageView sImgAvatar, @NonNull ShapeableImageView sImgComment,
      @NonNull ShapeableImageView sImgGroupAvatar, @NonNull ShapeableImageView sImgGroupBg,
      @NonNull ShapeableImageView sImgLike, @NonNull ShapeableImageView sImgShare,
      @NonNull TextView tvCreateTime, @NonNull TextView tvFollow, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupUserNum, @NonNull TextView tvMomentContent,
      @NonNull TextView tvMomentTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cl = cl;
    this.clFollow = clFollow;
    this.clMedia = clMedia;
    this.clMomentComment = clMomentComment;
    this.clMomentGroup = clMomentGroup;
    this.clMomentLike = clMomentLike;
    this.clMomentShare = clMomentShare;
    this.group1 = group1;
    this.gsyVideoPlayer = gsyVideoPlayer;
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
    this.tvMomentTitle = tvMomentTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is attached nowhere and gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root that
    // match the parent's type. Attaching stays false here and is done by hand below.
    View root = inflater.inflate(R.layout.item_moment_video, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated item itself even when it was added to parent, so the fields point
    // into the new item and not into the parent.
    return bind(root);
  }

  @NonNull
  public static ItemMomentVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The labeled block lets each failed lookup leave with `id` still holding the id that failed,
    // so a single throw site after the block can report it.
    missingId: {
      // The root becomes the cl view without any lookup. A root of another type throws
      // ClassCastException here, before any id is checked.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first null, so only the first missing id is
      // reported. For example, if both clFollow and tvUserName were absent, the message would name
      // clFollow only. findViewById also checks the root itself, so an id carried by the root
      // would count as found.
      id = R.id.clFollow;
      ConstraintLayout clFollow = rootView.findViewById(id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.clMedia;
      ConstraintLayout clMedia = rootView.findViewById(id);
      if (clMedia == null) {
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

      id = R.id.gsyVideoPlayer;
      StandardGSYVideoPlayer gsyVideoPlayer = rootView.findViewById(id);
      if (gsyVideoPlayer == null) {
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

      id = R.id.tvMomentTitle;
      TextView tvMomentTitle = rootView.findViewById(id);
      if (tvMomentTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The root is passed twice, once as
      // rootView and once as cl.
      return new ItemMomentVideoBinding((ConstraintLayout) rootView, cl, clFollow, clMedia,
          clMomentComment, clMomentGroup, clMomentLike, clMomentShare, group1, gsyVideoPlayer,
          rvMomentImgContent, rvUserTags, sImgAvatar, sImgComment, sImgGroupAvatar, sImgGroupBg,
          sImgLike, sImgShare, tvCreateTime, tvFollow, tvGroupName, tvGroupUserNum, tvMomentContent,
          tvMomentTitle, tvUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException with the resource name appended. A layout
    // missing a required view therefore fails at bind time, not later when the field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
