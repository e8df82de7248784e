/*
 * Holds typed references to a list item's cover image and its three text views: the name,
 * people-count and tag-name views. Callers get an instance through inflate, which inflates the
 * layout and delegates to bind, or by calling bind on a view they already inflated. bind checks
 * each view in a fixed order and throws an exception naming the first absent one.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemAlsoLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView scriptCoverView;

  @NonNull
  public final TextView scriptNameView;

  @NonNull
  public final TextView scriptPeopleCountView;

  @NonNull
  public final TextView scriptTagNameView;

  /**
   * Reachable only from bind, so every stored reference has already been checked for null.
   */
  private ItemAlsoLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView scriptCoverView, @NonNull TextView scriptNameView,
      @NonNull TextView scriptPeopleCountView, @NonNull TextView scriptTagNameView) {
    this.rootView = rootView;
    this.scriptCoverView = scriptCoverView;
    this.scriptNameView = scriptNameView;
    this.scriptPeopleCountView = scriptPeopleCountView;
    this.scriptTagNameView = scriptTagNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlsoLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlsoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root itself, which bind
    // needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_also_like, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlsoLikeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order is cover, name, people count, tag name; if both the name and tag-name views are
    // missing, only the name view is reported because the block exits on the first null.
    missingId: {
      id = R.id.scriptCoverView;
      ShapeableImageView scriptCoverView = rootView.findViewById(id);
      if (scriptCoverView == null) {
        break missingId;
      }

      id = R.id.scriptNameView;
      TextView scriptNameView = rootView.findViewById(id);
      if (scriptNameView == null) {
        break missingId;
      }

      id = R.id.scriptPeopleCountView;
      TextView scriptPeopleCountView = rootView.findViewById(id);
      if (scriptPeopleCountView == null) {
        break missingId;
      }

      id = R.id.scriptTagNameView;
      TextView scriptTagNameView = rootView.findViewById(id);
      if (scriptTagNameView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even after all four views were found.
      return new ItemAlsoLikeBinding((ConstraintLayout) rootView, scriptCoverView, scriptNameView,
          scriptPeopleCountView, scriptTagNameView);
    }
    // The message carries the resource name of the id recorded last, giving the entry name from
    // the layout rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
