/*
 * Binds the item_day_recommend_calendar layout: a ConstraintLayout root with two text views, tv1
 * and tv2. inflate creates the tree and passes it to bind. bind checks tv1 first and then tv2, so
 * when both are absent only tv1 is reported. A binding is returned only when both exist.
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

public final class ItemDayRecommendCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same object getRoot returns, not a nested layout.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ItemDayRecommendCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.cl = cl;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayRecommendCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so parent only supplies layout params. Attaching is done afterwards
   * by addView, which needs parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemDayRecommendCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_recommend_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayRecommendCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before
      // either text view is searched.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      return new ItemDayRecommendCalendarBinding((ConstraintLayout) rootView, cl, tv1, tv2);
    }
    // id holds R.id.tv1 or R.id.tv2, whichever lookup broke out, and getResourceName converts it
    // into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
