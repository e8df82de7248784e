/*
 * Binds the item_detail_comment_2 layout: a ConstraintLayout root with a like image, a
 * LinearLayout with id line_call, a shaped avatar and three text views. inflate builds the tree
 * from that layout and always finishes through bind. bind looks the six children up in order and
 * builds the binding only after every lookup succeeds. The first missing child ends the search and
 * becomes the subject of a NullPointerException.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemDetailComment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root once more under a public name; bind gets it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView commentLike;

  /**
   * Taken from id line_call; the field name is that id with its underscore removed.
   */
  @NonNull
  public final LinearLayout lineCall;

  @NonNull
  public final ShapeableImageView sImgUserAvatar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private ItemDetailComment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView commentLike, @NonNull LinearLayout lineCall,
      @NonNull ShapeableImageView sImgUserAvatar, @NonNull TextView tvComment,
      @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cl = cl;
    this.commentLike = commentLike;
    this.lineCall = lineCall;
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
  public static ItemDetailComment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, with attach false; a true attachToParent leads to
    // addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_detail_comment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailComment2Binding bind(@NonNull View rootView) {
    int id;
    // On any break, control leaves this block with id set to the lookup that failed, and the code
    // after the block reports that id.
    missingId: {
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.commentLike;
      ImageView commentLike = (ImageView) rootView.findViewById(id);
      if (commentLike == null) {
        break missingId;
      }

      // The only snake_case id in this layout. Renaming it in XML changes the R.id field that this
      // line needs.
      id = R.id.line_call;
      LinearLayout lineCall = (LinearLayout) rootView.findViewById(id);
      if (lineCall == null) {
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

      return new ItemDetailComment2Binding((ConstraintLayout) rootView, cl, commentLike, lineCall,
          sImgUserAvatar, tvComment, tvTime, tvUserName);
    }
    // If line_call were missing, id here is R.id.line_call, and the message carries its full
    // resource name ending in ":id/line_call".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
