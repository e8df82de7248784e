/*
 * Gives typed access to the item_collect_shop layout: a rating bar, an icon image and seven text
 * views under a root ConstraintLayout. Both inflate overloads end in bind, which is also the way
 * in for a view already inflated elsewhere. bind looks up all nine children by id in field order
 * and builds the binding only if each is found. When one is missing, bind throws a
 * NullPointerException naming the first missing id. The fields are final and set once, so callers
 * can hold the binding for the life of the view tree.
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

import per.wsj.library.AndRatingBar;

public final class ItemCollectShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AndRatingBar comes from an outside library, so the view with this id must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AndRatingBar andRatingBar;

  @NonNull
  public final ShapeableImageView sbImgIcon;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  private ItemCollectShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AndRatingBar andRatingBar, @NonNull ShapeableImageView sbImgIcon,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvDistance, @NonNull TextView tvName, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.sbImgIcon = sbImgIcon;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root gets no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches because false is always passed; the addView below attaches instead
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collect_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectShopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The nine lookups run in this order; when several views are missing, only the earliest is
      // reported, such as andRatingBar ahead of tvName.
      id = R.id.andRatingBar;
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      id = R.id.sbImgIcon;
      ShapeableImageView sbImgIcon = rootView.findViewById(id);
      if (sbImgIcon == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      // The only underscored id in this layout: tv_distance maps to tvDistance, while the other
      // ids match their field names.
      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after every child was found, so a different
      // root type throws ClassCastException at this point.
      return new ItemCollectShopBinding((ConstraintLayout) rootView, andRatingBar, sbImgIcon, tv2,
          tv3, tv4, tv5, tvDistance, tvName, tvScore);
    }
    // getResourceName resolves id through the root view's resources and throws
    // Resources.NotFoundException if id is unknown there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
