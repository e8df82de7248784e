/*
 * Binds the item_popular_empty layout, a ConstraintLayout root with one required ImageView,
 * imageView3. inflate produces the tree and passes it to bind, which finds the image view and
 * wraps it with the root.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemPopularEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  private ItemPopularEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popular_empty, parent, false);
    // Attachment is left to this addView call, because the inflater itself was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularEmptyBinding bind(@NonNull View rootView) {
    // Unlike the layouts with a cl field, the root here is cast only when the holder is built,
    // after the lookup, so a missing imageView3 is reported before a wrong root type.
    int id = R.id.imageView3;
    ImageView imageView3 = rootView.findViewById(id);
    if (imageView3 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPopularEmptyBinding((ConstraintLayout) rootView, imageView3);
  }
}
