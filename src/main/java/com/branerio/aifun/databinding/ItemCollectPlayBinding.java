/*
 * Binds the item_collect_play layout, whose root is a RelativeLayout holding an image, two
 * grouping layouts and three text views. The two inflate overloads differ only in whether a parent
 * is given, and both end in bind. bind resolves all six children by id in field order and
 * constructs the binding only if none is missing; otherwise it throws a NullPointerException
 * naming the first absent id. The ids here are written with underscores, so field names differ
 * from the ids they come from.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemCollectPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView imageview;

  @NonNull
  public final LinearLayout llPart2;

  /**
   * Looked up by id, so it is a separate view from rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relPart1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  private ItemCollectPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView imageview, @NonNull LinearLayout llPart2,
      @NonNull RelativeLayout relPart1, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.llPart2 = llPart2;
    this.relPart1 = relPart1;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are built from the root element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by hand below and requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collect_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss: with both imageview and tv_score absent, the error names
      // imageview.
      id = R.id.imageview;
      ShapeableImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      // The id ll_part2 maps to the field llPart2, and rel_part1 below maps to relPart1.
      id = R.id.ll_part2;
      LinearLayout llPart2 = rootView.findViewById(id);
      if (llPart2 == null) {
        break missingId;
      }

      id = R.id.rel_part1;
      RelativeLayout relPart1 = rootView.findViewById(id);
      if (relPart1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six lookups, so a root of another type passes
      // them and then throws ClassCastException.
      return new ItemCollectPlayBinding((RelativeLayout) rootView, imageview, llPart2, relPart1,
          tvContent, tvName, tvScore);
    }
    // id holds the resource id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
