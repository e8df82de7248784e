/*
 * Wraps the item_link_tag layout, whose CardView root is also exposed as cvTag and contains an
 * image and a title. Inflation hands the tree to bind, which casts the root and then looks up the
 * two children, throwing with the first missing id's name.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemLinkTagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvTag;

  @NonNull
  public final ShapeableImageView sImgTag;

  @NonNull
  public final TextView tvTitle;

  private ItemLinkTagBinding(@NonNull CardView rootView, @NonNull CardView cvTag,
      @NonNull ShapeableImageView sImgTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvTag = cvTag;
    this.sImgTag = sImgTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_link_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error below.
    int id;
    missingId: {
      // Casting first means a root that is not a CardView throws ClassCastException before either
      // child is searched for.
      CardView cvTag = (CardView) rootView;

      id = R.id.sImgTag;
      ShapeableImageView sImgTag = rootView.findViewById(id);
      if (sImgTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passing the same cast root twice makes getRoot and cvTag return one view, so changes
      // through either affect the whole card.
      return new ItemLinkTagBinding((CardView) rootView, cvTag, sImgTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
