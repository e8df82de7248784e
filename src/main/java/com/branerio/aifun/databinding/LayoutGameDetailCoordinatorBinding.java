package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.layout_game_detail_coordinator, rooted at a LinearLayout.
 */
public final class LayoutGameDetailCoordinatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGameInfo;

  @NonNull
  public final TextView tvGameIntroduce;

  private LayoutGameDetailCoordinatorBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clGameInfo, @NonNull TextView tvGameIntroduce) {
    this.rootView = rootView;
    this.clGameInfo = clGameInfo;
    this.tvGameIntroduce = tvGameIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameDetailCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_detail_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailCoordinatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clGameInfo;
      ConstraintLayout clGameInfo = rootView.findViewById(id);
      if (clGameInfo == null) {
        break missingId;
      }

      id = R.id.tvGameIntroduce;
      TextView tvGameIntroduce = rootView.findViewById(id);
      if (tvGameIntroduce == null) {
        break missingId;
      }

      return new LayoutGameDetailCoordinatorBinding((LinearLayout) rootView, clGameInfo, tvGameIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
