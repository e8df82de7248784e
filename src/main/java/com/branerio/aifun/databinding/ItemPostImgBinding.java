/*
 * Binds the item_post_img layout: a ConstraintLayout root with two required ShapeableImageView
 * children, sImgDelete and sImgPost. inflate creates the tree and hands it to bind. bind looks up
 * sImgDelete first and then sImgPost, stopping at the first one that is absent.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemPostImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sImgDelete;

  @NonNull
  public final ShapeableImageView sImgPost;

  private ItemPostImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sImgDelete, @NonNull ShapeableImageView sImgPost) {
    this.rootView = rootView;
    this.sImgDelete = sImgDelete;
    this.sImgPost = sImgPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root with the parent's layout params. attach
    // stays false, so the addView below is the only place the view joins the parent.
    View root = inflater.inflate(R.layout.item_post_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostImgBinding bind(@NonNull View rootView) {
    // Lookup order fixes the error: if both images are missing, only sImgDelete is named, because
    // the block is left before sImgPost is searched.
    int id = R.id.sImgDelete;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      ShapeableImageView sImgDelete = rootView.findViewById(id);
      if (sImgDelete == null) {
        break missingId;
      }

      id = R.id.sImgPost;
      ShapeableImageView sImgPost = rootView.findViewById(id);
      if (sImgPost == null) {
        break missingId;
      }

      // Both images were found by this point, so the holder's non-null fields hold.
      return new ItemPostImgBinding((ConstraintLayout) rootView, sImgDelete, sImgPost);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
