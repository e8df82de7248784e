/*
 * Wraps the item_img layout, a ConstraintLayout root holding one RoundAppCompatImageView named
 * imageView19. The inflate overloads build the tree and bind finds that single child, throwing
 * with the id's resource name when it is missing.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundAppCompatImageView;

public final class ItemImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAppCompatImageView imageView19;

  private ItemImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAppCompatImageView imageView19) {
    this.rootView = rootView;
    this.imageView19 = imageView19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied as layout params; pass the
    // real container when the item goes into one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error below.
    int id;
    missingId: {
      id = R.id.imageView19;
      // findViewById searches the root and its descendants, so the image may sit at any depth
      // under the root.
      RoundAppCompatImageView imageView19 = rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      // The root cast happens only after the child was found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemImgBinding((ConstraintLayout) rootView, imageView19);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
