/*
 * Wraps the item_make_group_header layout, a ConstraintLayout root with a rating bar, a cover
 * ImageView, a LinearLayout, a ByRecyclerView and a ShapeableImageView. Both inflate overloads
 * pass the new tree to bind, which resolves every required child into final fields and throws with
 * the missing id's name if one is absent.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

import me.jingbin.library.ByRecyclerView;

import per.wsj.library.AndRatingBar;

public final class ItemMakeGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AndRatingBar andRatingBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgPlayCover;

  @NonNull
  public final LinearLayout llArrtribute;

  @NonNull
  public final ByRecyclerView memberRecyclerView;

  @NonNull
  public final ShapeableImageView sbImgGameAvatar;

  /**
   * Private: instances come only from bind, after every lookup succeeded, so all public fields are
   * non-null.
   */
  private ItemMakeGroupHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AndRatingBar andRatingBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imgPlayCover, @NonNull LinearLayout llArrtribute,
      @NonNull ByRecyclerView memberRecyclerView, @NonNull ShapeableImageView sbImgGameAvatar) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.constraintLayout = constraintLayout;
    this.imgPlayCover = imgPlayCover;
    this.llArrtribute = llArrtribute;
    this.memberRecyclerView = memberRecyclerView;
    this.sbImgGameAvatar = sbImgGameAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's own layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by addView below; a true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_make_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeGroupHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error below.
    int id;
    missingId: {
      // andRatingBar is resolved before the root cast, so a layout missing it reports that id even
      // if the root is also the wrong type.
      id = R.id.andRatingBar;
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      // constraintLayout is the root itself, not a child; a root of another type throws
      // ClassCastException at this cast.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.img_play_cover;
      ImageView imgPlayCover = rootView.findViewById(id);
      if (imgPlayCover == null) {
        break missingId;
      }

      // If both img_play_cover and ll_arrtribute are absent, only img_play_cover is named, since
      // the block exits at the first failed lookup.
      id = R.id.ll_arrtribute;
      LinearLayout llArrtribute = rootView.findViewById(id);
      if (llArrtribute == null) {
        break missingId;
      }

      id = R.id.memberRecyclerView;
      ByRecyclerView memberRecyclerView = rootView.findViewById(id);
      if (memberRecyclerView == null) {
        break missingId;
      }

      id = R.id.sbImgGameAvatar;
      ShapeableImageView sbImgGameAvatar = rootView.findViewById(id);
      if (sbImgGameAvatar == null) {
        break missingId;
      }

      return new ItemMakeGroupHeaderBinding((ConstraintLayout) rootView, andRatingBar,
          constraintLayout, imgPlayCover, llArrtribute, memberRecyclerView, sbImgGameAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
