/*
 * Holds typed references to the views of the item_comment_2 layout: a root ConstraintLayout, a
 * like image, a shaped avatar image and three text views. Both inflate overloads build the view
 * tree from that layout and hand its root to bind. bind looks up each child by id and returns a
 * binding only when every one was found. Otherwise it throws, naming the first id that came back
 * empty.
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

public final class ItemComment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind casts the root itself instead of looking up a child, so cl is
   * the public handle to the root while rootView stays private behind getRoot.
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

  private ItemComment2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView commentLike, @NonNull ShapeableImageView sImgUserAvatar,
      @NonNull TextView tvComment, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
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

  /**
   * Passes no parent and no attach, so the layout_ attributes on the XML root are not resolved
   * against any container.
   */
  @NonNull
  public static ItemComment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false; parent is passed only so the root receives layout
   * params suited to that container. Attaching is then a separate addView, which uses parent, so
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComment2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.commentLike;
      ImageView commentLike = (ImageView) rootView.findViewById(id);
      if (commentLike == null) {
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

      return new ItemComment2Binding((ConstraintLayout) rootView, cl, commentLike, sImgUserAvatar,
          tvComment, tvTime, tvUserName);
    }
    // Turns the failed id into its full resource name for the message; for example, a missing
    // tvTime yields a message ending in ":id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
