/*
 * Binds the view_forecast layout, whose ConstraintLayout root holds an AndRatingBar and three
 * TextViews. bind searches for each child by id in order, builds the binding once all are found,
 * and otherwise throws naming the first missing id. The root is exposed twice, through getRoot and
 * through the cl26 field.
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

import com.branerio.aifun.R;

import per.wsj.library.AndRatingBar;

public final class ViewForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AndRatingBar andRatingBar;

  /**
   * Same object as the root view; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout cl26;

  @NonNull
  public final TextView tv26;

  @NonNull
  public final TextView tv27;

  @NonNull
  public final TextView tv28;

  private ViewForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AndRatingBar andRatingBar, @NonNull ConstraintLayout cl26,
      @NonNull TextView tv26, @NonNull TextView tv27, @NonNull TextView tv28) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.cl26 = cl26;
    this.tv26 = tv26;
    this.tv27 = tv27;
    this.tv28 = tv28;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, when given, sets layout params only. addView below needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForecastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.andRatingBar;
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      // cl26 is the root itself, so no findViewById is needed and there is no failure branch for
      // it. id is left unchanged at this step.
      ConstraintLayout cl26 = (ConstraintLayout) rootView;

      id = R.id.tv26;
      TextView tv26 = rootView.findViewById(id);
      if (tv26 == null) {
        break missingId;
      }

      id = R.id.tv27;
      TextView tv27 = rootView.findViewById(id);
      if (tv27 == null) {
        break missingId;
      }

      id = R.id.tv28;
      TextView tv28 = rootView.findViewById(id);
      if (tv28 == null) {
        break missingId;
      }

      return new ViewForecastBinding((ConstraintLayout) rootView, andRatingBar, cl26, tv26, tv27,
          tv28);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
