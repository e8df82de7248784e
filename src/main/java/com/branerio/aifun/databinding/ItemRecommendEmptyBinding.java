/*
 * Binds the item_recommend_empty layout, a ConstraintLayout root with one required ImageView,
 * imageView3. It mirrors the popular-empty binding but inflates a different layout resource.
 * inflate builds the tree and passes it to bind, which finds the image or throws.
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

public final class ItemRecommendEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  private ItemRecommendEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendEmptyBinding bind(@NonNull View rootView) {
    int id = R.id.imageView3;
    ImageView imageView3 = rootView.findViewById(id);
    // A null here means the layout has no view with ID imageView3; the message uses its full
    // resource name rather than the integer.
    if (imageView3 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only now, so a wrong root type surfaces as ClassCastException after the
    // image check.
    return new ItemRecommendEmptyBinding((ConstraintLayout) rootView, imageView3);
  }
}
