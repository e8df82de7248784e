/*
 * Binds the item_discovery_group_rank_detail layout, exposing a join button, three
 * ShapeableImageViews and three TextViews alongside the root. Both inflate overloads end in bind,
 * which finds each child by ID in declaration order and builds the instance only when all are
 * present. cl1 is the root itself rather than a looked-up child.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemDiscoveryGroupRankDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoinGroup;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ShapeableImageView sbImgGroupAvatar;

  @NonNull
  public final ShapeableImageView sbImgGroupOfficial;

  @NonNull
  public final ShapeableImageView sbRank;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvRank;

  private ItemDiscoveryGroupRankDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnJoinGroup, @NonNull ConstraintLayout cl1,
      @NonNull ShapeableImageView sbImgGroupAvatar,
      @NonNull ShapeableImageView sbImgGroupOfficial, @NonNull ShapeableImageView sbRank,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupNum, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.btnJoinGroup = btnJoinGroup;
    this.cl1 = cl1;
    this.sbImgGroupAvatar = sbImgGroupAvatar;
    this.sbImgGroupOfficial = sbImgGroupOfficial;
    this.sbRank = sbRank;
    this.tvGroupName = tvGroupName;
    this.tvGroupNum = tvGroupNum;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryGroupRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryGroupRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while the view stays detached; when attachToParent is
    // true the view is added by hand, so parent must then be non-null, and bind still gets the
    // item root.
    View root = inflater.inflate(R.layout.item_discovery_group_rank_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryGroupRankDetailBinding bind(@NonNull View rootView) {
    // Holds the last ID tried; on an early break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnJoinGroup;
      Button btnJoinGroup = rootView.findViewById(id);
      if (btnJoinGroup == null) {
        break missingId;
      }

      // cl1 aliases the root, so it needs no null check and leaves id unchanged; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cl1 = (ConstraintLayout) rootView;

      // findViewById searches the root and its descendants, and the assignment casts the result,
      // so a view with this ID but of another type fails with ClassCastException rather than the
      // missing-ID error.
      id = R.id.sbImgGroupAvatar;
      ShapeableImageView sbImgGroupAvatar = rootView.findViewById(id);
      if (sbImgGroupAvatar == null) {
        break missingId;
      }

      id = R.id.sbImgGroupOfficial;
      ShapeableImageView sbImgGroupOfficial = rootView.findViewById(id);
      if (sbImgGroupOfficial == null) {
        break missingId;
      }

      id = R.id.sbRank;
      ShapeableImageView sbRank = rootView.findViewById(id);
      if (sbRank == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupNum;
      TextView tvGroupNum = rootView.findViewById(id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      // All six lookups found their views; the rootView and cl1 passed here are the same object.
      return new ItemDiscoveryGroupRankDetailBinding((ConstraintLayout) rootView, btnJoinGroup, cl1,
          sbImgGroupAvatar, sbImgGroupOfficial, sbRank, tvGroupName, tvGroupNum, tvRank);
    }
    // Example: if sbRank is absent, id was last set to R.id.sbRank, so the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
