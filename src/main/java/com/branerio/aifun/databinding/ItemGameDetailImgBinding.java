/*
 * Wraps item_game_detail_img, a ConstraintLayout root holding one ShapeableImageView with id
 * sbImg. inflate creates the layout and hands its root to bind. bind checks for sbImg, throws
 * NullPointerException with its resource name if it is absent, then casts the root and stores
 * both.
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

public final class ItemGameDetailImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sbImg;

  private ItemGameDetailImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sbImg) {
    this.rootView = rootView;
    this.sbImg = sbImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes stay unapplied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root itself is returned. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_game_detail_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    missingId: {
      id = R.id.sbImg;
      ShapeableImageView sbImg = rootView.findViewById(id);
      if (sbImg == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type fails here with
      // ClassCastException and not with the missing-view message.
      return new ItemGameDetailImgBinding((ConstraintLayout) rootView, sbImg);
    }
    // sbImg is the only view checked, so this always reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
