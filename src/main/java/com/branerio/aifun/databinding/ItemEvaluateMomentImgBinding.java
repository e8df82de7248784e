/*
 * Binds the item_evaluate_moment_img layout, a ConstraintLayout root holding one
 * ShapeableImageView that bind finds by ID.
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

public final class ItemEvaluateMomentImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sImg;

  private ItemEvaluateMomentImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sImg) {
    this.rootView = rootView;
    this.sImg = sImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ItemEvaluateMomentImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateMomentImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; when attachToParent is true the root is added by
    // hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_evaluate_moment_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateMomentImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a missing-ID error from this binding always names sImg's ID.
      id = R.id.sImg;
      ShapeableImageView sImg = rootView.findViewById(id);
      if (sImg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-ID error.
      return new ItemEvaluateMomentImgBinding((ConstraintLayout) rootView, sImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
