/*
 * Binds the item_edit_tag layout, whose root is a CardView, exposing the inner ConstraintLayout,
 * two ShapeableImageViews and a name TextView. The inflate overloads lead into bind, which looks
 * up every child by ID and fails on the first absent one with its resource name.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemEditTagBinding implements ViewBinding {
  /**
   * The root type here is CardView, so getRoot returns a CardView and bind casts to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clTag;

  @NonNull
  public final ShapeableImageView ivBadge;

  @NonNull
  public final ShapeableImageView ivTag;

  @NonNull
  public final TextView tvName;

  private ItemEditTagBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clTag,
      @NonNull ShapeableImageView ivBadge, @NonNull ShapeableImageView ivTag,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clTag = clTag;
    this.ivBadge = ivBadge;
    this.ivTag = ivTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clTag is searched for by ID rather than taken from the root, so this ConstraintLayout is a
      // descendant of the card and can be reported missing.
      id = R.id.clTag;
      ConstraintLayout clTag = rootView.findViewById(id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ShapeableImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ShapeableImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the passed view is of any other type, even
      // when all four children were found.
      return new ItemEditTagBinding((CardView) rootView, clTag, ivBadge, ivTag, tvName);
    }
    // Example: an absent ivTag breaks out with id equal to R.id.ivTag, and only that name appears
    // even if tvName is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
