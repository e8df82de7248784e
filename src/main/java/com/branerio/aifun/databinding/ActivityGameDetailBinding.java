/*
 * Gives typed access to activity_game_detail: the toolbar with toolbarBack and toolbarTitle,
 * sbImgStar, tvCollect, the two buttons btnReserve and btnReserve2, and a nested binding for the
 * included coordinator layout. bind looks up the ids in field order and wraps the included
 * layout's root in LayoutGameDetailCoordinatorBinding on the way. It returns the binding only when
 * all eight lookups succeed; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of R.layout.activity_game_detail, rooted at a LinearLayout.
 */
public final class ActivityGameDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ShapeableImageView sbImgStar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final Button btnReserve;

  /**
   * Holds the nested binding, not the included View, so the coordinator layout's views are reached
   * through it.
   */
  @NonNull
  public final LayoutGameDetailCoordinatorBinding includeCoordinator;

  @NonNull
  public final Button btnReserve2;

  private ActivityGameDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle, @NonNull ShapeableImageView sbImgStar, @NonNull TextView tvCollect, @NonNull Button btnReserve, @NonNull LayoutGameDetailCoordinatorBinding includeCoordinator, @NonNull Button btnReserve2) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.sbImgStar = sbImgStar;
    this.tvCollect = tvCollect;
    this.btnReserve = btnReserve;
    this.includeCoordinator = includeCoordinator;
    this.btnReserve2 = btnReserve2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than parent; when
    // parent is given, the root still receives parent-specific layout params.
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so a layout missing both btnReserve and btnReserve2 reports
    // btnReserve.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.sbImgStar;
      ShapeableImageView sbImgStar = rootView.findViewById(id);
      if (sbImgStar == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.btnReserve;
      Button btnReserve = rootView.findViewById(id);
      if (btnReserve == null) {
        break missingId;
      }

      id = R.id.includeCoordinator;
      // The include tag's id overrides the id of the included layout's root, which is why this
      // lookup returns that root view.
      View includeCoordinator = rootView.findViewById(id);
      if (includeCoordinator == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before btnReserve2 is checked, so it
      // happens even when that later lookup fails.
      LayoutGameDetailCoordinatorBinding binding_includeCoordinator = LayoutGameDetailCoordinatorBinding.bind(includeCoordinator);

      id = R.id.btnReserve2;
      Button btnReserve2 = rootView.findViewById(id);
      if (btnReserve2 == null) {
        break missingId;
      }

      // Reaching here means all eight views were found; the cast still requires the root to be a
      // LinearLayout.
      return new ActivityGameDetailBinding((LinearLayout) rootView, toolbar, toolbarBack, toolbarTitle, sbImgStar, tvCollect, btnReserve, binding_includeCoordinator, btnReserve2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
