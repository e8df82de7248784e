/*
 * Gives typed access to the activity_day_recommend layout, whose root is a CoordinatorLayout, with
 * fields for two RecyclerViews, a Toolbar with back and share controls, and a title TextView.
 * inflate builds the tree and hands it to bind. bind looks up six children by id and throws,
 * naming the first missing id, if any is absent. The root needs no lookup: it is stored twice, as
 * rootView and as coordinatorLayoutBase.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityDayRecommendBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView and getRoot(), not a separate child; bind fills it from the root cast
   * rather than from findViewById, so it can never cause a missing-id failure.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutBase;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button toolbarBack;

  @NonNull
  public final ImageButton toolbarShare;

  @NonNull
  public final TextView tvTitle;

  private ActivityDayRecommendBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutBase, @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView rvCalendar, @NonNull Toolbar toolbar, @NonNull Button toolbarBack,
      @NonNull ImageButton toolbarShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coordinatorLayoutBase = coordinatorLayoutBase;
    this.recyclerview = recyclerview;
    this.rvCalendar = rvCalendar;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarShare = toolbarShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below only when requested, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_day_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException at
      // once, before missing children are checked, unlike the ConstraintLayout bindings, which
      // cast the root only at the end.
      CoordinatorLayout coordinatorLayoutBase = (CoordinatorLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rvCalendar;
      RecyclerView rvCalendar = (RecyclerView) rootView.findViewById(id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar with this id
      // in the layout would fail this cast.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      Button toolbarBack = (Button) rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarShare;
      // ImageButton extends ImageView, not Button, so toolbarBack and toolbarShare cannot swap
      // view classes in the layout unless these casts change too.
      ImageButton toolbarShare = (ImageButton) rootView.findViewById(id);
      if (toolbarShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDayRecommendBinding((CoordinatorLayout) rootView, coordinatorLayoutBase,
          recyclerview, rvCalendar, toolbar, toolbarBack, toolbarShare, tvTitle);
    }
    // id still holds the value from the failing lookup; because the root needed no lookup, the
    // message always names one of the six children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
