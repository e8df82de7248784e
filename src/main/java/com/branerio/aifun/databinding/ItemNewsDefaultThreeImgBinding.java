/*
 * Holds typed references to the views of the item_news_default_three_img layout: tvTitle, tvRead,
 * imageView8 and sbImg1 to sbImg3 under a ConstraintLayout root. Both inflate overloads end in
 * bind, which looks up each child by id and builds the instance only when all six lookups succeed.
 * A missing child aborts with a NullPointerException naming its id, so a binding that is returned
 * never holds a null field.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemNewsDefaultThreeImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so this
   * field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ShapeableImageView sbImg1;

  @NonNull
  public final ShapeableImageView sbImg2;

  @NonNull
  public final ShapeableImageView sbImg3;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemNewsDefaultThreeImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView8,
      @NonNull ShapeableImageView sbImg1, @NonNull ShapeableImageView sbImg2,
      @NonNull ShapeableImageView sbImg3, @NonNull TextView tvRead, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView8 = imageView8;
    this.sbImg1 = sbImg1;
    this.sbImg2 = sbImg2;
    this.sbImg3 = sbImg3;
    this.tvRead = tvRead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDefaultThreeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDefaultThreeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot stays
    // false so the call returns the layout's own root, which bind expects; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_news_default_three_img, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDefaultThreeImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed;
    // lookups run in field order and stop at the first gap, e.g. if sbImg1 is found but sbImg2 is
    // not, sbImg3 and later are never searched and the error reports sbImg2.
    missingId: {
      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here, before any child is searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.sbImg1;
      ShapeableImageView sbImg1 = rootView.findViewById(id);
      if (sbImg1 == null) {
        break missingId;
      }

      id = R.id.sbImg2;
      ShapeableImageView sbImg2 = rootView.findViewById(id);
      if (sbImg2 == null) {
        break missingId;
      }

      id = R.id.sbImg3;
      ShapeableImageView sbImg3 = rootView.findViewById(id);
      if (sbImg3 == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewsDefaultThreeImgBinding((ConstraintLayout) rootView, constraintLayout,
          imageView8, sbImg1, sbImg2, sbImg3, tvRead, tvTitle);
    }
    // Reached only through a break: getResourceName turns the numeric id into its
    // package:type/entry name so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
