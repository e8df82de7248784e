package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.activity_game_detail, rooted at a LinearLayout.
 */
public final class ActivityGameDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutGameDetailCoordinatorBinding includeCoordinator;

  private ActivityGameDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutGameDetailCoordinatorBinding includeCoordinator) {
    this.rootView = rootView;
    this.includeCoordinator = includeCoordinator;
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
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeCoordinator;
      View includeCoordinator = rootView.findViewById(id);
      if (includeCoordinator == null) {
        break missingId;
      }
      LayoutGameDetailCoordinatorBinding binding_includeCoordinator = LayoutGameDetailCoordinatorBinding.bind(includeCoordinator);

      return new ActivityGameDetailBinding((LinearLayout) rootView, binding_includeCoordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
