/*
 * Wraps the activity_recommend_game layout. It resolves a toolbar, a back button, a title and an
 * included sub-layout, which gets its own binding. inflate builds the tree, and bind checks each
 * id, nests a LayoutGameRecommendCoordinatorBinding for the include, then packs everything into
 * one immutable object. A missing id ends bind with a NullPointerException that names the absent
 * view.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityRecommendGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included layout, made by passing the view with id includeCoordinator to
   * LayoutGameRecommendCoordinatorBinding.bind.
   */
  @NonNull
  public final LayoutGameRecommendCoordinatorBinding includeCoordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button toolbarBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityRecommendGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGameRecommendCoordinatorBinding includeCoordinator,
      @NonNull Toolbar toolbar, @NonNull Button toolbarBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeCoordinator = includeCoordinator;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's root, which bind needs. The manual
    // addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_recommend_game, parent, false);
    // With a null parent this branch throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.includeCoordinator;
      // Kept as a plain View because it is only checked for null here and then handed to the
      // nested bind.
      View includeCoordinator = rootView.findViewById(id);
      if (includeCoordinator == null) {
        break missingId;
      }
      // This runs before toolbar, toolbarBack and tvTitle are checked. An exception from the
      // nested bind propagates out of this method, because nothing here catches it.
      LayoutGameRecommendCoordinatorBinding binding_includeCoordinator = LayoutGameRecommendCoordinatorBinding.bind(includeCoordinator);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      Button toolbarBack = (Button) rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view is a ConstraintLayout.
      return new ActivityRecommendGameBinding((ConstraintLayout) rootView,
          binding_includeCoordinator, toolbar, toolbarBack, tvTitle);
    }
    // If the include itself is absent, the message names includeCoordinator; failures inside it
    // come from the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
