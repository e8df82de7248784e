/*
 * Holds typed references to six views of layout_game_recommend_coordinator, its LinearLayout root,
 * and a nested binding for the included layout. bind looks up the ids in order and throws with the
 * name of the first one missing. For the include, it finds the included root by id and delegates
 * to IncludeDiscussDetailBinding.bind.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.google.android.material.imageview.ShapeableImageView;

import per.wsj.library.AndRatingBar;

/**
 * Holds the views of R.layout.layout_game_recommend_coordinator, rooted at a LinearLayout.
 */
public final class LayoutGameRecommendCoordinatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView sbImgGameIcon;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGamePersonNum;

  @NonNull
  public final AndRatingBar andRatingBar;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final RecyclerView rvTagGroup;

  /**
   * This is a binding, not a view: it wraps whatever view has R.id.include, as built by
   * IncludeDiscussDetailBinding.bind.
   */
  @NonNull
  public final IncludeDiscussDetailBinding include;

  private LayoutGameRecommendCoordinatorBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView sbImgGameIcon, @NonNull TextView tvGameName, @NonNull TextView tvGamePersonNum, @NonNull AndRatingBar andRatingBar, @NonNull TextView tvScore, @NonNull RecyclerView rvTagGroup, @NonNull IncludeDiscussDetailBinding include) {
    this.rootView = rootView;
    this.sbImgGameIcon = sbImgGameIcon;
    this.tvGameName = tvGameName;
    this.tvGamePersonNum = tvGamePersonNum;
    this.andRatingBar = andRatingBar;
    this.tvScore = tvScore;
    this.rvTagGroup = rvTagGroup;
    this.include = include;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameRecommendCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameRecommendCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the new
    // root, not the parent, is returned.
    View root = inflater.inflate(R.layout.layout_game_recommend_coordinator, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameRecommendCoordinatorBinding bind(@NonNull View rootView) {
    int id;
    // Any break below skips the return and reaches the throw with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.sbImgGameIcon;
      ShapeableImageView sbImgGameIcon = rootView.findViewById(id);
      if (sbImgGameIcon == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGamePersonNum;
      TextView tvGamePersonNum = rootView.findViewById(id);
      if (tvGamePersonNum == null) {
        break missingId;
      }

      id = R.id.andRatingBar;
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.rvTagGroup;
      RecyclerView rvTagGroup = rootView.findViewById(id);
      if (rvTagGroup == null) {
        break missingId;
      }

      id = R.id.include;
      // Typed as a plain View, because only the include's root is needed here.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Any lookups inside the included layout happen in IncludeDiscussDetailBinding.bind, after
      // every outer id has been found.
      IncludeDiscussDetailBinding binding_include = IncludeDiscussDetailBinding.bind(include);

      // The root cast needs rootView to be a LinearLayout; findViewById above also matches
      // rootView itself.
      return new LayoutGameRecommendCoordinatorBinding((LinearLayout) rootView, sbImgGameIcon, tvGameName, tvGamePersonNum, andRatingBar, tvScore, rvTagGroup, binding_include);
    }
    // For example, if rvTagGroup is absent, id is R.id.rvTagGroup here and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
