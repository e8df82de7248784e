/*
 * Wraps the item_search_label_recommend layout with the same shape as the plain label item: a root
 * ConstraintLayout and one MaterialTextView, tvLabel. inflate builds the tree and calls bind. bind
 * returns the holder when tvLabel is found; otherwise it throws a NullPointerException carrying
 * the missing id's resource name.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.branerio.aifun.R;

public final class ItemSearchLabelRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvLabel;

  private ItemSearchLabelRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLabelRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the returned view is detached, and its XML root layout
    // params are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLabelRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_label_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLabelRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out here with id still holding tvLabel, which the message then
    // reports.
    missingId: {
      id = R.id.tvLabel;
      MaterialTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemSearchLabelRecommendBinding((ConstraintLayout) rootView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
