/*
 * Binds the item_comment layout: a root ConstraintLayout with a like image, an overflow image
 * button, a shaped avatar and three text views. inflate creates the tree and always finishes
 * through bind. bind resolves the six children in a fixed order and builds the binding only when
 * all are present. The first absent id stops the lookups and is reported in a
 * NullPointerException.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: this is the root view cast once and stored under a second name, so cl ==
   * getRoot() always holds.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView commentLike;

  @NonNull
  public final AppCompatImageButton moreActionButton;

  @NonNull
  public final ShapeableImageView sImgUserAvatar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView commentLike, @NonNull AppCompatImageButton moreActionButton,
      @NonNull ShapeableImageView sImgUserAvatar, @NonNull TextView tvComment,
      @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cl = cl;
    this.commentLike = commentLike;
    this.moreActionButton = moreActionButton;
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
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the inflater only derives layout params from parent. addView
   * then attaches when asked, and it dereferences parent, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.commentLike;
      ImageView commentLike = (ImageView) rootView.findViewById(id);
      if (commentLike == null) {
        break missingId;
      }

      // Lookups run in declaration order and the first null breaks out, so if both
      // moreActionButton and tvTime were absent, only moreActionButton would be named. A view that
      // exists under this id but has another type throws ClassCastException instead.
      id = R.id.moreActionButton;
      AppCompatImageButton moreActionButton = (AppCompatImageButton) rootView.findViewById(id);
      if (moreActionButton == null) {
        break missingId;
      }

      id = R.id.sImgUserAvatar;
      ShapeableImageView sImgUserAvatar = (ShapeableImageView) rootView.findViewById(id);
      if (sImgUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemCommentBinding((ConstraintLayout) rootView, cl, commentLike, moreActionButton,
          sImgUserAvatar, tvComment, tvTime, tvUserName);
    }
    // Reached only through a break, when id still holds the failed lookup's id. getResourceName
    // expands it to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
