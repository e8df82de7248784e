/*
 * Wraps the item_game_comment layout: one AndRatingBar, one ImageView, one ShapeableImageView and
 * three TextViews, all inside a ConstraintLayout root that is also exposed as cl. bind checks each
 * child by id in a fixed order and builds the binding only when all six are found. The inflate
 * overloads inflate the layout and hand its root to bind, so every instance passes those checks.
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

import per.wsj.library.AndRatingBar;

public final class ItemGameCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AndRatingBar andRatingBar;

  /**
   * Refers to the root itself, not to a nested layout. bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView commentLike;

  @NonNull
  public final ShapeableImageView sImgUserAvatar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private ItemGameCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AndRatingBar andRatingBar, @NonNull ConstraintLayout cl,
      @NonNull ImageView commentLike, @NonNull ShapeableImageView sImgUserAvatar,
      @NonNull TextView tvComment, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.cl = cl;
    this.commentLike = commentLike;
    this.sImgUserAvatar = sImgUserAvatar;
    this.tvComment = tvComment;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root comes back and addView attaches it only on
    // request. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_game_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    missingId: {
      // The rating bar is looked up before the root is cast. If it is missing, the result is a
      // NullPointerException naming it, even when the root is not a ConstraintLayout. Once it is
      // found, a wrong root type fails at the cast below with ClassCastException.
      id = R.id.andRatingBar;
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.commentLike;
      ImageView commentLike = rootView.findViewById(id);
      if (commentLike == null) {
        break missingId;
      }

      id = R.id.sImgUserAvatar;
      ShapeableImageView sImgUserAvatar = rootView.findViewById(id);
      if (sImgUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same object, so getRoot() and cl
      // return the same view.
      return new ItemGameCommentBinding((ConstraintLayout) rootView, andRatingBar, cl, commentLike,
          sImgUserAvatar, tvComment, tvTime, tvUserName);
    }
    // The message names the first id that failed, in lookup order. For example, if andRatingBar
    // and commentLike are found but sImgUserAvatar is not, the message names sImgUserAvatar even
    // if tvComment is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
