/*
 * Binds the item_real_store_pic layout: a ConstraintLayout root, exposed both as getRoot() and as
 * cl, holding one required ShapeableImageView, sbImgIcon. inflate builds the tree and passes it to
 * bind. bind checks for the image and either builds the holder or throws NullPointerException
 * naming the missing ID.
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

public final class ItemRealStorePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ShapeableImageView sbImgIcon;

  private ItemRealStorePicBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ShapeableImageView sbImgIcon) {
    this.rootView = rootView;
    this.cl = cl;
    this.sbImgIcon = sbImgIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealStorePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealStorePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_real_store_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealStorePicBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
    // before sbImgIcon is looked up; cl and rootView are the same object.
    ConstraintLayout cl = (ConstraintLayout) rootView;

    int id = R.id.sbImgIcon;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      ShapeableImageView sbImgIcon = rootView.findViewById(id);
      if (sbImgIcon == null) {
        break missingId;
      }

      // rootView is cast again here although cl already holds the same reference, so the holder's
      // two root fields are identical.
      return new ItemRealStorePicBinding((ConstraintLayout) rootView, cl, sbImgIcon);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
