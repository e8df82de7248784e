/*
 * Binds the item_moment_img layout, whose root is a ConstraintLayout containing one required
 * ShapeableImageView. Each inflate overload creates the tree, bind finds the image by ID, and the
 * private constructor stores both views; a missing image throws a NullPointerException naming it.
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

public final class ItemMomentImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sImg;

  private ItemMomentImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sImg) {
    this.rootView = rootView;
    this.sImg = sImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no layout params from a container until the caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_moment_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sImg;
      ShapeableImageView sImg = rootView.findViewById(id);
      if (sImg == null) {
        break missingId;
      }

      // The root is cast only after sImg is found, so a missing sImg is reported before a wrong
      // root type would throw ClassCastException.
      return new ItemMomentImgBinding((ConstraintLayout) rootView, sImg);
    }
    // id can only be R.id.sImg here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
